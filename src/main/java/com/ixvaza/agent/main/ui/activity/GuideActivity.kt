/*
 * Shows a welcome pager on first launch, serving three inflated page views from pageViews through
 * GuidePagerAdapter. Only the third page carries the start button, which records that the guide
 * was shown and opens the main or login screen based on the stored login state. onCreate must set
 * the layout before initPages finds the pager. initPages must run before bindStartButton, because
 * it assigns startButton.
 */
package com.ixvaza.agent.main.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Button
import com.ixvaza.agent.R
import com.ixvaza.agent.component.util.ActivityHelper
import com.ixvaza.agent.kernel.data.storage.SettingStorage
import com.ixvaza.agent.main.ui.MainActivity
import com.ixvaza.agent.mine.ui.activity.LoginActivity

/**
 * 描述：APP欢迎页面
 */
class GuideActivity : AppCompatActivity() {

    private var viewPager: ViewPager? = null
    private var pagerAdapter: GuidePagerAdapter? = null

    private var startButton: Button? = null

    private var firstPage: View? = null
    private var secondPage: View? = null
    private var thirdPage: View? = null

    private val pageViews = ArrayList<View>()

    fun initPages() {
        firstPage = View.inflate(this, R.layout.guide_layout, null)
        secondPage = View.inflate(this, R.layout.guide_layout_two, null)
        thirdPage = View.inflate(this, R.layout.guide_layout_three, null)
        startButton = thirdPage?.findViewById(R.id.btnClick)

        // The order of pageViews sets the page order in the pager.
        pageViews.add(firstPage!!)
        pageViews.add(secondPage!!)
        pageViews.add(thirdPage!!)

        viewPager = findViewById(R.id.view_pager)
        pagerAdapter = GuidePagerAdapter()
        viewPager?.adapter = pagerAdapter
    }

    fun bindStartButton() {
        startButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Disabling the button first stops a quick double tap from starting the next
                // screen twice before finish takes effect.
                startButton?.isClickable = false
                startButton?.isEnabled = false
                //修改标志位
                SettingStorage.setGuideShown()

                //已经登录进入主页，否则进入登录页
                if (SettingStorage.isLoggedIn()) {
                    startActivity(Intent(this@GuideActivity, MainActivity::class.java))
                } else {
                    startActivity(Intent(this@GuideActivity, LoginActivity::class.java))
                }
                finish()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide_layout)

        ActivityHelper.setTransparentStatusBar(this, resources.getColor(R.color.transparent))

        //实例化引导页面
        initPages()

        //点击事件
        bindStartButton()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the page backgrounds so the pages stop referencing their drawables.
        firstPage?.setBackgroundResource(0)
        secondPage?.setBackgroundResource(0)
        thirdPage?.setBackgroundResource(0)
    }

    private inner class GuidePagerAdapter : PagerAdapter() {

        /**
         * Only detaches the view; it stays cached in pageViews for reuse.
         */
        override fun destroyItem(collection: View, position: Int, view: Any) {
            (collection as ViewPager).removeView(pageViews[position])
        }

        override fun getCount(): Int {
            return pageViews.size
        }

        override fun getItemPosition(`object`: Any): Int {
            // POSITION_NONE makes the pager rebuild every page whenever the adapter reports a data
            // change.
            return PagerAdapter.POSITION_NONE
        }

        /**
         * The same cached view is re-added and returned as its own key, so isViewFromObject can
         * compare by identity.
         */
        override fun instantiateItem(collection: View, position: Int): Any {
            (collection as ViewPager).addView(pageViews[position], 0)
            return pageViews[position]
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun saveState(): Parcelable? {
            return null
        }
    }
}
