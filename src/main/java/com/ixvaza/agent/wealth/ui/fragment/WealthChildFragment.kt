/*
 * Shows one wealth statistics page (total, day, week or month, chosen by the type argument) as a
 * two-column grid for the posType it was created with. initView builds the presenter and adapter,
 * then fills the date fields and the label with today's day, week or month. Those fields are what
 * every loadWealth call sends. Loading runs through lazyLoad once the view exists and is visible,
 * again on pull-to-refresh, and after a date picked in CalendarViewActivity passes the isAtOrAfter
 * check against today. Results return through onWealthLoaded, which stops the refresh spinner and
 * replaces the list.
 */
package com.ixvaza.agent.wealth.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View

import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.component.common.base.BaseFragment
import com.ixvaza.agent.uikit.widget.ToastUtils
import com.ixvaza.agent.uikit.widget.DateUtils
import com.ixvaza.agent.wealth.callback.WealthCallback
import com.ixvaza.agent.wealth.adapter.WealthAdapter
import com.ixvaza.agent.wealth.presenter.WealthPresenter
import com.ixvaza.agent.wealth.repository.bean.Wealth
import com.ixvaza.agent.wealth.ui.activity.CalendarViewActivity
import kotlinx.android.synthetic.main.fragment_wealth_child_layout.*

import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date

class WealthChildFragment: BaseFragment(), OnItemClickListener<Wealth>, WealthCallback{
    override fun onItemClick(itemView: View?, position: Int, t: Wealth) {

    }

    /**
     * Stored dates use dashes: a picked "yyyy.MM.dd" label becomes "yyyy-MM-dd". startDate and
     * endDate serve the week view, dayDate the day view and monthDate the month view, yet all four
     * are sent on every load.
     */
    private var startDate: String? = null
    private var endDate: String? = null
    private var dayDate: String? = null
    private var monthDate: String? = null
    /**
     * Handed to adapter.setMode on each result and read from arguments in onCreate.
     */
    private var posType: String? = null

    private var presenter: WealthPresenter? = null
    private var adapter: WealthAdapter? = null

    /**
     * 1: 总计
     * 2: 日统计
     * 3: 周统计
     * 4: 月统计
     */
    private var type:Int? = 1

    companion object {
        /**
         * Packs type and posType into the arguments so onCreate can read them back, including when
         * the fragment is recreated from saved state.
         */
        fun newInstance(type: Int, posType: String?): WealthChildFragment {
            val fragment = WealthChildFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("posType", posType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wealth_child_layout
    }

    override fun initView(view: View) {

        // The presenter gets this fragment as its callback and is registered on the lifecycle so
        // it receives lifecycle events.
        presenter = WealthPresenter(this, WeakReference(this))
        lifecycle.addObserver(presenter!!)

        adapter = WealthAdapter(this)
        id_fragment_wealth_child_recycler_view?.run {
            layoutManager = GridLayoutManager(activity, 2)
        }
        id_fragment_wealth_child_recycler_view?.run {
            // Inside RecyclerView.run a bare adapter would mean the view's own property, so the
            // qualified this is needed to reach the fragment's field.
            adapter = this@WealthChildFragment.adapter
        }
        //时间区间选择器显示与隐藏
        id_fragment_wealth_show_date?.run {
            // Total (type 1) has no date range, so the picker is hidden. Any other value,
            // including 0 or null when arguments are missing, shows it.
            visibility = if (type == 1){
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        type?.let<Int, Unit> {
            if (it == 2){
                val sdfTime = DateUtils.formatDateWith(Date(), "yyyy.MM.dd")
                // The label keeps the dots, while dayDate stores the dashed form used in requests.
                dayDate = sdfTime?.replace(".","-")
                id_fragment_wealth_time_text?.run {
                    text = sdfTime
                }
            }else if (it == 3){
                // Start and end of the current week come from the same call, differing only in the
                // fourth argument, and both use dots.
                val startDateText: String = DateUtils.formatWeekDate(DateUtils.getDateFormatWith("yyyy.MM.dd"), Date(), 1, 0, 0)
                val endDateText: String = DateUtils.formatWeekDate(DateUtils.getDateFormatWith("yyyy.MM.dd"), Date(), 1, 1, 0)
                startDate = startDateText.replace(".","-")
                endDate = endDateText.replace(".", "-")

                // Calendar.MONTH is zero-based, hence the +1: in January the label begins with 1月,
                // then the week number, then a second line with the dotted start-end range.
                val sdfTime2 = "${Calendar.getInstance().get(Calendar.MONTH)+1}月第${DateUtils.getWeekOfYear(Date())}周\n$startDateText-$endDateText"
                id_fragment_wealth_time_text?.run {
                    text = sdfTime2
                }
            }else if (it == 4){
                val sdfTime3 = DateUtils.formatDateWith(Date(), "yyyy.MM")
                monthDate = sdfTime3?.replace(".","-")
                id_fragment_wealth_time_text?.run {
                    text = sdfTime3
                }
            }
        }
        //时间选择
        id_fragment_wealth_show_date?.setOnClickListener {
            val intent = Intent(mActivity, CalendarViewActivity::class.java)
            // type is boxed to Integer and sent through the Serializable overload under "index".
            // Request code 100 is the one onActivityResult matches.
            intent.putExtra("index", type as Serializable?)
            startActivityForResult(intent, 100)

        }

        id_fragment_wealth_child_smart_refresh_layout?.setOnRefreshListener {
            // Refresh reuses whatever dates are currently stored rather than recomputing today.
            presenter?.loadWealth(type, startDate,endDate,dayDate,monthDate)
        }

    }

    override fun initData() {
        if (userVisible && isViewCreated){
            // Sets the fragment's visibility hint only when the view exists and the page is
            // already visible.
            userVisibleHint = true
        }
    }

    override fun lazyLoad() {
        // Loads only once the view exists and the page is visible, so the presenter and date
        // fields set in initView are in place.
        if (isViewCreated && userVisible) {
            presenter?.loadWealth(type, startDate,endDate,dayDate,monthDate)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes or a cancelled picker leave every field untouched.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK){
            val tvTime = data?.getStringExtra("time_tv") //返回界面选择的时间
            // The single time_tv value feeds both dayDate and monthDate. All four fields are
            // assigned here before any check, so the next refresh sends them whether or not the
            // pick was accepted.
            dayDate = tvTime?.replace(".","-")
            monthDate = tvTime?.replace(".","-")
            startDate = data?.getStringExtra("startTime")?.replace(".","-")
            endDate = data?.getStringExtra("endTime")?.replace(".","-")


            //周时间判断
            if (type != null && type == 3) {
                // On rejection the label and list keep their previous values and only a toast is
                // shown. Week checks its start date with isAtOrAfter, as day does with its date.
                if (DateUtils.isAtOrAfter(DateUtils.formatDate(Date()), startDate, "yyyy-MM-dd")) {
                    id_fragment_wealth_time_text?.run {
                        text = tvTime
                    }
                    presenter?.loadWealth(type, startDate,endDate,dayDate,monthDate)
                }else{
                    ToastUtils.showLong(ContextHolder.getContext(), "不能大于当前时间")
                }
            }
            //日时间判断
            if (type != null && type == 2){
                // The day view compares today's yyyy-MM-dd string with the picked dayDate.
                if (DateUtils.isAtOrAfter(DateUtils.formatDate(Date()),dayDate,"yyyy-MM-dd")){
                    id_fragment_wealth_time_text?.run {
                        text = tvTime
                    }
                    presenter?.loadWealth(type, startDate,endDate,dayDate,monthDate)
                }else{
                    ToastUtils.showLong(ContextHolder.getContext(), "不能大于当前时间")
                }

            }
            //月时间判断
            if (type != null && type == 4){
                // The month view compares at yyyy-MM precision, so only year and month take part.
                if (DateUtils.isAtOrAfter(DateUtils.formatDateWith(Date(), "yyyy-MM"),monthDate,"yyyy-MM")){
                    id_fragment_wealth_time_text?.run {
                        text = tvTime
                    }
                    presenter?.loadWealth(type, startDate,endDate,dayDate,monthDate)
                }else{
                    ToastUtils.showLong(ContextHolder.getContext(), "不能大于当前时间")
                }
            }


        }
    }

    /**
     * Stops the spinner, then sets the mode from posType before the items are replaced.
     */
    override fun onWealthLoaded(warpper: List<Wealth>) {
        id_fragment_wealth_child_smart_refresh_layout?.finishRefresh()
        adapter?.setMode(posType)
        adapter?.replaceAll(warpper)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt yields 0 when the key is absent, and the whole expression is null when there are
        // no arguments. Either value matches none of the date branches in initView.
        type = arguments?.getInt("type")
        posType = arguments?.getString("posType")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
