/*
 * Screen where the user picks one rate template and one surcharge template, each on its own picker
 * screen, and then submits the pair to create a new template. Picker results come back through
 * onActivityResult, told apart by request codes 1 and 2. They are stored in rateMould and
 * feeRateMould, and each chosen name is shown in the text view that opened its picker. The confirm
 * button needs both ids before it calls presenter.addRateMould. The presenter reports success
 * through refresh(), which shows a toast and closes the screen.
 */
package com.ixvaza.agent.ratemould.ui.activity

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.ratemould.callback.RefreshCallback
import com.ixvaza.agent.ratemould.presenter.RateMouldPresenter
import com.ixvaza.agent.ratemould.repository.bean.FeeRateMould
import com.ixvaza.agent.ratemould.repository.bean.RateMould
import com.ixvaza.agent.uikit.widget.ToastUtils
import java.lang.ref.WeakReference

class AddTemplateActivity : BaseActivity(), RefreshCallback {

    /**
     * Null until initListener runs, which is why the click handlers reach it with a safe call.
     */
    var presenter: RateMouldPresenter? = null
        private set

    var rateMould: RateMould? = null
        private set

    var feeRateMould: FeeRateMould? = null
        private set

    var modelType: String? = null
        private set

    /**
     * These two codes must differ, because onActivityResult tells the two picker results apart
     * only by this value.
     */
    val rateMouldRequestCode: Int = 1

    val feeRateMouldRequestCode: Int = 2

    override fun getLayoutId(): Int {
        return R.layout.activity_add_template
    }

    override fun initView() {
        this.setCenterTitle(R.string.text_add_template)
        this.showBackButton(R.drawable.icon_nav_back)
        // Stays null if the caller sent no "mer_type" extra; the value is passed on as it is to
        // the rate picker and to addRateMould.
        this.modelType = intent.getStringExtra("mer_type")
    }

    override fun initData() {
        //费率查找
        this.findViewById<TextView>(R.id.id_add_template_rate_find)?.setOnClickListener {
            val intent: Intent = Intent(this, RateMouldActivity::class.java)
            // A modelType of "1" is sent to the picker as "0"; any other value, null included,
            // passes through unchanged.
            intent.putExtra("modeltype",if("1"==modelType) "0" else modelType)
            this.launchForResult(intent, rateMouldRequestCode)
        }

        //费率模板
        this.findViewById<TextView>(R.id.id_add_template_rate_tv)?.setOnClickListener {
            val intent: Intent = Intent(this, RateMouldActivity::class.java)
            intent.putExtra("modeltype",if("1"==modelType) "0" else modelType)
            this.launchForResult(intent, rateMouldRequestCode)
        }

        //附加费用查找
        this.findViewById<TextView>(R.id.id_add_surcharge_rate_find)?.setOnClickListener {
            // The surcharge picker gets no model type extra, only request code 2.
            this.openActivityForResult(FeeRateMouldActivity::class.java, feeRateMouldRequestCode)
        }

        //附加费用模板
        this.findViewById<TextView>(R.id.id_add_surcharge_rate_tv)?.setOnClickListener {
            this.openActivityForResult(FeeRateMouldActivity::class.java, feeRateMouldRequestCode)
        }

        //确认新增
        this.findViewById<TextView>(R.id.id_add_template_add_rate_bt)?.setOnClickListener {
            // A null rateMould also counts as empty here. The rate template is checked first, so
            // with neither picked the user sees only the rate message.
            if (CollectionUtils.isEmpty(rateMould?.id)){
                ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_select_rate_mould)
                return@setOnClickListener
            }
            if (CollectionUtils.isEmpty(feeRateMould?.id)){
                ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_select_fee_rate_mould)
                return@setOnClickListener
            }
            // The result comes back through refresh(), called by the presenter.
            this.presenter?.addRateMould(rateMould?.id, feeRateMould?.id, modelType)
        }
    }

    override fun initListener() {
        // The presenter holds this screen only through a weak reference, so it does not keep the
        // activity reachable. It must be assigned before addObserver, which relies on it with !!.
        this.presenter = RateMouldPresenter(this, WeakReference<RefreshCallback>(this))
        this.lifecycle.addObserver(presenter!!)
    }

    /**
     * Called by the presenter once the new template has been added.
     */
    override fun refresh() {
        ToastUtils.showLong(ContextHolder.getContext(), R.string.text_add_success)
        this.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == rateMouldRequestCode && resultCode == Activity.RESULT_OK) {
            // The picker returns the chosen item under the "data" extra. Keeping it here is what
            // lets the confirm button read its id.
            this.rateMould = data?.getSerializableExtra("data") as RateMould
            val textView: TextView = findViewById<TextView>(R.id.id_add_template_rate_tv) ?: return
            textView.text = rateMould?.modelname
        } else if (requestCode == feeRateMouldRequestCode && resultCode == Activity.RESULT_OK) {
            this.feeRateMould = data?.getSerializableExtra("data") as FeeRateMould
            val textView: TextView = findViewById<TextView>(R.id.id_add_surcharge_rate_tv) ?: return
            textView.text = feeRateMould?.modelname
        }
    }
}
