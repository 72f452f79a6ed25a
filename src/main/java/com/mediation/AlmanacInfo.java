/*
 * The Lunar constructor copies every value out at once, so the object holds plain text and keeps
 * no reference to the Lunar. List values are joined with single spaces, and the getters return the
 * gan-zhi fields as stored.
 */
package com.mediation;

import android.text.TextUtils;

import com.nlf.calendar.Lunar;

/** The almanac of one day; every text is empty for a key that names no day. */
public class AlmanacInfo {
    public String yearGanZhi = "";
    public String monthGanZhi = "";
    public String dayGanZhi = "";
    public String yi = "";
    public String ji = "";
    public String wuxingYear = "";
    public String wuxingMonth = "";
    public String wuxingDay = "";
    public String chongSha = "";
    public String pengZu = "";
    public String jiShen = "";
    public String xiongShen = "";

    AlmanacInfo() {
    }

    AlmanacInfo(Lunar lunar) {
        yearGanZhi = lunar.getYearInGanZhi();
        monthGanZhi = lunar.getMonthInGanZhi();
        dayGanZhi = lunar.getDayInGanZhi();
        // An empty list joins to an empty string, so yi stays blank rather than null.
        yi = TextUtils.join(" ", lunar.getDayYi());
        ji = TextUtils.join(" ", lunar.getDayJi());
        wuxingYear = lunar.getYearNaYin();
        wuxingMonth = lunar.getMonthNaYin();
        wuxingDay = lunar.getDayNaYin();
        // Built as 冲, then the clash text, a space, 煞 and the sha text.
        chongSha = "冲" + lunar.getDayChongDesc() + " 煞" + lunar.getDaySha();
        pengZu = lunar.getPengZuGan() + " " + lunar.getPengZuZhi();
        jiShen = TextUtils.join(" ", lunar.getDayJiShen());
        xiongShen = TextUtils.join(" ", lunar.getDayXiongSha());
    }

    // the Home tab's names of the gan-zhi year, month and day

    public String getYearText() {
        return yearGanZhi;
    }

    public String getMonthText() {
        return monthGanZhi;
    }

    public String getDayText() {
        return dayGanZhi;
    }
}
