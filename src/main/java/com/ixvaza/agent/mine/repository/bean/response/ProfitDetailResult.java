/*
 * Serializable response holder that carries a list of ProfitDetailBean rows together with two
 * count strings, levelTaxProfitCount and addlevelTaxProfitCount.
 */
package com.ixvaza.agent.mine.repository.bean.response;

import com.ixvaza.agent.mine.repository.bean.ProfitDetailBean;

import java.io.Serializable;
import java.util.List;

public final class ProfitDetailResult implements Serializable {
    /**
     * Both counts are kept as String, so any arithmetic on them needs parsing outside this class.
     * A null value means the setter was never called.
     */
    private String addlevelTaxProfitCount;
    private String levelTaxProfitCount;
    private List<ProfitDetailBean> list;

    public final String getAddlevelTaxProfitCount() {
        return addlevelTaxProfitCount;
    }

    public final String getLevelTaxProfitCount() {
        return levelTaxProfitCount;
    }

    public final List<ProfitDetailBean> getList() {
        return list;
    }

    public final void setAddlevelTaxProfitCount(String addlevelTaxProfitCount) {
        this.addlevelTaxProfitCount = addlevelTaxProfitCount;
    }

    public final void setLevelTaxProfitCount(String levelTaxProfitCount) {
        this.levelTaxProfitCount = levelTaxProfitCount;
    }

    public final void setList(List<ProfitDetailBean> list) {
        this.list = list;
    }
}
