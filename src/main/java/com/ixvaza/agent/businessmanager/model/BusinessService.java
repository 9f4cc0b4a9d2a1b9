/*
 * Declares the asynchronous merchant-onboarding operations that the business screens call. They
 * cover status and list queries, creating personal and enterprise merchants, OCR, picture and file
 * uploads, edits to contact and detail data, cancelling, and detail and clrles lookups. Each call
 * returns an RxJava 1 Observable, and the caller receives the result or error through that stream.
 * Several creating and upload calls also take an isTemp flag next to their data.
 */
package com.ixvaza.agent.businessmanager.model;

import com.ixvaza.agent.businessmanager.repository.bean.request.AddPersonalOneRequest;
import com.ixvaza.agent.businessmanager.repository.bean.response.AddEnterPriseOneResult;
import com.ixvaza.agent.businessmanager.repository.bean.response.AddPersonalOneResult;
import com.ixvaza.agent.businessmanager.repository.bean.response.BusinessClrlesResult;
import com.ixvaza.agent.businessmanager.repository.bean.response.BusinessListResult;
import com.ixvaza.agent.businessmanager.repository.bean.response.DirectLineBusinessResult;
import com.ixvaza.agent.businessmanager.repository.bean.response.OCRBean;
import com.ixvaza.agent.businessmanager.repository.bean.response.QueryAddStatusResult;
import com.ixvaza.agent.common.bean.response.CommonDetailedResult;
import com.ixvaza.agent.kernel.data.romte.BaseResult;

import java.io.File;
import java.util.List;

import rx.Observable;

/**
 * Takes loose fields, while AddInfoRepository declares matching calls that take request beans.
 * Every method returns a Observable typed by the response bean it yields.
 */
public interface BusinessService {

  Observable<QueryAddStatusResult> queryAddStatus();

  /**
   * The recommend type is a primitive int, so it cannot be null, unlike the boxed Integer filters
   * on the other calls.
   */
  Observable<DirectLineBusinessResult> queryDirectLineBusiness(int recommendType, String recommendMerch);

  /**
   * This is the only creating call here that takes a request bean instead of loose fields. Its
   * signature is identical to AddInfoRepository.addPersonalOne.
   */
  Observable<AddPersonalOneResult> addPersonalOne(AddPersonalOneRequest request, boolean isTemp,
      List<File> files);

  Observable<OCRBean> uploadOcr(File file);

  Observable<BaseResult> cancelBusiness(String id);

  Observable<BaseResult> uploadPersonalPictures(String id, int operate, List<File> files, boolean isTemp);

  /**
   * merType is a boxed Integer, so callers may pass null. The certificate start and end dates
   * travel as plain strings and are not parsed at this level.
   */
  Observable<BaseResult> updateMerchantContact(String id, Integer merType, String merName,
      String legalCerNo, String legalCerStart, String legalCerEnd);

  Observable<BaseResult> updateMerchantDetail(String id, Integer merType, String commercialNo,
      String commercialName, String commercialStart, String commercialEnd, String commercialAddr,
      String commercialArea, String csrName, String csrTel, String remarks, boolean isTemp);

  /**
   * Every paging and date-range argument is a String or an Integer, so any of them may be null.
   */
  Observable<BusinessListResult> queryBusinessList(String agentNum, String merchantInfo, Integer pageNum,
      Integer pageSize, String beginDate, String endDate);

  /**
   * Each enterprise field is a separate positional parameter. Many neighbouring parameters share
   * the String type, so two swapped arguments would still compile, and the argument order must be
   * checked by hand.
   */
  Observable<AddEnterPriseOneResult> addEnterprise(String merchantId, String merchantName,
      Integer merchantType, String legalPerson, Integer legalIdType, String legalIdNo,
      String legalStartDate, String legalEndDate, String legalAddress, Integer licenseType,
      String licenseNo, String startDate, String endDate, String companyAddress,
      String businessScope, String openingBank, String openingAccount, String subsidiaryBank,
      Integer accountType, Integer accountCityId, String csrName, String csrTel, String csrIdNo,
      String csrLeadPerson, String provinceId, String cityId, String areaId, String address,
      String remarks, boolean isTemp);

  /**
   * operate is a String here, while uploadPersonalPictures takes its operate argument as an int.
   */
  Observable<BaseResult> saveCertificate(String id, String base64, String ocrUrl, String operate);

  Observable<BaseResult> saveMerchantInfo(String id, String agentNum, String agentName, String localtime,
      String localdate, String vcode, String agentId);

  Observable<BaseResult> uploadEnterpriseFiles(String id, String img, String type, String pic,
       boolean isTemp, List<File> files);

  Observable<BaseResult> uploadMerchantFiles(String merchantId, List<File> files, boolean isTemp);

  Observable<CommonDetailedResult> queryCommonDetail(String merchantId);

  /**
   * Takes the merchant number as a plain string, where AddInfoRepository.queryBusinessClrles takes
   * a BusinessClrlesRequest.
   */
  Observable<BusinessClrlesResult> queryBusinessClrles(String merNo);
}
