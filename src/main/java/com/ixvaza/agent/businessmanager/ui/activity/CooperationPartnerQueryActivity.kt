/*
 * Lists agents page by page with a keyword search and opens the details screen for a tapped agent.
 * pageIndex and searchKey are shared by the search field, the search button, pull-to-refresh,
 * load-more and the refresh_agent_list bus event. Each of these resets or advances pageIndex and
 * asks the presenter for that page, and showAgentInfos then replaces or appends the adapter rows.
 * The right title button instead asks the presenter for the agent's onboarding steps, and
 * showAgentSteps routes to the screen that matches the returned status. The bus subscription made
 * in initView is removed in onDestroy.
 */
package com.ixvaza.agent.businessmanager.ui.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.presenter.AgentInfoManagerPresenter
import com.ixvaza.agent.businessmanager.adapter.CooperationPartnerQueryAdapter
import com.ixvaza.agent.businessmanager.repository.bean.AgentInfoBean
import com.ixvaza.agent.businessmanager.repository.bean.AgentInfoStepsBean
import com.ixvaza.agent.businessmanager.view.AgentInfoView
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.DialogHelper
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.util.RxBus
import com.ixvaza.agent.mine.ui.activity.auth.BindSettlementCardActivity
import com.ixvaza.agent.mine.ui.activity.auth.RateInfoActivity
import com.ixvaza.agent.mine.ui.activity.auth.RealAuthentication
import com.ixvaza.agent.mine.ui.activity.auth.SelectRateInfoActivity
import com.ixvaza.agent.uikit.widget.ConfirmDialog
import com.ixvaza.agent.uikit.widget.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference

/**
 * 协作方查询
 */
class CooperationPartnerQueryActivity : BaseActivity(), AgentInfoView, OnItemClickListener<AgentInfoBean> {
    /**
     * Zero-based page last requested; every fresh query sets it to 0 and each load-more adds 1, so
     * two pulls after a search request page 1 and then page 2.
     */
    var pageIndex: Int = 0

    /**
     * Keyword used for later pages and bus-triggered refreshes; it changes only when a search is
     * submitted, so text typed but not searched does not affect paging.
     */
    var searchKey: String? = null

    /**
     * Created in initListener; until then every presenter?. call in the listeners does nothing.
     */
    var presenter: AgentInfoManagerPresenter? = null
        private set

    private var adapter: CooperationPartnerQueryAdapter? = null

    private var refreshObservable: Observable<Boolean>? = null

    override fun getLayoutId(): Int
        = R.layout.activity_cooperation_partner_query

    /**
     * The three extras use the keys CooperationPartnerActivity reads in onCreate; a null bean
     * yields null extras.
     */
    override fun onItemClick(view: View?, position: Int, bean: AgentInfoBean?) {
        val intent = Intent(this, CooperationPartnerActivity::class.java)
        intent.putExtra("agentNum", bean?.agentNum)
        intent.putExtra("agentName", bean?.agentName)
        intent.putExtra("linkPhone", bean?.linkPhone)
        startActivity(intent)
    }

    override fun showAgentSteps(bean: AgentInfoStepsBean) {
        // Two outer cases: a userRzAgent record with a non-empty merStatus gets the dialog, while
        // no record or an empty merStatus falls back to the agentLevel check.
        if (bean.userRzAgent != null) {
            // A null merStatus also differs from "", so it reaches the dialog and then the else
            // branch of the when below, which opens RealAuthentication.
            if (bean.userRzAgent?.merStatus != "") {
                DialogHelper.showDiscardDialog(this, object : ConfirmDialog.DialogListener() {
                    // Left button discards the pending record by its id.
                    override fun onLeftClick(dialog: ConfirmDialog?) {
                        dialog?.dismiss()
                        presenter?.deleteAgentInfo(bean.userRzAgent?.id)
                    }

                    override fun onRightClick(dialog: ConfirmDialog?) {

                        var intent: Intent? = null
                        // merStatus "1", "2" and "3" each pick a screen, and any other value opens
                        // RealAuthentication; in every case merNo is added and this activity
                        // finishes after starting the next screen.
                        when (bean.userRzAgent?.merStatus) {
                            "1" -> {
                                intent = Intent(this@CooperationPartnerQueryActivity, BindSettlementCardActivity::class.java)
                            }
                            "2" -> {
                                intent = Intent(this@CooperationPartnerQueryActivity, RateInfoActivity::class.java)
                            }
                            "3" -> {
                                intent = Intent(this@CooperationPartnerQueryActivity, SelectRateInfoActivity::class.java)
                                // agentType decides which flags SelectRateInfoActivity receives:
                                // "1" gets only mpos, "2" only dppos, "3" both, and any other
                                // value neither.
                                when (bean.userRzAgent?.agentType) {
                                    "1" -> {
                                        intent.putExtra("mpos", "mpos")
                                    }
                                    "2" -> {
                                        intent.putExtra("dppos", "dppos")
                                    }
                                    "3" -> {
                                        intent.putExtra("mpos", "mpos")
                                        intent.putExtra("dppos", "dppos")
                                    }
                                }
                            }
                            else -> {
                                intent = Intent(this@CooperationPartnerQueryActivity, RealAuthentication::class.java)
                            }
                        }
                        intent.putExtra("merNo", bean.userRzAgent?.merNo)
                        startActivity(intent)
                        dialog?.dismiss()
                        finish()
                    }
                })
            } else {
                // Levels "-1" and "-2" only show a toast; any other level, including null, opens
                // RealAuthentication, and the same rule repeats below when there is no record.
                if (bean.agentLevel == "-1" || bean.agentLevel == "-2") {
                    ToastUtils.makeToastText(ContextHolder.getContext(), getString(R.string.text_no_open_account), Toast.LENGTH_LONG).show()
                } else {
                    openActivity(RealAuthentication::class.java)
                }
            }
        } else {
            if (bean.agentLevel == "-1" || bean.agentLevel == "-2") {
                ToastUtils.makeToastText(ContextHolder.getContext(), getString(R.string.text_no_open_account), Toast.LENGTH_LONG).show()
            } else {
                openActivity(RealAuthentication::class.java)
            }
        }
    }

    /**
     * isEmpty only stops the refresh or load-more indicator and leaves the current rows; otherwise
     * a refresh replaces all rows and a load-more appends them.
     */
    override fun showAgentInfos(list: List<AgentInfoBean>?, isRefresh: Boolean, isEmpty: Boolean) {
        if (isEmpty) {
            if (isRefresh) {
                findViewById<SmartRefreshLayout>(R.id.id_activity_cooperation_partner_query_smart_refresh_layout)?.finishRefresh()
            } else {
                findViewById<SmartRefreshLayout>(R.id.id_activity_cooperation_partner_query_smart_refresh_layout).finishLoadMore()
            }
        } else {
            if (isRefresh) {
                findViewById<SmartRefreshLayout>(R.id.id_activity_cooperation_partner_query_smart_refresh_layout)?.finishRefresh()
                adapter?.replaceAll(list)
            } else {
                findViewById<SmartRefreshLayout>(R.id.id_activity_cooperation_partner_query_smart_refresh_layout).finishLoadMore()
                adapter?.addAll(list)
            }
        }
    }

    override fun initView() {
        setTitleText(R.string.text_cooperation_partner)
        showBackButton(R.drawable.icon_nav_back)
        showRightText(R.string.text_add_cooperation_partner)
        adapter = CooperationPartnerQueryAdapter(this)
        findViewById<RecyclerView>(R.id.id_activity_cooperation_partner_query_recycler_view)
                ?.layoutManager = LinearLayoutManager(this, LinearLayout.VERTICAL, false)
        findViewById<RecyclerView>(R.id.id_activity_cooperation_partner_query_recycler_view)
                ?.adapter = adapter

        // Any event on "refresh_agent_list" restarts at page 0 and queries with the stored
        // searchKey, so later pages stay consistent.
        refreshObservable = RxBus.getDefault().register("refresh_agent_list", Boolean::class.java)
        // observeOn keeps the pageIndex change and the query on the main thread, the same thread
        // as the other listeners that touch them.
        refreshObservable?.observeOn(AndroidSchedulers.mainThread())?.subscribe(Consumer<Boolean> {
            pageIndex = 0
            presenter?.queryAgentInfo(searchKey, pageIndex, true)
        })
    }

    override fun initData() {
        setOnRightClickListener(View.OnClickListener {
            presenter?.loadAgentInfoSteps()
        })


        findViewById<EditText>(R.id.id_activity_cooperation_partner_query_search_key_content)?.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                pageIndex = 0
                searchKey = v?.text?.toString()
                presenter?.queryAgentInfo(searchKey, pageIndex, true)
            }
            return@OnEditorActionListener true
        })

        findViewById<ImageView>(R.id.id_activity_cooperation_partner_query_search_btn)
                ?.setOnClickListener {
                    pageIndex = 0
                    // Reads the field the same way as the editor action, so both entry points
                    // store the same searchKey.
                    searchKey = findViewById<EditText>(R.id.id_activity_cooperation_partner_query_search_key_content)?.text?.toString()
                    presenter?.queryAgentInfo(searchKey, pageIndex, true)
                }

        // 上拉加载下一页
        findViewById<SmartRefreshLayout>(R.id.id_activity_cooperation_partner_query_smart_refresh_layout)
                ?.setOnLoadMoreListener(OnLoadMoreListener {
                    // Incremented before the request, so the presenter receives the next page
                    // number with isRefresh false and the rows are appended.
                    pageIndex += 1
                    presenter?.queryAgentInfo(searchKey, pageIndex, false)
                })

        findViewById<SmartRefreshLayout>(R.id.id_activity_cooperation_partner_query_smart_refresh_layout)
                ?.setOnRefreshListener {
                    pageIndex = 0
                    presenter?.queryAgentInfo(searchKey, pageIndex, true)
                }
    }

    override fun initListener() {
        presenter = AgentInfoManagerPresenter(this, WeakReference(this as AgentInfoView))
        this.lifecycle.addObserver(presenter!!)
        pageIndex = 0
        // The first load uses an empty keyword while searchKey stays null, so later pages and
        // refreshes pass null until a search is submitted.
        presenter?.queryAgentInfo("", pageIndex, true)
    }

    override fun showNoAgentInfo() {
        openActivity(RealAuthentication::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Relies on initView having assigned refreshObservable; unregistering stops bus events
        // from reaching this destroyed activity.
        RxBus.getDefault().unregister("refresh_agent_list", refreshObservable!!)
    }


}
