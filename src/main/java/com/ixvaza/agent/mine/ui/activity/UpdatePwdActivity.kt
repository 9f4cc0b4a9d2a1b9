/*
 * Lets the signed-in user change the password. The screen reads the old password, the new one and
 * its confirmation, checks them in order, and passes the old and new values to
 * UserPresenter.changePassword. The presenter is created and registered as a lifecycle observer in
 * initListener. submit reaches it only through a null-safe call, so a tap before that point does
 * nothing. On a successful result, stored session data is cleared and the login screen starts in a
 * fresh task.
 */
package com.ixvaza.agent.mine.ui.activity

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.AppConfig
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.kernel.network.ObjectCallback
import com.ixvaza.agent.kernel.session.SessionManager
import com.ixvaza.agent.mine.presenter.UserPresenter
import com.ixvaza.agent.uikit.widget.ToastUtils

/**
 * 类描述：Ui 修改密码
 */
class UpdatePwdActivity : BaseActivity() {

    private var presenter: UserPresenter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_update_pwd;
    }

    override fun initView() {
        setTitle(R.string.text_modifypass)
        showBackButton(R.drawable.icon_nav_back)
    }

    override fun initData() {
        val submit = this.findViewById(R.id.id_activity_update_pwd_save_button) as Button?
        submit?.setOnClickListener { v ->
            submit()
        }
    }

    override fun initListener() {

        // The presenter is kept in a field so submit can call it, and registering it with the
        // lifecycle lets it follow this activity's lifecycle events.
        presenter = UserPresenter(this)
        lifecycle.addObserver(presenter!!)


    }

    private fun submit() {
        // validate
        val id_activity_update_pwd_old_pwd_lable = this.findViewById(R.id.id_activity_update_pwd_old_pwd_lable) as EditText?
        val oldPwd = id_activity_update_pwd_old_pwd_lable?.text.toString()

        val id_activity_update_pwd_edit_new_pwd = this.findViewById(R.id.id_activity_update_pwd_edit_new_pwd) as EditText?
        val password = id_activity_update_pwd_edit_new_pwd?.text.toString()

        val id_activity_update_pwd_edit_affirm_new_pwd = findViewById(R.id.id_activity_update_pwd_edit_affirm_new_pwd) as EditText?
        val affirmPwd = id_activity_update_pwd_edit_affirm_new_pwd?.text.toString()


        // The checks run in this order and only the first failing one sets the message. For
        // example, an empty old password is reported even if the new fields also disagree.
        var message: Int
        if (CollectionUtils.isEmpty(oldPwd)) {
            message = R.string.text_please_input_old_pwd
        } else if (CollectionUtils.isEmpty(password)) {
            message = R.string.text_please_input_pwd
        } else if (CollectionUtils.isEmpty(affirmPwd)) {
            message = R.string.text_please_input_affirm_pwd
        } else if (password.length < 8 || affirmPwd.length < 8) {
            message = R.string.text_pwd_min_length
        } else if (password != affirmPwd) {
            message = R.string.text_verify_affirm_pwd
        } else {
            // At this point password equals affirmPwd, so passing affirmPwd sends the new
            // password.
            presenter?.changePassword(oldPwd, affirmPwd, object : ObjectCallback {

                override fun onResult(result: Any) {
                    ToastUtils.makeToastText(ContextHolder.getContext(), resources.getString(R.string.text_modify_success), Toast.LENGTH_LONG).show()
                    // Stored session data is cleared before the relaunch, so the login screen
                    // starts without the previous session's data.
                    SessionManager.getInstance().clearStorage()
                    var intent = Intent()
                    // CLEAR_TASK together with NEW_TASK drops the existing activity stack, so Back
                    // cannot return here. The target is resolved by an action string built from
                    // the package name, so the login activity must declare that action.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.action = AppConfig.AppInfo.packageName + ".intent.action.LoginActivity"
                    ContextHolder.getContext().startActivity(intent);
                }

            })
            // Returning here skips the error toast below, because the success path reports through
            // the callback instead.
            return
        }

        // Reached only when a check failed, with message holding that check's string resource.
        ToastUtils.showLong(ContextHolder.getContext(), resources.getString(message))
    }
}
