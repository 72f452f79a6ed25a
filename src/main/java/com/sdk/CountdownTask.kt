/*
 * start resets left, calls init and posts tick one interval later. Each tick reposts itself while
 * time remains. stop only removes the pending tick and tells the listener nothing.
 */
package com.sdk

import android.os.Handler
import android.os.Looper

/** A countdown of [total] ms on the main looper that ticks every [interval] ms; [TimerHub] starts and cancels it. */
class CountdownTask(val id: Int, val total: Long, val interval: Long, private val listener: CountdownListener) {

    private val handler = Handler(Looper.getMainLooper())
    private var left = total

    private val tick = object : Runnable {
        override fun run() {
            // With total 3000 and interval 1000, ticks report 2000 and then 1000; the third
            // reaches 0 and ends the countdown.
            left -= interval
            if (left > 0) {
                listener.onTimeArrive(this@CountdownTask, left)
                handler.postDelayed(this, interval)
            } else {
                // The task is removed before onTimeEnd, so the listener can schedule a new task
                // under this id without losing it.
                TimerHub.getInstance().remove(this@CountdownTask)
                listener.onTimeEnd(this@CountdownTask)
            }
        }
    }

    fun start() {
        left = total
        listener.init()
        handler.postDelayed(tick, interval)
    }

    fun stop() {
        handler.removeCallbacks(tick)
    }
}
