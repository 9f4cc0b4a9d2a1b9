/*
 * Implements the AddInfoRepository merchant onboarding and lookup calls as direct ApiClient
 * requests with no state. Several methods take an update flag. When the flag is true it picks an
 * /examine/ endpoint; otherwise it picks an add endpoint under /merchantInfo/ or
 * /BusinessMerchant/, with the same request and files either way. Calls carrying images go through
 * ApiClient.uploadFiles with a request and a file list. OCR sends a single file through
 * uploadFile, and the remaining calls use get or post.
 */
package com.ixvaza.agent.businessmanager.repository.impl

import com.ixvaza.agent.businessmanager.repository.AddInfoRepository
import com.ixvaza.agent.businessmanager.repository.bean.request.AddEnterPriseFiveRequest
import com.ixvaza.agent.businessmanager.repository.bean.request.AddEnterPriseFourRequest
import com.ixvaza.agent.businessmanager.repository.bean.request.AddEnterPriseOneRequest
import com.ixvaza.agent.businessmanager.repository.bean.request.AddEnterPriseThreeRequest
import com.ixvaza.agent.businessmanager.repository.bean.request.AddEnterPriseTwoRequest
import com.ixvaza.agent.businessmanager.repository.bean.request.AddPersonalFourRequest
import com.ixvaza.agent.businessmanager.repository.bean.request.AddPersonalOneRequest
import com.ixvaza.agent.businessmanager.repository.bean.request.AddPersonalTwoRequest
import com.ixvaza.agent.businessmanager.repository.bean.request.BusinessClrlesRequest
import com.ixvaza.agent.businessmanager.repository.bean.request.BusinessInfoRequest
import com.ixvaza.agent.businessmanager.repository.bean.request.CommonAddRequest
import com.ixvaza.agent.businessmanager.repository.bean.request.DirectLineBusinessRequest
import com.ixvaza.agent.businessmanager.repository.bean.request.QueryBusinessRequest
import com.ixvaza.agent.businessmanager.repository.bean.response.AddEnterPriseOneResult
import com.ixvaza.agent.businessmanager.repository.bean.response.AddPersonalOneResult
import com.ixvaza.agent.businessmanager.repository.bean.response.BusinessClrlesResult
import com.ixvaza.agent.businessmanager.repository.bean.response.BusinessListResult
import com.ixvaza.agent.businessmanager.repository.bean.response.DirectLineBusinessResult
import com.ixvaza.agent.businessmanager.repository.bean.response.OCRBean
import com.ixvaza.agent.businessmanager.repository.bean.response.QueryAddStatusResult
import com.ixvaza.agent.common.bean.response.CommonDetailedResult
import com.ixvaza.agent.kernel.data.romte.BaseResult
import com.ixvaza.agent.kernel.network.ApiClient

import java.io.File

import rx.Observable

class BusinessRepositoryImpl : AddInfoRepository {
    /**
     * This is the only GET in this class, as it sends no parameters.
     */
    override fun queryAddStatus(): Observable<QueryAddStatusResult> {
        val url = "/merchantInfo/getRzInfos.do"
        return ApiClient.get(url, QueryAddStatusResult::class.java)
    }

    override fun submitEnterpriseFour(request: AddEnterPriseFourRequest): Observable<BaseResult> {
        val url = "/BusinessMerchant/addRateInfo.do"
        return ApiClient.post(url, request, BaseResult::class.java)
    }

    /**
     * The parameter named boolean acts as the update flag. True selects updateBusinessMerchant
     * under /examine/, and false selects addOrUpdateBusinessMerchant.
     */
    override fun addEnterpriseOne(request: AddEnterPriseOneRequest, boolean: Boolean): Observable<AddEnterPriseOneResult> {
        val url = if (boolean) "/examine/updateBusinessMerchant.do" else "/BusinessMerchant/addOrUpdateBusinessMerchant.do"
        return ApiClient.post(url, request, AddEnterPriseOneResult::class.java)
    }

    override fun submitEnterpriseThree(request: AddEnterPriseThreeRequest): Observable<BaseResult> {
        val url = "/BusinessMerchant/checkCreditcard.do"
        return ApiClient.post(url, request, BaseResult::class.java)
    }

    override fun submitEnterpriseTwo(request: AddEnterPriseTwoRequest, isUpdate: Boolean): Observable<BaseResult> {
        // Here isUpdate true selects the /examine/ accounts endpoint and false the add endpoint.
        // Both receive the same request.
        val url = if (isUpdate) "/examine/updateMerchantAcconts.do" else "/BusinessMerchant/addMerchantAcconts.do"
        return ApiClient.post(url, request, BaseResult::class.java)
    }

    override fun submitPersonalFour(request: AddPersonalFourRequest): Observable<BaseResult> {
        val url = "/merchantInfo/addProducts.do"
        return ApiClient.post(url, request, BaseResult::class.java)
    }

    override fun addPersonalOne(request: AddPersonalOneRequest, isUpdate: Boolean, files: List<File>): Observable<AddPersonalOneResult> {
        // The request fields and files are uploaded together. When isUpdate is true, the same
        // payload goes to updatePersonalMer instead of addMerchant.
        val url = if (isUpdate) "/examine/updatePersonalMer.do" else "/merchantInfo/addMerchant.do"
        return ApiClient.uploadFiles(url, request, files, AddPersonalOneResult::class.java)
    }

    override fun submitPersonalTwo(request: AddPersonalTwoRequest, isUpdate: Boolean, files: List<File>): Observable<BaseResult> {
        val url = if (isUpdate) "/examine/updatePersonalAcc.do" else "/merchantInfo/addAccounts.do"
        return ApiClient.uploadFiles(url, request, files, BaseResult::class.java)
    }

    override fun queryBusinessClrles(request: BusinessClrlesRequest): Observable<BusinessClrlesResult> {
        // Posts the request to the OCR endpoint getBusinessNum and parses the reply as
        // BusinessClrlesResult.
        val url = "/ocr/getBusinessNum.do"
        return ApiClient.post(url, request, BusinessClrlesResult::class.java)
    }

    override fun addCommonInfo(request: CommonAddRequest): Observable<BaseResult> {
        // Despite the add name, this posts to the deleteRz endpoint with no files. The variant
        // below uses the same request type but uploads images to addPersonalImg or
        // updatePersonalImg.
        val url = "/merchantInfo/deleteRz.do"
        return ApiClient.post(url, request, BaseResult::class.java)
    }

    override fun addCommonInfoWithFiles(request: CommonAddRequest, files: List<File>, isUpdate: Boolean): Observable<BaseResult> {
        val url = if (isUpdate) "/examine/updatePersonalImg.do" else "/merchantInfo/addPersonalImg.do"
        return ApiClient.uploadFiles(url, request, files, BaseResult::class.java)
    }

    /**
     * 直接被拉去商户列表
     */
    override fun queryDirectLineBusiness(request: DirectLineBusinessRequest): Observable<DirectLineBusinessResult> {
        val url = "/merchantInfo/getMyMerList.do"
        return ApiClient.post(url, request, DirectLineBusinessResult::class.java)
    }

    /**
     * 商户列表
     */
    override fun queryBusinessList(request: QueryBusinessRequest): Observable<BusinessListResult> {
        val url = "/merchantInfo/getMerchantList.do"
        return ApiClient.post(url, request, BusinessListResult::class.java)
    }

    override fun uploadOcr(file: File): Observable<OCRBean> {
        // This is the only call that sends a lone file with no request object. The reply is parsed
        // into OCRBean.
        val url = "/ocr/ocrPictrue.do"
        return ApiClient.uploadFile(url, file, OCRBean::class.java)
    }

    /**
     * 商户信息查看
     */
    override fun queryCommonDetail(merno: String): Observable<CommonDetailedResult> {
        val url = "/merchantInfo/getMerchantInfo.do"
        // merno is wrapped in a new BusinessInfoRequest, so callers pass only the merchant number.
        return ApiClient.post(url, BusinessInfoRequest(merno), CommonDetailedResult::class.java)
    }

    override fun uploadPersonalPictures(id: String?, merchantType: Int, files: List<File>, isUpdate: Boolean): Observable<BaseResult> {
        // Two inputs pick the endpoint. When isUpdate is true, the call always goes to
        // updatePictrue, whatever merchantType is. Otherwise merchantType 0 goes to checkPictrue
        // and any other value, for example 1, goes to addPictrue. In every case the request
        // carries only id, and the files are uploaded with it.
        var url: String? = null
        var request: AddEnterPriseFiveRequest? = null
        if (isUpdate) {
            url = if (isUpdate) "/examine/updatePictrue.do" else "/BusinessMerchant/addRateInfo.do"
            request = AddEnterPriseFiveRequest(id)
        } else {
            url = if (merchantType == 0) "/BusinessMerchant/checkPictrue.do" else "/BusinessMerchant/addPictrue.do"
            request = AddEnterPriseFiveRequest(id)
        }
        return ApiClient.uploadFiles(url, request, files, BaseResult::class.java)
    }

}
