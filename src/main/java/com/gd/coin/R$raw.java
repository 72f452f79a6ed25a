/*
 * Holds the int resource ID of the single raw resource file.
 */
package com.gd.coin;

public final class R$raw {
    public static final int voice_draw_bg = 2131558416;
}
