/*
 * Searches the saved cities newest first and returns the first one whose id or name equals the
 * key, keeping only its name; no match gives null.
 */
package com.common;

import android.content.Context;

import com.ads.mediation.WeatherHistory;
import com.gd.useful.calendar.bean.HistoryWeInfoBean;

/** The cities the app knows: those saved on the city screen. */
public final class CityRepository {

    private CityRepository() {
    }

    /** The saved city with this id or name, or null. */
    public static CityEntity findCity(Context context, String key) {
        for (HistoryWeInfoBean city : WeatherHistory.INSTANCE.getHistory()) {
            if (city.getCityId().equals(key) || city.getCity().equals(key)) {
                return new CityEntity(city.getCity());
            }
        }
        return null;
    }
}
