/*
 * Supplies banner data for the extend screen through an Android view model that passes each
 * request straight to a remote repository it creates itself.
 */
package com.ixvaza.agent.extend.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import com.ixvaza.agent.extend.model.BannerModel
import com.ixvaza.agent.extend.repository.BannerRepository
import com.ixvaza.agent.extend.repository.remote.ExtendRepositoryImpl
import com.ixvaza.agent.main.repository.bean.response.BannerResult
import rx.Observable

/**
 * 扩展页业务接口库现实类
 * @param application Application
 * @property repository BannerRepository
 */
class ExtendIModelImpl(application: Application): AndroidViewModel(application), BannerModel {

    /**
     * Created once per view model instance, so everyone sharing that view model shares this
     * repository.
     */
    private val repository: BannerRepository = ExtendRepositoryImpl()

    override fun getBanners(): Observable<BannerResult> = repository.getBanners()
}
