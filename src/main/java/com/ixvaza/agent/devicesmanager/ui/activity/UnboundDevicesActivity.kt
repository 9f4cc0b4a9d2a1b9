/*
 * Shows a paged, filterable list of unbound devices, lets the user tick devices and allocates the
 * ticked ones to the agent passed in the intent. DevicesPresenter does the loading and allocating
 * and reports back through onDevicesLoaded and onNoData; the activity keeps the current page and
 * filter values so that every later request repeats them. The presenter is created in initListener
 * and is used with safe calls everywhere else, so a request made before it exists does nothing.
 * Tick state lives on each DevicesInfo in the adapter's data, and the select-all box, the counter
 * text and the machine-number string are all derived from it.
 */
package com.ixvaza.agent.devicesmanager.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.CompoundButton

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.ixvaza.agent.R
import com.ixvaza.agent.agentmanager.repository.bean.AgentInfo
import com.ixvaza.agent.common.dialog.UnboundDevicesScreenDialog
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.util.LogUtils
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.devicesmanager.listener.DevicesListListener
import com.ixvaza.agent.devicesmanager.adapter.UnboundDevicesAdapter
import com.ixvaza.agent.devicesmanager.presenter.DevicesPresenter
import com.ixvaza.agent.devicesmanager.repository.bean.DevicesInfo
import com.ixvaza.agent.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_unbound_device.*

import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * 未绑定设备分配
 */
class UnboundDevicesActivity : BaseActivity(), OnItemClickListener<DevicesInfo>, DevicesListListener {


    /**
     * Zero-based page index sent with every load. It goes up by one on load-more, back down by one
     * when that load fails, and is reset to 0 on refresh, on filter confirm and after allocation.
     */
    var page: Int = 0
    /**
     * The filters stay null until the dialog or a refresh sets them, so the first load sends
     * nulls, while a pull-to-refresh sends empty strings.
     */
    var category: String? = null
    var model: String? = null
    var batch: String? = null
    var activateStatus: String? = null
    var presenter: DevicesPresenter? = null
        private set
    private var adapter: UnboundDevicesAdapter? = null
    var startDate: String? = null
    var endDate: String? = null
    var deviceStatus: String? = null
    var agentInfo: AgentInfo? = null
        private set

    override fun initView() {

        setCenterTitle(R.string.text_allocation_select_devices)
        showRightText(R.string.text_screen)
        showBackButton(R.drawable.icon_nav_back)
        // May be null, in which case allocateDevices receives a null agent number.
        agentInfo = intent.getSerializableExtra("agentInfo") as AgentInfo?
        id_activity_unbound_device_check_counts_text?.text = resources.getString(R.string.text_unbound_check_counts, "0")

        adapter = UnboundDevicesAdapter(this)
        id_activity_unbound_device_recycler_view?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_activity_unbound_device_recycler_view?.adapter = adapter
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_unbound_device
    }

    override fun initData() {
        // The filter dialog's values are stored before loading, so later load-more pages use the
        // same filters.
        setRightClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                UnboundDevicesScreenDialog(this@UnboundDevicesActivity).setListener(object : UnboundDevicesScreenDialog.ConfirmListener {
                    override fun onConfirm(activateStatus: String, category: String, model: String, batch: String, startDate: String, endDate: String, deviceStatus: String) {

                        page = 0
                        this@UnboundDevicesActivity.category = category
                        this@UnboundDevicesActivity.model = model
                        this@UnboundDevicesActivity.activateStatus = activateStatus
                        this@UnboundDevicesActivity.batch = batch
                        this@UnboundDevicesActivity.startDate=startDate
                        this@UnboundDevicesActivity.endDate=endDate
                        this@UnboundDevicesActivity.deviceStatus=deviceStatus
                        presenter?.loadUnboundDevices(page, category, model, batch, activateStatus, true,startDate,endDate,deviceStatus)
                    }
                }).show()
            }
        })

        id_activity_unbound_device_smart_refresh_layout?.setOnLoadMoreListener(object : com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // The page is incremented before the request, and onDevicesLoaded undoes it on
                // error so the same page is asked for again.
                page += 1
                presenter?.loadUnboundDevices(page, category, model, batch, activateStatus, false, startDate, endDate, deviceStatus)
            }
        })
        id_activity_unbound_device_smart_refresh_layout?.setOnRefreshListener(object : com.scwang.smartrefresh.layout.listener.OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // A refresh drops every dialog filter, not just the page.
                page = 0
                category = ""
                model = ""
                activateStatus = ""
                batch = ""
                startDate=""
                endDate=""
                deviceStatus=""
                presenter?.loadUnboundDevices(page, category, model, batch, activateStatus, true, startDate, endDate, deviceStatus)
            }
        })

        // Ticking select-all ticks every row loaded so far, and unticking it clears them all, so
        // code that sets isChecked also changes the rows.
        id_activity_unbound_device_check_all?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    id_activity_unbound_device_check_all_text?.text = resources.getString(R.string.text_unbound_check_noall)
                } else {
                    id_activity_unbound_device_check_all_text?.text = resources.getString(R.string.text_unbound_check_all)
                }
                applyAllChecked(isChecked)
            }

        })

        id_activity_unbound_device_confirm?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // For example, ticked rows with machine numbers A and B give "'A','B'", and no
                // ticked rows give an empty string.
                val checkedMachineNumsText = getCheckedMachineNumsText()
                LogUtils.d("jdoe",checkedMachineNumsText)
                if (CollectionUtils.isEmpty(checkedMachineNumsText)) {
                    ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_allocation_devices)
                    return
                }
                presenter?.allocateDevices(agentInfo?.agentNum, checkedMachineNumsText, "")
            }

        })

    }

    override fun initListener() {
        // The presenter holds the activity only weakly and is registered as a lifecycle observer
        // after the first load is requested.
        presenter = DevicesPresenter(this, WeakReference<DevicesListListener>(this))
        presenter?.loadUnboundDevices(page, category, model, batch, activateStatus, true, startDate, endDate, deviceStatus)
        lifecycle.addObserver(presenter!!)

    }

    override fun onDevicesLoaded(list: List<DevicesInfo>?, replaceAll: Boolean, isError: Boolean) {
        if (isError) {
            // A failed first page empties the list and resets the counter, so no stale ticked rows
            // can be allocated.
            if (replaceAll) {
                id_activity_unbound_device_check_all?.isChecked = false
                id_activity_unbound_device_smart_refresh_layout?.finishRefresh()
                adapter?.replaceAll(ArrayList<DevicesInfo>())
                id_activity_unbound_device_check_counts_text?.text = resources.getString(R.string.text_unbound_check_counts, getCheckedCount())
            } else {
                // A failed load-more keeps the rows already shown and only rewinds the page.
                page--
                id_activity_unbound_device_smart_refresh_layout?.finishLoadMore()
            }
            return
        } else {
            if (replaceAll) {
                // Setting this to false fires the select-all listener, which unticks the old rows
                // just before the adapter data is replaced.
                id_activity_unbound_device_check_all?.isChecked = false
                id_activity_unbound_device_smart_refresh_layout?.finishRefresh()
                adapter?.replaceAll(list)
            } else {
                id_activity_unbound_device_smart_refresh_layout?.finishLoadMore()
                // While select-all is on, appended rows arrive ticked, so the selection still
                // covers the whole list.
                if (id_activity_unbound_device_check_all?.isChecked == true) {
                    for (data in list!!) {
                        data.isCheck = true
                    }
                }
                adapter?.addAll(list)

            }

        }
        // Both success paths update the counter, because replacing or appending rows can change
        // the ticked total.
        id_activity_unbound_device_check_counts_text?.text = resources.getString(R.string.text_unbound_check_counts, getCheckedCount())
    }

    override fun onItemClick(itemView: View?, position: Int, item: DevicesInfo?) {
        // Flips the tick on one row only; the select-all box is left as it is.
        item?.isCheck = !item?.isCheck!!
        id_activity_unbound_device_check_counts_text?.text = resources.getString(R.string.text_unbound_check_counts, getCheckedCount())
        adapter?.notifyDataSetChanged()
    }

    //全选
    private fun applyAllChecked(checked: Boolean) {
        if (!CollectionUtils.isEmpty(adapter?.data)) {
            // map is used only for its side effect on each row, and its result is discarded; with
            // no rows nothing happens.
            adapter?.data!!.map { it.isCheck = checked }
            id_activity_unbound_device_check_counts_text?.text = resources.getString(R.string.text_unbound_check_counts, getCheckedCount())
            adapter?.notifyDataSetChanged()
        }
    }

    //获取选中设备的机身号
    private fun getCheckedMachineNumsText(): String {
        //机身号 : "'145119059999654','145119059999654'......'145119059999654'"
        val mutableSetOf = StringBuilder()
        if (!CollectionUtils.isEmpty(adapter?.data)) {
            for (i in 0 until adapter?.data!!.size) {

                if (adapter?.data!![i].isCheck) {
                    // Each ticked row adds its machine number in single quotes followed by a
                    // comma.
                    mutableSetOf.append("'" + adapter?.data!![i].machineNum  + "',")
                }

            }
        }
        // The trailing comma is removed only when at least one number was appended.
        if (!CollectionUtils.isEmpty(mutableSetOf.toString())) {
            mutableSetOf.deleteCharAt(mutableSetOf.length - 1)
        }
        return mutableSetOf.toString()
    }

    //获取选中设备总个数
    private fun getCheckedCount(): String {
        val checkedCount: Int
        // Counts the rows whose isCheck is true and returns the count as a string for the counter
        // format; with no data it is "0".
        checkedCount = if (!CollectionUtils.isEmpty(adapter?.data)) {
            var count = 0
            for (i in 0 until adapter?.data!!.size) {

                if (adapter?.data!![i].isCheck) {
                    count++
                }

            }
            count
        } else {
            0
        }
        return checkedCount.toString()
    }

    /**
     * The code treats this callback as a finished allocation: it shows the success text, clears
     * the selection and reloads page 0 with the current filters.
     */
    override fun onNoData() {
        ToastUtils.showLong(ContextHolder.getContext(), R.string.text_allocation_success)
        id_activity_unbound_device_check_all?.isChecked=false
        id_activity_unbound_device_check_counts_text?.text = resources.getString(R.string.text_unbound_check_counts, "0")
        page=0
        presenter?.loadUnboundDevices(page, category, model, batch, activateStatus, true, startDate, endDate, deviceStatus)
    }
}
