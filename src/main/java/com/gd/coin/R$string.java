/*
 * Maps string resource names to int IDs that Android resource lookups such as getString accept.
 * The class holds only static final int constants, with no methods or shared state.
 */
package com.gd.coin;

/**
 * The class is final and has no instance fields, so its values are read only through the static
 * names. Each one is a compile-time constant, so Java copies the number into every class that
 * reads it, and a changed ID takes effect there only after that class is recompiled.
 */
public final class R$string {
    /**
     * From here through the last abc_ entry, the IDs rise by one per line, from 2131623955 to
     * 2131623993, so no two of them share a value.
     */
    public static final int abc_action_bar_home_description = 2131623955;
    public static final int abc_action_bar_up_description = 2131623956;
    public static final int abc_action_menu_overflow_description = 2131623957;
    public static final int abc_action_mode_done = 2131623958;
    public static final int abc_activity_chooser_view_see_all = 2131623959;
    public static final int abc_activitychooserview_choose_application = 2131623960;
    public static final int abc_capital_off = 2131623961;
    public static final int abc_capital_on = 2131623962;
    public static final int abc_font_family_body_1_material = 2131623963;
    public static final int abc_font_family_body_2_material = 2131623964;
    public static final int abc_font_family_button_material = 2131623965;
    public static final int abc_font_family_caption_material = 2131623966;
    public static final int abc_font_family_display_1_material = 2131623967;
    public static final int abc_font_family_display_2_material = 2131623968;
    public static final int abc_font_family_display_3_material = 2131623969;
    public static final int abc_font_family_display_4_material = 2131623970;
    public static final int abc_font_family_headline_material = 2131623971;
    public static final int abc_font_family_menu_material = 2131623972;
    public static final int abc_font_family_subhead_material = 2131623973;
    public static final int abc_font_family_title_material = 2131623974;
    public static final int abc_menu_alt_shortcut_label = 2131623975;
    public static final int abc_menu_ctrl_shortcut_label = 2131623976;
    public static final int abc_menu_delete_shortcut_label = 2131623977;
    public static final int abc_menu_enter_shortcut_label = 2131623978;
    public static final int abc_menu_function_shortcut_label = 2131623979;
    public static final int abc_menu_meta_shortcut_label = 2131623980;
    public static final int abc_menu_shift_shortcut_label = 2131623981;
    public static final int abc_menu_space_shortcut_label = 2131623982;
    public static final int abc_menu_sym_shortcut_label = 2131623983;
    public static final int abc_prepend_shortcut_label = 2131623984;
    public static final int abc_search_hint = 2131623985;
    public static final int abc_searchview_description_clear = 2131623986;
    public static final int abc_searchview_description_query = 2131623987;
    public static final int abc_searchview_description_search = 2131623988;
    public static final int abc_searchview_description_submit = 2131623989;
    public static final int abc_searchview_description_voice = 2131623990;
    public static final int abc_shareactionprovider_share_with = 2131623991;
    public static final int abc_shareactionprovider_share_with_application = 2131623992;
    public static final int abc_toolbar_collapse_description = 2131623993;
    /**
     * ad follows the abc_ run directly at 2131623994. The brvah_ IDs after it restart at
     * 2131624003 and again rise by one per line.
     */
    public static final int ad = 2131623994;
    public static final int brvah_app_name = 2131624003;
    public static final int brvah_load_end = 2131624004;
    public static final int brvah_load_failed = 2131624005;
    public static final int brvah_loading = 2131624006;
    /**
     * From here on the IDs are not consecutive, but each line's value is still higher than the one
     * before, ending at 2131624257.
     */
    public static final int cash_interduce = 2131624013;
    public static final int search_menu_title = 2131624140;
    public static final int skip = 2131624144;
    public static final int status_bar_notification_info_overflow = 2131624145;
    /**
     * The four voice_ entries sit in one consecutive block, 2131624254 through 2131624257.
     */
    public static final int voice_current_phone_part = 2131624254;
    public static final int voice_current_phone_part_count = 2131624255;
    public static final int voice_luck_draw_phone_sign_calendar_tips = 2131624256;
    public static final int voice_sign_day_desc = 2131624257;
}
