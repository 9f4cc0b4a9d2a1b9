/*
 * Searchable, paged list of merchants from which the user picks one to return to the caller.
 * Search, pull-to-refresh and load-more all call the presenter with the shared page and keyword,
 * and the presenter reports back through showBusinessInfos. A refresh replaces the list and
 * load-more appends to it, and a failed load-more moves the page back. Tapping an item finishes
 * the screen with that item as its result.
 */
package com.ixvaza.agent.businessmanager.ui.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.adapter.BusinessListAdapter
import com.ixvaza.agent.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.agent.businessmanager.repository.bean.BusinessInfo
import com.ixvaza.agent.businessmanager.view.BusinessInfoView
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.component.common.base.BaseActivity

import java.io.Serializable
import java.lang.ref.WeakReference

/**
 * 商户列表页面
 */
class BusinessNextListActivity : BaseActivity(), BusinessInfoView, OnItemClickListener<BusinessInfo> {




    override fun getLayoutId(): Int {
        return R.layout.activity_business_next_list
    }

    override fun initView() {
        setCenterTitle(R.string.text_me_business)
        showBackButton(R.drawable.icon_nav_back)

        // Created here, but attached to the RecyclerView only after its layout manager is set.
        adapter = BusinessListAdapter(this)
        findViewById<RecyclerView>(R.id.id_activity_business_list_recycler_view)?.apply {
            layoutManager = LinearLayoutManager(this@BusinessNextListActivity, LinearLayoutManager.VERTICAL, false)
        }
        findViewById<RecyclerView>(R.id.id_activity_business_list_recycler_view)?.apply {
            adapter = this@BusinessNextListActivity.adapter
        }
    }

    override fun initListener() {
        findViewById<EditText>(R.id.id_activity_business_search_key_content)?.apply {
            setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    // Only the search action starts a query, yet returning true consumes every
                    // editor action.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // A new search restarts at page 0 and passes true so results replace the
                        // list.
                        page = 0
                        keyword = textView?.text?.toString()
                        presenter?.loadDirectLineBusinesses(page, keyword, true)
                    }
                    return true
                }

            })
        }
        findViewById<TextView>(R.id.id_activity_business_search_btn)?.apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    page = 0
                    // The button reads the field directly, so it searches the same text the
                    // keyboard search would.
                    keyword = this@BusinessNextListActivity.findViewById<EditText>(R.id.id_activity_business_search_key_content)?.text?.toString()
                    presenter?.loadDirectLineBusinesses(page, keyword, true)
                }

            })
        }
        findViewById<SmartRefreshLayout>(R.id.id_activity_business_list_smart_refresh_layout).apply {
            setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The page is moved forward before the request; showBusinessInfos moves it
                    // back if the load fails.
                    page++
                    presenter?.loadDirectLineBusinesses(page, keyword, false)
                }
            })
        }
        findViewById<SmartRefreshLayout>(R.id.id_activity_business_list_smart_refresh_layout).apply {
            setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Pull-to-refresh keeps the last searched keyword and reloads from the first
                    // page.
                    page = 0
                    presenter?.loadDirectLineBusinesses(page, keyword, true)
                }
            })
        }
    }

    override fun initData() {
        // The presenter holds this view weakly, so it does not keep the finished activity alive.
        presenter = BusinessManagerPresenter(this, WeakReference<BusinessInfoView>(this))
        presenter?.loadDirectLineBusinesses(page, keyword, true)
        // The presenter is attached to the lifecycle after the first load starts.
        lifecycle.addObserver(presenter!!)
    }

    override fun onItemClick(holder: View?, position: Int, item: BusinessInfo?) {
        // The caller reads the picked item under the "data" key; a null item still gives
        // RESULT_OK.
        setResult(Activity.RESULT_OK, Intent().putExtra("data", item as Serializable?))
        finish()
    }



    /**
     * Zero-based page index shared by all three load paths.
     */
    var page: Int = 0

    /**
     * Stays null until a search is run, so the first loads and refreshes before any search send no
     * keyword.
     */
    var keyword: String? = null

    var presenter: BusinessManagerPresenter? = null
        private set

    private var adapter: BusinessListAdapter? = null

    /**
     * isRefresh tells whether page 0 was requested, choosing between replacing the list and
     * appending to it.
     */
    override fun showBusinessInfos(infoList: MutableList<BusinessInfo>?, isRefresh: Boolean, isError: Boolean) {

        if (isError) {
            if (isRefresh) {
                findViewById<SmartRefreshLayout>(R.id.id_activity_business_list_smart_refresh_layout)?.finishRefresh()
                adapter?.apply {
                    // A failed refresh empties the list rather than leaving old results shown.
                    replaceAll(mutableListOf())
                }
            } else {
                // Example: if loading page 2 fails, page goes back to 1, so the next load-more
                // asks for 2 again.
                page--
                findViewById<SmartRefreshLayout>(R.id.id_activity_business_list_smart_refresh_layout)?.finishLoadMore()
            }
        } else {
            if (isRefresh) {
                findViewById<SmartRefreshLayout>(R.id.id_activity_business_list_smart_refresh_layout)?.finishRefresh()
                adapter?.apply {
                    // A successful refresh shows only the new page.
                    replaceAll(infoList)
                }
            } else {
                findViewById<SmartRefreshLayout>(R.id.id_activity_business_list_smart_refresh_layout).finishLoadMore()
                adapter?.apply {
                    // A successful load-more appends its page after the rows already shown.
                    addAll(infoList)
                }
            }
        }
    }
}
