/*
 * Throwable that carries the decoded BaseResult of a failed call, together with the numeric status
 * codes the client compares against.
 */
package com.ixvaza.agent.kernel.network;

import com.ixvaza.agent.kernel.data.romte.BaseResult;

/**
 * @summary 异常
 */
public class ResponseException extends Throwable {

    //请求响应状态码
    public static final int STATUS_CODE_SUCCESS = 200; //成功
    public static final int STATUS_SYSTEM_EXCEPTION = -1; //系统异常
    public static final int STATUS_SEND_SMS_OFTEN = 5000;   //短信发送过于频繁
    /**
     * STATUS_SYSTEM_EXCEPTION and STATUS_VERITY_EXCEPTION are both -1, and the two -2 constants
     * match each other likewise, so a code alone cannot tell such a pair apart.
     */
    public static final int STATUS_VERITY_EXCEPTION = -1; //验证异常
    public static final int STATUS_REQUEST_PARAM_FAIL = -2; //请求参数异常
    public static final int STATUS_VERITY_FAIL = -2; //验证码错误
    public static final int STATUS_USERORPWD_FAIL = -3; //用户名或密码错误
    public static final int STATUS_DECRYPT_FAIL = -998; //解密失败
    public static final int STATUS_ILLEGAL_REQUEST = -999; //请求非法

    public BaseResult baseResult;

    public ResponseException(BaseResult baseResult) {
        this.baseResult = baseResult;
    }
}
