/*
 * Holder for an amount and a pwd string, both kept as raw text behind plain getters and setters.
 */
package com.ixvaza.agent.mine.repository.bean.response;

public final class WithdrawalResult {
    private String amount;
    private String pwd;

    public final String getAmount() {
        return amount;
    }

    public final String getPwd() {
        return pwd;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
