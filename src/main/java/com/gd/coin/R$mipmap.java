/*
 * Holds int resource IDs for mipmap images. Each field is a compile-time constant, so any class
 * that reads one copies the number in when it is compiled.
 */
package com.gd.coin;

public final class R$mipmap {
    public static final int earn_count_down_money1 = 2131492882;
    public static final int earn_count_down_money2 = 2131492883;
    public static final int earn_count_down_money3 = 2131492884;
    public static final int earn_count_down_red_already_acquire = 2131492885;
    public static final int earn_count_down_red_can_acquire = 2131492886;
    public static final int finish_gold_coin_root_bg = 2131492887;
}
