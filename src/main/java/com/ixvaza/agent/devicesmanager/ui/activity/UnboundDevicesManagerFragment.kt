/*
 * Lists unbound devices in a paged, pull-to-refresh list, lets the user tick devices, and
 * allocates the ticked ones to the agent passed in the host activity's intent. DevicesPresenter
 * does the loading and the allocation and reports back through onDevicesLoaded and onNoData. Every
 * load sends the current page, filter fields and type, and the isReset flag decides whether the
 * results replace or extend the adapter's data. The tick state lives in each DevicesInfo's
 * isCheck, so the count label, the select-all box and the allocation string are all recomputed
 * from the adapter's data.
 */
package com.ixvaza.agent.devicesmanager.ui.activity

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.agent.R
import com.ixvaza.agent.agentmanager.repository.bean.AgentInfo
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.component.common.base.BaseFragment
import com.ixvaza.agent.component.util.LogUtils
import com.ixvaza.agent.component.util.RxBus
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.devicesmanager.listener.DevicesListListener
import com.ixvaza.agent.devicesmanager.adapter.UnboundDevicesAdapter
import com.ixvaza.agent.devicesmanager.presenter.DevicesPresenter
import com.ixvaza.agent.devicesmanager.repository.bean.DevicesInfo
import com.ixvaza.agent.uikit.widget.ToastUtils

import java.lang.ref.WeakReference

class UnboundDevicesManagerFragment : BaseFragment(), OnItemClickListener<DevicesInfo>, DevicesListListener {

    var agentInfo : AgentInfo? = null
        private set
    private var adapter: UnboundDevicesAdapter? = null
    var presenter: DevicesPresenter? = null
        private set
    var type: String? = null
        private set
    /**
     * Zero-based page index sent with every load. Load-more raises it before the request, and
     * onDevicesLoaded lowers it again when that request comes back with isOpenDead set.
     */
    var page : Int = 0
    /**
     * The filters start as null. Pull-to-refresh clears them to empty strings rather than null,
     * while updateFilters stores whatever values it is given.
     */
    var snFilter : String? = null
    var batchFilter : String? = null
    var modelFilter : String? = null
    var statusFilter : String? = null
    var startTime : String? = null
    var endTime : String? = null

    override fun initView(view: View?) {
        //初始化presenter
        presenter = DevicesPresenter(this, WeakReference(this))
        // The first load asks for page 0 with isReset true, so its result replaces the list.
        presenter?.loadUnboundDevices(page ,snFilter,batchFilter,modelFilter,type,true,statusFilter,startTime,endTime)
        // Registers the presenter as an observer of this fragment's lifecycle.
        lifecycle.addObserver(presenter!!)


        // This is null when the intent has no agentInfo extra, and the allocation then sends a
        // null agent number.
        agentInfo = activity?.intent?.getSerializableExtra("agentInfo") as AgentInfo?

        this.view?.findViewById<TextView>(R.id.id_activity_unbound_device_check_counts_text)?.setText(getResources().getString(R.string.text_unbound_check_counts,"0"))

        // The fragment is the adapter's item click listener, so taps on rows reach onItemClick.
        adapter = UnboundDevicesAdapter(this)
        this.view?.findViewById<RecyclerView>(R.id.id_activity_unbound_device_recycler_view)?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        this.view?.findViewById<RecyclerView>(R.id.id_activity_unbound_device_recycler_view)?.adapter = adapter

        initListeners()

    }
    override fun getLayoutId(): Int {
        return R.layout.activity_unbound_device
    }

    fun initListeners(){
        var refresh = view?.findViewById<SmartRefreshLayout>(R.id.id_activity_unbound_device_smart_refresh_layout)
        refresh?.setOnLoadMoreListener(OnLoadMoreListener {
            // The page is raised before the request; onDevicesLoaded undoes this if the page comes
            // back with isOpenDead.
            page++
            presenter?.loadUnboundDevices(page ,snFilter,batchFilter,modelFilter,type,false,statusFilter,startTime,endTime)
        })
        refresh = view?.findViewById<SmartRefreshLayout>(R.id.id_activity_unbound_device_smart_refresh_layout)
        refresh?.setOnRefreshListener(OnRefreshListener {
            // Pull-to-refresh drops every filter as well as returning to page 0.
            page = 0
            snFilter = ""
            batchFilter = ""
            modelFilter = ""
            statusFilter = ""
            startTime = ""
            endTime = ""
                presenter?.loadUnboundDevices(page ,snFilter,batchFilter,modelFilter,type,true,statusFilter,startTime,endTime)
        })

        view?.findViewById<CheckBox>(R.id.id_activity_unbound_device_check_all)?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                view?.findViewById<TextView>(R.id.id_activity_unbound_device_check_all_text)?.setText(getResources().getString(R.string.text_unbound_check_noall))
            } else {
                view?.findViewById<TextView>(R.id.id_activity_unbound_device_check_all_text)?.text = getResources().getString(R.string.text_unbound_check_all)
            }
            // Ticks or unticks every row loaded so far; rows appended later are handled in
            // onDevicesLoaded.
            setAllChecked(isChecked)
        }


        view?.findViewById<Button>(R.id.id_activity_unbound_device_confirm)?.setOnClickListener {
            var machineNumTemp = buildCheckedMachineNums()
            LogUtils.log("devlog", machineNumTemp)
            // An empty string means no ticked device passed the posType check in
            // buildCheckedMachineNums, so nothing is sent.
            if (CollectionUtils.isEmpty(machineNumTemp)) {
                ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_allocation_devices)
                return@setOnClickListener
            }
            // Started from a loan application, the allocation carries that application's id.
            val applyId = if (activity?.intent?.getBooleanExtra("fromApplyList", false) == true) activity?.intent?.getStringExtra("id") else null
            presenter?.allocateDevices(agentInfo?.agentNum, machineNumTemp, type, applyId)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The type is stored as a decimal string, so an argument of 2 gives "2" and a missing key
        // gives "1". buildCheckedMachineNums parses it back to an Int.
        type = arguments?.getInt("type", 1).toString()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Takes new filter values, starts again from page 0 and replaces the list.
     */
    fun updateFilters(sn:String?,batch:String?,model:String?,status :String?,start:String?,end:String?){
        page = 0
        snFilter = sn
        batchFilter = batch
        modelFilter = model
        statusFilter = status
        startTime = start
        endTime = end
        presenter?.loadUnboundDevices(page ,snFilter,batchFilter,modelFilter,type,true,statusFilter,startTime,endTime)
    }

    override fun onItemClick(view: View?, position: Int, t: DevicesInfo?) {
        // Flips the row's tick. A null item leaves the data unchanged, but the count and the list
        // are still refreshed.
        if (t != null) t.isCheck = !t.isCheck
        this.view?.findViewById<TextView>(R.id.id_activity_unbound_device_check_counts_text)?.setText(getResources().getString(R.string.text_unbound_check_counts,itemCheckListCounts()))
        adapter?.notifyDataSetChanged()
    }

    private fun setAllChecked(checked:Boolean){
        // With no loaded data nothing changes, not even the count label.
        if (!CollectionUtils.isEmpty(adapter?.data)) {
            for (info in adapter!!.data) {
                info.isCheck = (checked)
            }
            view?.findViewById<TextView>(R.id.id_activity_unbound_device_check_counts_text)?.setText(getResources().getString(R.string.text_unbound_check_counts,itemCheckListCounts()))
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Returns the count as a String because it fills the format argument of
     * text_unbound_check_counts.
     */
    private fun itemCheckListCounts():String{
        var res = 0
        if (!CollectionUtils.isEmpty(adapter?.data)) {
            adapter!!.data.indices
                    .filter { adapter!!.data[it].isCheck }
                    .forEach { res++ }
        }
        return res.toString()
    }

    /**
     * Builds a comma-separated list of quoted machine numbers. For example, ticked devices A1
     * (posType 0) and B2 (posType 4) build 'A1','B2', and the trailing comma is then removed.
     * Ticked devices whose posType is not 0, not 4 and not equal to type are left out.
     */
    private fun buildCheckedMachineNums():String{
        var machineNums = StringBuilder()
        if (!CollectionUtils.isEmpty(adapter?.data)) {
            for (i in 0 until adapter!!.data.size) {
                if (adapter!!.data[i].isCheck) {
                    // only devices of type 0, of this fragment's type or of type 4 are collected
                    if (adapter!!.data[i].posType == 0
                            || Integer.parseInt(type) == adapter!!.data[i].posType
                            || adapter!!.data[i].posType == 4){
                                machineNums.append("'" + adapter!!.data[i].machineNum + "',")
                    }
                }
            }
        }

        // Strips only when something was appended, since deleteCharAt(-1) on an empty builder
        // would throw.
        if (!CollectionUtils.isEmpty(machineNums.toString())){
            // 删除字符串最后一个逗号
            machineNums.deleteCharAt(machineNums.length - 1)
        }
        return machineNums.toString()
    }

    override fun onDevicesLoaded(devicesList: MutableList<DevicesInfo>?, isReset: Boolean, isOpenDead: Boolean) {

        // With isOpenDead the list is never filled from devicesList, and the count label is left
        // as it was.
        if (isOpenDead) {
            if (isReset) {
                view?.findViewById<CheckBox>(R.id.id_activity_unbound_device_check_all)?.isChecked = false
                view?.findViewById<SmartRefreshLayout>(R.id.id_activity_unbound_device_smart_refresh_layout)?.finishRefresh()
                adapter?.replaceAll(ArrayList())
            } else {
                // With isOpenDead on a load-more, page goes back to the last page that loaded, so
                // the next load-more asks for the same page again.
                page--
                view?.findViewById<SmartRefreshLayout>(R.id.id_activity_unbound_device_smart_refresh_layout)?.finishLoadMore()
            }
            return
        }
        if (isReset) {
            // Unchecking the box fires its listener when it was checked. That unticks and relabels
            // the old rows before they are replaced.
            view?.findViewById<CheckBox>(R.id.id_activity_unbound_device_check_all)?.isChecked = false
            view?.findViewById<SmartRefreshLayout>(R.id.id_activity_unbound_device_smart_refresh_layout)?.finishRefresh()
            adapter?.replaceAll(devicesList)
        } else {
            view?.findViewById<SmartRefreshLayout>(R.id.id_activity_unbound_device_smart_refresh_layout)?.finishLoadMore()
            // While select-all is on, newly appended rows are ticked too, so the selection stays
            // complete. devicesList must be non-null on this path.
            if (view?.findViewById<CheckBox>(R.id.id_activity_unbound_device_check_all)?.isChecked == true) {
                devicesList!!.indices
                        .forEach { devicesList[it].isCheck = (true) }
            }
            adapter?.addAll(devicesList)
        }
        // The count is recomputed after the replace or the append, so it reflects the ticks set
        // above.
        view?.findViewById<TextView>(R.id.id_activity_unbound_device_check_counts_text)?.setText(getResources().getString(R.string.text_unbound_check_counts, itemCheckListCounts()))

    }

    override fun onNoData() {
        // Shows the allocation success message and clears the selection state.
        ToastUtils.showLong(ContextHolder.getContext(), R.string.text_allocation_success)
        view?.findViewById<CheckBox>(R.id.id_activity_unbound_device_check_all)?.isChecked = false
        view?.findViewById<TextView>(R.id.id_activity_unbound_device_check_counts_text)?.setText(getResources().getString(R.string.text_unbound_check_counts, "0"))
        // Broadcasts the allocation on the event bus under the device_allot_success tag.
        RxBus.getDefault().post("device_allot_success", true)
        // The application list marks its row handled on RESULT_OK.
        if (activity?.intent?.getBooleanExtra("fromApplyList", false) == true) {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
            return
        }
        // Otherwise the list reloads from page 0 and keeps the current filters.
        page = 0
        presenter?.loadUnboundDevices(page ,snFilter,batchFilter,modelFilter,type,true,statusFilter,startTime,endTime)
    }

    companion object {
        /**
         * Builds the fragment with the type that onCreate reads back, plus an id stored under the
         * id key.
         */
        fun newInstance(type: Int, id: String?): UnboundDevicesManagerFragment {
            val fragment = UnboundDevicesManagerFragment()
            val args = Bundle()
            args.putInt("type", type)
            args.putString("id", id)
            fragment.arguments = args
            return fragment
        }
    }
}
