/*
 * Shows one tab of activation devices as a paged, filterable list inside a pull-to-refresh layout,
 * with the tab chosen by the integer passed to newInstance. A DevicesPresenter, added as a
 * lifecycle observer, runs every fetch through loadActivationDevices and reports back through
 * onActivationDevicesLoaded, which replaces the list on refresh and appends on load-more. The page
 * index and the filter fields are shared state reused by every request. The filter dialog and
 * pull-to-refresh reset the page to 0, and load-more advances it. initView creates the presenter,
 * so lazyLoad and the listeners do nothing useful before it runs.
 */
package com.ixvaza.agent.devicesmanager.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvaza.agent.R
import com.ixvaza.agent.common.dialog.ScreenDialog
import com.ixvaza.agent.component.common.base.BaseFragment
import com.ixvaza.agent.devicesmanager.listener.ActivationDevicesListener
import com.ixvaza.agent.devicesmanager.adapter.ActivationDevicesAdapter
import com.ixvaza.agent.devicesmanager.presenter.DevicesPresenter
import com.ixvaza.agent.devicesmanager.repository.bean.ActivationDevices

import java.lang.ref.WeakReference

class ActivationDevicesChildFragment : BaseFragment(), ActivationDevicesListener {
    companion object {

        /**
         * The tab type travels in the arguments bundle under "type" and is read back in onCreate.
         */
        fun newInstance(type: Int): ActivationDevicesChildFragment {
            return ActivationDevicesChildFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                }
            }
        }
    }

    /**
     * Null when the fragment has no arguments. A value of 0 opens the filter dialog in mode 4, and
     * any other value opens it in mode 3.
     */
    private var type: Int? = 0

    /**
     * Zero-based page index sent with every request. For example, after a refresh and two
     * load-mores it is 2.
     */
    private var page = 0

    private var filterType: String? = null

    private var startTime: String? = null

    private var endTime: String? = null

    private var agentName: String? = null

    private var deviceCode: String? = null

    private var presenter: DevicesPresenter? = null

    private var adapter: ActivationDevicesAdapter? = null

    fun setupListeners() {
        //screen
        view?.findViewById<ImageView>(R.id.id_activity_activation_devices_screen_icon)?.setOnClickListener {
            ScreenDialog(activity)
                    .setType(if (type == 0) 4 else 3)
                    .setCallback(object : ScreenDialog.ScreenCallback() {
                        override fun onConfirm(startTime: String?, endTime: String?, transType: String?) {
                            page = 0
                            this@ActivationDevicesChildFragment.startTime = startTime
                            this@ActivationDevicesChildFragment.endTime = endTime
                            this@ActivationDevicesChildFragment.filterType = transType
                            // This callback variant changes only the time range and filterType,
                            // and keeps any agent name and device code already set.
                            presenter?.loadActivationDevices(type, page, filterType, startTime, endTime, agentName, deviceCode, true)
                        }

                        override fun onConfirm(startTime: String?, endTime: String?, agencyName: String?, code: String?) {
                            page = 0
                            this@ActivationDevicesChildFragment.startTime = startTime
                            this@ActivationDevicesChildFragment.endTime = endTime
                            this@ActivationDevicesChildFragment.agentName = agencyName
                            this@ActivationDevicesChildFragment.deviceCode = code
                            // This variant sets the agent name and device code and leaves
                            // filterType as it was.
                            presenter?.loadActivationDevices(type, page, filterType, startTime, endTime, agencyName, code, true)
                        }
                    })
                    .show()
        }
        //load more
        view?.findViewById<SmartRefreshLayout>(R.id.id_fragment_activation_devices_smart_refresh_layout)?.setOnLoadMoreListener {
            // The page is advanced before the request, and onActivationDevicesLoaded steps it back
            // when the load reports isHidden.
            page += 1
            presenter?.loadActivationDevices(type, page, filterType, startTime, endTime, agentName, deviceCode, false)
        }
        //refresh
        view?.findViewById<SmartRefreshLayout>(R.id.id_fragment_activation_devices_smart_refresh_layout)?.setOnRefreshListener {
            page = 0
            // Pull-to-refresh clears every filter to an empty string rather than null before
            // reloading page 0.
            filterType = ""
            startTime = ""
            endTime = ""
            agentName = ""
            deviceCode = ""
            presenter?.loadActivationDevices(type, page, filterType, startTime, endTime, agentName, deviceCode, true)
        }
    }

    override fun initView(content: View?) {
        presenter = DevicesPresenter(this@ActivationDevicesChildFragment, WeakReference<ActivationDevicesListener>(this@ActivationDevicesChildFragment))
        lifecycle.addObserver(presenter!!)
        // The adapter receives whatever type holds at this point.
        adapter = ActivationDevicesAdapter(type)
        view?.findViewById<RecyclerView>(R.id.id_fragment_activation_devices_recycler_view)?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        view?.findViewById<RecyclerView>(R.id.id_fragment_activation_devices_recycler_view)?.adapter = adapter
        setupListeners()
    }

    override fun onActivationDevicesLoaded(data: MutableList<ActivationDevices>?, refresh: Boolean, isHidden: Boolean) {
        // The isHidden branch ignores data. On refresh it empties the list, and on load-more it
        // undoes the page increment so the same page is requested again. For example, if page 2
        // comes back hidden, page returns to 1 and the next load-more asks for 2 again.
        if (isHidden) {
            if (refresh) {
                view?.findViewById<SmartRefreshLayout>(R.id.id_fragment_activation_devices_smart_refresh_layout)?.finishRefresh()
                adapter?.replaceAll(mutableListOf())
            } else {
                page -= 1
                view?.findViewById<SmartRefreshLayout>(R.id.id_fragment_activation_devices_smart_refresh_layout)?.finishLoadMore()
            }
        } else {
            if (refresh) {
                view?.findViewById<SmartRefreshLayout>(R.id.id_fragment_activation_devices_smart_refresh_layout)?.finishRefresh()
                // A refresh replaces the whole list with the new data, while load-more below
                // appends to it.
                adapter?.replaceAll(data)
            } else {
                view?.findViewById<SmartRefreshLayout>(R.id.id_fragment_activation_devices_smart_refresh_layout)?.finishLoadMore()
                adapter?.addAll(data)
            }
        }
    }

    override fun onError(counts: String) {
        // The counts string is formatted into the counts label through the
        // text_activation_devices_counts resource.
        view?.findViewById<TextView>(R.id.id_activation_devices_counts)?.text = resources.getString(R.string.text_activation_devices_counts, counts)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_child_activation_devices
    }

    override fun initData() {
        // Re-sends setUserVisibleHint(true) only when the fragment is already visible and its view
        // exists.
        if (userVisible && viewCreated) {
            setUserVisibleHint(true)
        }
    }

    override fun lazyLoad() {
        // Loads the current page with the current filters as a refresh, and only once the view
        // exists and the fragment is visible.
        if (viewCreated && userVisible) {
            presenter?.loadActivationDevices(type, page, filterType, startTime, endTime, agentName, deviceCode, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = arguments?.getInt("type")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
