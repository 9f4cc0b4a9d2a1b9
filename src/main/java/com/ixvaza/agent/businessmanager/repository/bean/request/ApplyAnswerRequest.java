package com.ixvaza.agent.businessmanager.repository.bean.request;

/**
 * 回复终端借贷申请：id of the application, result "0" agree / "1" reject
 */
public final class ApplyAnswerRequest {
    private String id;
    private String result;

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getResult() {
        return this.result;
    }

    public final void setResult(String result) {
        this.result = result;
    }
}
