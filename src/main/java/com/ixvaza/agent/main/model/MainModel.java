/*
 * Asynchronous data source for the main screen. Each call returns an RxJava Observable of one
 * result: update info, paged messages, update-notice submission, banners or notifications.
 */
package com.ixvaza.agent.main.model;

import com.ixvaza.agent.kernel.data.romte.BaseResult;
import com.ixvaza.agent.main.repository.bean.response.BannerResult;
import com.ixvaza.agent.main.repository.bean.response.MessagesResult;
import com.ixvaza.agent.main.repository.bean.response.NotifyResult;
import com.ixvaza.agent.main.repository.bean.response.UpdateInfoResponse;
import com.ixvaza.agent.main.repository.bean.response.UpdateNoticeInfoBean;

import rx.Observable;

public interface MainModel {
    Observable<UpdateInfoResponse> getUpdateInfo();

    /**
     * Paging is given as separate page number and page size values, unlike MainRepository, which
     * takes a MessagesRequest.
     */
    Observable<MessagesResult> getMessages(int pageNo, int pageSize);

    Observable<BaseResult> submitUpdateNotice(UpdateNoticeInfoBean info);

    Observable<BannerResult> getBanners();

    Observable<NotifyResult> getNotifies();

}
