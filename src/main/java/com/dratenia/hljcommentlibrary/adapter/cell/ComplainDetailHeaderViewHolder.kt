/*
 * Fills the complaint header from a ComplaintDetail and keeps one CountDownTimer for the proof
 * deadline. setViewData may run again with new data: it cancels the old timer before possibly
 * starting another. onDestroy cancels the timer once the lifecycle this holder observes is
 * destroyed.
 */
package com.dratenia.hljcommentlibrary.adapter.cell

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.dratenia.ext_master.gone
import com.dratenia.ext_master.visible
import com.dratenia.hljcommentlibrary.R
import com.dratenia.hljcommentlibrary.models.ComplaintDetail

/**
 * 申诉详情头部: the complaint's reason, its state and, while evidence may be added, the time left
 * to the end of the evidence stage. The countdown stops with the screen.
 */
class ComplainDetailHeaderViewHolder(private val itemView: View) : LifecycleObserver {

    private var timer: CountDownTimer? = null

    fun setViewData(detail: ComplaintDetail?) {
        detail ?: return
        val statusTv = itemView.findViewById<TextView>(R.id.tv_complain_status)
        val reasonTv = itemView.findViewById<TextView>(R.id.tv_complain_reason)
        val timeTv = itemView.findViewById<TextView>(R.id.tv_complain_time)
        val resultTv = itemView.findViewById<TextView>(R.id.tv_complain_result)
        // An unknown status shows an empty status text.
        statusTv.text = when (detail.appealStatus) {
            ComplaintDetail.COMPLAIN_PASS -> "投诉成功"
            ComplaintDetail.COMPLAIN_FAIL -> "投诉未成功"
            ComplaintDetail.READY_TO_COMPLAIN -> "等候审核"
            ComplaintDetail.ON_COMPLAIN -> "举证阶段"
            else -> ""
        }
        reasonTv.text = detail.reason.orEmpty()
        if (detail.processResult.isNullOrEmpty()) {
            gone(resultTv)
        } else {
            visible(resultTv)
            resultTv.text = detail.processResult
        }
        timer?.cancel()
        val end = detail.proofEndTime
        // The countdown runs only in the evidence stage with a deadline still ahead. A past
        // deadline, or any other status, shows the fixed deadline instead, and a missing deadline
        // hides the line.
        if (detail.appealStatus == ComplaintDetail.ON_COMPLAIN && end != null
                && end.millis > System.currentTimeMillis()) {
            visible(timeTv)
            timer = object : CountDownTimer(end.millis - System.currentTimeMillis(), 60_000L) {
                override fun onTick(millisUntilFinished: Long) {
                    // Whole minutes left are split into days, hours and minutes, with seconds
                    // dropped: 1565 minutes gives 1 day (1565/1440), 2 hours (26 % 24) and 5
                    // minutes (1565 % 60).
                    val minutes = millisUntilFinished / 60_000L
                    timeTv.text = "举证剩余${minutes / 1440}天${minutes / 60 % 24}时${minutes % 60}分"
                }

                override fun onFinish() {
                    timeTv.text = "举证已结束"
                }
            }.start()
        } else if (end != null) {
            visible(timeTv)
            timeTv.text = "举证截止 ${end.toString("yyyy-MM-dd HH:mm")}"
        } else {
            gone(timeTv)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        timer?.cancel()
    }
}
