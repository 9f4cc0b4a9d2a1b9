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

import rx.c_2;

/**
 * Enterprise entry is declared in four steps, One to Four. Personal entry has steps One, Two and
 * Four, and no personal step Three is declared.
 */
public interface AddInfoRepository {

  c_2<QueryAddStatusResult> queryAddStatus();

  c_2<BaseResult> submitEnterpriseFour(AddEnterPriseFourRequest request);

  /**
   * Only step One returns a typed result; the later steps return BaseResult. isTemp appears on
   * steps One and Two but not on Three or Four.
   */
  c_2<AddEnterPriseOneResult> addEnterpriseOne(AddEnterPriseOneRequest request, boolean isTemp);

  c_2<BaseResult> submitEnterpriseThree(AddEnterPriseThreeRequest request);

  c_2<BaseResult> submitEnterpriseTwo(AddEnterPriseTwoRequest request, boolean isTemp);

  c_2<BaseResult> submitPersonalFour(AddPersonalFourRequest request);

  c_2<AddPersonalOneResult> addPersonalOne(AddPersonalOneRequest request, boolean isTemp,
      List<File> files);

  c_2<BaseResult> submitPersonalTwo(AddPersonalTwoRequest request, boolean isTemp,
      List<File> files);

  c_2<BusinessClrlesResult> queryBusinessClrles(BusinessClrlesRequest bean);

  c_2<BaseResult> addCommonInfo(CommonAddRequest request);

  /**
   * Takes the same request type as addCommonInfo, plus files and the isTemp flag.
   */
  c_2<BaseResult> addCommonInfoWithFiles(CommonAddRequest request, List<File> files,
      boolean isTemp);

  c_2<DirectLineBusinessResult> queryDirectLineBusiness(DirectLineBusinessRequest request);

  c_2<BusinessListResult> queryBusinessList(QueryBusinessRequest request);

  c_2<OCRBean> uploadOcr(File file);

  c_2<CommonDetailedResult> queryCommonDetail(String merchantId);

  /**
   * The int is named type here and operate in BusinessService.uploadPersonalPictures.
   */
  c_2<BaseResult> uploadPersonalPictures(String id, int type, List<File> files, boolean isTemp);
}
