/*
 * Repository contract behind the main screen, mirroring MainModel's five calls as RxJava
 * Observables.
 */
package com.ixvaza.agent.main.repository;

import com.ixvaza.agent.kernel.data.romte.BaseResult;
import com.ixvaza.agent.main.repository.bean.request.MessagesRequest;
import com.ixvaza.agent.main.repository.bean.response.BannerResult;
import com.ixvaza.agent.main.repository.bean.response.MessagesResult;
import com.ixvaza.agent.main.repository.bean.response.NotifyResult;
import com.ixvaza.agent.main.repository.bean.response.UpdateInfoResponse;
import com.ixvaza.agent.main.repository.bean.response.UpdateNoticeInfoBean;

import rx.Observable;

public interface MainRepository {
    Observable<UpdateInfoResponse> getUpdateInfo();

    /**
     * Takes a MessagesRequest, which carries only a page number, plus an int doWhat flag that is
     * passed on as given. No page size is passed here.
     */
    Observable<MessagesResult> getMessages(final MessagesRequest request, final int doWhat);

    Observable<BaseResult> submitUpdateNotice(UpdateNoticeInfoBean info);

    Observable<BannerResult> getBanners();

    Observable<NotifyResult> getNotifies();

}
