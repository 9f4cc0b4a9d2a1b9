/*
 * Serves as the LifeMccService, forwarding type and list queries to its own LifeRepositoryImpl.
 */
package com.ixvaza.agent.businessmanager.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import com.ixvaza.agent.businessmanager.model.LifeMccService
import com.ixvaza.agent.businessmanager.repository.LifeMccRepository
import com.ixvaza.agent.businessmanager.repository.impl.LifeRepositoryImpl
import com.ixvaza.agent.businessmanager.repository.bean.request.LifeListRequest

class LifeIModelImpl(application: Application): AndroidViewModel(application),LifeMccService{

    private val repository:LifeMccRepository=LifeRepositoryImpl()

    override fun queryLifeMccTypes()=repository.queryLifeMccTypes()

    /**
     * The nullable fxe is wrapped in a LifeListRequest before the repository call.
     */
    override fun queryLifeMccList(fxe: String?) = repository.queryLifeMccList(LifeListRequest(fxe))

}
