/*
 * Collects an account, user name and password, checks that each is filled, and asks the presenter
 * to bind the agent. The presenter holds this screen through a WeakReference as a ResetListener.
 * On success it calls reset, which shows a success toast and closes the screen.
 */
package com.ixvaza.agent.agentmanager.ui.activity

import com.ixvaza.agent.R
import com.ixvaza.agent.agentmanager.presenter.AgentManagerPresenter
import com.ixvaza.agent.agentmanager.view.ResetListener
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_bind_agent.*
import java.lang.ref.WeakReference

/**
 * 绑定代理商
 */
class BindAgentActivity : BaseActivity(), ResetListener {

    private var presenter : AgentManagerPresenter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_bind_agent
    }

    override fun initView() {
        setTitleText(R.string.text_bind_agent)
        showBackButton(R.drawable.icon_nav_back)
    }
    override fun initData() {
        id_activity_bind_agent_button?.setOnClickListener {
            submitBind()
        }
    }

    /**
     * 绑定
     */
    private fun submitBind() {
        val account = id_activity_bind_agent_agent_account?.text.toString()
        val userName = id_activity_bind_agent_user_name?.text.toString()
        val pwd = id_activity_bind_agent_pwd?.text.toString()

        // Fields are checked in order and only the first empty one is reported, so bindAgent is
        // called only once all three pass.
        when {
            CollectionUtils.isEmpty(account) -> ToastUtils.showLong(ContextHolder.getContext(),R.string.text_please_input_account)
            CollectionUtils.isEmpty(userName) -> ToastUtils.showLong(ContextHolder.getContext(),R.string.text_please_input_user_name)
            CollectionUtils.isEmpty(pwd) -> ToastUtils.showLong(ContextHolder.getContext(),R.string.text_please_input_pwd)
            else -> presenter?.bindAgent(account,userName,pwd)
        }
    }

    override fun initListener() {
        // No request is sent at creation; binding starts only from submitBind.
        presenter = this@BindAgentActivity.let { AgentManagerPresenter(it, WeakReference<ResetListener>(this@BindAgentActivity)) }
        lifecycle.addObserver(presenter!!)
    }

    /**
     * Called back by the presenter after a successful bind; finish closes this screen.
     */
    override fun reset() {
        ToastUtils.showLong(ContextHolder.getContext(),R.string.text_bind_success)
        finish()
    }

}
