/*
 * Serves as the BusinessService for merchant onboarding screens: it checks add status, submits
 * personal and enterprise forms step by step, uploads files and OCR images, and queries merchant
 * lists, details and roles. Each method either passes its arguments through or first packs its
 * loose parameters into a request bean. It then returns whatever the matching AddInfoRepository
 * call returns, so all return types are inferred from the repository. The class keeps no state
 * apart from the repository, so the order of calls is set by the screens, not here.
 */
package com.ixvaza.agent.businessmanager.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import com.ixvaza.agent.businessmanager.model.BusinessService
import com.ixvaza.agent.businessmanager.repository.AddInfoRepository
import com.ixvaza.agent.businessmanager.repository.impl.BusinessRepositoryImpl
import com.ixvaza.agent.businessmanager.repository.bean.request.AddEnterPriseFourRequest
import com.ixvaza.agent.businessmanager.repository.bean.request.AddEnterPriseOneRequest
import com.ixvaza.agent.businessmanager.repository.bean.request.AddEnterPriseThreeRequest
import com.ixvaza.agent.businessmanager.repository.bean.request.AddEnterPriseTwoRequest
import com.ixvaza.agent.businessmanager.repository.bean.request.AddPersonalFourRequest
import com.ixvaza.agent.businessmanager.repository.bean.request.AddPersonalOneRequest
import com.ixvaza.agent.businessmanager.repository.bean.request.AddPersonalTwoRequest
import com.ixvaza.agent.businessmanager.repository.bean.request.BusinessClrlesRequest
import com.ixvaza.agent.businessmanager.repository.bean.request.CommonAddRequest
import com.ixvaza.agent.businessmanager.repository.bean.request.DirectLineBusinessRequest
import com.ixvaza.agent.businessmanager.repository.bean.request.QueryBusinessRequest
import java.io.File

/**
 * Maps each override to a repository call whose name often differs: updateMerchantContact goes to
 * submitEnterpriseThree, updateMerchantDetail to submitEnterpriseTwo, saveCertificate to
 * submitEnterpriseFour, saveMerchantInfo to submitPersonalFour, and uploadEnterpriseFiles to
 * submitPersonalTwo. cancelBusiness and uploadMerchantFiles both build CommonAddRequest(no), but
 * only the second one sends files. Request beans are built from positional arguments, so
 * addEnterprise's 29 values must keep the constructor's order. massage is passed outside the bean,
 * and the repository calls differ in whether files or massage comes first.
 */
class BusinessManagerIModelImpl(application: Application): AndroidViewModel(application),
    BusinessService {

    /**
     * Created with the ViewModel. It is the only backend every method here uses.
     */
    private val repository: AddInfoRepository=BusinessRepositoryImpl()

    /**
     * Takes no arguments and returns the repository's result unchanged.
     */
    override fun queryAddStatus() = repository.queryAddStatus()

    /**
     * The parameters are reversed when building the request: DirectLineBusinessRequest receives no
     * first and type second.
     */
    override fun queryDirectLineBusiness(type: Int, no: String?) = repository.queryDirectLineBusiness(DirectLineBusinessRequest(no, type))

    //保存界面一
    override fun addPersonalOne(request: AddPersonalOneRequest, massage: Boolean, files: MutableList<File>) =  repository.addPersonalOne(request,massage,files)

    //OCR识别
    override fun uploadOcr(file: File) = repository.uploadOcr(file)

    /**
     * 取消商户新增
     */
    override fun cancelBusiness(no: String?) = repository.addCommonInfo(CommonAddRequest(no))

    /**
     * 个人基本信息上传附件信息
     */
    override fun uploadPersonalPictures(no: String?,
                                        oversea: Int,
                                        files: MutableList<File>,
                                        massage: Boolean) = repository.uploadPersonalPictures(no,oversea,files,massage)

    /**
     * 提交商户联系人信息
     */
    override fun updateMerchantContact(no: String?,
                                       merchantAttribute: Int?,
                                       linkman: String?,
                                       phone: String?,
                                       email: String?,
                                       address: String?) = repository.submitEnterpriseThree(AddEnterPriseThreeRequest(no, merchantAttribute, linkman, phone, email, address))

    /**
     * 商户基本信息补充
     */
    override fun updateMerchantDetail(
                              merno: String?,
                              reliability: Int?,
                              annualTurnover: String?,
                              cardAmount: String?,
                              deposit: String?,
                              bankAmount: String?,
                              paymentAmount: String?,
                              amountAuthoriz: String?,
                              cashDeposit: String?,
                              cashPayment: String?,
                              lineAmount: String?,
                              massage: Boolean) = repository.submitEnterpriseTwo(AddEnterPriseTwoRequest(merno, reliability, annualTurnover, cardAmount, deposit, bankAmount, paymentAmount, amountAuthoriz, cashDeposit, cashPayment, lineAmount),massage)

    /**
     * 商户上传附件
     */
    override fun uploadMerchantFiles(no: String?, files: MutableList<File>, massage: Boolean) = repository.addCommonInfoWithFiles(CommonAddRequest(no), files, massage)

    /**
     * 查询商户列表
     */
    override fun queryBusinessList(startNo: String?,
                                   endNo: String?,
                                   status: Int?,
                                   applyStatus: Int?,
                                   index: String?,
                                   size: String?) = repository.queryBusinessList(QueryBusinessRequest(startNo, endNo, status, applyStatus, index, size))

    /**
     * 企业基本信息接口
     */
    override fun addEnterprise(merchantNature: String?,
               sourceType: String?,
               oversea: Int?,
               userName: String?,
               userSex: Int?,
               phone: String?,
               agentNo: String?,
               idCard: String?,
               address: String?,
               decorationFlag: Int?,
               startValidity: String?,
               endValidity: String?,
               companyName: String?,
               licenseNo: String?,
               licenseExpirationTime: String?,
               companyRegisterAddress: String?,
               companyPhone: String?,
               contactName: String?,
               contactType: Int?,
               contactSex: Int?,
               contactAddress: String?,
               salesManId: String?,
               salesMan: String?,
               customerManagerId: String?,
               customerManager: String?,
               salesManagerId: String?,
               salesManager: String?,
               businessPartnerNo: String?,
               year: String?,
               massage: Boolean) = repository.addEnterpriseOne(AddEnterPriseOneRequest(merchantNature,
        sourceType,
        oversea,
        userName,
        userSex,
        phone,
        agentNo,
        idCard,
        address,
        decorationFlag,
        startValidity,
        endValidity,
        companyName,
        licenseNo,
        licenseExpirationTime,
        companyRegisterAddress,
        companyPhone,
        contactName,
        contactType,
        contactSex,
        contactAddress,
        salesManId,
        salesMan,
        customerManagerId,
        customerManager,
        salesManagerId,
        salesManager,
        businessPartnerNo,
        year), massage)

    /**
     * 企业资质材料补件一
     */
    override fun saveCertificate(no: String?, subNo: String?, status: String?, modifyReason: String?) = repository.submitEnterpriseFour(
        AddEnterPriseFourRequest(no, subNo, status, modifyReason))

    /**
     * 个人商户基本信息补充
     */
    override fun saveMerchantInfo(no: String?, reliability: String?, annualTurnover: String?, merchantAttribute: String?, cardAmount: String?, depositDiscountRate: String?, paymentDiscountRate: String?) = repository.submitPersonalFour(
        AddPersonalFourRequest(no, reliability, annualTurnover, merchantAttribute, cardAmount, depositDiscountRate, paymentDiscountRate))

    /**
     * 企业上传附件
     */
    override fun uploadEnterpriseFiles(
        no: String?,
        iDPositiveSubNo: String?,
        iDOppositeSubNo: String?,
        bankCardNoSubNo: String?,
        massage: Boolean,
        files: MutableList<File>) = repository.submitPersonalTwo(AddPersonalTwoRequest(no, iDPositiveSubNo, iDOppositeSubNo, bankCardNoSubNo), massage, files)

    /**
     * 商户进件详情接口
     */
    override fun queryCommonDetail(merno: String) = repository.queryCommonDetail(merno)

    /**
     * 查询商户角色
     */
    override fun queryBusinessClrles(no: String?) = repository.queryBusinessClrles(BusinessClrlesRequest(no))

}
