package com.ixvaza.agent.main.model;

import com.ixvaza.agent.kernel.data.romte.BaseResult;
import com.ixvaza.agent.main.repository.bean.response.BannerResult;
import com.ixvaza.agent.main.repository.bean.response.MessagesResult;
import com.ixvaza.agent.main.repository.bean.response.NotifyResult;
import com.ixvaza.agent.main.repository.bean.response.UpdateInfoResponse;
import com.ixvaza.agent.main.repository.bean.response.UpdateNoticeInfoBean;

import rx.c_2;

/**
 * getMessages here takes the page number and size as plain ints. The repository version takes a
 * request object instead.
 */
public interface MainModel {
    c_2<UpdateInfoResponse> getUpdateInfo();

    c_2<MessagesResult> getMessages(int pageNo, int pageSize);

    c_2<BaseResult> submitUpdateNotice(UpdateNoticeInfoBean info);

    c_2<BannerResult> getBanners();

    c_2<NotifyResult> getNotifies();

}
