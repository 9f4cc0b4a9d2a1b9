/*
 * Paged list of surcharge templates from which the user picks one. Tapping an item returns it to
 * the caller as the "data" extra with RESULT_OK and closes the screen. The presenter, created in
 * initListener, loads page 0 at once and reports each load to onFeeRateMouldsLoaded. That method
 * ends the refresh or load-more animation, then replaces or extends the adapter's list. The page
 * counter is shared by all loads: refresh sets it to 0, load-more raises it before asking, and a
 * failed load-more lowers it again. A non-empty search keyword filters the rows already loaded on
 * the device, while an empty keyword reloads from the server.
 */
package com.ixvaza.agent.ratemould.ui.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvaza.agent.R
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.ratemould.adapter.FeeRateMouldAdapter
import com.ixvaza.agent.ratemould.callback.FeeRateMouldCallback
import com.ixvaza.agent.ratemould.presenter.RateMouldPresenter
import com.ixvaza.agent.ratemould.repository.bean.FeeRateMould
import java.lang.ref.WeakReference
import java.util.regex.Pattern

class FeeRateMouldActivity : BaseActivity(), OnItemClickListener<FeeRateMould>, FeeRateMouldCallback {

    private var presenter: RateMouldPresenter? = null

    private var adapter: FeeRateMouldAdapter? = null

    /**
     * Null until the first search. The last value read from the search box is sent with every
     * server load, including pull-to-refresh and load-more.
     */
    private var keyword: String? = null

    /**
     * Zero-based index of the last page requested from the server.
     */
    private var page: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_fee_rate_mould
    }

    override fun onItemClick(v: View?, position: Int, data: FeeRateMould?) {
        // FeeRateMould is put as the extra value and is read back by the caller's
        // onActivityResult.
        setResult(Activity.RESULT_OK, Intent().putExtra("data", data))
        finish()
    }

    override fun onFeeRateMouldsLoaded(models: List<FeeRateMould>?, isRefresh: Boolean, isError: Boolean) {
        if (isError) {
            if (isRefresh) {
                this.findViewById<SmartRefreshLayout>(R.id.id_activity_fee_rate_mould_smart_refresh_layout)?.finishRefresh()
                // A failed refresh empties the list instead of keeping the older rows.
                this.adapter?.replaceAll(ArrayList<FeeRateMould>())
            } else {
                // Undoes the increment made by load-more. For example, if page goes from 1 to 2
                // and that request fails, page returns to 1, so the next load-more asks for page 2
                // again.
                this.page--
                this.findViewById<SmartRefreshLayout>(R.id.id_activity_fee_rate_mould_smart_refresh_layout)?.finishLoadMore()
            }
            return
        }

        if (isRefresh) {
            this.findViewById<SmartRefreshLayout>(R.id.id_activity_fee_rate_mould_smart_refresh_layout)?.finishRefresh()
            // A refresh replaces all rows; a load-more result is appended after the rows already
            // shown.
            this.adapter?.replaceAll(models)
        } else {
            this.findViewById<SmartRefreshLayout>(R.id.id_activity_fee_rate_mould_smart_refresh_layout)?.finishLoadMore()
            this.adapter?.addAll(models)
        }
    }

    /**
     * Returns, in their original order, the items whose modelname contains the keyword anywhere.
     * For example, "ab" matches "XAB-1".
     */
    private fun filterByKeyword(keyword: String,models: List<FeeRateMould>): List<FeeRateMould> {
        val result: MutableList<FeeRateMould> = ArrayList<FeeRateMould>()

        // the keyword is matched as plain text, ignoring case
        val pattern: Pattern = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE)

        val size: Int = models.size
        for (index in 0 until size) {
            val source: String? = models[index].modelname
            if (pattern.matcher(source).find()) {
                result.add(models[index])
            }
        }
        return result
    }

    override fun initView() {
        this.setCenterTitle(R.string.text_surcharge)
        this.showBackButton(R.drawable.icon_nav_back)

        this.adapter = FeeRateMouldAdapter(this)

        // A vertical, non-reversed list.
        this.findViewById<RecyclerView>(R.id.id_activity_fee_rate_mould_recycler_view)?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        this.findViewById<RecyclerView>(R.id.id_activity_fee_rate_mould_recycler_view)?.adapter = adapter
    }

    override fun initData() {
        //键盘搜索
        this.findViewById<EditText>(R.id.id_activity_search_key_content)?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                this.keyword = this.findViewById<EditText>(R.id.id_activity_search_key_content)?.text?.toString()
                // An empty keyword reloads the list as a refresh from page 0 instead of
                // filtering.
                if (CollectionUtils.isEmpty(this.keyword)) {
                    this.page = 0
                    this.presenter?.loadFeeRates(keyword, page, true)
                    return@setOnEditorActionListener true
                }
                // The filter runs over the adapter's current rows, so each search narrows the last
                // result. After "a" then "ab", only the "a" matches are checked. Getting the full
                // list back takes an empty search or a pull-to-refresh.
                this.adapter?.replaceAll(this.filterByKeyword(this.keyword ?: "", this.adapter?.data!!))
            }
            // Returns true for every editor action, so keys other than search are consumed too.
            true
        }

        //按钮搜索
        this.findViewById<TextView>(R.id.id_activity_search_btn)?.setOnClickListener {
            this.keyword = this.findViewById<EditText>(R.id.id_activity_search_key_content)?.text?.toString()
            // Same rule as the keyboard search: an empty box reloads page 0 from the server, and
            // any other text filters the loaded rows.
            if (CollectionUtils.isEmpty(this.keyword)) {
                this.page = 0
                this.presenter?.loadFeeRates(keyword, page, true)
                return@setOnClickListener
            }
            this.adapter?.replaceAll(this.filterByKeyword(this.keyword ?: "", this.adapter?.data!!))
        }

        //加载更多
        this.findViewById<SmartRefreshLayout>(R.id.id_activity_fee_rate_mould_smart_refresh_layout)?.setOnLoadMoreListener {
            // Raised before the request is sent; onFeeRateMouldsLoaded lowers it again if the load
            // fails.
            this.page++
            this.presenter?.loadFeeRates(keyword, page, false)
        }

        //下拉刷新
        this.findViewById<SmartRefreshLayout>(R.id.id_activity_fee_rate_mould_smart_refresh_layout)?.setOnRefreshListener {
            // Pull-to-refresh starts again at page 0 but keeps the last keyword.
            this.page = 0
            this.presenter?.loadFeeRates(keyword, page, true)
        }
    }

    override fun initListener() {
        this.presenter = RateMouldPresenter(this, WeakReference<FeeRateMouldCallback>(this))
        // The first load starts here with page 0 and a null keyword, since no search has run yet.
        this.presenter?.loadFeeRates(keyword, page, true)
        this.lifecycle.addObserver(presenter!!)
    }
}
