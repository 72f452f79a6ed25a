/*
 * onTimeArrive and onTimeEnd run on the main looper, init on the thread that calls start;
 * timeMillis is always above zero.
 */
package com.sdk

/** What a [CountdownTask] tells as it runs: its start, each interval (with the time left) and its end. */
interface CountdownListener {
    fun init()

    fun onTimeArrive(countdownTask: CountdownTask, timeMillis: Long)

    fun onTimeEnd(countdownTask: CountdownTask)
}
