package com.drareNix.tingche.library;

public final class R {
    public static final class attr {
        public static final int canLeftSwipe = 0x7f01015e;
        public static final int canRightSwipe = 0x7f01015d;
        public static final int contentView = 0x7f01015c;
        public static final int fastScrollEnabled = 0x7f0101aa;
        public static final int fastScrollHorizontalThumbDrawable = 0x7f0101ad;
        public static final int fastScrollHorizontalTrackDrawable = 0x7f0101ae;
        public static final int fastScrollVerticalThumbDrawable = 0x7f0101ab;
        public static final int fastScrollVerticalTrackDrawable = 0x7f0101ac;
        public static final int font = 0x7f010174;
        public static final int fontProviderAuthority = 0x7f01016d;
        public static final int fontProviderCerts = 0x7f010170;
        public static final int fontProviderFetchStrategy = 0x7f010171;
        public static final int fontProviderFetchTimeout = 0x7f010172;
        public static final int fontProviderPackage = 0x7f01016e;
        public static final int fontProviderQuery = 0x7f01016f;
        public static final int fontStyle = 0x7f010173;
        public static final int fontWeight = 0x7f010175;
        public static final int fraction = 0x7f01015f;
        public static final int layoutManager = 0x7f0101a6;
        public static final int leftMenuView = 0x7f01015a;
        public static final int preview = 0x7f0101f5;
        public static final int reverseLayout = 0x7f0101a8;
        public static final int rightMenuView = 0x7f01015b;
        public static final int spanCount = 0x7f0101a7;
        public static final int stackFromEnd = 0x7f0101a9;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x7f0b0000;
    }

    public static final class color {
        public static final int notification_action_color_filter = 0x7f0d0000;
        public static final int notification_icon_bg_color = 0x7f0d0123;
        public static final int ripple_material_light = 0x7f0d0149;
        public static final int secondary_text_default_material_light = 0x7f0d0154;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 0x7f09005d;
        public static final int compat_button_inset_vertical_material = 0x7f09005e;
        public static final int compat_button_padding_horizontal_material = 0x7f09005f;
        public static final int compat_button_padding_vertical_material = 0x7f090060;
        public static final int compat_control_corner_material = 0x7f090061;
        public static final int fastscroll_default_thickness = 0x7f090104;
        public static final int fastscroll_margin = 0x7f090105;
        public static final int fastscroll_minimum_range = 0x7f090106;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f09010e;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f09010f;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f090110;
        public static final int notification_action_icon_size = 0x7f090111;
        public static final int notification_action_text_size = 0x7f090112;
        public static final int notification_big_circle_margin = 0x7f090113;
        public static final int notification_content_margin_start = 0x7f09001b;
        public static final int notification_large_icon_height = 0x7f090114;
        public static final int notification_large_icon_width = 0x7f090115;
        public static final int notification_main_column_padding_top = 0x7f09001c;
        public static final int notification_media_narrow_margin = 0x7f09001d;
        public static final int notification_right_icon_size = 0x7f090116;
        public static final int notification_right_side_padding_top = 0x7f090018;
        public static final int notification_small_icon_background_padding = 0x7f090117;
        public static final int notification_small_icon_size_as_large = 0x7f090118;
        public static final int notification_subtext_size = 0x7f090119;
        public static final int notification_top_pad = 0x7f09011a;
        public static final int notification_top_pad_large_text = 0x7f09011b;
    }

    public static final class drawable {
        public static final int notification_action_background = 0x7f02013f;
        public static final int notification_bg = 0x7f020140;
        public static final int notification_bg_low = 0x7f020141;
        public static final int notification_bg_low_normal = 0x7f020142;
        public static final int notification_bg_low_pressed = 0x7f020143;
        public static final int notification_bg_normal = 0x7f020144;
        public static final int notification_bg_normal_pressed = 0x7f020145;
        public static final int notification_icon_background = 0x7f020146;
        public static final int notification_template_icon_bg = 0x7f0201cc;
        public static final int notification_template_icon_low_bg = 0x7f0201cd;
        public static final int notification_tile_bg = 0x7f020147;
        public static final int notify_panel_notification_icon_bg = 0x7f020148;
    }

    public static final class id {
        public static final int action_container = 0x7f0e030c;
        public static final int action_divider = 0x7f0e0316;
        public static final int action_image = 0x7f0e030d;
        public static final int action_text = 0x7f0e030e;
        public static final int actions = 0x7f0e031e;
        public static final int async = 0x7f0e0067;
        public static final int blocking = 0x7f0e0068;
        public static final int chronometer = 0x7f0e031a;
        public static final int forever = 0x7f0e0069;
        public static final int icon = 0x7f0e008f;
        public static final int icon_group = 0x7f0e031f;
        public static final int info = 0x7f0e031b;
        public static final int italic = 0x7f0e006a;
        public static final int item_touch_helper_previous_elevation = 0x7f0e0006;
        public static final int line1 = 0x7f0e0007;
        public static final int line3 = 0x7f0e0008;
        public static final int noPreview = 0x7f0e007e;
        public static final int normal = 0x7f0e003a;
        public static final int notification_background = 0x7f0e031c;
        public static final int notification_main_column = 0x7f0e0318;
        public static final int notification_main_column_container = 0x7f0e0317;
        public static final int openLeft = 0x7f0e007f;
        public static final int openRight = 0x7f0e0080;
        public static final int right_icon = 0x7f0e031d;
        public static final int right_side = 0x7f0e0319;
        public static final int text = 0x7f0e0013;
        public static final int text2 = 0x7f0e0014;
        public static final int time = 0x7f0e01a9;
        public static final int title = 0x7f0e0017;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 0x7f0c000e;
    }

    public static final class layout {
        public static final int notification_action = 0x7f0400dc;
        public static final int notification_action_tombstone = 0x7f0400dd;
        public static final int notification_template_custom_big = 0x7f0400e5;
        public static final int notification_template_icon_group = 0x7f0400e6;
        public static final int notification_template_part_chronometer = 0x7f0400ea;
        public static final int notification_template_part_time = 0x7f0400eb;
    }

    public static final class string {
        public static final int app_name = 0x7f08001f;
        public static final int status_bar_notification_info_overflow = 0x7f080014;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 0x7f0a0090;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f0a0091;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0a0138;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f0a0094;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f0a0096;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f0a0098;
        public static final int Widget_Compat_NotificationActionText = 0x7f0a0099;
    }

    public static final class styleable {
        public static final int[] EasySwipeMenuLayout = {0x7f01015a, 0x7f01015b, 0x7f01015c, 0x7f01015d, 0x7f01015e, 0x7f01015f};
        public static final int EasySwipeMenuLayout_canLeftSwipe = 0x00000004;
        public static final int EasySwipeMenuLayout_canRightSwipe = 0x00000003;
        public static final int EasySwipeMenuLayout_contentView = 0x00000002;
        public static final int EasySwipeMenuLayout_fraction = 0x00000005;
        public static final int EasySwipeMenuLayout_leftMenuView = 0x00000000;
        public static final int EasySwipeMenuLayout_rightMenuView = 0x00000001;
        public static final int[] FontFamily = {0x7f01016d, 0x7f01016e, 0x7f01016f, 0x7f010170, 0x7f010171, 0x7f010172};
        public static final int[] FontFamilyFont = {0x7f010173, 0x7f010174, 0x7f010175};
        public static final int FontFamilyFont_font = 0x00000001;
        public static final int FontFamilyFont_fontStyle = 0x00000000;
        public static final int FontFamilyFont_fontWeight = 0x00000002;
        public static final int FontFamily_fontProviderAuthority = 0x00000000;
        public static final int FontFamily_fontProviderCerts = 0x00000003;
        public static final int FontFamily_fontProviderFetchStrategy = 0x00000004;
        public static final int FontFamily_fontProviderFetchTimeout = 0x00000005;
        public static final int FontFamily_fontProviderPackage = 0x00000001;
        public static final int FontFamily_fontProviderQuery = 0x00000002;
        public static final int[] RecyclerView = {android.R.attr.orientation, android.R.attr.descendantFocusability, 0x7f0101a6, 0x7f0101a7, 0x7f0101a8, 0x7f0101a9, 0x7f0101aa, 0x7f0101ab, 0x7f0101ac, 0x7f0101ad, 0x7f0101ae};
        public static final int RecyclerView_android_descendantFocusability = 0x00000001;
        public static final int RecyclerView_android_orientation = 0x00000000;
        public static final int RecyclerView_fastScrollEnabled = 0x00000006;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 0x00000009;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 0x0000000a;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 0x00000007;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 0x00000008;
        public static final int RecyclerView_layoutManager = 0x00000002;
        public static final int RecyclerView_reverseLayout = 0x00000004;
        public static final int RecyclerView_spanCount = 0x00000003;
        public static final int RecyclerView_stackFromEnd = 0x00000005;
        public static final int[] SwipeLayout = {0x7f0101f5};
        public static final int SwipeLayout_preview = 0x00000000;
    }
}
