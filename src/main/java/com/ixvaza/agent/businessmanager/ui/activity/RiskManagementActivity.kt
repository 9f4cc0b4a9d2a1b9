/*
 * Entry menu for the warning screens. Each of three rows opens a screen with a "Type" extra in a
 * bundle. The agent row goes to RiskManagementAgentActivity. The MPOS row sends "1" to
 * RiskManagementClientActivity. The third row sends "5" or "0", depending on whether the stored
 * DPPOS flag equals "1". The same flag chooses that row's label in initView, so the label and the
 * opened screen agree.
 */
package com.ixvaza.agent.businessmanager.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ixvaza.agent.R
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.kernel.data.storage.SettingStorage

class RiskManagementActivity: BaseActivity(){
    override fun getLayoutId(): Int = R.layout.activity_risk_management

    override fun initView() {

        setPageTitle(R.string.early_warning)

        showBackButton(R.drawable.icon_nav_back)

        findViewById<TextView>(R.id.risk_dpos_management_client_tv)?.apply {
            // Any flag value other than "1", including null, shows the DPOS label.
            setText(if("1"== SettingStorage.LoginStorage.getDpposFlag())R.string.client_early_dppos_warning else R.string.client_early_dpos_warning)
        }
    }
    override fun initData() {

        findViewById<LinearLayout>(R.id.risk_management_agent_ll)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                val bundle = Bundle()
                bundle.putString("Type",  "")

                openActivity(RiskManagementAgentActivity::class.java,bundle)

            }

        })


        findViewById<LinearLayout>(R.id.risk_mpos_management_client_ll)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                val bundle = Bundle()
                // In RiskManagementClientActivity, "1" selects the MPOS warning title.
                bundle.putString("Type",  "1")

                openActivity(RiskManagementClientActivity::class.java,bundle)

            }

        })


        findViewById<LinearLayout>(R.id.risk_dpos_management_client_ll)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                val bundle = Bundle()
                // "5" opens the DPPOS warnings, "0" the DPOS warnings
                bundle.putString("Type", if("1"== SettingStorage.LoginStorage.getDpposFlag())"5" else "0")

                openActivity(RiskManagementClientActivity::class.java,bundle)

            }

        })

    }
    /**
     * Nothing to set up here; all click handlers are attached in initData.
     */
    override fun initListener() {
    }
}
