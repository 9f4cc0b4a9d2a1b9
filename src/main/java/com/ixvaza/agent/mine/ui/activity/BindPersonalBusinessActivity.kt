/*
 * Binds a personal business with the same flow as the enterprise screen, but it calls
 * UserPresenter.bindBusiness with type 2. Only the settlement card number is checked. The name and
 * ID card are sent as entered, even when they are empty. The presenter is created in initListener
 * with a weak reference to this activity and is registered as a lifecycle observer. On success,
 * onBindSuccess closes BindBusinessActivity through ActivityStack and then finishes this screen.
 */
package com.ixvaza.agent.mine.ui.activity

import android.view.View
import android.widget.Button
import android.widget.EditText
import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.util.ActivityStack
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.mine.presenter.UserPresenter
import com.ixvaza.agent.mine.view.BindBusinessView
import com.ixvaza.agent.uikit.widget.ToastUtils
import java.lang.ref.WeakReference

class BindPersonalBusinessActivity : BaseActivity(),BindBusinessView {

    private var userPresenter:UserPresenter? = null

    override fun getLayoutId() = R.layout.activity_bind_personal_business

    override fun initView() {
        setCenterTitle(R.string.text_bind_personal_business)
        showBackButton(R.drawable.icon_nav_back)
    }

    override fun initData() {
        findViewById<Button>(R.id.id_activity_bind_personal_business_button)?.let {
            it.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View) {
                    submit()
                }
            })
        }
    }

    override fun initListener() {
        userPresenter = UserPresenter(this,WeakReference(this))
        this.lifecycle.addObserver(userPresenter!!)
    }

    /**
     * The first failing check shows its toast and stops: an empty card number gives the input
     * prompt, and a number that fails isCardNumber gives the correct-number prompt.
     */
    fun submit() {
        val legalPersonName = findViewById<EditText>(R.id.id_activity_bind_personal_business_name)?.text.toString()
        val legalPersonIdCard = findViewById<EditText>(R.id.id_activity_bind_personal_business_idcard)?.text.toString()
        val cardNum = findViewById<EditText>(R.id.id_activity_bind_personal_business_settlement_card)?.text.toString()
        if(CollectionUtils.isEmpty(cardNum)){
            ToastUtils.showLong(ContextHolder.getContext(),R.string.text_please_input_settlement_card)
        }else if(!CollectionUtils.isCardNumber(cardNum)){
            ToastUtils.showLong(ContextHolder.getContext(),R.string.text_please_input_correct_card_num)
        }else{
            // bind type 2: personal
            userPresenter?.bindBusiness(legalPersonName,legalPersonIdCard,cardNum,2)
        }
    }

    override fun onBindSuccess() {
        // BindBusinessActivity is closed before this activity finishes, so a successful bind
        // leaves neither screen open.
        ActivityStack.getInstance().finishActivity(BindBusinessActivity::class.java)
        ToastUtils.showLong(ContextHolder.getContext(),R.string.text_bind_success)
        finish()

    }
}
