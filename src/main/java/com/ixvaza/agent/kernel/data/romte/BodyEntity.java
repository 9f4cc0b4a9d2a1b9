package com.ixvaza.agent.kernel.data.romte;

/**
 * @summary 请求与返回的报文体：data 为加密后的Base64字符串
 */
public class BodyEntity {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
