/*
 * Lets the user pick a rate template from a paged, searchable list and hands it back to the
 * caller. The "modeltype" intent extra (default "0"), the current keyword and the page index go to
 * RateMouldPresenter.loadRates. Results come back through onRateMouldsLoaded, which replaces the
 * rows on refresh and appends them on load-more. Tapping a row finishes with RESULT_OK and the
 * template under "data".
 */
package com.ixvaza.agent.ratemould.ui.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.OrientationHelper
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.agent.R
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.ratemould.adapter.RateMouldAdapter
import com.ixvaza.agent.ratemould.callback.RateMouldCallback
import com.ixvaza.agent.ratemould.presenter.RateMouldPresenter
import com.ixvaza.agent.ratemould.repository.bean.RateMould
import kotlinx.android.synthetic.main.activity_rate_mould.*
import java.lang.ref.WeakReference
import java.util.regex.Pattern

class RateMouldActivity : BaseActivity(), OnItemClickListener<RateMould>, RateMouldCallback {
  private var presenter: RateMouldPresenter? = null
  private var adapter: RateMouldAdapter? = null
  private var keyword: String? = null
  /**
   * This is the zero-based page last requested. A refresh resets it to 0, and each load-more
   * raises it by one.
   */
  private var pageIndex = 0
  private var modelType = "0"


  override fun getLayoutId() = R.layout.activity_rate_mould

  override fun initView() {
    setToolbarTitle(R.string.text_mpos_rate_mould_rate_text)
    showBackButton(R.drawable.icon_nav_back)
    modelType = intent?.getStringExtra("modeltype") ?: "0"

    adapter = RateMouldAdapter(this)
    id_activity_rate_mould_recycler_view?.layoutManager = LinearLayoutManager(this, OrientationHelper.VERTICAL, false)
    id_activity_rate_mould_recycler_view?.adapter = adapter
  }

  override fun initData() {
    id_activity_search_key_content?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
      override fun onEditorAction(v: TextView?, action: Int, event: KeyEvent?): Boolean {
        when (action) {
          EditorInfo.IME_ACTION_SEARCH -> {
            keyword = id_activity_search_key_content?.text?.toString()
            // An empty keyword reloads page 0 from the presenter. A non-empty one only filters the
            // rows already in the adapter, so a second search narrows the first result rather than
            // the full list. The stored keyword is still sent with later refresh and load-more
            // requests.
            when (CollectionUtils.isEmpty(keyword)) {
              true -> {
                pageIndex = 0
                presenter?.loadRates(keyword, modelType, pageIndex, true)
              }
              else -> {
                adapter?.replaceAll(filterByKeyword(keyword ?: "", adapter?.getData()!!))
              }
            }
          }
        }
        // Returning true consumes every editor action, not only the search action.
        return true
      }
    })
    id_activity_search_btn?.setOnClickListener {
      keyword = id_activity_search_key_content?.text?.toString()
      when (CollectionUtils.isEmpty(keyword)) {
        true -> {
          pageIndex = 0
          presenter?.loadRates(keyword, modelType, pageIndex, true)
        }
        else -> {
          adapter?.replaceAll(filterByKeyword(keyword ?: "", adapter?.getData()!!))
        }
      }
    }
    id_activity_rate_mould_smart_refresh_layout?.setOnLoadMoreListener(object : OnLoadMoreListener {
      override fun onLoadMore(refreshlayout: RefreshLayout) {
        // The index is raised before the request. If that page fails, onRateMouldsLoaded lowers it
        // again, so the next load-more asks for the same page: page 2 failing takes the index 2 →
        // 3 → 2.
        pageIndex++
        presenter?.loadRates(keyword, modelType, pageIndex, false)
      }
    })
    id_activity_rate_mould_smart_refresh_layout?.setOnRefreshListener(object : OnRefreshListener {
      override fun onRefresh(refreshlayout: RefreshLayout) {
        pageIndex = 0
        presenter?.loadRates(keyword, modelType, pageIndex, true)
      }
    })
  }

  override fun initListener() {
    presenter = RateMouldPresenter(this, WeakReference<RateMouldCallback>(this))
    // The first load uses a null keyword and page 0, and runs as a refresh so it replaces whatever
    // the adapter holds.
    presenter?.loadRates(keyword, modelType, pageIndex, true)
    lifecycle.addObserver(presenter!!)
  }

  override fun onItemClick(view: View?, index: Int, mould: RateMould?) {
    setResult(Activity.RESULT_OK, Intent().putExtra("data", mould))
    finish()
  }

  override fun onRateMouldsLoaded(list: MutableList<RateMould>?, isRefresh: Boolean, isError: Boolean) {
    if (isError) {
      // The error branch ends whichever animation the request started. Only a failed load-more
      // rolls pageIndex back.
      if (isRefresh)
        id_activity_rate_mould_smart_refresh_layout?.finishRefresh()
      else {
        pageIndex--
        id_activity_rate_mould_smart_refresh_layout?.finishLoadMore()
      }
      // A failed load-more keeps the rows already shown. Only a failed refresh empties the list.
      if (isRefresh)
        adapter?.replaceAll(ArrayList<RateMould>())
    } else {
      if (isRefresh) {
        id_activity_rate_mould_smart_refresh_layout?.finishRefresh()
        adapter?.replaceAll(list)
      } else {
        id_activity_rate_mould_smart_refresh_layout?.finishLoadMore()
        adapter?.addAll(list)
      }
    }
  }

  // Case-insensitive search of the keyword in each template name
  private fun filterByKeyword(keyword: String, srcList: MutableList<RateMould>): MutableList<RateMould> {
    val destList = ArrayList<RateMould>()
    // Pattern.quote makes the keyword match literally, so "." or "(" stand for themselves. With
    // find(), "ab" matches anywhere in a name such as "TAB rate".
    var pattern = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE)
    srcList.indices.forEach {
      if (pattern.matcher(srcList[it].modelname).find()) destList.add(srcList[it])
    }
    return destList
  }

}
