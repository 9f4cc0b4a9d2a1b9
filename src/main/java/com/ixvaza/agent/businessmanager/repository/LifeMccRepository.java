/*
 * Repository counterpart of LifeMccService. The type query takes no arguments, while the list
 * query takes a LifeListRequest bean in place of the service's single string argument.
 */
package com.ixvaza.agent.businessmanager.repository;

import com.ixvaza.agent.businessmanager.repository.bean.request.LifeListRequest;
import com.ixvaza.agent.businessmanager.repository.bean.response.LifeMccListResult;
import com.ixvaza.agent.businessmanager.repository.bean.response.LifeMccTypeResult;

import rx.Observable;

public interface LifeMccRepository {

  Observable<LifeMccTypeResult> queryLifeMccTypes();

  Observable<LifeMccListResult> queryLifeMccList(LifeListRequest commodityId);
}
