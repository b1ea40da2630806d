/*
 * Stand-in for the ad SDK's R class, which can't be had here. The app's code uses these fields as
 * the ids of its own views, layouts and menus, so each one equals the app's R resource that plays
 * that part.
 */
package com.facebook.ads;

public final class R {

    public static final class style {
        // AdManager
        public static final int Base_Widget_AppCompat_TextView_SpinnerItem = com.dev.media.Scanner.barcode.pro.R.id.no_ads_button;
        public static final int Platform_V11_AppCompat = com.dev.media.Scanner.barcode.pro.R.id.ad_container;
        public static final int Platform_AppCompat_Light = com.dev.media.Scanner.barcode.pro.R.id.ad_view;
        public static final int Base_Widget_AppCompat_ListView = com.dev.media.Scanner.barcode.pro.R.id.native_ad_view;
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow = com.dev.media.Scanner.barcode.pro.R.id.ad_headline;
        public static final int Base_Widget_AppCompat_ListView_Menu = com.dev.media.Scanner.barcode.pro.R.id.ad_body;
        public static final int Base_Widget_AppCompat_PopupMenu = com.dev.media.Scanner.barcode.pro.R.id.ad_call_to_action;
        public static final int Base_Widget_AppCompat_ListView_DropDown = com.dev.media.Scanner.barcode.pro.R.id.ad_icon;
        // HistoryFragment
        public static final int Base_Widget_AppCompat_Button_Borderless = com.dev.media.Scanner.barcode.pro.R.id.history_list;
        public static final int Base_Widget_AppCompat_Spinner = com.dev.media.Scanner.barcode.pro.R.id.history_empty;
        public static final int Base_TextAppearance_AppCompat_Medium = com.dev.media.Scanner.barcode.pro.R.id.history_clear_button;
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = com.dev.media.Scanner.barcode.pro.R.id.history_clear_all;
        // HistoryAdapter
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = com.dev.media.Scanner.barcode.pro.R.id.history_row_type;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = com.dev.media.Scanner.barcode.pro.R.id.history_row_text;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = com.dev.media.Scanner.barcode.pro.R.id.history_row_icon;
    }

    public static final class color {
        public static final int material_blue_grey_800 = com.dev.media.Scanner.barcode.pro.R.layout.native_app_install_ad;
        public static final int material_blue_grey_950 = com.dev.media.Scanner.barcode.pro.R.layout.native_content_ad;
        public static final int material_grey_50 = com.dev.media.Scanner.barcode.pro.R.layout.history;
        public static final int notification_material_background_media_default_color = com.dev.media.Scanner.barcode.pro.R.layout.history_row;
    }

    public static final class id {
        public static final int action_bar_spinner = com.dev.media.Scanner.barcode.pro.R.menu.history;
    }

    public static final class dimen {
        public static final int hint_alpha_material_dark = com.dev.media.Scanner.barcode.pro.R.color.history_action_bar;
    }
}
