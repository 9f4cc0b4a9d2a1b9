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

import rx.c_2;

/**
 * Takes loose fields, while AddInfoRepository declares matching calls that take request beans.
 * Every method returns a c_2 typed by the response bean it yields.
 */
public interface BusinessService {

  c_2<QueryAddStatusResult> queryAddStatus();

  c_2<DirectLineBusinessResult> queryDirectLineBusiness(int recommendType, String recommendMerch);

  /**
   * The isTemp flag also appears on the picture, detail and file upload calls below.
   */
  c_2<AddPersonalOneResult> addPersonalOne(AddPersonalOneRequest request, boolean isTemp,
      List<File> files);

  c_2<OCRBean> uploadOcr(File file);

  c_2<BaseResult> cancelBusiness(String id);

  /**
   * operate is a plain int here. AddInfoRepository.uploadPersonalPictures names the same position
   * type.
   */
  c_2<BaseResult> uploadPersonalPictures(String id, int operate, List<File> files, boolean isTemp);

  c_2<BaseResult> updateMerchantContact(String id, Integer merType, String merName,
      String legalCerNo, String legalCerStart, String legalCerEnd);

  c_2<BaseResult> updateMerchantDetail(String id, Integer merType, String commercialNo,
      String commercialName, String commercialStart, String commercialEnd, String commercialAddr,
      String commercialArea, String csrName, String csrTel, String remarks, boolean isTemp);

  /**
   * pageNum and pageSize are boxed, so null can be passed. beginDate and endDate are plain
   * strings, so the signature enforces no date format.
   */
  c_2<BusinessListResult> queryBusinessList(String agentNum, String merchantInfo, Integer pageNum,
      Integer pageSize, String beginDate, String endDate);

  /**
   * Thirty positional arguments, most of them Strings. Swapping two neighbours such as startDate
   * and endDate still compiles, so keep the order exact.
   */
  c_2<AddEnterPriseOneResult> addEnterprise(String merchantId, String merchantName,
      Integer merchantType, String legalPerson, Integer legalIdType, String legalIdNo,
      String legalStartDate, String legalEndDate, String legalAddress, Integer licenseType,
      String licenseNo, String startDate, String endDate, String companyAddress,
      String businessScope, String openingBank, String openingAccount, String subsidiaryBank,
      Integer accountType, Integer accountCityId, String csrName, String csrTel, String csrIdNo,
      String csrLeadPerson, String provinceId, String cityId, String areaId, String address,
      String remarks, boolean isTemp);

  /**
   * operate is a String here, unlike the int operate of uploadPersonalPictures.
   */
  c_2<BaseResult> saveCertificate(String id, String base64, String ocrUrl, String operate);

  c_2<BaseResult> saveMerchantInfo(String id, String agentNum, String agentName, String localtime,
      String localdate, String vcode, String agentId);

  c_2<BaseResult> uploadEnterpriseFiles(String id, String img, String type, String pic,
       boolean isTemp, List<File> files);

  c_2<BaseResult> uploadMerchantFiles(String merchantId, List<File> files, boolean isTemp);

  c_2<CommonDetailedResult> queryCommonDetail(String merchantId);

  c_2<BusinessClrlesResult> queryBusinessClrles(String merNo);
}
