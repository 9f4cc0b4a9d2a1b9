/*
 * Binds an enterprise business by collecting the legal person's name, ID card and settlement card
 * number, checking them, and calling UserPresenter.bindBusiness with type 1. The presenter is
 * created in initListener with a weak reference to this activity as its view, and it is registered
 * as a lifecycle observer. When the bind succeeds, the presenter calls onBindSuccess. That method
 * closes BindBusinessActivity through ActivityStack and then finishes this screen, so both screens
 * close.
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

class BindEnterpriseBusinessActivity : BaseActivity(),BindBusinessView {

    private var userPresenter:UserPresenter? = null

    override fun getLayoutId() = R.layout.activity_bind_enterprise_business

    override fun initView() {
        setCenterTitle(R.string.text_bind_enterprise_business)
        showBackButton(R.drawable.icon_nav_back)
    }

    override fun initData() {
        findViewById<Button>(R.id.id_activity_bind_business_enterprise_button)?.let {
            it.setOnClickListener(object : View.OnClickListener {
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
     * Checks run in order and the first failing one shows its toast and stops: name, then ID card,
     * then the card number, which must give 0 from checkCardNum, must not be empty and must pass
     * isCardNumber.
     */
    fun submit() {
        val legalPersonName = findViewById<EditText>(R.id.id_activity_bind_business_enterprise_name)?.text.toString()
        val legalPersonIdCard = findViewById<EditText>(R.id.id_activity_bind_business_enterprise_idcard)?.text.toString()
        val cardNum = findViewById<EditText>(R.id.id_activity_bind_business_enterprise_settlement_card)?.text.toString()
        if (CollectionUtils.isEmpty(legalPersonName)){
            ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_input_legal_person_name)
        }else if(CollectionUtils.isEmpty(legalPersonIdCard)){
            ToastUtils.showLong(ContextHolder.getContext(),R.string.text_please_input_legal_person_id_card)
        }else if(CollectionUtils.checkCardNum(cardNum) != 0){
            ToastUtils.showLong(ContextHolder.getContext(),R.string.text_please_input_correct_card_num)
        }else if(CollectionUtils.isEmpty(cardNum)){
            ToastUtils.showLong(ContextHolder.getContext(),R.string.text_please_input_settlement_card)
        }else if(!CollectionUtils.isCardNumber(cardNum)){
            ToastUtils.showLong(ContextHolder.getContext(),R.string.text_please_input_correct_card_num)
        }else{
            // bind type 1: enterprise
            userPresenter?.bindBusiness(legalPersonName,legalPersonIdCard,cardNum,1)
        }
    }

    override fun onBindSuccess() {
        // BindBusinessActivity is closed before this activity finishes, so after binding neither
        // screen stays on the stack.
        ActivityStack.getInstance().finishActivity(BindBusinessActivity::class.java)
        ToastUtils.showLong(ContextHolder.getContext(),R.string.text_bind_success)
        finish()
    }
}
