/*
 * Bottom popup for picking a day in the month one month ahead. init fixes a single year and month
 * and fills the day list; onCreate binds three non-cyclic wheels to those lists and tracks the
 * chosen day in dayItem. Confirm builds a DateTime from the year, month and dayItem, passes it to
 * onConfirmClick if one is set, then dismisses. Close only dismisses.
 */
package com.dratenia.hljnotelibrary.views.activities.trailer

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.dratenia.hlj_dialog.xpopup.core.BottomPopupView
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcommonlibrary.views.widgets.WheelView
import com.dratenia.hljnotelibrary.R
import org.joda.time.DateTime

@SuppressLint("ViewConstructor")
class SelectTimeDialog(
    context: Context,
    expectTime: DateTime?,
    private val onConfirmClick: ((DateTime) -> Unit)? = null
) : BottomPopupView(context) {
    /**
     * Selected day of the month, defaulting to 1; only the day wheel changes it, since year and
     * month have one entry each.
     */
    private var dayItem: Int = 1
    private val yearList: MutableList<Int> = mutableListOf()
    private val monthList: MutableList<Int> = mutableListOf()
    private val dayList: MutableList<Int> = mutableListOf()

    init {
        // Joda clamps plusMonths to the target month's length, and only the year, the month and
        // that month's day count are used afterwards.
        val time = DateTime.now().plusMonths(1)
        val yearNow = time.year
        val monthNow = time.monthOfYear
        // Number of days in the target month, e.g. 30 or 31, or 28 or 29 for February, which fills
        // dayList from 1.
        val dayNow = time.dayOfMonth().maximumValue



        yearList.add(yearNow)
        monthList.add(monthNow)
        for (i in 1..dayNow) {
            dayList.add(i)
        }

        // Only the month of year is compared, so an expectTime in the same month of another year
        // still preselects its day.
        if (expectTime?.monthOfYear == monthNow) {
            dayItem = expectTime.dayOfMonth
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_time___note
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.widgetClose).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            dismiss()
        }
        findViewById<TextView>(R.id.widgetConfirm).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            onConfirmClick?.run {
                // Year, month and day are joined with hyphens and parsed by Joda; dayItem is
                // always taken from dayList, so the day exists in that month.
                val time = DateTime.parse("${yearList[0]}-${monthList[0]}-${dayItem}")
                invoke(time)
            }
            dismiss()
        }
        findViewById<WheelView>(R.id.wvYear).isCyclic = false
        findViewById<WheelView>(R.id.wvMonth).isCyclic = false
        findViewById<WheelView>(R.id.wvDay).isCyclic = false

        initWheelViewStyle(findViewById(R.id.wvYear), yearList)
        initWheelViewStyle(findViewById(R.id.wvMonth), monthList)
        initWheelViewStyle(findViewById(R.id.wvDay), dayList)


        // Reads the wheel's current index back into dayItem, so confirm uses the last selection.
        findViewById<WheelView>(R.id.wvDay).setOnItemSelectedListener {
            findViewById<WheelView>(R.id.wvDay).run {
                dayItem = dayList[currentItem]
            }
        }
        // Runs after the adapter is set, so the wheel opens on the preselected day.
        findViewById<WheelView>(R.id.wvDay).setCurrentItem(dayList.indexOf(dayItem))

    }

    private fun initWheelViewStyle(wheelView: WheelView?, list: MutableList<Int>?) {
        wheelView?.run {
            // A null list leaves the wheel without an adapter or spacing.
            list ?: return
            setLineSpacingMultiplier(1.8f)
            setAdapter(object : WheelView.WheelAdapter<Int> {
                override fun indexOf(o: Int): Int {
                    return list.indexOf(o)
                }

                override fun getItemsCount(): Int {
                    return list.size
                }

                override fun getItem(index: Int): Int? {
                    return when {
                        // Out-of-range indexes yield 0 instead of throwing.
                        index >= 0 && index < list.size -> list[index]
                        else -> 0
                    }
                }

            })
        }

    }
}
