/*
 * Shows rate templates in a vertical list with side-swipe menus on each row, an add button that
 * opens AddTemplateActivity, and an edit action that opens TemplateDetailsActivity with the chosen
 * template. A RateMouldPresenter is created in initListener and registered as a lifecycle
 * observer. Its results arrive through onMyRateMouldsLoaded, which ends the pull-to-refresh
 * animation and swaps the adapter contents.
 */
package com.ixvaza.agent.ratemould.ui.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.OrientationHelper
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.agent.R
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.util.sideslipmenu.SideslipMenuHelper
import com.ixvaza.agent.ratemould.adapter.MposRateMouldAdapter
import com.ixvaza.agent.ratemould.callback.MyRateMouldCallback
import com.ixvaza.agent.ratemould.presenter.RateMouldPresenter
import com.ixvaza.agent.ratemould.repository.bean.MyRateMould
import kotlinx.android.synthetic.main.activity_mpos_rate_mould_layout.*
import java.lang.ref.WeakReference

class MposRateMouldActivity : BaseActivity(), MyRateMouldCallback, MposRateMouldAdapter.DeletedItemListener {
  private var presenter: RateMouldPresenter? = null
  private var adapter: MposRateMouldAdapter? = null

  override fun getLayoutId() = R.layout.activity_mpos_rate_mould_layout

  override fun initView() {
    setToolbarTitle(R.string.text_mpos_rate_mould)
    showBackButton(R.drawable.icon_nav_back)

    adapter = MposRateMouldAdapter(this)
    id_activity_mpos_rate_mould_recycler_view?.layoutManager = LinearLayoutManager(this, OrientationHelper.VERTICAL, false)
    id_activity_mpos_rate_mould_recycler_view?.adapter = adapter
    // Enables the swipe menu on the list items
    SideslipMenuHelper.attach(id_activity_mpos_rate_mould_recycler_view).setMode(2)
  }

  override fun initData() {
    id_activity_mpos_rate_mould_add_button?.setOnClickListener { openActivity(AddTemplateActivity::class.java) }
    id_activity_mpos_rate_mould_smart_refresh_layout?.setOnRefreshListener(OnRefreshListener { })
  }

  override fun initListener() {
    // Because the callback is held weakly, the presenter does not keep the activity reachable once
    // it is gone.
    presenter = RateMouldPresenter(this, WeakReference<MyRateMouldCallback>(this))
    lifecycle.addObserver(presenter!!)
  }

  /**
   * The list is replaced whole whether or not this was a refresh, so isRefresh plays no part. On
   * error the rows are cleared rather than left stale.
   */
  override fun onMyRateMouldsLoaded(list: MutableList<MyRateMould>?, isRefresh: Boolean, isError: Boolean) {
    if (isError) {
      id_activity_mpos_rate_mould_smart_refresh_layout?.finishRefresh()
      adapter?.replaceAll(ArrayList<MyRateMould>())
    } else {
      id_activity_mpos_rate_mould_smart_refresh_layout?.finishRefresh()
      adapter?.replaceAll(list)
    }
  }

  override fun onDelete(index: Int, mould: MyRateMould) {
  }

  override fun onEdit(index: Int, mould: MyRateMould) {
    val bundle = Bundle()
    // The template travels as a Serializable under the key "data", so TemplateDetailsActivity must
    // read that same key.
    bundle.putSerializable("data", mould)
    openActivity(TemplateDetailsActivity::class.java, bundle)
  }

  override fun onSetDefault(index: Int, mould: MyRateMould) {
  }

  override fun onStatusCode(statusCode: Int) {
    adapter?.removeItem(statusCode)
  }

  override fun onFinished() {
  }

  override fun onResume() {
    super.onResume()
  }

}
