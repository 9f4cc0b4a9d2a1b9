/*
 * Declares the two Observable-returning LifeMcc lookups: one for the type list and one for a list
 * selected by a single string.
 */
package com.ixvaza.agent.businessmanager.model;

import com.ixvaza.agent.businessmanager.repository.bean.response.LifeMccListResult;
import com.ixvaza.agent.businessmanager.repository.bean.response.LifeMccTypeResult;

import rx.Observable;

public interface LifeMccService {

  Observable<LifeMccTypeResult> queryLifeMccTypes();

  Observable<LifeMccListResult> queryLifeMccList(String mcrmchColor);
}
