/*
 * Serves as the ViewModel-scoped model for the main screens and forwards every request straight to
 * a RemoteMainRepository that it creates itself. Because it is an AndroidViewModel fetched through
 * ViewModelProviders, one instance is shared within each fragment or activity scope and survives
 * configuration changes. Each method returns the repository's Observable as it is, without
 * subscribing, so the caller decides when to subscribe.
 */
package com.ixvaza.agent.main.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel

import com.ixvaza.agent.kernel.data.romte.BaseResult
import com.ixvaza.agent.main.model.MainModel
import com.ixvaza.agent.main.repository.MainRepository
import com.ixvaza.agent.main.repository.remote.RemoteMainRepository
import com.ixvaza.agent.main.repository.bean.request.MessagesRequest
import com.ixvaza.agent.main.repository.bean.response.BannerResult
import com.ixvaza.agent.main.repository.bean.response.MessagesResult
import com.ixvaza.agent.main.repository.bean.response.NotifyResult
import com.ixvaza.agent.main.repository.bean.response.UpdateInfoResponse
import com.ixvaza.agent.main.repository.bean.response.UpdateNoticeInfoBean

import rx.Observable

class HomeIModelImpl(application: Application) : AndroidViewModel(application), MainModel {

    private val repository: MainRepository = RemoteMainRepository()

    public override fun getUpdateInfo(): Observable<UpdateInfoResponse>? {
        return repository.getUpdateInfo()
    }

    public override fun getMessages(messageType: Int, page: Int): Observable<MessagesResult>? {
        // The message type travels inside a MessagesRequest body, while the page number is passed
        // next to it as a separate argument.
        return repository.getMessages(MessagesRequest(messageType), page)
    }

    override fun submitUpdateNotice(bean: UpdateNoticeInfoBean): Observable<BaseResult>? {
        return repository.submitUpdateNotice(bean)
    }

    public override fun getBanners(): Observable<BannerResult>? {
        return repository.getBanners()
    }

    public override fun getNotifies(): Observable<NotifyResult>? {
        return repository.getNotifies()
    }
}
