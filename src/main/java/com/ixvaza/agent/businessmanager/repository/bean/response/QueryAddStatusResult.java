/*
 * Serializable response that groups four AddInfoStatus values, two for the corporate side and two
 * for the personal side. Each side has an account status and a payment-verification status. Every
 * field is set and read on its own through plain accessors, so a field that was never set reads as
 * null.
 */
package com.ixvaza.agent.businessmanager.repository.bean.response;

import com.ixvaza.agent.businessmanager.repository.bean.AddInfoStatus;

import java.io.Serializable;

public final class QueryAddStatusResult implements Serializable {
    /**
     * 对公账户
     */
    private AddInfoStatus enterprise;
    /**
     * 对公打款验证
     */
    private AddInfoStatus enterpriseD;
    /**
     * 对私账户
     */
    private AddInfoStatus personal;
    /**
     * 对私打款验证
     */
    private AddInfoStatus personalD;

    public final AddInfoStatus getEnterprise() {
        return this.enterprise;
    }

    public final AddInfoStatus getEnterpriseD() {
        return this.enterpriseD;
    }

    public final AddInfoStatus getPersonal() {
        return this.personal;
    }

    public final AddInfoStatus getPersonalD() {
        return this.personalD;
    }

    public final void setEnterprise(AddInfoStatus enterprise) {
        this.enterprise = enterprise;
    }

    public final void setEnterpriseD(AddInfoStatus enterpriseD) {
        this.enterpriseD = enterpriseD;
    }

    public final void setPersonal(AddInfoStatus personal) {
        this.personal = personal;
    }

    public final void setPersonalD(AddInfoStatus personalD) {
        this.personalD = personalD;
    }
}
