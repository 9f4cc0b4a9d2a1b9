/*
 * Wraps one list of AgentInfoBean objects, held by reference and null until set.
 */
package com.ixvaza.agent.businessmanager.repository.bean;

import java.util.List;

public final class QueryAgentInfoBean {

   /**
    * The field is named getDataList, so its accessor is getGetDataList and its JavaBeans property
    * name is getDataList.
    */
   private List<AgentInfoBean> getDataList;

    public final List<AgentInfoBean> getGetDataList(){
        return getDataList;
    }

    public final void setGetDataList(List<AgentInfoBean> getDataList){
        this.getDataList = getDataList;
    }
}
