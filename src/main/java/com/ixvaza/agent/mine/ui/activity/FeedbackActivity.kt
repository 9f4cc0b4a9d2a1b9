/*
 * Collects feedback text, an email and a phone number, checks them, and sends them through
 * UserPresenter. On success the callback opens FeedbackSuccessActivity and closes this screen, so
 * the back button does not return to the filled form.
 */
package com.ixvaza.agent.mine.ui.activity

import com.ixvaza.agent.R
import com.ixvaza.agent.component.common.AppSettings
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.kernel.network.ObjectCallback
import com.ixvaza.agent.mine.presenter.UserPresenter
import com.ixvaza.agent.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_feed_back.*

class FeedbackActivity : BaseActivity() {
    // Set in initListener and observed by the lifecycle. The safe call in submitFeedback sends
    // nothing while it is null.
    private var presenter: UserPresenter? = null
    override fun getLayoutId(): Int = R.layout.activity_feed_back

    override fun initView() {
        setCenterTitle(R.string.text_feed_back)
        showBackButton(R.drawable.icon_nav_back)
        // The remark shows the customerUrl number from AppSettings, or the fixed default when no
        // number is stored.
        id_activity_feed_back_customer_num?.text = resources.getString(R.string.text_feed_back_remark2,
                AppSettings.get("customerUrl", "4000000000").toString())
    }

    override fun initData() {
        id_activity_feedback_button?.setOnClickListener {
            submitFeedback()
        }
    }

    override fun initListener() {
        presenter = UserPresenter(this)
        lifecycle.addObserver(presenter!!)
    }

    fun submitFeedback(){
        val content : String  = id_activity_feedback_edit?.text.toString()
        val email : String  = id_activity_feedback_email_edit?.text.toString()
        val phone:String  = id_activity_feedback_phone_edit?.text.toString()
        if (CollectionUtils.isEmpty(content)) {
            ToastUtils.showLong(this, R.string.text_please_input_feed_back)
            return
        }
        // The phone must be exactly 11 characters long. A 10-digit entry is rejected just like an
        // empty one, and the email is never checked.
        if (CollectionUtils.isEmpty(phone) || phone.length != 11) {
            ToastUtils.showLong(this, R.string.text_please_input_contact_us)
            return
        }
        presenter?.sendFeedback(content,email,phone,object : ObjectCallback{
            override fun onResult(`object` : Any?) {
                openActivity(FeedbackSuccessActivity::class.java)
                finish()
            }

        })
    }
}
