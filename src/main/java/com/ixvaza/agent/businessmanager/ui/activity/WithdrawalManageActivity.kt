/*
 * Shows withdrawal records on two pages, one for all records and one for subordinate withdrawals
 * awaiting review, and lets the user filter them. selectedType follows the page in view, and the
 * filter dialog opens with that type. The dialog's result is routed to one of the two stored
 * fragments according to the returned state. onCreate runs initData, initViewPager and
 * initListeners in that order.
 */
package com.ixvaza.agent.businessmanager.ui.activity

import android.os.Bundle
import android.view.View
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.ui.fragment.WithdrawalManageFragment
import com.ixvaza.agent.common.dialog.WithdrawalManageDialog
import com.ixvaza.agent.component.common.base.PageFragmentAdapter
import com.ixvaza.agent.component.util.ActivityHelper
import com.ixvaza.agent.component.util.ActivityStack
import com.ixvaza.agent.uikit.widget.indicator.TabPagerIndicator
import kotlinx.android.synthetic.main.activity_withdrawal_manage.*

class WithdrawalManageActivity : RxAppCompatActivity() {

    private var pagerAdapter: PageFragmentAdapter? = null
    // Kept so a filter result can be sent straight to a page without looking it up through the
    // pager.
    private var allFragment: WithdrawalManageFragment? = null
    private var pendingFragment: WithdrawalManageFragment? = null

    //当前选中标签对应的审核状态类型
    var selectedType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_withdrawal_manage)

        ActivityStack.getInstance().addActivity(this)
        ActivityHelper.register(this)

        initData()

        initViewPager()

        initListeners()

    }

    fun initData() {

    }

    fun updateTitle(todoMerchantNo: String?, todoDraw: String?) {
        id_withdrawal_manage_tv?.text = todoMerchantNo
        id_withdrawal_manage_todo?.text = "" + todoDraw + ""
    }

    fun initListeners() {
        id_withdrawal_manage_screen_tv?.setOnClickListener {
            //筛选
            // A swipe changes the page without a tab click, so the type follows the shown page.
            selectedType = if (id_withdrawal_manage_view_pager?.currentItem == 1) "2" else ""
            var dialog = WithdrawalManageDialog(this@WithdrawalManageActivity, selectedType)
            dialog.setListener(object : WithdrawalManageDialog.FilterListener() {
                override fun onResult(startTime: String?, endTime: String?, state: String?) {
                    // A state of "3" goes to the pending page; every other value, including null,
                    // goes to the all-records page.
                    var fragment = if (state == "3") pendingFragment else allFragment
                    fragment?.query(state,startTime,endTime)
                }
            })
            dialog.show()
        }
        id_withdrawal_manage_back?.setOnClickListener {
            finish()
        }
    }

    fun initViewPager() {
        pagerAdapter = PageFragmentAdapter(supportFragmentManager)
        // The type passed to create matches selectedType: "" for page 0 and "2" for page 1.
        var all = WithdrawalManageFragment.create("")
        var pending = WithdrawalManageFragment.create("2")
        allFragment = all
        pendingFragment = pending
        pagerAdapter?.addPage(all, "")
        pagerAdapter?.addPage(pending, "下级提现待审核")

        id_withdrawal_manage_view_pager?.adapter = pagerAdapter
        // Keeps both pages alive so neither is rebuilt when the other is shown.
        id_withdrawal_manage_view_pager?.offscreenPageLimit = pagerAdapter?.count ?: 0
        id_withdrawal_manage_tablayout?.setViewPager(id_withdrawal_manage_view_pager)
        id_withdrawal_manage_tablayout?.overScrollMode = View.OVER_SCROLL_NEVER

        // Tab clicks update selectedType at once, though the filter button recomputes it from
        // currentItem before opening the dialog.
        id_withdrawal_manage_tablayout?.setOnTabClickListener(object : TabPagerIndicator.OnTabClickListener {
            override fun onTabClick(position: Int) {
                selectedType = if (position == 1) "2" else ""
            }
        })
    }
}
