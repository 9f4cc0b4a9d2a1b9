/*
 * Callback receiving either a whole BusinessClrlesResult or separate fields: type, merchant phone,
 * merchant name and creation time.
 */
package com.ixvaza.agent.businessmanager.view;

import com.ixvaza.agent.businessmanager.repository.bean.response.BusinessClrlesResult;

public interface BusinessClearCallback {

    void showClearResult(BusinessClrlesResult result);

    void showClearInfo(Integer type,String merchantPhone,String merchantName,String createTime);
}
