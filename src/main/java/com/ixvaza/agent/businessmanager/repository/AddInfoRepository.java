/*
 * Declares the repository calls behind merchant onboarding. Most take one request bean and return
 * an RxJava Observable of either a typed result or BaseResult. Enterprise calls are numbered One
 * to Four and personal calls One, Two and Four, and each step has its own request bean. Steps that
 * carry files or the isTemp flag take them as extra arguments beside the bean.
 */
package com.ixvaza.agent.businessmanager.repository;

import com.ixvaza.agent.businessmanager.repository.bean.request.AddEnterPriseFourRequest;
import com.ixvaza.agent.businessmanager.repository.bean.request.AddEnterPriseOneRequest;
import com.ixvaza.agent.businessmanager.repository.bean.request.AddEnterPriseThreeRequest;
import com.ixvaza.agent.businessmanager.repository.bean.request.AddEnterPriseTwoRequest;
import com.ixvaza.agent.businessmanager.repository.bean.request.AddPersonalFourRequest;
import com.ixvaza.agent.businessmanager.repository.bean.request.AddPersonalOneRequest;
import com.ixvaza.agent.businessmanager.repository.bean.request.AddPersonalTwoRequest;
import com.ixvaza.agent.businessmanager.repository.bean.request.BusinessClrlesRequest;
import com.ixvaza.agent.businessmanager.repository.bean.request.CommonAddRequest;
import com.ixvaza.agent.businessmanager.repository.bean.request.DirectLineBusinessRequest;
import com.ixvaza.agent.businessmanager.repository.bean.request.QueryBusinessRequest;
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

public interface AddInfoRepository {

  Observable<QueryAddStatusResult> queryAddStatus();

  /**
   * submitEnterpriseThree, submitEnterpriseFour and submitPersonalFour take only their request
   * bean, with no isTemp flag or files.
   */
  Observable<BaseResult> submitEnterpriseFour(AddEnterPriseFourRequest request);

  /**
   * Only the two One calls return a typed result. Every later numbered step returns a bare
   * BaseResult.
   */
  Observable<AddEnterPriseOneResult> addEnterpriseOne(AddEnterPriseOneRequest request, boolean isTemp);

  Observable<BaseResult> submitEnterpriseThree(AddEnterPriseThreeRequest request);

  Observable<BaseResult> submitEnterpriseTwo(AddEnterPriseTwoRequest request, boolean isTemp);

  Observable<BaseResult> submitPersonalFour(AddPersonalFourRequest request);

  Observable<AddPersonalOneResult> addPersonalOne(AddPersonalOneRequest request, boolean isTemp,
      List<File> files);

  Observable<BaseResult> submitPersonalTwo(AddPersonalTwoRequest request, boolean isTemp,
      List<File> files);

  Observable<BusinessClrlesResult> queryBusinessClrles(BusinessClrlesRequest bean);

  /**
   * Both addCommonInfo variants use CommonAddRequest. The WithFiles variant also carries the file
   * list and the isTemp flag.
   */
  Observable<BaseResult> addCommonInfo(CommonAddRequest request);

  Observable<BaseResult> addCommonInfoWithFiles(CommonAddRequest request, List<File> files,
      boolean isTemp);

  Observable<DirectLineBusinessResult> queryDirectLineBusiness(DirectLineBusinessRequest request);

  Observable<BusinessListResult> queryBusinessList(QueryBusinessRequest request);

  Observable<OCRBean> uploadOcr(File file);

  /**
   * Takes a raw merchant id rather than a request bean, as uploadOcr does with its single file.
   */
  Observable<CommonDetailedResult> queryCommonDetail(String merchantId);

  /**
   * Same parameter types as BusinessService.uploadPersonalPictures, but the int is named type here
   * rather than operate.
   */
  Observable<BaseResult> uploadPersonalPictures(String id, int type, List<File> files, boolean isTemp);
}
