/*
 * Shows one paged, filterable list of businesses, with the list variant fixed by the "type"
 * argument read in onCreate. initView builds the views and a presenter that is registered as a
 * lifecycle observer. Every load goes through presenter.loadBusinessList with the stored filters,
 * the page number and a refresh flag. The filter dialog and pull-to-refresh restart at page 0 and
 * load-more moves to the next page; showBusinessList then replaces or appends the adapter contents
 * according to that flag. Item taps open either a detail screen or, for rejected entries, the step
 * of the add flow named by the rejection data.
 */
package com.ixvaza.agent.businessmanager.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.adapter.BusinessManagerAdapter
import com.ixvaza.agent.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.agent.businessmanager.repository.bean.BusinessInfo
import com.ixvaza.agent.businessmanager.repository.bean.response.BusinessListResult
import com.ixvaza.agent.businessmanager.ui.activity.BusinessInfoActivity
import com.ixvaza.agent.businessmanager.ui.activity.add.AddEnterPriseFiveActivity
import com.ixvaza.agent.businessmanager.ui.activity.add.AddEnterPriseOneActivity
import com.ixvaza.agent.businessmanager.ui.activity.add.AddEnterPriseTwoActivity
import com.ixvaza.agent.businessmanager.ui.activity.add.AddPersonalOneActivity
import com.ixvaza.agent.businessmanager.ui.activity.add.AddPersonalTwoActivity
import com.ixvaza.agent.businessmanager.view.BusinessListView
import com.ixvaza.agent.common.dialog.ScreenDialog
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.component.common.base.BaseFragment
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.fragment_child_business_manager.*
import java.lang.ref.WeakReference

/**
 * 业务管理子Fragment
 */
class BusinessManagerChildFragment : BaseFragment(), BusinessListView, OnItemClickListener<BusinessInfo> {

    private var presenter: BusinessManagerPresenter? = null

    /**
     * Current filter values, resent on every load-more and lazyLoad; the screen dialog sets them
     * and pull-to-refresh clears them to empty strings.
     */
    private var name: String? = null
    private var merNo: String? = null
    private var idNumber: String? = null
    // 页码
    private var pageNumber = 0
    private var merType: String? = null

    private var adapter: BusinessManagerAdapter? = null

    /**
     * Set in onPause and checked in onResume to trigger a reload from page 0.
     */
    private var needsReload: Boolean = false
    /**
     * Holds 0 until onCreate replaces it with the "type" argument, which falls back to 1 when
     * absent; a value of 1 makes every item tap open the detail screen.
     */
    private var type: Int? = 0

    companion object FragmentFactory {
        /**
         * Stores the type under the "type" key that onCreate reads back.
         */
        fun newInstance(type: Int): BusinessManagerChildFragment {
            val fragment = BusinessManagerChildFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId() = R.layout.fragment_child_business_manager

    override fun initData() {
        // Passes true to setUserVisibleHint only when both the visibility flag and the
        // view-created flag are already set.
        if (userVisible && viewCreated)
            setUserVisibleHint(true)
    }

    override fun initView(view: View?) {
        // The presenter gets the fragment both directly and through a weak reference, and
        // observing the lifecycle lets it react to this fragment's lifecycle events.
        presenter = BusinessManagerPresenter(this, WeakReference(this))
        lifecycle.addObserver(presenter!!)
        // The adapter gets this fragment as its item-click listener, along with the current list
        // type.
        adapter = BusinessManagerAdapter(this, type)


        id_fragment_business_manager_recycler_view?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        id_fragment_business_manager_recycler_view?.adapter = adapter

        // Shows a total of "0" until the first result arrives.
        id_fragment_business_manager_business_counts?.text = getString(R.string.text_total_business_counts, "0")

        initListeners()
    }

    fun initListeners() {
        id_fragment_business_manager_child_screen_icon?.setOnClickListener {
            ScreenDialog(mActivity)
                    .setType(5)
                    .setCallback(object : ScreenDialog.ScreenCallback() {
                        // The dialog's parameter named type carries the name filter and shadows
                        // the fragment field, so the list type is read through
                        // this@BusinessManagerChildFragment. The mapping is type to name, input1
                        // to merNo, input2 to merType and input3 to idNumber.
                        override fun onConfirm(type: String?, input1: String?, input2: String?, spinner: String?, input3: String?) {
                            pageNumber = 0
                            name = type
                            merNo = input1
                            idNumber = input3
                            merType = input2
                            presenter?.loadBusinessList(type, input1, pageNumber, this@BusinessManagerChildFragment.type, input2, idNumber, true)
                        }
                    })
                    .show()
        }

        // 加载更多
        id_fragment_business_manager_smart_refresh_layout?.setOnLoadMoreListener(object : com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
                // The page is advanced before the request; showBusinessList steps it back if that
                // page comes back empty.
                pageNumber++
                presenter?.loadBusinessList(name, merNo, pageNumber, type, merType, idNumber, false)
            }
        })

        // 下拉刷新
        id_fragment_business_manager_smart_refresh_layout?.setOnRefreshListener(object : com.scwang.smartrefresh.layout.listener.OnRefreshListener {
            override fun onRefresh(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
                // Drops all filters and reloads page 0 with refresh set, so the adapter contents
                // are replaced.
                pageNumber = 0
                name = ""
                merNo = ""
                idNumber = ""
                merType = ""
                presenter?.loadBusinessList(name, merNo, pageNumber, type, merType, idNumber, true)
            }
        })
    }

    override fun lazyLoad() {
        super.lazyLoad()
        // Loads only once the view exists and the page is visible, using whatever filters and page
        // are stored.
        if (viewCreated && userVisible) {
            presenter?.loadBusinessList(name, merNo, pageNumber, type, merType, idNumber, true)
        }
    }

    override fun onItemClick(view: View?, position: Int, info: BusinessInfo?) {
        // For list type 1, every tap opens the detail screen with isToBind false, whatever the
        // status.
        if (type == 1) {
            val intent = Intent(mActivity, BusinessInfoActivity::class.java)
            if (info?.merStatus != null)
                intent.putExtra("merStatus", info.merStatus.toString())
            intent.putExtra("merNo", info?.merno)
            intent.putExtra("isToBind", false)
            startActivity(intent)
            return
        }
        if (info?.merStatus == 4) {
            // 审批不通过
            val response = info.getRepulseCauseStup(info.status)
            // The first element of the rejection data picks the add step to reopen. merNature 1
            // selects the personal screens and any other value the enterprise ones. Step "3"
            // exists only for enterprises, and an unknown step or a null result shows a toast and
            // stops.
            val cls = when (response?.get(0)) {
                "1" -> {
                    if (info.merNature == 1)
                        AddPersonalOneActivity::class.java
                    else {
                        AddEnterPriseOneActivity::class.java
                    }
                }
                "2" -> {
                    if (info.merNature == 1)
                        AddPersonalTwoActivity::class.java
                    else
                        AddEnterPriseTwoActivity::class.java
                }
                "3" -> {
                    if (info.merNature == 1) {
                        ToastUtils.showLong(ContextHolder.getContext(), "打回信息解析有误")
                        return
                    }
                    AddEnterPriseFiveActivity::class.java
                }
                else -> {
                    ToastUtils.showLong(ContextHolder.getContext(), "打回信息解析有误")
                    return
                }
            }
            // Only enterprise entries get merBusinessType, defaulting to 0. isRepulseCause marks
            // the screen as reopened after a rejection.
            startActivity(Intent(mActivity, cls).apply {
                putExtra("name", info.legalName)
                putExtra("idNumber", info.legalCerno)
                if (info.merNature != 1) // 企业用户传递商户类型
                    putExtra("merBusinessType", info.merBusinessType ?: 0)
                putExtra("merNo", info.merno)
                putExtra("merPictureStatus", info.merPictureStatus)
                putExtra("repulseStatus", info.status)
                putExtra("isRepulseCause",true)
            })
            // The host activity is closed once the edit screen has been started.
            mActivity?.finish()
        } else {
            // merStatus 为 0 时进入绑定页面
            val intent = Intent(mActivity, BusinessInfoActivity::class.java)
            // This branch is reached for any merStatus other than 4, including when info is null.
            // isToBind is true only when merStatus is 0.
            if (info?.merStatus != null)
                intent.putExtra("merStatus", info.merStatus.toString())
            intent.putExtra("merNo", info?.merno)
            intent.putExtra("isToBind", info?.merStatus == 0)
            startActivity(intent)
        }
    }

    override fun showBusinessList(result: BusinessListResult?, refresh: Boolean) {
        // The total comes from result.counts, whether or not the page holds any items.
        id_fragment_business_manager_business_counts?.text = getString(R.string.text_total_business_counts, result?.counts?.toString())
        // An empty page clears the list on refresh. On load-more it only ends the loading state.
        if (CollectionUtils.isEmpty(result?.getDataList)) {
            if (refresh) {
                id_fragment_business_manager_smart_refresh_layout?.finishRefresh()
                adapter?.replaceAll(arrayListOf())
            } else {
                // Undoes the increment from onLoadMore. For example, if page 2 comes back empty,
                // pageNumber returns to 1, so the next load-more requests page 2 again.
                pageNumber--
                id_fragment_business_manager_smart_refresh_layout?.finishLoadMore()
            }
            return
        }

        // Refresh replaces the adapter contents; load-more appends the new page after the existing
        // items.
        if (refresh) {
            id_fragment_business_manager_smart_refresh_layout?.finishRefresh()
            adapter?.replaceAll(result?.getDataList)
        } else {
            id_fragment_business_manager_smart_refresh_layout.finishLoadMore()
            adapter?.addAll(result?.getDataList)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the value stored by newInstance, using 1 when no argument is present.
        type = arguments?.getInt("type", 1)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        needsReload = true
    }

    override fun onResume() {
        super.onResume()
        // Any resume that follows a pause reloads with refresh set, using the stored filters and
        // starting again from page 0.
        if (needsReload) {
            // Resetting the page makes lazyLoad, which always passes refresh as true, rebuild the
            // list from the first page.
            pageNumber = 0
            lazyLoad()
        }
    }
}
