/*
 * Full-screen activity that asks the user about charging. On creation it records a tracking event
 * and wires a cancel button and a start button to listener objects that each receive this
 * activity. Views are looked up through an id cache that is built on first use.
 */
package net.seldetra

import android.os.Bundle
import android.print.pdfx.RemindCancelListener
import android.print.pdfx.RemindStartListener
import android.print.pdfx.TextDecoder
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.android.mobi.R
import com.ads.mediation.EventTracker
import com.ads.mediation.StringDecoder
import com.taldera.otk.core.view.ScaleTextView
import com.taldera.otk.uibase.BaseActivity

/**充电提醒界面*/
class BTRARemind : BaseActivity() {
    private var chargeStarted = false;

    override fun onCreate(savedInstanceState: Bundle?) {
        // The no-title feature and the full-screen flags are applied before super.onCreate and
        // setContentView, since window features must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ot_activity_battery_remind_charge)
        EventTracker.onEvent(TextDecoder.decode(StringDecoder.decode("")))
        (findCachedView(R.id.ot_activity_battery_charge_canecl_btn) as TextView).setOnClickListener(RemindCancelListener(this))
        (findCachedView(R.id.ot_activity_battery_charge_start_btn) as ScaleTextView).setOnClickListener(RemindStartListener(this))
    }

    var viewCache: HashMap<Int, View?>? = null

    /**
     * The first lookup for each id calls findViewById and later lookups read the map. If called
     * before setContentView, it returns null.
     */
    fun findCachedView(resId: Int): View? {
        var view: View? = null
        if (null == viewCache) {
            viewCache = HashMap()
        }
        view = viewCache!![resId]
        if (null == view) {
            view = findViewById(resId)
            viewCache!![resId] = view
        }
        return view
    }
}
