package com.ixvaza.agent.main.repository;

import com.ixvaza.agent.kernel.data.romte.BaseResult;
import com.ixvaza.agent.main.repository.bean.request.MessagesRequest;
import com.ixvaza.agent.main.repository.bean.response.BannerResult;
import com.ixvaza.agent.main.repository.bean.response.MessagesResult;
import com.ixvaza.agent.main.repository.bean.response.NotifyResult;
import com.ixvaza.agent.main.repository.bean.response.UpdateInfoResponse;
import com.ixvaza.agent.main.repository.bean.response.UpdateNoticeInfoBean;

import rx.c_2;

public interface MainRepository {
    c_2<UpdateInfoResponse> getUpdateInfo();

    /**
     * The page number travels inside MessagesRequest. There is no page size argument here, unlike
     * MainModel.getMessages. doWhat is passed alongside the request.
     */
    c_2<MessagesResult> getMessages(final MessagesRequest request, final int doWhat);

    c_2<BaseResult> submitUpdateNotice(UpdateNoticeInfoBean info);

    c_2<BannerResult> getBanners();

    c_2<NotifyResult> getNotifies();

}
