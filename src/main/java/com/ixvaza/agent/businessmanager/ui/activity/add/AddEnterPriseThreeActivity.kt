/*
 * Third step of adding an enterprise merchant, where the user enters or confirms the name, ID
 * number, credit card number and bank-reserved phone. initView reads the business type from the
 * intent. Type 1 pre-fills and locks the name and ID, and type 2 only shows hints. submitInfo
 * validates the fields and either passes them to BusinessManagerPresenter.saveBusinessInfo or
 * skips ahead through showMessage. showMessage is also the MessageView callback: it opens step
 * five for business type 5 and step four otherwise, then finishes this screen.
 */
package com.ixvaza.agent.businessmanager.ui.activity.add

import android.arch.lifecycle.LifecycleObserver
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.agent.businessmanager.view.MessageView
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.uikit.widget.ToastUtils
import java.lang.ref.WeakReference

class AddEnterPriseThreeActivity : BaseActivity(), MessageView {
    private var merNo: String? = null
    private var name: String? = null
    private var idNumber: String? = null
    private var presenter: BusinessManagerPresenter? = null
    private var businessType: Int? = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_add_enterprise_three
    }

    override fun showMessage(merNo: String?) {
        val intent = Intent(this@AddEnterPriseThreeActivity,
                if (businessType == 5) AddEnterPriseFiveActivity::class.java else AddEnterPriseFourActivity::class.java)
        intent.putExtra("merBusinessType", businessType)
        intent.putExtra("merNo", merNo)
        // merType is not stored in a field, so it is read again from this activity's own launching
        // intent.
        intent.putExtra("merType", this@AddEnterPriseThreeActivity.intent.getStringExtra("merType"))
        startActivity(intent)
        finish()
    }

    override fun initView() {
        setToolbarTitle(R.string.text_add_enter_three_title)
        showBackButton(R.drawable.icon_nav_back)
        businessType = intent.getIntExtra("merBusinessType", 0)
        merNo = intent.getStringExtra("merNo")
        name = intent.getStringExtra("name")
        idNumber = intent.getStringExtra("idNumber")

        // Type 1 shows the name and ID passed in and disables those fields, so only the card and
        // phone can be edited. Types other than 1 and 2 leave the fields as the layout defines
        // them.
        when (businessType) {
            1 -> {
                findViewById<EditText>(R.id.id_activity_add_enter_name)?.setText(name)
                findViewById<EditText>(R.id.id_activity_add_enter_idcard)?.setText(idNumber)
                findViewById<EditText>(R.id.id_activity_add_enter_name)?.isEnabled = false
                findViewById<EditText>(R.id.id_activity_add_enter_idcard)?.isEnabled = false
            }
            2 -> {
                findViewById<EditText>(R.id.id_activity_add_enter_name)?.setHint(R.string.text_please_input_add_enter_name)
                findViewById<EditText>(R.id.id_activity_add_enter_idcard)?.setHint(R.string.text_please_input_add_enter_idcard)
            }
        }
    }

    override fun initData() {
        findViewById<Button>(R.id.id_activity_add_enter_three_button)?.setOnClickListener { submitInfo() }
    }

    override fun initListener() {
        presenter = BusinessManagerPresenter(this, WeakReference(this))
        lifecycle.addObserver(presenter!! as LifecycleObserver)
    }

    private fun submitInfo() {
        // All four values come straight from the EditTexts at click time, and a missing view gives
        // null.
        val et1 = findViewById<EditText>(R.id.id_activity_add_enter_name)?.text?.toString()
        val et2 = findViewById<EditText>(R.id.id_activity_add_enter_idcard)?.text?.toString()
        val et3 = findViewById<EditText>(R.id.id_activity_add_enter_credit_num)?.text?.toString()
        val et4 = findViewById<EditText>(R.id.id_activity_add_enter_reserved_phone)?.text?.toString()
        // When CollectionUtils.isEmpty reports the four-value array as empty, nothing is saved and
        // the flow jumps to showMessage at the end.
        if (!CollectionUtils.isEmpty(arrayOf(et1, et2, et3, et4))) {
            // For type 1, when the card and phone pair is reported empty, the step is skipped
            // without saving.
            if (CollectionUtils.isEmpty(arrayOf(et3, et4))) {
                if (businessType == 1) {
                    showMessage(merNo)
                    return
                }
            }
            // Name and ID are required only for type 2. Type 1 got them locked from the intent.
            if (CollectionUtils.isEmpty(et1)) {
                if (businessType == 2) {
                    ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_input_add_enter_name)
                    return
                }
            }
            if (CollectionUtils.isEmpty(et2)) {
                if (businessType == 2) {
                    ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_input_add_enter_idcard)
                    return
                }
            }
            // From here the card number and reserved phone are required for every business type.
            // Each missing value shows its own toast and returns before saving.
            if (CollectionUtils.isEmpty(et3)) {
                ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_input_credit_card)
                return
            }
            if (CollectionUtils.isEmpty(et4)) {
                ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_input_bank_reserved_phone)
                return
            }
            presenter?.saveBusinessInfo(merNo, businessType, et1, et2, et3, et4)
            // This return keeps the save path from also calling showMessage below.
            return
        }
        showMessage(merNo)
    }
}
