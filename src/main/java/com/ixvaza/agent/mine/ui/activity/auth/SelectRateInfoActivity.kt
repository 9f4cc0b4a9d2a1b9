/*
 * Collects a rate template and a surcharge template for each of two terminal groups, mpos and
 * dppos, and submits the chosen ids together with the agent number. setupViews reads the three
 * intent extras and hides the section of any group whose extra is empty. loadData wires the
 * chooser buttons and the submit button. Each chooser tap sets isDpSelect before launching, and
 * onActivityResult reads that flag to route the returned template to the right group. When the
 * presenter reports success through onAddSuccess, a refresh event is posted and the screen closes.
 */
package com.ixvaza.agent.mine.ui.activity.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.presenter.AgentInfoManagerPresenter
import com.ixvaza.agent.businessmanager.repository.bean.TemplateBean
import com.ixvaza.agent.businessmanager.ui.activity.AuthNewBaseActivity
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.component.util.RxBus
import com.ixvaza.agent.mine.view.AgentInfoView
import com.ixvaza.agent.ratemould.repository.bean.FeeRateMould
import com.ixvaza.agent.ratemould.repository.bean.RateMould
import com.ixvaza.agent.ratemould.ui.activity.FeeRateMouldActivity
import com.ixvaza.agent.ratemould.ui.activity.RateMouldActivity
import com.ixvaza.agent.uikit.widget.ToastUtils
import java.lang.ref.WeakReference

/**
 * The presenter is given this activity as its AgentInfoView, so success comes back through
 * onAddSuccess.
 */
class SelectRateInfoActivity : AuthNewBaseActivity(), AgentInfoView {

    //模板
    var mPosRateMould: RateMould? = null
    /**
     * The selected templates stay null until a chooser returns RESULT_OK; the submit button reads
     * only their ids.
     */
    var mPosFeeRateMould: FeeRateMould? = null
    var dpRateMould: RateMould? = null
    var dpFeeRateMould: FeeRateMould? = null
    var presenter: AgentInfoManagerPresenter? = null
    /**
     * Null until the first chooser tap; true routes the next result to the dp fields, false to the
     * mPos fields.
     */
    private var isDpSelect: Boolean? = null
    /**
     * Both groups share this code and surchargeRequestCode, so the codes only tell template from
     * surcharge and isDpSelect tells the group.
     */
    val templateRequestCode = 1
    val surchargeRequestCode = 2
    /**
     * Sent unchanged as agentNum when the template ids are submitted.
     */
    private var merNo: String? = ""
    private var mpos: String? = ""
    private var dppos: String? = ""

    override fun getStep(): Int {
        return 4
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_select_rate_info
    }

    override fun setupViews() {
        merNo = intent.getStringExtra("merNo")
        mpos = intent.getStringExtra("mpos")
        dppos = intent.getStringExtra("dppos")
        // A group whose extra is empty by CollectionUtils.isEmpty loses its whole section, and
        // submit then skips validating it.
        this.findViewById<LinearLayout>(R.id.id_activity_mpos_select_rate_info_ll)?.visibility = if (CollectionUtils.isEmpty(mpos)) View.GONE else View.VISIBLE
        this.findViewById<LinearLayout>(R.id.id_activity_dp_select_rate_info_ll)?.visibility = if (CollectionUtils.isEmpty(dppos)) View.GONE else View.VISIBLE

    }

    override fun loadData() {
        // The "find" view and the label view of each chooser start the same flow, so both must set
        // the flag identically.
        this.findViewById<TextView>(R.id.id_select_template_rate_find)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val intent = Intent(this@SelectRateInfoActivity, RateMouldActivity::class.java)
                // The mpos template chooser gets modeltype "0" and the dp one gets "4"; the
                // surcharge choosers are opened without extras.
                intent.putExtra("modeltype", "0")
                // The flag must be set before launching because the result handler reads it, not
                // the request code, to pick the target group.
                isDpSelect = false
                launchForResult(intent, templateRequestCode)
            }
        })
        this.findViewById<TextView>(R.id.id_select_template_rate_tv)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val intent = Intent(this@SelectRateInfoActivity, RateMouldActivity::class.java)
                intent.putExtra("modeltype", "0")
                isDpSelect = false
                launchForResult(intent, templateRequestCode)
            }
        })
        this.findViewById<TextView>(R.id.id_select_surcharge_rate_find)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                isDpSelect = false
                openActivityForResult(FeeRateMouldActivity::class.java, surchargeRequestCode)
            }
        })
        this.findViewById<TextView>(R.id.id_select_surcharge_rate_tv)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                isDpSelect = false
                openActivityForResult(FeeRateMouldActivity::class.java, surchargeRequestCode)
            }
        })
        this.findViewById<TextView>(R.id.id_select_dp_template_rate_find)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val intent = Intent(this@SelectRateInfoActivity, RateMouldActivity::class.java)
                isDpSelect = true
                intent.putExtra("modeltype", "4")
                launchForResult(intent, templateRequestCode)
            }
        })
        this.findViewById<TextView>(R.id.id_select_dp_template_rate_tv)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val intent = Intent(this@SelectRateInfoActivity, RateMouldActivity::class.java)
                isDpSelect = true
                intent.putExtra("modeltype", "4")
                launchForResult(intent, templateRequestCode)
            }
        })
        this.findViewById<TextView>(R.id.id_select_dp_surcharge_rate_find)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                isDpSelect = true
                openActivityForResult(FeeRateMouldActivity::class.java, surchargeRequestCode)
            }
        })
        this.findViewById<TextView>(R.id.id_select_dp_surcharge_rate_tv)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                isDpSelect = true
                openActivityForResult(FeeRateMouldActivity::class.java, surchargeRequestCode)
            }
        })
        // Validation runs only for groups whose extra is non-empty and stops at the first missing
        // id with a toast. For example, with mpos "A" and dppos empty, only the two mPos ids are
        // checked, and the dp ids are sent as null.
        this.findViewById<TextView>(R.id.id_select_template_add_rate_bt)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if(!CollectionUtils.isEmpty(mpos)){
                    if (CollectionUtils.isEmpty(mPosRateMould?.id)) {
                        ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_select_rate_mould)
                        return
                    }
                    if (CollectionUtils.isEmpty(mPosFeeRateMould?.id)) {
                        ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_select_fee_rate_mould)
                        return
                    }
                }
                if(!CollectionUtils.isEmpty(dppos)){
                    if (CollectionUtils.isEmpty(dpRateMould?.id)) {
                        ToastUtils.showLong(ContextHolder.getContext(), "请选择电签算法模板")
                        return
                    }
                    if (CollectionUtils.isEmpty(dpFeeRateMould?.id)) {
                        ToastUtils.showLong(ContextHolder.getContext(), "请选择电签附加费模板")
                        return
                    }
                }
                // Ids of a hidden group were never selected, so they go into the bean as null.
                val mTemplateBean = TemplateBean()
                mTemplateBean.mPosAddId = mPosFeeRateMould?.id
                mTemplateBean.mPosRateId = mPosRateMould?.id
                mTemplateBean.dPosAddId = dpFeeRateMould?.id
                mTemplateBean.dPosRateId = dpRateMould?.id
                mTemplateBean.agentNum = merNo

                presenter?.submitTemplate(mTemplateBean)
            }
        })
    }

    override fun bindEvents() {
        presenter = AgentInfoManagerPresenter(this, WeakReference(this))
        // Registering the presenter ties it to this activity's lifecycle events.
        lifecycle.addObserver(presenter!!)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written only once a chooser has been tapped, so an untouched screen saves nothing for
        // this key.
        isDpSelect?.let { outState.putBoolean("isDpSelect", it) }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The containsKey check keeps isDpSelect null when nothing was saved, instead of
        // defaulting it to false.
        if (savedInstanceState.containsKey("isDpSelect")) {
            isDpSelect = savedInstanceState.getBoolean("isDpSelect")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results other than RESULT_OK are ignored, so a cancelled chooser keeps the earlier
        // selection and its label.
        if (requestCode == templateRequestCode && resultCode == Activity.RESULT_OK) {
            if (isDpSelect!!) {
                // The chooser returns its pick under the "data" extra; the label then shows its
                // modelname.
                dpRateMould = data?.getSerializableExtra("data") as RateMould
                this.findViewById<TextView>(R.id.id_select_dp_template_rate_tv)?.text = dpRateMould?.modelname
            } else {
                mPosRateMould = data?.getSerializableExtra("data") as RateMould
                this.findViewById<TextView>(R.id.id_select_template_rate_tv)?.text = mPosRateMould?.modelname
            }
        }
        // Same routing as the template branch, but for FeeRateMould results, updating the
        // surcharge labels.
        if (requestCode == surchargeRequestCode && resultCode == Activity.RESULT_OK) {
            if (isDpSelect!!) {
                dpFeeRateMould = data?.getSerializableExtra("data") as FeeRateMould
                this.findViewById<TextView>(R.id.id_select_dp_surcharge_rate_tv)?.text = dpFeeRateMould?.modelname
            } else {
                mPosFeeRateMould = data?.getSerializableExtra("data") as FeeRateMould
                this.findViewById<TextView>(R.id.id_select_surcharge_rate_tv)?.text = mPosFeeRateMould?.modelname
            }
        }
    }

    override fun onAddSuccess() {
        ToastUtils.showLong(ContextHolder.getContext(), R.string.text_add_success)
        // Other screens listening on RxBus for "refresh_agent_list" receive true before this
        // screen finishes.
        RxBus.getDefault().post("refresh_agent_list", true)
        finish()
    }

}
