/*
 * A response bean emitted by queryRateMouldDetails and handed to
 * MyRateDetailsCallback.onDetailsLoaded. It holds an agent number, an expiry time, a QR code
 * string and eleven String fields whose names start with mPos, each with a final getter and
 * setter. All values stay as Strings, so callers parse any numbers or times themselves. Unlike the
 * list results, it does not implement Serializable.
 */
package com.ixvaza.agent.ratemould.repository.bean.response;

public final class MyRateInfoDetailsResult {

    /**
     * A static nested bean that pairs a data string with a name; because it is static, it can be
     * created without an outer MyRateInfoDetailsResult instance.
     */
    public static final class QRCodeBean {
        private String data;
        public final String getData() {
            return this.data;
        }
        public final void setData(String data) {
            this.data = data;
        }
        private String name;
        public final String getName() {
            return this.name;
        }
        public final void setName(String name) {
            this.name = name;
        }
    }

    private String agentNum;
    public final String getAgentNum() {
        return this.agentNum;
    }
    public final void setAgentNum(String agentNum) {
        this.agentNum = agentNum;
    }

    /**
     * expireTime is kept as raw text; no format is enforced here, so parsing it and handling null
     * fall to the caller.
     */
    private String expireTime;
    public final String getExpireTime() {
        return this.expireTime;
    }
    public final void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * The accessors capitalize the leading m, so getMPosDjD reads the field mPosDjD; any mapping
     * that goes by accessor name sees the capitalized form, so a rename on either side must keep
     * the pair in step.
     */
    private String mPosDjD;
    public final String getMPosDjD() {
        return this.mPosDjD;
    }
    public final void setMPosDjD(String mPosDjD) {
        this.mPosDjD = mPosDjD;
    }

    private String mPosDjFj;
    public final String getMPosDjFj() {
        return this.mPosDjFj;
    }
    public final void setMPosDjFj(String mPosDjFj) {
        this.mPosDjFj = mPosDjFj;
    }

    private String mPosDjT;
    public final String getMPosDjT() {
        return this.mPosDjT;
    }
    public final void setMPosDjT(String mPosDjT) {
        this.mPosDjT = mPosDjT;
    }

    private String mPosJjD;
    public final String getMPosJjD() {
        return this.mPosJjD;
    }
    public final void setMPosJjD(String mPosJjD) {
        this.mPosJjD = mPosJjD;
    }

    private String mPosJjFd;
    public final String getMPosJjFd() {
        return this.mPosJjFd;
    }
    public final void setMPosJjFd(String mPosJjFd) {
        this.mPosJjFd = mPosJjFd;
    }

    private String mPosJjFj;
    public final String getMPosJjFj() {
        return this.mPosJjFj;
    }
    public final void setMPosJjFj(String mPosJjFj) {
        this.mPosJjFj = mPosJjFj;
    }

    private String mPosJjT;
    public final String getMPosJjT() {
        return this.mPosJjT;
    }
    public final void setMPosJjT(String mPosJjT) {
        this.mPosJjT = mPosJjT;
    }

    private String mPosYDD;
    public final String getMPosYDD() {
        return this.mPosYDD;
    }
    public final void setMPosYDD(String mPosYDD) {
        this.mPosYDD = mPosYDD;
    }

    private String mPosYDT;
    public final String getMPosYDT() {
        return this.mPosYDT;
    }
    public final void setMPosYDT(String mPosYDT) {
        this.mPosYDT = mPosYDT;
    }

    private String mPosYJD;
    public final String getMPosYJD() {
        return this.mPosYJD;
    }
    public final void setMPosYJD(String mPosYJD) {
        this.mPosYJD = mPosYJD;
    }

    private String mPosYJT;
    public final String getMPosYJT() {
        return this.mPosYJT;
    }
    public final void setMPosYJT(String mPosYJT) {
        this.mPosYJT = mPosYJT;
    }

    /**
     * The accessors are getQRCode and setQRCode, so the field's lowercase q never appears in a
     * method name; renaming must keep both in step.
     */
    private String qRCode;
    public final String getQRCode() {
        return this.qRCode;
    }
    public final void setQRCode(String qRCode) {
        this.qRCode = qRCode;
    }

}
