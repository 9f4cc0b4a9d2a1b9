/*
 * Base screen for a four-step merchant form, like AuthBaseActivity but with its own layout, titles
 * and a third indicator row. initView inflates the subclass content into the ViewFlipper, picks a
 * title and updates the indicator from getStep, then calls setupViews, loadData and bindEvents in
 * that order. Subclasses supply the step number and the content layout id, and they must use a
 * layout holding the indicator and flipper ids that the lookups here expect.
 */
package com.ixvaza.agent.businessmanager.ui.activity

import android.support.annotation.LayoutRes
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ViewFlipper

import com.ixvaza.agent.R
import com.ixvaza.agent.component.common.base.BaseActivity

/**
 * 新增商户基类
 */
abstract class AuthNewBaseActivity : BaseActivity(){

    override fun getLayoutId(): Int {
        return R.layout.activity_auth_new_base
    }

    // 获取当前步骤
    abstract fun getStep(): Int

    // 获取步骤的内容ID
    abstract fun getContentLayoutId(): Int

    /*
       初始化view
     */
    abstract fun setupViews()

    /**
     * 加载布局
     */
    fun inflateContent(@LayoutRes contentId: Int) {
        // The root is null, so the inflated view carries no parent params until setAuthContentView
        // adds its own.
        val contentView = LayoutInflater.from(this).inflate(contentId, null)
        setAuthContentView(contentView)
    }

    /**
     * 加载数据
     */
    abstract fun loadData()

    /**
     * 绑定事件
     */
    abstract fun bindEvents()

    override fun initView() {

        //设置返回按钮
        showBackButton(R.drawable.icon_nav_back)

        //加载整个页面content
        if (getContentLayoutId() != 0) inflateContent(getContentLayoutId())

        // A step of 0 leaves the title and indicator unchanged.
        if (getStep() != 0) {
            this.setCenterTitle(
                    when (getStep()) {
                        1 -> {
                            R.string.text_new_info_input
                        }
                        2 -> {
                            R.string.text_new_settlement_info
                        }
                        3 -> {
                            R.string.text_rate_info
                        }
                        else -> {
                            // Step 4 and any other value not matched above, such as 5 or -1, get
                            // the rate policy title.
                            R.string.text_rate_policy
                        }
                    }
            )

            updateStepIndicator(getStep())
        }

        // Order matters: views are set up before data loads, and listeners are bound last.
        setupViews()
        loadData()
        bindEvents()
    }

    /**
     * 更新当前步骤指示
     * @param step
     */
    fun updateStepIndicator(step: Int) {
        // Each row shows its check view once step reaches that row, and its no-check view
        // otherwise. Example: step 2 checks rows one and two and leaves rows three and four
        // unchecked.
        findViewById<ImageView>(R.id.id_activity_auth_base_one_check)?.apply {
            visibility = if (step >= 1) View.VISIBLE else View.GONE
        }
        findViewById<View>(R.id.id_activity_auth_base_one_nocheck)?.apply {
            visibility = if (step >= 1) View.GONE else View.VISIBLE
        }
        findViewById<ImageView>(R.id.id_activity_auth_base_two_check)?.apply {
            visibility = if (step >= 2) View.VISIBLE else View.GONE
        }
        findViewById<View>(R.id.id_activity_auth_base_two_nocheck)?.apply {
            visibility = if (step >= 2) View.GONE else View.VISIBLE
        }
        findViewById<ImageView>(R.id.id_activity_auth_base_three_check)?.apply {
            visibility = if (step >= 3) View.VISIBLE else View.GONE
        }
        findViewById<View>(R.id.id_activity_auth_base_three_nocheck)?.apply {
            visibility = if (step >= 3) View.GONE else View.VISIBLE
        }
        // Row four is checked only when step equals 4 exactly, unlike the earlier rows, which use
        // greater-or-equal.
        findViewById<ImageView>(R.id.id_activity_auth_base_four_check)?.apply {
            visibility = if (step == 4) View.VISIBLE else View.GONE
        }
        findViewById<View>(R.id.id_activity_auth_base_four_nocheck)?.apply {
            visibility = if (step == 4) View.GONE else View.VISIBLE
        }
    }

    override fun initListener() {
    }

    override fun initData() {
    }


    // 设置需要认证的内容，内部已处理插入
    fun setAuthContentView(contentView: View) {
        // The view is appended to the flipper, so calling this twice adds a second child rather
        // than replacing the first.
        val llParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
        findViewById<ViewFlipper>(R.id.id_activity_auth_base_viewflipper)?.addView(contentView, llParams)
    }




}
