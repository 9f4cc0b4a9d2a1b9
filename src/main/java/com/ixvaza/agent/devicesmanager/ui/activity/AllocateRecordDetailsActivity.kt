/*
 * Shows the header of one allocation record (time, target and count) and pages through its
 * allocation details, which can be narrowed by a date range chosen in a dialog. The record arrives
 * as a Serializable extra under "data". Its serial, together with pageIndex, startDate and
 * endDate, forms the query state passed to every DevicesPresenter.loadAllocateDetails call.
 * Results come back through onAllocateDetailsLoaded, which replaces the list on refresh and
 * appends to it on load-more.
 */
package com.ixvaza.agent.devicesmanager.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.agent.R
import com.ixvaza.agent.common.dialog.TransferDetailsDialog
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.devicesmanager.adapter.AllocateDetailsAdapter
import com.ixvaza.agent.devicesmanager.listener.AllocateDetailsListener
import com.ixvaza.agent.devicesmanager.presenter.DevicesPresenter
import com.ixvaza.agent.devicesmanager.repository.bean.AllocateDetails
import com.ixvaza.agent.devicesmanager.repository.bean.AllocateRecordEntity
import kotlinx.android.synthetic.main.activity_allocate_record_details.*
import java.lang.ref.WeakReference

class AllocateRecordDetailsActivity : BaseActivity(), OnItemClickListener<AllocateDetails>, AllocateDetailsListener {

    private var record: AllocateRecordEntity? = null
    var pageIndex: Int = 0
    var serial: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var presenter: DevicesPresenter? = null
    private var adapter: AllocateDetailsAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_allocate_record_details
    }

    /**
     * Item taps are accepted but do nothing.
     */
    override fun onItemClick(view: View?, position: Int, details: AllocateDetails?) {
    }

    /**
     * On error, a refresh clears the list, while a load-more rolls pageIndex back by one: after a
     * failed page 4, it returns to 3, so the next load-more requests page 4 again.
     */
    override fun onAllocateDetailsLoaded(list: List<AllocateDetails>?, isRefresh: Boolean, isError: Boolean) {
        if (isError){
            if (isRefresh) {
                id_activity_allocate_record_details_smart_refresh_layout?.finishRefresh()
                adapter?.replaceAll(ArrayList())
            } else {
                pageIndex -= 1
                id_activity_allocate_record_details_smart_refresh_layout?.finishLoadMore()
            }
        } else {
            if (isRefresh) {
                id_activity_allocate_record_details_smart_refresh_layout?.finishRefresh()
                adapter?.replaceAll(list)
            } else {
                id_activity_allocate_record_details_smart_refresh_layout.finishLoadMore()
                adapter?.addAll(list)
            }
        }
    }

    override fun initView() {
        setCenterTitle(R.string.text_allocate_record_details)
        showBackButton(R.drawable.icon_nav_back)
        showRightText("筛选")

        // If the extra is absent, record stays null and so does serial. The header strings are
        // then formatted with null, and counts becomes the text "null" through toString on a null
        // receiver.
        record = intent.getSerializableExtra("data") as AllocateRecordEntity?
        serial = record?.serial
        id_activity_allocate_time?.text = resources.getString(R.string.text_allocate_time, record?.addDate)
        id_activity_allocate_target?.text = resources.getString(R.string.text_allocate_target, record?.agentNum)
        id_activity_allocate_counts?.text = resources.getString(R.string.text_allocate_counts, record?.counts.toString())

        adapter = AllocateDetailsAdapter(this)
        id_activity_allocate_record_details_recycler_view?.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        id_activity_allocate_record_details_recycler_view?.setAdapter(adapter)
    }

    override fun initData() {
        // Confirming the dialog starts a new filtered query from page 0 with the chosen dates.
        // Those dates stay in effect for later load-more calls until a refresh resets them.
        setRightClickListener(View.OnClickListener { v ->
                TransferDetailsDialog(this)
                        .setOnConfirmListener(object: TransferDetailsDialog.OnConfirmListener{
                    override fun onConfirm(startDate: String?, endDate: String?) {
                        pageIndex = 0
                        // The activity name qualifies these fields because the listener's
                        // parameters shadow fields with the same names.
                        this@AllocateRecordDetailsActivity.startDate = startDate
                        this@AllocateRecordDetailsActivity.endDate = endDate
                        presenter?.loadAllocateDetails(pageIndex,
                                                        this@AllocateRecordDetailsActivity.startDate,
                                                        this@AllocateRecordDetailsActivity.endDate,
                                                        serial, true)
                    }
                }).show()
        })

        // Load-more keeps the current dates and serial and asks for the next page.
        id_activity_allocate_record_details_smart_refresh_layout?.setOnLoadMoreListener(object: OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                pageIndex += 1
                presenter?.loadAllocateDetails(pageIndex, startDate, endDate, serial, false)
            }
        })

        // Pull-to-refresh drops any date range set in the dialog by setting both dates to empty
        // strings, then reloads page 0 for the same serial.
        id_activity_allocate_record_details_smart_refresh_layout?.setOnRefreshListener(object: OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                pageIndex = 0
                startDate = ""
                endDate = ""
                presenter?.loadAllocateDetails(pageIndex, startDate, endDate, serial, true)
            }
        })
    }

    override fun initListener() {
        // The first load passes null dates, since no dialog has been confirmed yet. The presenter
        // gets a WeakReference to this listener and is registered as a lifecycle observer.
        presenter = DevicesPresenter(this, WeakReference<AllocateDetailsListener>(this))
        presenter?.loadAllocateDetails(pageIndex, startDate, endDate, serial, true)
        lifecycle.addObserver(presenter!!)
    }
}
