// The view properties the kotlin-android-extensions plugin would generate for layout activity_forty_day_info
// (there is no such plugin in this Maven build): each looks its view up in the activity.
package kotlinx.android.synthetic.main.activity_forty_day_info

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.widget.TextView
import com.gd.useful.calendar.R

/**
 * Each read calls findViewById afresh, with no cache, so the activity must already show this
 * layout; otherwise null meets the non-null type and the read throws.
 */
val Activity.toolbar_report: Toolbar
    get() = findViewById(R.id.toolbar_report)

/**
 * findViewById's type argument is inferred from the property type, so a view of another class
 * fails with a cast error.
 */
val Activity.act_forty_day_rlv: RecyclerView
    get() = findViewById(R.id.act_forty_day_rlv)

val Activity.act_forty_day_yu_count_tv: TextView
    get() = findViewById(R.id.act_forty_day_yu_count_tv)

val Activity.act_forty_day_yu_day_tv: TextView
    get() = findViewById(R.id.act_forty_day_yu_day_tv)
