/*
 * Maps names to fixed int identifiers, split into two nested holder classes: one for drawable
 * entries and one for string entries. There are no methods and no mutable state. Callers read a
 * constant such as ResourceIds.StringIds.button_ok and pass the int on, and nothing here looks a
 * name up at run time. Within each nested class the names run in character-code order and the
 * values rise strictly with that order, so every value is unique inside its class, and the value
 * ranges of the two classes do not overlap.
 */
package com.pelderio.resources;

/**
 * Declared final, so it cannot be subclassed. It has no fields of its own and no declared
 * constructor, so the default constructor exists but an instance carries nothing, and all use goes
 * through the static nested classes.
 */
public final class ResourceIds {

  /**
   * Holds the drawable identifiers, from 2131165184 up to 2131165361. All of them are below the
   * 2131623936 that opens StringIds, so a drawable value never equals a string value.
   */
  public static final class DrawableIds {

    /**
     * Each constant is a static final int set from a literal, which makes it a compile-time
     * constant: javac copies the value into every class that reads it and accepts it as a switch
     * case label. A changed value therefore reaches only callers that are recompiled too, and
     * already compiled callers keep the old number.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165184;
    public static final int abc_action_bar_item_background_material = 2131165185;
    public static final int abc_btn_borderless_material = 2131165186;
    public static final int abc_btn_check_material = 2131165187;
    /**
     * These two differ only in their numeric suffix, and like their neighbours each value is just
     * one above the entry before it, 2131165188 then 2131165189; nothing in this class reads the
     * suffix.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165188;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165189;
    public static final int abc_btn_colored_material = 2131165190;
    public static final int abc_btn_default_mtrl_shape = 2131165191;
    public static final int abc_btn_radio_material = 2131165192;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165193;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165194;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165195;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165196;
    public static final int abc_cab_background_internal_bg = 2131165197;
    public static final int abc_cab_background_top_material = 2131165198;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165199;
    public static final int abc_control_background_material = 2131165200;
    public static final int abc_dialog_material_background = 2131165201;
    public static final int abc_edit_text_material = 2131165202;
    public static final int abc_ic_ab_back_material = 2131165203;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165204;
    public static final int abc_ic_clear_material = 2131165205;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165206;
    public static final int abc_ic_go_search_api_material = 2131165207;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165208;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165209;
    public static final int abc_ic_menu_overflow_material = 2131165210;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165211;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165212;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165213;
    public static final int abc_ic_search_api_material = 2131165214;
    public static final int abc_ic_star_black_16dp = 2131165215;
    public static final int abc_ic_star_black_36dp = 2131165216;
    public static final int abc_ic_star_black_48dp = 2131165217;
    public static final int abc_ic_star_half_black_16dp = 2131165218;
    public static final int abc_ic_star_half_black_36dp = 2131165219;
    public static final int abc_ic_star_half_black_48dp = 2131165220;
    public static final int abc_ic_voice_search_api_material = 2131165221;
    public static final int abc_item_background_holo_dark = 2131165222;
    public static final int abc_item_background_holo_light = 2131165223;
    public static final int abc_list_divider_mtrl_alpha = 2131165224;
    public static final int abc_list_focused_holo = 2131165225;
    public static final int abc_list_longpressed_holo = 2131165226;
    public static final int abc_list_pressed_holo_dark = 2131165227;
    public static final int abc_list_pressed_holo_light = 2131165228;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165229;
    public static final int abc_list_selector_background_transition_holo_light = 2131165230;
    public static final int abc_list_selector_disabled_holo_dark = 2131165231;
    public static final int abc_list_selector_disabled_holo_light = 2131165232;
    public static final int abc_list_selector_holo_dark = 2131165233;
    public static final int abc_list_selector_holo_light = 2131165234;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165235;
    public static final int abc_popup_background_mtrl_mult = 2131165236;
    public static final int abc_ratingbar_indicator_material = 2131165237;
    public static final int abc_ratingbar_material = 2131165238;
    public static final int abc_ratingbar_small_material = 2131165239;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165240;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165241;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165242;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165243;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165244;
    public static final int abc_seekbar_thumb_material = 2131165245;
    public static final int abc_seekbar_tick_mark_material = 2131165246;
    public static final int abc_seekbar_track_material = 2131165247;
    public static final int abc_spinner_mtrl_am_alpha = 2131165248;
    public static final int abc_spinner_textfield_background_material = 2131165249;
    public static final int abc_switch_thumb_material = 2131165250;
    public static final int abc_switch_track_mtrl_alpha = 2131165251;
    public static final int abc_tab_indicator_material = 2131165252;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165253;
    public static final int abc_text_cursor_material = 2131165254;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165255;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165256;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165257;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165258;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165259;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165260;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165261;
    public static final int abc_textfield_default_mtrl_alpha = 2131165262;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165263;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165264;
    public static final int abc_textfield_search_material = 2131165265;
    /**
     * From abc_ab_share_pack_mtrl_alpha at 2131165184 up to this entry at 2131165266 the values
     * run without a gap: 83 names on 83 consecutive integers.
     */
    public static final int abc_vector_test = 2131165266;
    /**
     * The sequence jumps here: this entry is 2131165270, four above abc_vector_test at 2131165266,
     * so 2131165267 to 2131165269 belong to no constant in this class. A name inserted between
     * these two keeps the rising order only if its value falls in that range.
     */
    public static final int after_amazon = 2131165270;
    public static final int after_booksearch = 2131165271;
    public static final int after_calendar = 2131165272;
    public static final int after_connect = 2131165273;
    public static final int after_contact = 2131165274;
    public static final int after_contentsearch = 2131165275;
    public static final int after_delete = 2131165276;
    public static final int after_directions = 2131165277;
    public static final int after_edit = 2131165278;
    public static final int after_email = 2131165279;
    public static final int after_googleshopper = 2131165280;
    public static final int after_location = 2131165281;
    public static final int after_mms = 2131165282;
    public static final int after_phone = 2131165283;
    public static final int after_plaintext = 2131165284;
    public static final int after_productsearch = 2131165285;
    public static final int after_share = 2131165286;
    public static final int after_sms = 2131165287;
    public static final int after_walmart = 2131165288;
    public static final int after_weblink = 2131165289;
    /**
     * A wider jump: after_weblink is 2131165289 and date is 2131165320, leaving the thirty values
     * 2131165290 through 2131165319 unassigned here.
     */
    public static final int date = 2131165320;
    /**
     * The suffixes start at 2, and this class has no header_icon_1. The four header values
     * 2131165325 to 2131165328 are consecutive and begin five above date.
     */
    public static final int header_icon_2 = 2131165325;
    public static final int header_icon_3 = 2131165326;
    public static final int header_icon_4 = 2131165327;
    public static final int header_icon_5 = 2131165328;
    public static final int icon_calendar = 2131165329;
    public static final int icon_contact = 2131165330;
    public static final int icon_email = 2131165331;
    public static final int icon_isbn = 2131165332;
    public static final int icon_location = 2131165333;
    public static final int icon_phone = 2131165334;
    public static final int icon_plaintext = 2131165335;
    public static final int icon_sms = 2131165336;
    public static final int icon_weblink = 2131165337;
    public static final int icon_wifi = 2131165338;
    public static final int link = 2131165339;
    /**
     * Two values, 2131165340 and 2131165341, lie unused between link and this entry.
     */
    public static final int no_codepreview_icon = 2131165342;
    /**
     * Three values, 2131165343 to 2131165345, are skipped before the notification group. Its
     * twelve entries then run consecutively up to 2131165357.
     */
    public static final int notification_action_background = 2131165346;
    public static final int notification_bg = 2131165347;
    public static final int notification_bg_low = 2131165348;
    public static final int notification_bg_low_normal = 2131165349;
    public static final int notification_bg_low_pressed = 2131165350;
    public static final int notification_bg_normal = 2131165351;
    public static final int notification_bg_normal_pressed = 2131165352;
    public static final int notification_icon_background = 2131165353;
    public static final int notification_template_icon_bg = 2131165354;
    public static final int notification_template_icon_low_bg = 2131165355;
    public static final int notification_tile_bg = 2131165356;
    public static final int notify_panel_notification_icon_bg = 2131165357;
    /**
     * The last two drawables sit at 2131165360 and 2131165361, after 2131165358 and 2131165359 go
     * unused, so the class ends 177 above its first value.
     */
    public static final int tooltip_frame_dark = 2131165360;
    public static final int tooltip_frame_light = 2131165361;
  }

  /**
   * Holds string identifiers under the same rules as DrawableIds: values ascend with the
   * character-code order of the names, with gaps where no constant is defined. Its range starts
   * 458752 above the first drawable, at 2131623936.
   */
  public static final class StringIds {

    /**
     * The 31 abc_ names fill 2131623936 to 2131623966 without a gap.
     */
    public static final int abc_action_bar_home_description = 2131623936;
    public static final int abc_action_bar_home_description_format = 2131623937;
    public static final int abc_action_bar_home_subtitle_description_format = 2131623938;
    public static final int abc_action_bar_up_description = 2131623939;
    public static final int abc_action_menu_overflow_description = 2131623940;
    public static final int abc_action_mode_done = 2131623941;
    public static final int abc_activity_chooser_view_see_all = 2131623942;
    public static final int abc_activitychooserview_choose_application = 2131623943;
    public static final int abc_capital_off = 2131623944;
    public static final int abc_capital_on = 2131623945;
    public static final int abc_font_family_body_1_material = 2131623946;
    public static final int abc_font_family_body_2_material = 2131623947;
    public static final int abc_font_family_button_material = 2131623948;
    public static final int abc_font_family_caption_material = 2131623949;
    public static final int abc_font_family_display_1_material = 2131623950;
    public static final int abc_font_family_display_2_material = 2131623951;
    public static final int abc_font_family_display_3_material = 2131623952;
    public static final int abc_font_family_display_4_material = 2131623953;
    public static final int abc_font_family_headline_material = 2131623954;
    public static final int abc_font_family_menu_material = 2131623955;
    public static final int abc_font_family_subhead_material = 2131623956;
    public static final int abc_font_family_title_material = 2131623957;
    public static final int abc_search_hint = 2131623958;
    public static final int abc_searchview_description_clear = 2131623959;
    public static final int abc_searchview_description_query = 2131623960;
    public static final int abc_searchview_description_search = 2131623961;
    public static final int abc_searchview_description_submit = 2131623962;
    public static final int abc_searchview_description_voice = 2131623963;
    public static final int abc_shareactionprovider_share_with = 2131623964;
    public static final int abc_shareactionprovider_share_with_application = 2131623965;
    public static final int abc_toolbar_collapse_description = 2131623966;
    /**
     * 2131623967 is skipped, and the 26 button_ names then take 2131623968 through 2131623993, one
     * value each. A button constant added between two existing ones therefore has no free value
     * inside this run.
     */
    public static final int button_add_calendar = 2131623968;
    public static final int button_add_contact = 2131623969;
    public static final int button_book_search = 2131623970;
    public static final int button_cancel = 2131623971;
    public static final int button_custom_product_search = 2131623972;
    public static final int button_delete = 2131623973;
    public static final int button_dial = 2131623974;
    public static final int button_edit = 2131623975;
    public static final int button_email = 2131623976;
    public static final int button_get_directions = 2131623977;
    public static final int button_mms = 2131623978;
    public static final int button_ok = 2131623979;
    public static final int button_open_browser = 2131623980;
    public static final int button_product_search = 2131623981;
    public static final int button_search_book_contents = 2131623982;
    public static final int button_search_bookmark_contents = 2131623983;
    public static final int button_share = 2131623984;
    public static final int button_share_app = 2131623985;
    public static final int button_share_bookmark = 2131623986;
    public static final int button_share_by_sms = 2131623987;
    public static final int button_share_clipboard = 2131623988;
    public static final int button_share_contact = 2131623989;
    public static final int button_show_map = 2131623990;
    public static final int button_sms = 2131623991;
    public static final int button_web_search = 2131623992;
    public static final int button_wifi = 2131623993;
    /**
     * The largest gap in StringIds comes here: forty values, 2131623994 through 2131624033, have
     * no constant before msg_default_mms_subject.
     */
    public static final int msg_default_mms_subject = 2131624034;
    /**
     * 2131624035 is skipped between these two msg_ entries.
     */
    public static final int msg_google_books = 2131624036;
    public static final int msg_google_product = 2131624037;
    public static final int msg_intent_failed = 2131624038;
    public static final int msg_redirect = 2131624039;
    /**
     * Twenty values, 2131624040 to 2131624059, go unused after msg_redirect. Eleven more,
     * 2131624061 to 2131624071, follow this entry.
     */
    public static final int provider_authority = 2131624060;
    public static final int result_address_book = 2131624072;
    public static final int result_calendar = 2131624073;
    public static final int result_email_address = 2131624074;
    public static final int result_geo = 2131624075;
    public static final int result_isbn = 2131624076;
    public static final int result_product = 2131624077;
    /**
     * The eleven result_ names do not occupy a single run: their values skip 2131624078 here and
     * 2131624082 before result_uri.
     */
    public static final int result_sms = 2131624079;
    public static final int result_tel = 2131624080;
    public static final int result_text = 2131624081;
    public static final int result_uri = 2131624083;
    public static final int result_wifi = 2131624084;
    /**
     * Eight values, 2131624085 to 2131624092, are skipped after result_wifi.
     */
    public static final int search_menu_title = 2131624093;
    public static final int status_bar_notification_info_overflow = 2131624094;
    /**
     * The eleven title_result_ names take 2131624095 to 2131624105 with no gap, the same count as
     * the result_ names above.
     */
    public static final int title_result_addressbook = 2131624095;
    public static final int title_result_calendar = 2131624096;
    public static final int title_result_email_address = 2131624097;
    public static final int title_result_geo = 2131624098;
    public static final int title_result_isbn = 2131624099;
    public static final int title_result_product = 2131624100;
    public static final int title_result_sms = 2131624101;
    public static final int title_result_tel = 2131624102;
    public static final int title_result_text = 2131624103;
    public static final int title_result_uri = 2131624104;
    public static final int title_result_wifi = 2131624105;
    public static final int wifi_changing_network = 2131624106;
    /**
     * 2131624107 is skipped between wifi_changing_network and this label. The next entry,
     * wifi_type_label at 2131624109, is the highest value in the class.
     */
    public static final int wifi_ssid_label = 2131624108;
    public static final int wifi_type_label = 2131624109;
  }
}
