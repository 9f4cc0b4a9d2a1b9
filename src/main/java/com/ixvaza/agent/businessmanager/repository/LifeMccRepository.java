package com.ixvaza.agent.businessmanager.repository;

import com.ixvaza.agent.businessmanager.repository.bean.request.LifeListRequest;
import com.ixvaza.agent.businessmanager.repository.bean.response.LifeMccListResult;
import com.ixvaza.agent.businessmanager.repository.bean.response.LifeMccTypeResult;

import rx.c_2;

public interface LifeMccRepository {

  c_2<LifeMccTypeResult> queryLifeMccTypes();

  /**
   * The parameter is named commodityId, but its type is LifeListRequest; go by the type.
   */
  c_2<LifeMccListResult> queryLifeMccList(LifeListRequest commodityId);
}
