/*
 * loadWeather builds the request parameters, adds the recorded city when there is one, and sends
 * the request through HttpClient, expecting a WeatherListBean.DataBean back. The callback reports
 * to the attached view: showWeather when at least one day came back, and stopRefresh on an empty
 * answer or an error. The view may be detached by the time the answer arrives, so each call is
 * skipped when it is null.
 */
package com.common

import android.app.Activity
import android.text.TextUtils
import com.ads.mediation.FragmentPresenter
import com.ads.mediation.HttpClient
import com.ads.mediation.RequestError
import com.ads.mediation.RequestParams
import com.ads.mediation.ResponseCallback
import com.ads.mediation.StringDecoder
import com.gd.useful.calendar.bean.WeatherListBean

/**
 * Loads the weather for the Weather tab, for the city picked on the city screen, with the request the
 * notification service makes: the tab shows the answer, or stops its refresh when none comes.
 */
class WeatherPresenter : FragmentPresenter<WeatherView>() {

    fun loadWeather(activity: Activity) {
        val params = RequestParams()
        params.put(StringDecoder.decode(""), StringDecoder.decode(""))
        params.put(StringDecoder.decode(""), StringDecoder.decode(""))
        params.put(StringDecoder.decode(""), StringDecoder.decode(""))
        val city = LocationStore.getProvince()
        // A null or empty city leaves that parameter out, so the request is sent without a city.
        if (!TextUtils.isEmpty(city)) {
            params.put(StringDecoder.decode(""), city!!)
        }
        // the weather service's address is hidden, as in the other weather requests
        HttpClient.getInstance().request(StringDecoder.decode(""), params,
            object : ResponseCallback<WeatherListBean.DataBean> {
                override fun onSuccess(t: WeatherListBean.DataBean?) {
                    if (t == null || t.data.isNullOrEmpty()) {
                        view?.stopRefresh()
                    } else {
                        view?.showWeather(t)
                    }
                }

                override fun onError(error: RequestError?) {
                    view?.stopRefresh()
                }
            }, WeatherListBean.DataBean::class.java)
    }
}
