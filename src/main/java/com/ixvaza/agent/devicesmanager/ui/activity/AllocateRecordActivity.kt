/*
 * Lists allocation records page by page, with search, pull-to-refresh and load-more, and opens a
 * details screen for a tapped record. Every request goes through
 * DevicesPresenter.loadRecordsByStatus with the current pageIndex and searchKey. Results come back
 * through onAllocateRecordsLoaded, whose isRefresh flag decides whether the list is replaced or
 * extended. pageIndex and searchKey are the shared paging state: search and refresh reset the page
 * to 0, load-more advances it, and a failed load-more steps it back.
 */
package com.ixvaza.agent.devicesmanager.ui.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.inputmethod.EditorInfo
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.agent.R
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.devicesmanager.listener.AllocateRecordListener
import com.ixvaza.agent.devicesmanager.adapter.AllocateRecordAdapter
import com.ixvaza.agent.devicesmanager.presenter.DevicesPresenter
import com.ixvaza.agent.devicesmanager.repository.bean.AllocateRecordEntity
import kotlinx.android.synthetic.main.activity_allocate_record.*
import java.lang.ref.WeakReference

class AllocateRecordActivity : BaseActivity(), OnItemClickListener<AllocateRecordEntity>, AllocateRecordListener {

    var pageIndex: Int = 0
    var searchKey: String? = null
    var presenter: DevicesPresenter? = null
    private var adapter: AllocateRecordAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_allocate_record
    }

    override fun onItemClick(view: View?, position: Int, entity: AllocateRecordEntity?) {
        val intent = Intent(this, AllocateRecordDetailsActivity::class.java)
        // The whole entity is passed under the "data" key, which AllocateRecordDetailsActivity
        // reads back with getSerializableExtra.
        intent.putExtra("data", entity)
        startActivity(intent)
    }

    /**
     * A failed refresh empties the list instead of keeping old rows. A failed load-more undoes the
     * increment made in onLoadMore: with pageIndex at 2, a failing request for page 3 leaves it at
     * 2, so the next load-more asks for page 3 again.
     */
    override fun onAllocateRecordsLoaded(list: List<AllocateRecordEntity>?, isRefresh: Boolean, isError: Boolean) {
        if (isError) {
            if (isRefresh) {
                id_activity_allocate_record_smart_refresh_layout?.finishRefresh()
                adapter?.replaceAll(ArrayList())
            } else {
                pageIndex -= 1
                id_activity_allocate_record_smart_refresh_layout?.finishLoadMore()
            }
        } else {
            if (isRefresh) {
                id_activity_allocate_record_smart_refresh_layout?.finishRefresh()
                adapter?.replaceAll(list)
            } else {
                id_activity_allocate_record_smart_refresh_layout.finishLoadMore()
                adapter?.addAll(list)
            }
        }
    }

    override fun initView() {
        setCenterTitle(R.string.text_allocate_record)
        showBackButton(R.drawable.icon_nav_back)

        adapter = AllocateRecordAdapter(this)
        id_activity_allocate_record_recycler_view?.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        id_activity_allocate_record_recycler_view?.setAdapter(adapter)
    }

    override fun initData() {
        // Returning true consumes every editor action, not only search. Only IME_ACTION_SEARCH
        // starts a new query from page 0 with the field's current text.
        id_activity_allocate_record_search_key_content?.setOnEditorActionListener {
            v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                pageIndex = 0
                searchKey = v?.text?.toString()
                presenter?.loadRecordsByStatus(pageIndex, searchKey, true)
            }
            true
        }

        // Does the same as the keyboard search and reads the field again, so the key is whatever
        // is typed at the moment of the click.
        id_activity_allocate_record_search_btn?.setOnClickListener {v ->
            pageIndex = 0
            searchKey = id_activity_allocate_record_search_key_content?.text?.toString()
            presenter?.loadRecordsByStatus(pageIndex, searchKey, true)
        }

        id_activity_allocate_record_smart_refresh_layout?.setOnLoadMoreListener(object: OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                pageIndex += 1
                presenter?.loadRecordsByStatus(pageIndex, searchKey, false)
            }
        })

        // Refresh keeps the last searchKey, so pulling down reloads page 0 with the text from the
        // most recent search.
        id_activity_allocate_record_smart_refresh_layout?.setOnRefreshListener(object: OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                pageIndex = 0
                presenter?.loadRecordsByStatus(pageIndex, searchKey, true)
            }
        })
    }

    override fun initListener() {
        // The presenter reaches this screen only through a WeakReference and is registered as a
        // lifecycle observer. The first page is requested here while searchKey is still null.
        presenter = DevicesPresenter(this, WeakReference<AllocateRecordListener>(this))
        presenter?.loadRecordsByStatus(pageIndex, searchKey, true)
        lifecycle.addObserver(presenter!!)
    }

}
