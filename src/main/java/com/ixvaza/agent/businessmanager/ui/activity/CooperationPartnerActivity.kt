/*
 * Shows one cooperation partner's details across four tabbed fragments and lets the user call the
 * partner's phone. onCreate reads agentNum, agentName and linkPhone from the launching intent.
 * initData then builds the presenter and the pages and asks the presenter to load details for
 * agentNum. The presenter answers through showPartnerDetails, which gives each section of the bean
 * to the fragment that displays it. The phone icon checks the CALL_PHONE permission first, and a
 * grant that arrives in onRequestPermissionsResult opens the call dialog for the same linkPhone.
 */
package com.ixvaza.agent.businessmanager.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.presenter.AgentInfoManagerPresenter
import com.ixvaza.agent.businessmanager.repository.bean.CooperationPartnerDetailsBean
import com.ixvaza.agent.businessmanager.view.PartnerDetailsView
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.DialogHelper
import com.ixvaza.agent.component.common.base.PageFragmentAdapter
import com.ixvaza.agent.component.util.ActivityHelper
import com.ixvaza.agent.component.util.ActivityStack
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.uikit.widget.ToastUtils
import com.ixvaza.agent.uikit.widget.indicator.TabPagerIndicator
import com.ixvaza.mposagent.devicesmanager.ui.fragment.CooperationPartnerFragmentFour
import com.ixvaza.mposagent.devicesmanager.ui.fragment.CooperationPartnerFragmentOne
import com.ixvaza.mposagent.devicesmanager.ui.fragment.CooperationPartnerFragmentThree
import com.ixvaza.mposagent.devicesmanager.ui.fragment.CooperationPartnerFragmentTwo
import java.lang.ref.WeakReference

class CooperationPartnerActivity : RxAppCompatActivity(), PartnerDetailsView {
    private val requestCode = 0x65
    private var pageAdapter: PageFragmentAdapter? = null
    /**
     * Other classes can read it, but only this class assigns it, from the intent in onCreate. It
     * is the key sent with every details load.
     */
    var agentNum: String? = null // 协作方编码
        private set
    private var agentName: String? = null; // 协作方名称
    private var linkPhone: String? = null
    private var presenter: AgentInfoManagerPresenter? = null
    /**
     * Kept as fields so showPartnerDetails can push data to the same instances initData put in the
     * pager; they stay null until initData runs.
     */
    private var fragmentOne: CooperationPartnerFragmentOne? = null
    private var fragmentTwo: CooperationPartnerFragmentTwo? = null
    private var fragmentThree: CooperationPartnerFragmentThree? = null
    private var fragmentFour: CooperationPartnerFragmentFour? = null

    /**
     * Returns true only when CALL_PHONE is already held; when it is denied, it starts the system
     * request and returns false, and the outcome arrives later in onRequestPermissionsResult.
     */
    private fun requestCallPhonePermission(): Boolean {
        //第1步:检查是否有相应的权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_DENIED) {
            // 第2步:请求权限
            requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), requestCode)
            return false
        }
        return true
    }

    /**
     * 第3步:权限请求的结果(是否获得了该权限)
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        try {
            if (requestCode == this.requestCode) {
                if (grantResults.isNotEmpty()) {
                    // 0 is PackageManager.PERMISSION_GRANTED; only the first entry is checked
                    // because each request lists a single permission.
                    if (grantResults[0] == 0) {
                        // 权限已被授予
                        DialogHelper.showCallServiceDialog(this, linkPhone)
                    }
                }
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Called by the presenter after loadCooperationPartnerDetails; each bean section goes to one
     * fragment, and a fragment still null simply gets nothing.
     */
    override fun showPartnerDetails(bean: CooperationPartnerDetailsBean) {
        fragmentOne?.setBusinessData(bean.business)
        fragmentTwo?.setBasicData(bean.basic)
        fragmentThree?.setPolicyData(bean.policy)
        fragmentFour?.setWarningData(bean.warning)
    }

    fun initViews() {
    }

    fun initListeners() {
        findViewById<ImageView>(R.id.cooperation_partner_phone_iv)?.setOnClickListener {
            if (CollectionUtils.isEmpty(linkPhone)) {
                ToastUtils.makeToastText(ContextHolder.getContext(), getString(R.string.no_phone), Toast.LENGTH_LONG).show()
                return@setOnClickListener
            } else {
                // A false result has already started a permission request, so this branch ends the
                // click, and the call dialog then comes from onRequestPermissionsResult once the
                // user grants it.
                if (!requestCallPhonePermission()) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), requestCode) //自定义的code
                    }
                    return@setOnClickListener
                }
                // 弹出拨打手机的对话框
                DialogHelper.showDialPhoneDialog(this, linkPhone, "是否拨打手机号？")
            }
        }
        findViewById<ImageView>(R.id.cooperation_partner_exit_iv)?.setOnClickListener { finish() }
    }

    fun initData() {
        presenter = AgentInfoManagerPresenter(this, WeakReference(this as PartnerDetailsView))
        this.lifecycle.addObserver(presenter!!)
        findViewById<TextView>(R.id.cooperation_partner_name_tv)?.text = agentName
        /**
         *数据关联
         */
        fragmentOne = CooperationPartnerFragmentOne()
        fragmentTwo = CooperationPartnerFragmentTwo()
        fragmentThree = CooperationPartnerFragmentThree()
        fragmentFour = CooperationPartnerFragmentFour()
        pageAdapter = PageFragmentAdapter(supportFragmentManager)
        // Tab order is business, warning, basic, policy, which differs from the fragment
        // numbering; each title is added with its fragment, so reordering means moving whole
        // lines.
        pageAdapter?.addPage(fragmentOne, "业务详情")
        pageAdapter?.addPage(fragmentFour, "沉默商户")
        pageAdapter?.addPage(fragmentTwo, "基本信息")
        pageAdapter?.addPage(fragmentThree, "政策信息")
        findViewById<ViewPager>(R.id.cooperation_partner_viewpager)?.adapter = pageAdapter
        // With the limit equal to the page count (four here), the pager keeps every page alive
        // instead of destroying the ones away from the current tab.
        findViewById<ViewPager>(R.id.cooperation_partner_viewpager)?.offscreenPageLimit = pageAdapter?.count ?: 0
        findViewById<TabPagerIndicator>(R.id.cooperation_partner_tabs)?.setViewPager(findViewById(R.id.cooperation_partner_viewpager))
        findViewById<TabPagerIndicator>(R.id.cooperation_partner_tabs)?.overScrollMode=View.OVER_SCROLL_NEVER
        /**
         * 初始化数据
         */
        presenter?.loadCooperationPartnerDetails(agentNum)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 105 reloads details for the same agentNum; all
        // other results are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 105) {
            presenter?.loadCooperationPartnerDetails(agentNum)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cooperation_partner)//解析布局文件
        ActivityStack.getInstance().addActivity(this)
        // Extras must be read before initData, which shows agentName and loads agentNum; the keys
        // match those CooperationPartnerQueryActivity puts in onItemClick.
        agentNum = intent.getStringExtra("agentNum")
        agentName = intent.getStringExtra("agentName")
        linkPhone = intent.getStringExtra("linkPhone")
        ActivityHelper.initActivity(this)
        this.initViews()
        this.initData()
        this.initListeners()
    }

}
