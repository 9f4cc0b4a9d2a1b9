/*
 * Response wrapper for a list of Data entries, where each entry pairs a posName with a posType
 * string; both levels are plain getters and setters.
 */
package com.ixvaza.agent.businessmanager.repository.bean.response;

import java.util.List;

public class PosTypeListResult {

    /**
     * Data is an inner (non-static) class, so an instance can only be created through an existing
     * PosTypeListResult instance.
     */
    public class Data{
        private String  posName;
        private String  posType;

        public String getPosName() {
            return posName;
        }

        public String getPosType() {
            return posType;
        }

        public void setPosName(String posName) {
            this.posName = posName;
        }

        public void setPosType(String posType) {
            this.posType = posType;
        }
    }
    /**
     * The accessors are named after this field as it stands, which gives getGetDataList and
     * setGetDataList.
     */
    private List<Data> getDataList;

    public List<Data> getGetDataList() {
        return getDataList;
    }

    public void setGetDataList(List<Data> getDataList) {
        this.getDataList = getDataList;
    }
}
