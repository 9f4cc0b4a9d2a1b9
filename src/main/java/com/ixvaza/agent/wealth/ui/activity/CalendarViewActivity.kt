/*
 * Lets the user pick a day, week or month on a calendar and returns the chosen range to the
 * launching screen. The mode comes from the launching intent. initView fills the header and sets
 * the initial range from the calendar's current date. Each selection callback then rewrites
 * startTime, endTime and the date label. The year field is shared by the header click handler and
 * the calendar callbacks, so the year selector opens at the last year stored. Pressing the date
 * button sends the label and both range ends back with RESULT_OK and closes the screen.
 */
package com.ixvaza.agent.wealth.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.util.LogUtils
import com.ixvaza.agent.uikit.widget.DateUtils
import com.ixvaza.agent.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_calendar_view.*
import java.text.SimpleDateFormat
import java.util.Date

class CalendarViewActivity : BaseActivity() ,CalendarView.OnCalendarSelectListener,CalendarView.OnMonthChangeListener,CalendarView.OnWeekChangeListener,CalendarView.OnYearChangeListener{

    override fun getLayoutId(): Int {
        return R.layout.activity_calendar_view
    }

    override fun initData() {
    }

    override fun initListener() {
        id_activity_calendar_calendar_view?.setOnCalendarSelectListener(this)
        id_activity_calendar_calendar_view?.setOnMonthChangeListener(this)
        id_activity_calendar_calendar_view?.setOnYearChangeListener(this)
        id_activity_calendar_calendar_view?.setOnWeekChangeListener(this)
        // Weeks begin on Sunday, so in week mode currentWeekCalendars, and therefore startTime and
        // endTime, span a Sunday-start week.
        id_activity_calendar_calendar_view?.setWeekStarWithSun()
        id_activity_calendar_current?.setOnClickListener { id_activity_calendar_calendar_view?.scrollToCurrent() }
        // The first tap expands a collapsed calendar layout. A tap while expanded switches to the
        // year selector at the stored year, and the header then shows only that year.
        id_activity_calendar_month_day?.setOnClickListener {
            if(!id_activity_calendar_calendar_layout.isExpand()){
                id_activity_calendar_calendar_layout.expand();
            }else{
                id_activity_calendar_calendar_view?.showYearSelectLayout(year)
                id_activity_calendar_lunar.visibility=View.GONE
                id_activity_calendar_year.visibility=View.GONE
                id_activity_calendar_month_day.text = year.toString()
            }
        }
        id_activity_calendar_date_button?.setOnClickListener{
//          点击确定按钮，跳转页面，onActivityResult获取选中时间和文字内容
            val str = id_activity_calendar_date?.text.toString().trim()
            val intent = Intent()
            // In day and week modes the range ends are yyyy.MM.dd strings. In month mode they are
            // whatever DateUtils returns for that month.
            intent.putExtra("time_tv",str)
            intent.putExtra("startTime", startTime)
            intent.putExtra("endTime", endTime)
            setResult(Activity.RESULT_OK,intent)
            finish()
        }
    }
    /**
     * Hides the lunar and year labels because the header then shows only the year, the same layout
     * the header click uses for the year selector.
     */
    override fun onYearChange(year: Int) {
        id_activity_calendar_lunar?.visibility=View.GONE
        id_activity_calendar_year?.visibility=View.GONE
        id_activity_calendar_month_day?.text = year.toString()
    }

    override fun onWeekChange(weekCalendars: MutableList<Calendar>) {

    }

    override fun onMonthChange(year: Int, month: Int){
        // The header text comes from the selected calendar rather than the month argument. The
        // stored year is also taken from it, falling back to 0 when there is no selection.
        var calendar = id_activity_calendar_calendar_view?.selectedCalendar
        LogUtils.log("onMonthChange: " + month)
        id_activity_calendar_lunar?.visibility = View.VISIBLE;
        id_activity_calendar_year?.visibility = View.VISIBLE;
        id_activity_calendar_month_day?.text = calendar?.month.toString()+ "月" + calendar?.day.toString() + "日";
        LogUtils.log("onMonthChange: " + calendar?.month.toString()+ "月" + calendar?.day.toString() + "日");
        id_activity_calendar_year?.text = year.toString()
        id_activity_calendar_lunar?.text = calendar?.lunar;
        this.year = calendar?.year ?: 0;
    }

    override fun onCalendarOutOfRange(calendar: Calendar) {
        ToastUtils.showLong(ContextHolder.getContext(), "您选的时间超出范围");
    }

    override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
        year = calendar.getYear()
        val month: Int = calendar.getMonth()
        val day: Int = calendar.getDay()
        id_activity_calendar_lunar?.visibility = View.VISIBLE
        id_activity_calendar_year?.visibility = View.VISIBLE
        id_activity_calendar_month_day?.text = month.toString() + "月" + day + "日"
        LogUtils.log("onMonthChange: "+month+"月" + day + "日");
        id_activity_calendar_year?.text = year.toString()
        id_activity_calendar_lunar?.text = calendar.lunar
//        根据不同的mode，判断选中的时间范围及日期文字的内容
        val milliseconds = calendar.timeInMillis
        val format = dateFormat.format(Date(milliseconds))
        // Mode values outside 0 to 2 match no branch, so the range and the date label stay as they
        // were.
        when (mode) {
            Mode.DAY -> {
//                日
                startTime=format
                endTime=format
                id_activity_calendar_date?.text=format
            }
            Mode.WEEK -> {
//                周
                val weekCalendars = id_activity_calendar_calendar_view.currentWeekCalendars
                // The first and last entries of the visible week give the range. The label
                // combines the month, the week number from DateUtils and both range ends.
                val start = weekCalendars[0]
                val end = weekCalendars[weekCalendars.size - 1]
                startTime=dateFormat.format( Date(start.timeInMillis))
                endTime=dateFormat.format(Date(end.timeInMillis))
                var numberWeek = DateUtils.weekOfYearOf(year,month,day)
                val weekLabel = DateUtils.formatWeekLabel(month,numberWeek,startTime,endTime)
                id_activity_calendar_date?.text=weekLabel
            }
            Mode.MONTH ->{
//                月
                val substring = format.substring(0, selectedDate.length - 3)
                 startTime = DateUtils.getMonthFirstDay(year, month)
                 endTime = DateUtils.getMonthLastDay(year, month)
                id_activity_calendar_date?.text=substring
            }
        }
    }
//    日历起始日期
    private var selectedDate:String = ""
    /**
     * These are the range ends sent back to the caller. They stay empty if the mode matches no
     * branch in initView and no selection follows.
     */
    private var startTime:String = ""
    private var endTime:String = ""
//    模式:天，周，月
    private var mode:Int = 0
    /**
     * This one pattern is used for every range end and label. The month label trimming relies on
     * its fixed length.
     */
    private val dateFormat = SimpleDateFormat("yyyy.MM.dd")
    private var year: Int =0


    override fun initView() {
        setTitleText(R.string.text_select_date)
        showBackButton(R.drawable.icon_nav_back)
        year = id_activity_calendar_calendar_view?.getCurYear() ?: 0;
        var month = id_activity_calendar_calendar_view?.getCurMonth()
        var day = id_activity_calendar_calendar_view?.getCurDay()
        val selectedCalendar = id_activity_calendar_calendar_view?.selectedCalendar
        // Without a selected calendar, the time falls back to 0L, the epoch.
        selectedDate = dateFormat.format(Date(selectedCalendar?.timeInMillis ?: 0L))
        id_activity_calendar_year?.text = year.toString()
        id_activity_calendar_month_day?.text = month.toString()+ "月" + id_activity_calendar_calendar_view?.getCurDay() + "日"
        id_activity_calendar_lunar?.text = "今日"
        id_activity_calendar_current_day?.text = id_activity_calendar_calendar_view?.getCurDay().toString()
        // The caller's index values 2, 3 and 4 map to DAY, WEEK and MONTH. Any other index yields
        // a mode that no branch handles.
        mode = intent.getIntExtra("index",0)-2
        when (mode) {
            Mode.DAY -> {
//                日
                startTime = selectedDate
                endTime = selectedDate
                id_activity_calendar_date?.text=selectedDate
            }
            Mode.WEEK -> {
//                周
                val weekCalendars = id_activity_calendar_calendar_view.getCurrentWeekCalendars()
                val start = weekCalendars[0]
                val end = weekCalendars[weekCalendars.size - 1]
                startTime=dateFormat.format( Date(start.timeInMillis))
                endTime=dateFormat.format(Date(end.timeInMillis))
                var numberWeek = DateUtils.weekOfYearOf(year,month ?: 0,day ?: 0)
                val weekLabel = DateUtils.formatWeekLabel(month ?: 0,numberWeek,startTime, endTime)
                id_activity_calendar_date?.text=weekLabel
            }
            Mode.MONTH ->{
//                月
                id_activity_calendar_calendar_view?.showYearSelectLayout(year)
                id_activity_calendar_lunar?.visibility = View.GONE;
                id_activity_calendar_year?.visibility = View.GONE;
                id_activity_calendar_month_day?.text = year.toString()
                val substring = selectedDate.substring(0, selectedDate.length - 3)
                startTime=DateUtils.getMonthFirstDay(year,month ?: 0)
                endTime=DateUtils.getMonthLastDay(year,month ?: 0)
                id_activity_calendar_date?.text=substring
            }
        }
    }
//    日，周，月模式
    private interface Mode {
        companion object {
            /**
             * These are plain Int constants, compared directly against mode, which holds the
             * intent index minus 2.
             */
            val DAY = 0
            val WEEK = 1
            val MONTH = 2
        }
    }

}
