/*
 * Gson fills money, complete_count and all_count from JSON; the counts default to zero only when
 * the class is built in Kotlin.
 */
package com.taldera.earn.main.bean

import com.google.gson.annotations.SerializedName

class TaskResult(@SerializedName("money") val money: Int,
                 // 本次已完成
                 @SerializedName("complete_count") val completeCount: Int = 0,
                 // 共完成 n 个任务
                 @SerializedName("all_count") val allCompleteCount: Int = 0)
