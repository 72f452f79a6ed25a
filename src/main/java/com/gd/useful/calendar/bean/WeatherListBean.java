/*
 * Gson maps the JSON keys onto the private fields by their names, so the snake_case fields must
 * keep the exact key spelling; a renamed field stays null. Days nest inside DataBean, and hours
 * nest inside each day. All values stay as text, and every getter returns the field as parsed, or
 * null when the key was absent.
 */
package com.gd.useful.calendar.bean;

import java.util.ArrayList;
import java.util.List;

/** The weather server's answer for one city (parsed with Gson): its days, today first, each with its hours. */
public class WeatherListBean {

    public static class DataBean {
        private String cityid;
        private String city;
        private String country;
        /**
         * The days of the answer. WeatherPresenter treats null or empty here as no answer and only
         * stops the refresh.
         */
        private ArrayList<SingleDayWeatherInfoBean> data;

        public String getCityid() {
            return cityid;
        }

        public String getCity() {
            return city;
        }

        public String getCountry() {
            return country;
        }

        public ArrayList<SingleDayWeatherInfoBean> getData() {
            return data;
        }

        /**
         * Each day is a list row of its own, and its hours hang off it as a nested list rather
         * than coming from a separate request.
         */
        public static class SingleDayWeatherInfoBean implements BaseItemBean {
            private String date;
            private String day;
            private String wea;
            private String wea_img;
            private String wea_day;
            private String wea_day_img;
            private String wea_night;
            private String wea_night_img;
            private String tem;
            private String tem1;
            private String tem2;
            private String humidity;
            private String pressure;
            /**
             * A list of texts here, unlike the hour's win, which is a single text, so the two
             * cannot share reading code.
             */
            private List<String> win;
            private String win_speed;
            private String air_level;
            /**
             * Null when the day came without an alarm object, so check it before reading
             * alarm_content.
             */
            private AlarmBean alarm;
            /**
             * The day's hourly entries in the order the server sent them; null when the key is
             * absent.
             */
            private ArrayList<HoursBean> hours;

            @Override
            public int getItemType() {
                // The same type for every day, so a day list uses one row layout.
                return 1;
            }

            public String getDate() {
                return date;
            }

            public String getDay() {
                return day;
            }

            public String getWea() {
                return wea;
            }

            public String getWea_img() {
                return wea_img;
            }

            public String getWea_day() {
                return wea_day;
            }

            public String getWea_day_img() {
                return wea_day_img;
            }

            public String getWea_night() {
                return wea_night;
            }

            public String getWea_night_img() {
                return wea_night_img;
            }

            public String getTem() {
                return tem;
            }

            public String getTem1() {
                return tem1;
            }

            public String getTem2() {
                return tem2;
            }

            public String getHumidity() {
                return humidity;
            }

            public String getPressure() {
                return pressure;
            }

            public List<String> getWin() {
                return win;
            }

            public String getWin_speed() {
                return win_speed;
            }

            public String getAir_level() {
                return air_level;
            }

            public AlarmBean getAlarm() {
                return alarm;
            }

            public ArrayList<HoursBean> getHours() {
                return hours;
            }

            /** The day's weather warning; its text is empty when there is none. */
            public static class AlarmBean {
                /**
                 * Null rather than empty when the alarm object came without this key.
                 */
                private String alarm_content;

                public String getAlarm_content() {
                    return alarm_content;
                }
            }

            public static class HoursBean implements BaseItemBean {
                /**
                 * A single text for this entry. It shares its name with the day's list of hours
                 * but is not a list.
                 */
                private String hours;
                private String tem;
                private String win;
                private String win_speed;
                private String wea_img;

                @Override
                public int getItemType() {
                    return 1;
                }

                public String getHours() {
                    return hours;
                }

                public String getTem() {
                    return tem;
                }

                public String getWin() {
                    return win;
                }

                public String getWin_speed() {
                    return win_speed;
                }

                public String getWea_img() {
                    return wea_img;
                }
            }
        }
    }
}
