/*
 * Gson fills the private fields by name from the server's JSON, and the getters only read them. A
 * field missing from the answer stays null.
 */
package com.gd.useful.calendar.bean;

import java.util.ArrayList;

/** The 40-day forecast of one city (parsed with Gson): one result per day, today first. */
public class FortyDayInfoBean {
    /**
     * Null when the answer has no result list.
     */
    private ArrayList<ResultBean> result;

    public ArrayList<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements BaseItemBean {
        private String date;
        private String dayText;
        private String nightText;
        private String lowTemp;
        private String highTemp;

        /**
         * Every day returns item type 1, so a list of these rows uses a single layout.
         */
        @Override
        public int getItemType() {
            return 1;
        }

        public String getDate() {
            return date;
        }

        public String getDayText() {
            return dayText;
        }

        public String getNightText() {
            return nightText;
        }

        public String getLowTemp() {
            return lowTemp;
        }

        public String getHighTemp() {
            return highTemp;
        }
    }
}
