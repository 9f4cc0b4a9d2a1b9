/*
 * Hosts the app's four bottom tabs and the app-update prompt. onCreate registers the activity,
 * builds the navigation items and starts HomePresenter's update check. It then attaches the tab
 * listener and selects tab 0. Tab selections go through showFragment, which reuses or creates the
 * tab's fragment, hides the previous one and shows it. fragments, fragmentTags and currentTab
 * share one index per tab, so navigation positions 0 to 3 must stay aligned with both arrays.
 */
package com.ixvaza.agent.main.ui

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.ixvaza.agent.R
import com.ixvaza.agent.common.request.RequestHelper
import com.ixvaza.agent.component.util.ActivityHelper
import com.ixvaza.agent.component.util.ActivityStack
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.component.util.downdialog.ApkDownloadDialog
import com.ixvaza.agent.kernel.Appli
import com.ixvaza.agent.kernel.session.SessionManager
import com.ixvaza.agent.main.callback.UpdateInfoCallback
import com.ixvaza.agent.main.presenter.HomePresenter
import com.ixvaza.agent.main.repository.bean.response.UpdateInfoResponse
import com.ixvaza.agent.main.ui.fragment.HomeFragment
import com.ixvaza.agent.main.ui.fragment.MessagesFragment
import com.ixvaza.agent.mine.ui.fragment.UserFragment
import com.ixvaza.agent.uikit.widget.ConfirmDialog
import com.ixvaza.agent.uikit.widget.ToastUtils
import com.ixvaza.agent.uikit.widget.navigation.BottomNavigationItem
import com.ixvaza.agent.uikit.widget.navigation.BottomNavigationView
import com.ixvaza.agent.wealth.ui.fragment.WealthFragment
import java.lang.ref.WeakReference

class MainActivity : RxAppCompatActivity(), UpdateInfoCallback {


    /**
     * The tags let showFragment find fragments the FragmentManager already holds, such as after
     * the activity is recreated. Index i belongs to navigation position i.
     */
    private val fragmentTags = arrayOf<String>(
            "fragment:main",
            "fragment:wealth",
            "fragment:extend",
            "fragment:user")

    /**
     * Cache of tab fragments, filled lazily by showFragment. A null slot means the fragment has
     * not yet been looked up or created.
     */
    private val fragments = arrayOfNulls<Fragment>(fragmentTags.size)
    private var fragmentManager: FragmentManager? = null
    /**
     * -1 means no tab is shown yet, so the first showFragment call hides nothing.
     */
    private var currentTab = -1

    private var homePresenter: HomePresenter? = null

    /**
     * Time of the last back press that showed the exit toast. The starting value of 0 makes the
     * first press always show it.
     */
    private var lastExitClickTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        ActivityStack.getInstance().addActivity(this)
        ActivityHelper.init(this)
        // initBottomNavigation must run before initTabListener, because it sets the
        // fragmentManager that showFragment uses once a tab is selected.
        this.initBottomNavigation()
        this.initHomePresenter()
        this.initTabListener()
    }

    /**
     * Init the BottomNavigation control
     */
    fun initBottomNavigation() {
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.id_activity_main_bottom_navigation)
        // Each item's last argument matches the index used by fragmentTags and by the when in
        // showFragment.
        bottomNavigationView
                ?.addItem(BottomNavigationItem(R.drawable.icon_tab_home, R.drawable.icon_tab_home_selected, "首页", 0))?.addItem(BottomNavigationItem(R.drawable.icon_tab_wealth, R.drawable.icon_tab_wealth_selected, "财富", 1))?.addItem(BottomNavigationItem(R.drawable.icon_home_notify, R.drawable.icon_home_notify_select, "消息", 2))?.addItem(BottomNavigationItem(R.drawable.icon_tab_user, R.drawable.icon_tab_user_selected, "我的", 3))
        this.fragmentManager = supportFragmentManager
    }

    override fun showUpdateInfo(response: UpdateInfoResponse) {
        // Prompts only when a download path exists and the server version code is higher than the
        // installed one, e.g. server 12 against installed 11. An empty path skips the version
        // check entirely. Otherwise version must be non-null, or the !! throws.
        if(!CollectionUtils.isEmpty(response.updatePath) && response.version!! > Appli.getVersionCode()) {
            // force 1 gives a non-cancelable dialog with only the update button and a download
            // that cannot be cancelled. Any other value lets the user dismiss both dialogs.
            if(response.force == 1) {
                ConfirmDialog(this, 2)
                        .setDialogTitle("版本升级")
                        .setContent(response.remark)
                        .setCancelableFlag(false)
                        .setRightText("立即更新")
                        .setLeftVisible(false)
                        .setListener(object : ConfirmDialog.DialogListener() {
                            override fun onRightClick(dialog: ConfirmDialog) {
                                super.onRightClick(dialog)
                                ApkDownloadDialog(this@MainActivity, response.updatePath)
                                        .setAllowCancel(false)
                                        .setErrorCallback(object : ApkDownloadDialog.ErrorCallback() {
                                            override fun onError2(msg: String) {
                                                ToastUtils.makeToastText(this@MainActivity, msg, 1).show()
                                            }
                                        })
                                        .show()
                            }
                        })
                        .show()
            } else {
                ConfirmDialog(this, 2)
                        .setDialogTitle("版本升级")
                        .setContent(response.remark)
                        .setCancelableFlag(true)
                        .setRightText("立即更新")
                        .setLeftText("暂不更新")
                        .setListener(object : ConfirmDialog.DialogListener() {
                            override fun onLeftClick(dialog: ConfirmDialog) {
                                super.onLeftClick(dialog)
                                dialog.dismiss()
                            }

                            override fun onRightClick(dialog: ConfirmDialog) {
                                super.onRightClick(dialog)
                                dialog.dismiss()
                                ApkDownloadDialog(this@MainActivity, response.updatePath)
                                        .setAllowCancel(true)
                                        .setErrorCallback(object : ApkDownloadDialog.ErrorCallback() {
                                            override fun onError2(msg: String) {
                                                ToastUtils.makeToastText(this@MainActivity, msg, 1).show()
                                            }
                                        })
                                        .show()
                            }
                        })
                        .show()
            }
        }
    }

    /**
     * Looks the navigation view up on each call instead of keeping a reference, and does nothing
     * if the view is absent.
     */
    fun setMessageBadge(text: String?) {
        findViewById<BottomNavigationView>(R.id.id_activity_main_bottom_navigation)?.setMessageNem(text)
    }


    fun initHomePresenter() {
        // The presenter receives this activity as its UpdateInfoCallback, so a finished update
        // check comes back through showUpdateInfo.
        homePresenter = HomePresenter(this, WeakReference<UpdateInfoCallback>(this))
        homePresenter?.loadUpdateInfo()
        // Registered as a lifecycle observer so the presenter follows this activity's lifecycle.
        // The !! relies on the assignment just above.
        lifecycle.addObserver(homePresenter!!)
    }


    /**
     * Init the listener of BottomNavigation
     */
    fun initTabListener() {
        findViewById<BottomNavigationView>(R.id.id_activity_main_bottom_navigation)
                ?.setTabListener(object : BottomNavigationView.OnTabSelectedListener {
                    override fun onTabSelected(position: Int) {
                        showFragment(position)
                    }
                    override fun onTabUnselected(position: Int) {}

                    override fun onTabReselected(position: Int) {}
                })?.build()?.selectTab(0)?.setOnTabClickListener(View.OnClickListener { v -> findViewById<BottomNavigationView>(R.id.id_activity_main_bottom_navigation)?.onTabClick(v) })
    }

    private fun showFragment(index: Int) {
        // Checks the in-memory cache first, then the FragmentManager by tag, and only then creates
        // a new fragment. This way a fragment restored by the system is reused rather than
        // duplicated.
        if(fragments[index] == null) {
            fragments[index] = fragmentManager?.findFragmentByTag(fragmentTags[index])
            if(fragments[index] == null) {
                // An index outside 0 to 3 leaves the slot null, and the !! below then throws.
                when (index) {
                    0 -> fragments[index] = HomeFragment()
                    1 -> fragments[index] = WealthFragment()
                    2 -> fragments[index] = MessagesFragment()
                    3 -> fragments[index] = UserFragment()
                }
            }
        }
        val  transaction = fragmentManager?.beginTransaction()
        // Adds the fragment only when it is neither attached nor registered under its tag, so the
        // same tag is never added twice.
        if(!fragments[index]!!.isAdded && this.supportFragmentManager.findFragmentByTag(fragmentTags[index]) == null) {
            transaction?.add(R.id.id_activity_main_fragments, fragments[index]!!, fragmentTags[index])
        }
        // Hides the previous tab's fragment unless it is the same tab or nothing was shown yet.
        // For example, switching from 0 to 2 hides fragment 0 and shows fragment 2.
        if(index != this.currentTab && currentTab != -1) {
            transaction?.hide(fragments[currentTab]!!)
        }

        transaction?.show(fragments[index]!!)
        // commitAllowingStateLoss lets the switch go through even after the activity's state is
        // saved. The change may then be lost if the activity is restored.
        transaction?.commitAllowingStateLoss()

        // Runs the transaction immediately, so the fragment is attached before its visible hint is
        // set and currentTab is recorded.
        this.supportFragmentManager.executePendingTransactions()
        fragments[index]?.userVisibleHint = true
        this.currentTab = index
    }

    override fun onResume() {
        super.onResume()
        // User info is fetched again each time the activity returns to the foreground.
        RequestHelper.fetchUserInfo(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // repeatCount 0 ignores auto-repeats from a held back key. A first press, or one more than
        // 2000 ms after the last toast, only shows the toast. A second press within 2000 ms logs
        // the session out and finishes. For example, presses at t=0 and t=1500 exit, while presses
        // at t=0 and t=2500 show the toast twice.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            if (System.currentTimeMillis() - lastExitClickTime > 2000) {
                Toast.makeText(this, getString(R.string.main_exit_toast), Toast.LENGTH_LONG).show()
                lastExitClickTime = System.currentTimeMillis()
                return true
            }
            SessionManager.getInstance().logout()
            finish()
            return true
        }
        // Keys other than a fresh back press keep the default handling.
        return super.onKeyDown(keyCode, event)
    }
}
