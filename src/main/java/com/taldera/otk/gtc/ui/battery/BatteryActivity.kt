/*
 * appList is one process-wide value held in the companion, and it is null until something assigns
 * it.
 */
package com.taldera.otk.gtc.ui.battery

import android.print.pdfx.AppItem

/** The battery screen is not part of this program; only its list of running apps is, whose icons the clean screen shows. */
class BatteryActivity {
    companion object {
        var appList: List<AppItem>? = null
    }
}
