/*
 * Lists the user's terminals page by page, with search and filter criteria kept in activity
 * fields, loaded through DevicesPresenter and delivered back via DevicesInfoListener. Every query
 * (first load, keyboard or button search, filter dialog, pull-to-refresh, onNoData) passes pageNo,
 * the same eight criteria and a refresh flag. Search, dialog and pull-to-refresh first reset
 * pageNo to 0, while load-more first increments it. onDevicesLoaded uses the flag to replace or
 * append the list, and after a failed load-more it steps pageNo back. Tapping a row whose isbound
 * is 1 fetches that device's details and opens DevicesDetailsActivityNew with them.
 */
package com.ixvaza.agent.devicesmanager.ui.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.agent.R
import com.ixvaza.agent.common.dialog.DeviceScreenDialog
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.devicesmanager.listener.DevicesInfoListener
import com.ixvaza.agent.devicesmanager.adapter.MeDevicesAdapter
import com.ixvaza.agent.devicesmanager.presenter.DevicesPresenter
import com.ixvaza.agent.devicesmanager.repository.bean.DevicesInfo
import com.ixvaza.agent.devicesmanager.repository.bean.response.DevicesInfoDetailsResult
import java.lang.ref.WeakReference

class MeDevicesActivity() : BaseActivity(), OnItemClickListener<DevicesInfo>, DevicesInfoListener {
    var presenter : DevicesPresenter? = null
    /**
     * This is the zero-based page of the last request. For example, after two load-mores it is 2;
     * a third load-more sends 3, and if that request fails it drops back to 2.
     */
    var pageNo = 0
    var brand : String? = null
    /**
     * Taken from the launching intent's "isbound" extra: "1", "0", or null when the extra is
     * absent.
     */
    var isBound : String? = null
    var model : String? = null
    var terminalType : String? = null
    var merchant : String? = null
    var keyword : String? = null
    var startTime : String? = null
    var endTime : String? = null
    private var adapter : MeDevicesAdapter? = null

    override fun getLayoutId(): Int = R.layout.activity_me_devices

    override fun onItemClick(view: View?, position: Int, info: DevicesInfo?) {
        // A null info or an unbound row makes the comparison false, so such taps do nothing.
        if (info?.isbound == 1){
            presenter?.loadDeviceDetails(info?.machineNum)
        }
    }

    override fun onDeviceLoaded(info: DevicesInfo?) {

    }

    override fun onDeviceDetailsLoaded(data: DevicesInfoDetailsResult.Data?) {
        val intent = Intent(this,DevicesDetailsActivityNew::class.java)
        intent.putExtra("data",data)
        startActivity(intent)

    }

    /**
     * There are four cases: refresh or load-more, each with success or error. Each case finishes
     * only the matching SmartRefreshLayout animation.
     */
    override fun onDevicesLoaded(list: MutableList<DevicesInfo>?, isRefresh: Boolean, isError: Boolean) {
        if (isError){
            if (isRefresh){
                findViewById<SmartRefreshLayout>(R.id.id_activity_me_devices_smart_refresh_layout)?.finishRefresh()
                // A failed refresh empties the list instead of leaving rows that belong to the old
                // criteria.
                adapter?.replaceAll(mutableListOf<DevicesInfo>())
            }else{
                // Undoes the increment from onLoadMore, so the next load-more asks for the same
                // page again.
                pageNo--
                findViewById<SmartRefreshLayout>(R.id.id_activity_me_devices_smart_refresh_layout)?.finishLoadMore()
            }
        }else{
            if (isRefresh){
                findViewById<SmartRefreshLayout>(R.id.id_activity_me_devices_smart_refresh_layout)?.finishRefresh()
                adapter?.replaceAll(list)
            }else{
                findViewById<SmartRefreshLayout>(R.id.id_activity_me_devices_smart_refresh_layout)?.finishLoadMore()
                // A successful load-more appends, so earlier pages stay visible.
                adapter?.addAll(list)
            }
        }
    }

    override fun initView() {
        isBound = intent.getStringExtra("isbound")
        setTitleText(R.string.text_me_terminal)
        showRightText(R.string.text_screen)
        showBackButton(R.drawable.icon_nav_back)

        adapter = MeDevicesAdapter(this)
        findViewById<RecyclerView>(R.id.id_activity_me_devices_recycler_view)?.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        findViewById<RecyclerView>(R.id.id_activity_me_devices_recycler_view)?.adapter = adapter

    }

    override fun initData() {

        setRightClickListener {
            // A new dialog is built on every tap, so it does not keep choices from a previous
            // opening.
            val dialog = DeviceScreenDialog(this)
            dialog.setOnConfirmListener(object : DeviceScreenDialog.OnConfirmListener {
                override fun onConfirm(tname: String?, tid: String?, mName: String?, mId: String?, status: String?, model: String?, start: String?) {
                    // Every filter field except keyword is replaced with a dialog value, and the
                    // list reloads from page 0 as a refresh.
                    pageNo = 0
                    isBound = tname
                    brand = mId
                    // The qualifier is needed because onConfirm has its own parameter named model,
                    // which would otherwise shadow the field.
                    this@MeDevicesActivity.model = tid
                    this@MeDevicesActivity.merchant = status
                    this@MeDevicesActivity.terminalType = model
                    endTime = mName
                    startTime = start
                    presenter?.loadMeDevices(pageNo,brand,isBound,this@MeDevicesActivity.model,terminalType,merchant,keyword,startTime,endTime,true)
                }
            }).show()
        }

        // The lambda returns true for every action, so other IME actions are consumed without a
        // search.
        findViewById<EditText>(R.id.id_activity_search_key_content)?.setOnEditorActionListener { v, actionId, _ ->
            if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                pageNo = 0
                // An empty box yields an empty string, not null.
                keyword = v?.text?.toString()
                presenter?.loadMeDevices(pageNo,brand,isBound,model,terminalType,merchant,keyword,startTime,endTime,true)
            }
            true
        }

        // The search button does the same as the keyboard search action, reading the text straight
        // from the EditText.
        findViewById<TextView>(R.id.id_activity_search_btn)?.setOnClickListener {
            pageNo = 0
            val keyEdit = findViewById<EditText>(R.id.id_activity_search_key_content)
            keyword = keyEdit?.text?.toString()
            presenter?.loadMeDevices(pageNo,brand,isBound,model,terminalType,merchant,keyword,startTime,endTime,true)
        }

        findViewById<SmartRefreshLayout>(R.id.id_activity_me_devices_smart_refresh_layout)?.setOnLoadMoreListener(
                object : OnLoadMoreListener {
                    override fun onLoadMore(it: RefreshLayout) {
                        // The page is incremented before the request; onDevicesLoaded decrements
                        // it again if the request fails.
                        pageNo++
                        presenter?.loadMeDevices(pageNo,brand,isBound,model,terminalType,merchant,keyword,startTime,endTime,false)
                    }

                }
        )



        findViewById<SmartRefreshLayout>(R.id.id_activity_me_devices_smart_refresh_layout)?.setOnRefreshListener(
                object : OnRefreshListener {
                    override fun onRefresh(it: RefreshLayout) {
                        pageNo = 0
                        // Refresh resets the dialog filters to empty strings, not null. keyword
                        // is left as it is.
                        isBound = ""
                        brand = ""
                        endTime = ""
                        model = ""
                        merchant = ""
                        terminalType = ""
                        startTime = ""
                        presenter?.loadMeDevices(pageNo,brand,isBound,model,terminalType,merchant,keyword,startTime,endTime,true)
                    }
                }
        )
    }


    override fun initListener() {
        presenter = DevicesPresenter(this,WeakReference<DevicesInfoListener>(this))
        // The first load starts at page 0 with only isBound possibly set; every other criterion is
        // still null.
        presenter?.loadMeDevices(pageNo,brand,isBound,model,terminalType,merchant,keyword,startTime,endTime,true)
        lifecycle.addObserver(presenter!!)
    }

    override fun onNoData() {
        // This reuses the current pageNo with the refresh flag set, so if pageNo is 2 the list is
        // replaced by page 2 alone.
        presenter?.loadMeDevices(pageNo,brand,isBound,model,terminalType,merchant,keyword,startTime,endTime,true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called on every destroy, whatever the reason for it.
        presenter?.unregisterBindSuccess()
    }
}
