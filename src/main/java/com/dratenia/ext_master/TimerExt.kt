package com.dratenia.ext_master

import android.os.CountDownTimer

/**
 * A countdown of millis, ticking every second: onTick gets the milliseconds left; at the end
 * onFinish and then after run. Call start() on it.
 */
fun createCountDown(
    millis: Long,
    onTick: ((Long) -> Unit)? = null,
    onFinish: (() -> Unit)? = null,
    after: (() -> Unit)? = null
): CountDownTimer = object : CountDownTimer(millis, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        onTick?.invoke(millisUntilFinished)
    }

    override fun onFinish() {
        onFinish?.invoke()
        after?.invoke()
    }
}
