/*
 * getInstance always returns the one hub. schedule stops and drops any task under the same id
 * before storing and starting the new one, and a task that ends removes itself through remove.
 */
package com.sdk

/** The running countdowns by id: a task scheduled under an id that runs already replaces it. */
class TimerHub private constructor() {

    private val tasks = HashMap<Int, CountdownTask>()

    fun schedule(task: CountdownTask) {
        cancel(task.id)
        tasks[task.id] = task
        task.start()
    }

    fun cancel(id: Int) {
        tasks.remove(id)?.stop()
    }

    internal fun remove(task: CountdownTask) {
        // Identity check: a finished task whose id has since been rescheduled leaves the newer
        // task in place.
        if (tasks[task.id] === task) tasks.remove(task.id)
    }

    companion object {
        private val hub = TimerHub()

        @JvmStatic
        fun getInstance() = hub
    }
}
