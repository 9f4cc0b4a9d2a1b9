/*
 * First screen of a two-step MCC picker. It lists MCC types that the presenter loads. A tap opens
 * LifeMccListActivity for that type's fine class. When that screen returns OK, its intent, which
 * carries the "mccData" extra, is handed unchanged to this screen's own caller, and this screen
 * closes. Pull-to-refresh reloads the types, and showLifeMccTypes ends the refresh and replaces
 * the rows.
 */
package com.ixvaza.agent.businessmanager.ui.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.adapter.LifeMccTypeAdapter
import com.ixvaza.agent.businessmanager.presenter.LifePresenter
import com.ixvaza.agent.businessmanager.repository.bean.LifeMccType
import com.ixvaza.agent.businessmanager.view.LifeMccTypeView
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.component.common.base.BaseActivity
import java.lang.ref.WeakReference

class LifeMccTypeActivity : BaseActivity(), LifeMccTypeView, OnItemClickListener<LifeMccType>{

    var presenter : LifePresenter? = null
        private set

    private var adapter : LifeMccTypeAdapter? = null

    /**
     * Tags the request to the list screen so that onActivityResult acts only on that result.
     */
    private var requestCode = 0x1

    override fun getLayoutId(): Int = R.layout.activity_life_mcc_type

    override fun onItemClick(view: View?, position: Int, bean: LifeMccType?) {
        // A null item sends a null fine class to the list screen.
        startActivityForResult(Intent(this, LifeMccListActivity::class.java).putExtra("fineClass", bean?.fineClass), requestCode)
    }

    override fun showLifeMccTypes(list: MutableList<LifeMccType>) {
        findViewById<SmartRefreshLayout>(R.id.id_activity_mcc_type_smart_refresh_layout)?.finishRefresh()

        adapter?.replaceAll(list)
    }

    override fun initView() {

        setPageTitle(R.string.text_mcc_type)

        showBackButton(R.drawable.icon_nav_back)

        adapter = LifeMccTypeAdapter(this)

        findViewById<RecyclerView>(R.id.id_activity_mcc_type_recycler_view)?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        findViewById<RecyclerView>(R.id.id_activity_mcc_type_recycler_view)?.adapter = adapter
    }

    override fun initData() {
        findViewById<SmartRefreshLayout>(R.id.id_activity_mcc_type_smart_refresh_layout)?.setOnRefreshListener { presenter?.loadMccTypes() }
    }

    override fun initListener() {
        presenter = LifePresenter(this, WeakReference(this))
        presenter?.loadMccTypes()
        // Registered after the first load has been started.
        lifecycle.addObserver(presenter!!)
    }

    // Passes the MCC picked in the list screen back to the caller
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or unrelated result leaves this screen open so another type can be picked.
        if(requestCode == this.requestCode && resultCode == Activity.RESULT_OK){
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }
}
