/*
 * Plain holder of account amounts and status strings, nested in LoginResult as its Uplay value.
 * Every amount is a String, so any formatting, comparison or arithmetic happens outside this
 * class. Each field has one getter and one setter with no checks.
 */
package com.ixvaza.agent.mine.repository.bean.response;

public final class UplayBean {

    private String avlBal;  //可用余额

    /**
     * balance is a separate amount from avlBal and cash_withdrawal; nothing in this class ties the
     * three together.
     */
    private String balance;

    private String cashFrozenStatus; //冻结状态

    private String cash_withdrawal; //可提现金额

    private String checkPass;

    private String msg;

    private String status;


    public final String getAvlBal() {
        return avlBal;
    }

    public final String getBalance() {
        return balance;
    }

    public final String getCashFrozenStatus() {
        return cashFrozenStatus;
    }

    /**
     * The accessor names keep the underscore from the field, getCash_withdrawal and
     * setCash_withdrawal, so renaming the field means changing every caller too.
     */
    public final String getCash_withdrawal() {
        return cash_withdrawal;
    }

    public final String getCheckPass() {
        return checkPass;
    }

    public final String getMsg() {
        return msg;
    }

    public final String getStatus() {
        return status;
    }

    public final void setAvlBal(String avlBal) {
        this.avlBal = avlBal;
    }

    public final void setBalance(String balance) {
        this.balance = balance;
    }

    public final void setCashFrozenStatus(String cashFrozenStatus) {
        this.cashFrozenStatus = cashFrozenStatus;
    }

    public final void setCash_withdrawal(String cash_withdrawal) {
        this.cash_withdrawal = cash_withdrawal;
    }

    public final void setCheckPass(String checkPass) {
        this.checkPass = checkPass;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
