/*
 * Shows one merchant's risk-warning details. The merchant number and warning type come from the
 * launching intent, and a presenter loads the details, which arrive through the WarningDetailsView
 * callbacks to fill a two-column grid and set linkPhone. A tab strip pages through three month
 * fragments for the same merchant. The header buttons either open a notice dialog, whose text
 * returns through sendWarningNotice to the presenter, or dial linkPhone once CALL_PHONE is
 * granted. The toolbar title fades in as the app bar scrolls.
 */
package com.ixvaza.agent.businessmanager.ui.activity

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.widget.Toast
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.adapter.RiskManagementClientDetailsAdapter
import com.ixvaza.agent.businessmanager.presenter.AgentInfoManagerPresenter
import com.ixvaza.agent.businessmanager.repository.bean.RiskManagementClientDetailsBean
import com.ixvaza.agent.businessmanager.repository.bean.WarningMerchantDetailsBean
import com.ixvaza.agent.businessmanager.repository.bean.request.WarningMerchantNoticeRequest
import com.ixvaza.agent.businessmanager.ui.fragment.RiskManagementClientDetailsFragment
import com.ixvaza.agent.businessmanager.view.WarningDetailsView
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.DialogHelper
import com.ixvaza.agent.component.common.base.PageFragmentAdapter
import com.ixvaza.agent.component.util.ActivityHelper
import com.ixvaza.agent.component.util.ActivityStack
import com.ixvaza.agent.kernel.data.romte.BaseResult
import com.ixvaza.agent.uikit.widget.DateUtils
import com.ixvaza.agent.uikit.widget.NoticeDialog
import com.ixvaza.agent.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_risk_management_client_details.*
import java.lang.ref.WeakReference
import java.util.Calendar

/**
 * 风控管理-客户详情
 */
class RiskManagementClientDetailsActivity : RxAppCompatActivity(), WarningDetailsView, NoticeDialog.OnNoticeListener {

    private var pagerAdapter: PageFragmentAdapter? = null
    private var adapter: RiskManagementClientDetailsAdapter? = null
    //标题底部位置
    private var titleHeight: Int = 0

    private var merchantNo: String? = null
    private var warningType: String? = null

    private var presenter: AgentInfoManagerPresenter? = null

    /**
     * Stays null until showWarningDetails runs, so a call before the details load passes null to
     * the dial dialog.
     */
    var linkPhone: String? = null

    //提示框是否已经显示
    var hintVisible = false

    /**
     * Tags the CALL_PHONE request so onRequestPermissionsResult can recognise its own answer.
     */
    private var requestCode = 101

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        merchantNo = intent.getStringExtra("merNo")
        warningType = intent.getStringExtra("type")
        setContentView(R.layout.activity_risk_management_client_details)

        ActivityStack.getInstance().addActivity(this)
        ActivityHelper.register(this)

        // Runs on every offset change; the offset argument is ignored and the alpha is recomputed
        // from the title view's current position.
        risk_management_client_details_appbar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            updateToolbarAlpha()
        }

        adapter = RiskManagementClientDetailsAdapter()
        risk_management_client_details_rv?.layoutManager = GridLayoutManager(this, 2)
        risk_management_client_details_rv.adapter = adapter

        pagerAdapter = PageFragmentAdapter(supportFragmentManager)

        // Calendar.add rolls the year when needed, so in January the pages for one and two months
        // back fall in the previous year.
        var calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, -1)
        var lastMonthFragment = RiskManagementClientDetailsFragment.newInstance(merchantNo, DateUtils.formatDateWith(calendar.time, "yyyy-MM"))

        var calendar1 = Calendar.getInstance()
        calendar1.add(Calendar.MONTH, -2)
        var lastMonthFragment1 = RiskManagementClientDetailsFragment.newInstance(merchantNo, DateUtils.formatDateWith(calendar1.time, "yyyy-MM"))

        var nowMonthFragment = RiskManagementClientDetailsFragment.newInstance(merchantNo, DateUtils.formatDateWith(Calendar.getInstance().time, "yyyy-MM"))

        // Pages are added oldest first, so the tabs read two months back, last month, then the
        // current month from left to right.
        pagerAdapter?.addPage(lastMonthFragment1, DateUtils.formatDateWith(calendar1.time, "yyyy-MM"))
        pagerAdapter?.addPage(lastMonthFragment, DateUtils.formatDateWith(calendar.time, "yyyy-MM"))
        pagerAdapter?.addPage(nowMonthFragment, DateUtils.formatDateWith(Calendar.getInstance().time, "yyyy-MM"))


        risk_management_client_details_vp?.adapter = pagerAdapter
        // A limit equal to the page count keeps all three month fragments alive, so switching tabs
        // does not recreate them.
        risk_management_client_details_vp?.offscreenPageLimit = pagerAdapter?.count ?: 0
        risk_management_client_details_tablayout?.setupWithViewPager(risk_management_client_details_vp)
        risk_management_client_details_tablayout?.overScrollMode = View.OVER_SCROLL_NEVER

        // The view is passed as a WeakReference, and the presenter is registered as an observer of
        // this activity's lifecycle. The details request then goes out at once, and its outcome is
        // shown by showWarningDetails or showWarningError.
        presenter = AgentInfoManagerPresenter(this, WeakReference<WarningDetailsView>(this))
        lifecycle.addObserver(presenter!!)
        presenter?.loadWarningMerchantDetails(merchantNo)


        initListeners()

    }

    private fun initListeners() {
        risk_management_client_details_tl?.setNavigationOnClickListener {
            finish()
        }

        risk_management_client_details_warning_notice?.setOnClickListener {
            //发送预警通知
            NoticeDialog().apply {
                setOnNoticeListener(this@RiskManagementClientDetailsActivity)
                show(supportFragmentManager, "")
            }
        }

        risk_management_client_details_warning_phone?.setOnClickListener {
            //拨打电话
            if (checkCallPermission()) {
                DialogHelper.showDialPhoneDialog(this@RiskManagementClientDetailsActivity, linkPhone, "是否拨打电话?")
            } else {
                ToastUtils.showLong(ContextHolder.getContext(), getString(R.string.text_please_call_phone_power))
            }
        }

        risk_management_client_details_warning_hint_iv?.setOnClickListener {
            //切换提示显示
            if (hintVisible) {
                hintVisible = false
            } else {
                hintVisible = true
            }
            risk_management_client_details_warning_hint?.visibility = if (hintVisible) View.VISIBLE else View.GONE

        }
    }

    /**
     * Returns true only when CALL_PHONE is already granted. Otherwise it starts the asynchronous
     * request and returns false, leaving the dial step to onRequestPermissionsResult.
     */
    private fun checkCallPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.CALL_PHONE),
                    requestCode)
            return false
        }
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        try {
            // Only an answer to this activity's own request code with the first permission granted
            // opens the dial dialog; a denial or an empty result does nothing.
            if (requestCode == this.requestCode && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                DialogHelper.showDialPhoneDialog(this@RiskManagementClientDetailsActivity, linkPhone, "是否拨打电话?")
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Maps the title view's vertical position to the toolbar title's alpha: s = (y - 40) /
     * titleHeight, capped at 1. With titleHeight 200 and y 140, s is 0.5 and the alpha 127; with y
     * at 240 or more the title is fully opaque white.
     */
    fun updateToolbarAlpha() {
        // The title's bottom is read on the first offset callback, after layout, and cached. While
        // it reads 0 it is measured again on the next call.
        if (titleHeight == 0) {
            titleHeight = risk_management_client_details_title.bottom
        }
        var y = risk_management_client_details_title.y
        var s = (y - 40) / titleHeight
        if (s >= 1) {
            s = 1f
        }

        toolbar_title.setTextColor(Color.argb((255 * s).toInt(), 255, 255, 255))
    }


    /**
     * Shows the result's msg as a long toast, using the context from ContextHolder.
     */
    override fun showWarningError(s: BaseResult) {
        ToastUtils.makeToastText(ContextHolder.getContext(), s.msg, Toast.LENGTH_LONG).show()
    }

    /**
     * Fills the grid with name/key beans: first two merchant entries, then two per POS terminal
     * (machine number, then achievement date). With two columns each pair forms one row, so three
     * terminals give 8 items in 4 rows.
     */
    override fun showWarningDetails(data: WarningMerchantDetailsBean) {
        when (warningType) {
            "1" -> risk_management_client_details_warning_hint?.text = ""
            "2" -> risk_management_client_details_warning_hint?.text = ""
            "3" -> risk_management_client_details_warning_hint?.text = ""
        }
        linkPhone = data.merchantInfo?.linkPhone
        risk_management_client_details_name?.text = data.merchantInfo?.linkMan

        var beans = arrayListOf<RiskManagementClientDetailsBean>()
        var bean: RiskManagementClientDetailsBean
        bean = RiskManagementClientDetailsBean().apply {
            name = ""
            key = data.merchantInfo?.vipStatus
        }
        var bean1 = RiskManagementClientDetailsBean().apply {
            name = ""
            key = data.merchantInfo?.attestationDate
        }
        beans.add(bean)
        beans.add(bean1)
        // With no POS list, only the two merchant entries are shown; an empty list adds nothing
        // either.
        data.pos?.let {
            for (i in 0..data.pos?.size!! - 1) {
                var bean3 = RiskManagementClientDetailsBean().apply {
                    name = ""
                    key = data.pos?.get(i)?.machineNum
                }
                var bean5 = RiskManagementClientDetailsBean().apply {
                    name = ""
                    key = data.pos?.get(i)?.achievementDate
                }
                beans.add(bean3)
                beans.add(bean5)
            }
        }
        adapter?.replaceAll(beans)
    }

    override fun dismissLoading() {

    }

    /**
     * Called back by NoticeDialog with the notice text; the request pairs it with this screen's
     * merchant number and passes it to the presenter.
     */
    override fun sendWarningNotice(string: String) {
        var request = WarningMerchantNoticeRequest().apply {
            merNo = merchantNo
            msg = string
        }
        presenter?.sendMerchantNotice(request)
    }
}
