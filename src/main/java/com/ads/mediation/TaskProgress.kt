/*
 * Progress record for a single task, filled by Gson from JSON. Value equality covers all four
 * fields.
 */
package com.ads.mediation

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName values give the JSON keys. The snake_case key task_key fills taskKey, and the
 * count keys fill the two completion counters.
 */
class TaskProgress(
    @SerializedName("status") val status: Int,
    @SerializedName("task_key") val taskKey: String,
    @SerializedName("all_complete_count") val allCompleteCount: Int,
    @SerializedName("daily_complete_count") val dailyCompleteCount: Int
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaskProgress) return false
        // Every field must match. Two records differ if only dailyCompleteCount differs.
        return status == other.status &&
            taskKey == other.taskKey &&
            allCompleteCount == other.allCompleteCount &&
            dailyCompleteCount == other.dailyCompleteCount
    }

    override fun toString(): String {
        return StringDecoder.decode("") + status +
            StringDecoder.decode("") + taskKey + StringDecoder.decode("") +
            allCompleteCount + StringDecoder.decode("") + dailyCompleteCount + StringDecoder.decode("")
    }

    override fun hashCode(): Int {
        // Starts from status and folds in each further field as 31*result + field, in the same
        // order equals compares them. For example, status 1 with an empty key hash 0 and counts 0
        // and 0 gives 29791.
        var result = status
        result = 31 * result + taskKey.hashCode()
        result = 31 * result + allCompleteCount
        result = 31 * result + dailyCompleteCount
        return result
    }
}
