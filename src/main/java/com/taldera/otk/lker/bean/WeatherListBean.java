/*
 * Three nested levels mirror the JSON. The top holds data, and DataBean holds city, update_time
 * and the list of days. Each day extends the app's day bean, gaining all its fields plus air.
 * Below the top there are no setters, so only a parser that writes fields directly can fill them.
 */
package com.taldera.otk.lker.bean;

import java.util.ArrayList;

/**
 * The lock weather card's answer: the weather server's city answer, its update time, and its days, each the app's
 * day of weather (com.gd.useful.calendar.bean.WeatherListBean) with its air index.
 */
public class WeatherListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String city;
        private String update_time;
        private ArrayList<SingleDayWeatherInfoBean> data;

        public String getCity() {
            return city;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public ArrayList<SingleDayWeatherInfoBean> getData() {
            return data;
        }

        /**
         * Fully qualified because this package's class has the same simple names.
         */
        public static class SingleDayWeatherInfoBean
                extends com.gd.useful.calendar.bean.WeatherListBean.DataBean.SingleDayWeatherInfoBean {
            private String air;

            public String getAir() {
                return air;
            }
        }
    }
}
