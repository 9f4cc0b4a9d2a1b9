package com.ixvaza.agent.kernel.data.romte;

/**
 * @summary 服务端返回结果：状态码、提示信息，以及业务数据（JSON字符串）
 */
public class BaseResult {

    private int code;

    private String msg;

    private String resultData;

    public BaseResult() {
    }

    public BaseResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getResultData() {
        return resultData;
    }
}
