/*
 * Fourth step of adding an enterprise merchant, where the user picks a rate template and, for
 * merType "5", a surcharge template before submitting. initView reads merNo, merType and the
 * business type from the launching intent, and initListener creates the presenter. Each picker is
 * a result-returning activity. onActivityResult uses the two request codes to store the choice in
 * rateMould or feeRateMould and shows its modelname. submitEnterprise checks these fields and
 * calls BusinessManagerPresenter.saveBusinessContact. showMessage then opens
 * AddEnterPriseFiveActivity with the same extras and finishes this screen.
 */
package com.ixvaza.agent.businessmanager.ui.activity.add

import android.app.Activity
import android.arch.lifecycle.LifecycleObserver
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.agent.businessmanager.view.MessageView
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.ratemould.repository.bean.FeeRateMould
import com.ixvaza.agent.ratemould.repository.bean.RateMould
import com.ixvaza.agent.ratemould.ui.activity.FeeRateMouldActivity
import com.ixvaza.agent.ratemould.ui.activity.RateMouldActivity
import com.ixvaza.agent.uikit.widget.ToastUtils
import java.lang.ref.WeakReference

class AddEnterPriseFourActivity : BaseActivity(), MessageView {

    private var merNo: String? = null
    /**
     * merType is read from the intent and drives the rest of the screen: "5" shows and requires a
     * surcharge template, "0" hides the surcharge row, and both values select which rate template
     * kind is requested.
     */
    private var merType: String? = null
    private var rateMould: RateMould? = null
    private var feeRateMould: FeeRateMould? = null
    private var presenter: BusinessManagerPresenter? = null
    /**
     * Starts at 0, is replaced in initView by the "merBusinessType" extra (default 0), and is
     * forwarded unchanged to the next step.
     */
    private var businessType: Int? = 0
    /**
     * The two codes must differ, or onActivityResult would read a surcharge result as a rate
     * template.
     */
    private val rateRequestCode = 1
    private val feeRequestCode = 2

    override fun getLayoutId(): Int {
        return R.layout.activity_add_enterprise_four
    }

    /**
     * Forwards the merNo it is given rather than the field. finish() removes this step from the
     * back stack, so Back from step five skips it.
     */
    override fun showMessage(merNo: String?) {
        val intent = Intent(this@AddEnterPriseFourActivity, AddEnterPriseFiveActivity::class.java)
        intent.putExtra("merBusinessType", businessType)
        intent.putExtra("merNo", merNo)
        intent.putExtra("merType", merType)
        startActivity(intent)
        finish()
    }

    override fun initView() {
        setToolbarTitle(R.string.text_add_enter_four_title)
        showBackButton(R.drawable.icon_nav_back)
        merNo = intent.getStringExtra("merNo")
        merType = intent.getStringExtra("merType")
        businessType = intent.getIntExtra("merBusinessType", 0)
        // Only "5" and "0" change the surcharge row. Any other merType leaves the visibility set
        // by the layout.
        if (merType == "5") {
            findViewById<RelativeLayout>(R.id.id_activity_add_enter_four_surcharge_rl)?.visibility = View.VISIBLE
        } else if (merType == "0") {
            findViewById<RelativeLayout>(R.id.id_activity_add_enter_four_surcharge_rl)?.visibility = View.GONE
        }
    }

    override fun initData() {
        findViewById<Button>(R.id.id_activity_add_enter_four_button)?.setOnClickListener { submitEnterprise() }

        //附加费
        findViewById<TextView>(R.id.id_activity_add_enter_four_surcharge)?.setOnClickListener {
            // The surcharge field and its find control open the same picker under feeRequestCode,
            // so both land in the same onActivityResult branch.
            openActivityForResult(FeeRateMouldActivity::class.java, feeRequestCode)
        }
        findViewById<TextView>(R.id.id_activity_add_enter_four_surcharge_find)?.setOnClickListener {
            openActivityForResult(FeeRateMouldActivity::class.java, feeRequestCode)
        }

        //费率模板
        findViewById<TextView>(R.id.id_activity_add_enter_four_rate)?.setOnClickListener {
            val intent = Intent(this@AddEnterPriseFourActivity, RateMouldActivity::class.java)
            // Tells the picker which template kind to list: merType "0" sends modeltype "3" and
            // "5" sends "4". Any other merType sends no modeltype extra.
            when {
                getMerType() == "0" -> intent.putExtra("modeltype", "3")
                getMerType() == "5" -> intent.putExtra("modeltype", "4")
            }
            launchForResult(intent, rateRequestCode)
        }
        findViewById<TextView>(R.id.id_activity_add_enter_four_rate_find)?.setOnClickListener {
            val intent = Intent(this@AddEnterPriseFourActivity, RateMouldActivity::class.java)
            when {
                getMerType() == "0" -> intent.putExtra("modeltype", "3")
                getMerType() == "5" -> intent.putExtra("modeltype", "4")
            }
            launchForResult(intent, rateRequestCode)
        }
    }

    override fun initListener() {
        presenter = BusinessManagerPresenter(this, WeakReference(this))
        // The presenter is only created here. If submit runs before initListener, the presenter?.
        // calls do nothing.
        lifecycle.addObserver(presenter!! as LifecycleObserver)
    }

    /**
     * Returns the merType read in initView. The rate click handlers above use it to choose
     * modeltype.
     */
    fun getMerType(): String? {
        return merType
    }

    fun getRateRequestCode(): Int {
        return rateRequestCode
    }

    fun getFeeRequestCode(): Int {
        return feeRequestCode
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are stored. A cancelled picker keeps the earlier selection and
        // label.
        if (requestCode == rateRequestCode && resultCode == Activity.RESULT_OK) {
            rateMould = data?.getSerializableExtra("data") as RateMould
            findViewById<TextView>(R.id.id_activity_add_enter_four_rate)?.text = rateMould?.modelname
        } else if (requestCode == feeRequestCode && resultCode == Activity.RESULT_OK) {
            feeRateMould = data?.getSerializableExtra("data") as FeeRateMould
            findViewById<TextView>(R.id.id_activity_add_enter_four_surcharge)?.text = feeRateMould?.modelname
        }
    }

    /**
     * A rate template id is required for every merType, and a surcharge id only when merType is
     * "5". For example, with merType "0" and a rate template but no surcharge, the call is
     * saveBusinessContact(merNo, null, rateId, "0").
     */
    private fun submitEnterprise() {
        val rateMould = rateMould
        if (!CollectionUtils.isEmpty(rateMould?.id)) {
            val feeRateMould = feeRateMould
            if (merType == "5") {
                if (!CollectionUtils.isEmpty(feeRateMould?.id)) {
                    presenter?.saveBusinessContact(merNo, feeRateMould?.id, rateMould?.id, merType)
                } else {
                    ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_select_fee_rate_mould)
                }
            } else {
                presenter?.saveBusinessContact(merNo, feeRateMould?.id, rateMould?.id, merType)
            }
        } else {
            // Shown when the rate template id is missing, before the surcharge is checked at all.
            ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_select_rate_mould)
        }
    }
}
