/*
 * Holds device details in two parts. posInfo is a list of Data groups, each wrapping a list of
 * DataBean entries made of a key, a name and a value. transfer holds a single DevicesInfo. To
 * reach one entry, a reader walks posInfo and then the inner list of each group. The nested
 * classes are static, so they can be created without an outer instance.
 */
package com.ixvaza.agent.devicesmanager.repository.bean.response;

import com.ixvaza.agent.devicesmanager.repository.bean.DevicesInfo;

import java.io.Serializable;
import java.util.List;

public final class DevicesInfoDetailsResult implements Serializable{

    private List<Data> posInfo;
    private DevicesInfo transfer;

    public final List<Data> getPosInfo() {
        return posInfo;
    }

    public final void setPosInfo(List<Data> posInfo) {
        this.posInfo = posInfo;
    }

    public final DevicesInfo getTransfer() {
        return transfer;
    }

    public final void setTransfer(DevicesInfo transfer) {
        this.transfer = transfer;
    }

    public static final class Data implements Serializable{

        private List<DataBean> list;

        public final List<DataBean> getList() {
            return list;
        }

        public final void setList(List<DataBean> list) {
            this.list = list;
        }
    }

    /**
     * Each entry is three strings, and the sample below shows value as empty, so code that reads
     * getValue should allow for empty text.
     */
    public static final class DataBean implements Serializable{
        /**
         * key : initializeTime
         * name : 初始化时间
         * value :
         */

        private String key;
        private String name;
        private String value;

        public final String getKey() {
            return key;
        }

        public final void setKey(String key) {
            this.key = key;
        }

        public final String getName() {
            return name;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final String getValue() {
            return value;
        }

        public final void setValue(String value) {
            this.value = value;
        }
    }
}
