/*
 * Shows a device-management home screen with three count labels (total, bound, unbound) and a
 * short list of recent allocation records, filled by a DevicesPresenter that reports back through
 * DevicesHomeListener. initListener creates the presenter, starts the first load of counts and
 * records, and then registers the presenter as a lifecycle observer. Pull-to-refresh and
 * onFinished repeat the same pair of loads. Tapping a count row opens MeDevicesActivity with an
 * "isbound" string of "1" or "0", or with none for the full list. Tapping a record opens its
 * details screen with the entity under the "data" extra.
 */
package com.ixvaza.agent.devicesmanager.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.agent.R
import com.ixvaza.agent.agentmanager.ui.activity.AgentNextListActivity
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.devicesmanager.listener.DevicesHomeListener
import com.ixvaza.agent.devicesmanager.adapter.AllocateRecordAdapter
import com.ixvaza.agent.devicesmanager.presenter.DevicesPresenter
import com.ixvaza.agent.devicesmanager.repository.bean.AllocateRecordEntity
import com.ixvaza.agent.devicesmanager.repository.bean.response.DevicesHomeInfoResult
import java.lang.ref.WeakReference

class DevicesManagerActivity() : BaseActivity(), OnItemClickListener<AllocateRecordEntity>, DevicesHomeListener {
    /**
     * Stays null until initListener runs, so the ?. calls in the refresh listener and onFinished
     * do nothing before then.
     */
    var presenter : DevicesPresenter? = null
    private var adapter : AllocateRecordAdapter? = null

    /**
     * The entity may be null and is passed on as it is, so AllocateRecordDetailsActivity has to
     * cope with a missing "data" extra.
     */
    override fun onItemClick(view: View?, position: Int, entity: AllocateRecordEntity?) {
        val intent = Intent(this,AllocateRecordDetailsActivity::class.java)
        intent.putExtra("data",entity)
        startActivity(intent)
    }

    override fun getLayoutId(): Int = R.layout.activity_devices_manager

    override fun onHomeInfoLoaded(result: DevicesHomeInfoResult?) {
        // finishRefresh() runs before the null check, so it is called on failed or empty loads as well as
        // successful ones.
        findViewById<SmartRefreshLayout>(R.id.id_activity_device_manager_smart_refresh_layout)?.finishRefresh()
        // On a null result the three labels keep whatever they showed before and are not cleared.
        if (result == null) return
        // All three labels use the same text_devices_number format string, each with its own count
        // from the result.
        findViewById<TextView>(R.id.id_activity_devices_manager_total_terminal)?.text = resources.getString(R.string.text_devices_number,result.sumCounts)
        findViewById<TextView>(R.id.id_activity_devices_manager_already_bind_device)?.text = resources.getString(R.string.text_devices_number,result.bangDing)
        findViewById<TextView>(R.id.id_activity_devices_manager_not_bind_device)?.text = resources.getString(R.string.text_devices_number,result.noBangDing)
    }

    /**
     * The whole list is swapped on each load, and nothing is appended here.
     */
    override fun onRecentRecordsLoaded(list: MutableList<AllocateRecordEntity>) {
        adapter?.replaceAll(list)
    }

    override fun initView() {
        setTitleText(R.string.text_devices_manager)
        showBackButton(R.drawable.icon_nav_back)
        showRightText(R.string.text_devices_allocation)
        setSplitLineVisible(false)

        // The activity itself is the click listener, so taps come back to onItemClick.
        adapter = AllocateRecordAdapter(this)
        findViewById<RecyclerView>(R.id.id_activity_devices_manager_recycler_view)?.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        findViewById<RecyclerView>(R.id.id_activity_devices_manager_recycler_view)?.adapter = adapter

    }

    override fun initData() {
        // No bundle is passed, so MeDevicesActivity reads a null "isbound" extra.
        findViewById<RelativeLayout>(R.id.id_activity_devices_manager_me_devices_layout)?.setOnClickListener {
            openActivity(MeDevicesActivity::class.java)
        }

        findViewById<RelativeLayout>(R.id.id_activity_devices_manager_already_bind_device_lable_rl)?.setOnClickListener {
            val bundle = Bundle()
            // MeDevicesActivity copies this "1" (bound) or the "0" below into its isBound filter.
            bundle.putString("isbound","1")
            openActivity(MeDevicesActivity::class.java,bundle)
        }

        findViewById<RelativeLayout>(R.id.id_activity_devices_manager_not_bind_device_lable_rl)?.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("isbound","0")
            openActivity(MeDevicesActivity::class.java,bundle)
        }

        findViewById<TextView>(R.id.id_activity_devices_manager_more_record)?.setOnClickListener {
            openActivity(AllocateRecordActivity::class.java)
        }

        // The right-hand title text opens AgentNextListActivity.
        setRightClickListener {
            openActivity(AgentNextListActivity::class.java)
        }

        findViewById<SmartRefreshLayout>(R.id.id_activity_device_manager_smart_refresh_layout)?.setOnRefreshListener(
                object : OnRefreshListener {
                    override fun onRefresh(it: RefreshLayout) {
                        // This is the same pair of calls as in initListener. finishRefresh is only
                        // called in onHomeInfoLoaded, so the spinner stops when the counts arrive.
                        presenter?.loadDevicesHome()
                        presenter?.loadAllocateRecords(0,"")
                    }
                }
        )

    }

    override fun initListener() {
        // The presenter holds the activity only through a WeakReference, so it does not keep a
        // destroyed activity reachable.
        presenter = com.ixvaza.agent.devicesmanager.presenter.DevicesPresenter(this,WeakReference<DevicesHomeListener>(this))
        presenter?.loadDevicesHome()
        presenter?.loadAllocateRecords(0,"")
        // The !! cannot fail, because presenter was assigned two lines above. The loads are
        // started before the observer is added.
        lifecycle.addObserver(presenter!!)

    }

    /**
     * This DevicesHomeListener callback reloads both the counts and the records.
     */
    override fun onFinished() {
        presenter?.loadDevicesHome()
        presenter?.loadAllocateRecords(0,"")
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs on every destroy, including recreation after a configuration change.
        presenter?.unregisterAllotSuccess()
    }
}
