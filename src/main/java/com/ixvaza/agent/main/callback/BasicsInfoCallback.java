package com.ixvaza.agent.main.callback;

import com.ixvaza.agent.main.repository.bean.response.BasicsInfoResponse;

/**
 * @desc 基础信息查询
 *
 */
public interface BasicsInfoCallback {
    /**
     * 返回查询结果
     *
     * @param response 返回结果
     * @param isSuccesful 是否成功
     */
    void showBasicsInfo(BasicsInfoResponse response, boolean isSuccesful);
}
