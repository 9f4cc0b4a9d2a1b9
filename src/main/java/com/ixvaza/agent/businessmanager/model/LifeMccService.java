package com.ixvaza.agent.businessmanager.model;

import com.ixvaza.agent.businessmanager.repository.bean.response.LifeMccListResult;
import com.ixvaza.agent.businessmanager.repository.bean.response.LifeMccTypeResult;

import rx.c_2;

public interface LifeMccService {

  c_2<LifeMccTypeResult> queryLifeMccTypes();

  /**
   * LifeMccRepository.queryLifeMccList takes a LifeListRequest instead of this raw string.
   */
  c_2<LifeMccListResult> queryLifeMccList(String mcrmchColor);
}
