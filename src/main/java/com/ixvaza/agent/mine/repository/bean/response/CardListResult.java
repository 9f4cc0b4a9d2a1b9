/*
 * Serializable response holder that pairs a list of CardList entries with a nature string. Both
 * fields stay null until their setters run, and the getters return exactly what was stored.
 */
package com.ixvaza.agent.mine.repository.bean.response;

import com.ixvaza.agent.mine.repository.bean.CardList;

import java.io.Serializable;
import java.util.List;

public final class CardListResult implements Serializable {
    private List<CardList> getDataList;
    private String nature;

    public final List<CardList> getGetDataList() {
        return getDataList;
    }

    public final String getNature() {
        return nature;
    }

    public final void setGetDataList(List<CardList> getDataList) {
        this.getDataList = getDataList;
    }

    public final void setNature(String nature) {
        this.nature = nature;
    }
}
