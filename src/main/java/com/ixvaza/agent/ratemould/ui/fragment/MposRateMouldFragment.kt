/*
 * Lists the agent's rate templates of one type in a pull-to-refresh RecyclerView and forwards each
 * row action to a RateMouldPresenter. The type comes from newInstance's "type" argument, defaults
 * to "1", and is passed with every loadMyRates and setRateMould call. The presenter reports back
 * through onMyRateMouldsLoaded, onStatusCode and onFinished. Set-default passes 1 and delete
 * passes 2 to setRateMould. The list is reloaded with true on creation, pull-to-refresh,
 * onFinished and every onResume.
 */
package com.ixvaza.agent.ratemould.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvaza.agent.R
import com.ixvaza.agent.component.common.base.BaseFragment
import com.ixvaza.agent.component.util.sideslipmenu.SideslipMenuHelper
import com.ixvaza.agent.ratemould.adapter.MposRateMouldAdapter
import com.ixvaza.agent.ratemould.callback.MyRateMouldCallback
import com.ixvaza.agent.ratemould.presenter.RateMouldPresenter
import com.ixvaza.agent.ratemould.repository.bean.MyRateMould
import com.ixvaza.agent.ratemould.ui.activity.AddTemplateActivity
import com.ixvaza.agent.ratemould.ui.activity.TemplateDetailsActivity

import java.lang.ref.WeakReference

class MposRateMouldFragment : BaseFragment(), MyRateMouldCallback, MposRateMouldAdapter.DeletedItemListener {


    var presenter: RateMouldPresenter? = null
        private set

    private var adapter: MposRateMouldAdapter? = null

    /**
     * Replaced in initView by the "type" argument. It falls back to "1" when that key is missing.
     */
    var type: String? = "1"
        private set

    companion object {
        /**
         * Stores type in the fragment arguments, which initView reads back.
         */
        fun newInstance(type: String): MposRateMouldFragment {
            var fragment = MposRateMouldFragment()
            var bundle = Bundle()
            bundle.putString("type", type)
            fragment.arguments = bundle
            return fragment
        }

    }

    private fun setupListeners() {
        view?.findViewById<TextView>(R.id.id_fragment_mpos_rate_mould_add_button)?.setOnClickListener {
            val bundle = Bundle()
            // Passes this fragment's type to AddTemplateActivity under the key "mer_type".
            bundle.putString("mer_type", type)
            openActivity(AddTemplateActivity::class.java, bundle)
        }

        view?.findViewById<SmartRefreshLayout>(R.id.id_fragment_mpos_rate_mould_smart_refresh_layout)?.setOnRefreshListener {
            presenter?.loadMyRates(true, type!!)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mpos_rate_mould_child_layout
    }

    override fun initView(view: View?) {
        type = arguments?.getString("type", "1")
        presenter = RateMouldPresenter(this, WeakReference<MyRateMouldCallback>(this))
        // The load starts before the adapter is created. A reply that arrives before the adapter
        // is set is dropped by the null-safe adapter calls.
        presenter?.loadMyRates(true, type!!)
        lifecycle.addObserver(presenter!!)
        adapter = MposRateMouldAdapter(this)
        this.view?.findViewById<RecyclerView>(R.id.id_fragment_mpos_rate_mould_recycler_view)?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        this.view?.findViewById<RecyclerView>(R.id.id_fragment_mpos_rate_mould_recycler_view)?.adapter = adapter

        // Sets each row's side-slip menu to two buttons.
        SideslipMenuHelper.bind(this.view?.findViewById<RecyclerView>(R.id.id_fragment_mpos_rate_mould_recycler_view)).menuCount = 2

        setupListeners()
    }

    override fun onMyRateMouldsLoaded(datas: List<MyRateMould>?, more: Boolean, refresh: Boolean) {
        if (refresh) {
            // The refresh indicator is stopped in both branches, so a load started by
            // pull-to-refresh always ends its spinner.
            view?.findViewById<SmartRefreshLayout>(R.id.id_fragment_mpos_rate_mould_smart_refresh_layout)?.let {
                it.finishRefresh()
            }
            adapter?.replaceAll(ArrayList())
        } else {
            view?.findViewById<SmartRefreshLayout>(R.id.id_fragment_mpos_rate_mould_smart_refresh_layout)?.let {
                it.finishRefresh()
            }
            // Passing false replaces the whole list with datas rather than appending to it.
            adapter?.replaceAll(datas)
        }
    }

    override fun onStatusCode(position: Int) {
        // Removes the row at the position the presenter reports after a set-default or delete
        // call.
        adapter?.removeItem(position)
    }

    override fun onSetDefault(position: Int, data: MyRateMould) {
        presenter?.setRateMould(1, position, data.arMark, data.fjArMark, type)
    }

    override fun onEdit(position: Int, data: MyRateMould) {
        // Templates of type "4" never open the details screen.
        if ("4" != type) {
            val bundle = Bundle()
            bundle.putSerializable("data", data)
            openActivity(TemplateDetailsActivity::class.java, bundle)
        }
    }

    override fun onDelete(position: Int, data: MyRateMould) {
        presenter?.setRateMould(2, position, data.arMark, data.fjArMark, type)
    }

    override fun onFinished() {
        // A completed operation triggers a fresh load of the list for the same type.
        presenter?.loadMyRates(true, type!!)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // This runs on the first show too, so the list is also requested right after initView's
        // own load.
        presenter?.loadMyRates(true, type!!)
    }
}
