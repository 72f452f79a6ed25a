/*
 * Delegates straight to AlmanacCalculator with the given context and date key and adds no caching
 * or checks, so both tabs get the same almanac for a key.
 */
package com.ads.mediation;

import android.content.Context;

import com.mediation.AlmanacCalculator;
import com.mediation.AlmanacInfo;

/** The Home tab's almanac: the same almanac as the HuangLi tab's. */
public final class AlmanacHelper {

    private AlmanacHelper() {
    }

    public static AlmanacInfo getAlmanac(Context context, String dateKey) {
        return AlmanacCalculator.calculate(context, dateKey);
    }
}
