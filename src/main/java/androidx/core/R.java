package androidx.core;

public final class R {
  private R() {}

  public static final class attr {
    public static int alpha = 0x7f030029;

    public static int font = 0x7f0300ab;

    public static int fontProviderAuthority = 0x7f0300ad;

    public static int fontProviderCerts = 0x7f0300ae;

    public static int fontProviderFallbackQuery = 0x7f0300af;

    public static int fontProviderFetchStrategy = 0x7f0300b0;

    public static int fontProviderFetchTimeout = 0x7f0300b1;

    public static int fontProviderPackage = 0x7f0300b2;

    public static int fontProviderQuery = 0x7f0300b3;

    public static int fontProviderSystemFontFamily = 0x7f0300b4;

    public static int fontStyle = 0x7f0300b5;

    public static int fontVariationSettings = 0x7f0300b6;

    public static int fontWeight = 0x7f0300b7;

    public static int lStar = 0x7f03010a;

    public static int nestedScrollViewStyle = 0x7f03012a;

    public static int queryPatterns = 0x7f03016d;

    public static int shortcutMatchRequired = 0x7f030193;

    public static int ttcIndex = 0x7f0301dd;

    private attr() {}
  }

  public static final class color {
    public static int androidx_core_ripple_material_light = 0x7f05001a;

    public static int androidx_core_secondary_text_default_material_light = 0x7f05001b;

    public static int call_notification_answer_color = 0x7f050029;

    public static int call_notification_decline_color = 0x7f05002a;

    public static int notification_action_color_filter = 0x7f050075;

    public static int notification_icon_bg_color = 0x7f050076;

    private color() {}
  }

  public static final class dimen {
    public static int compat_button_inset_horizontal_material = 0x7f06004b;

    public static int compat_button_inset_vertical_material = 0x7f06004c;

    public static int compat_button_padding_horizontal_material = 0x7f06004d;

    public static int compat_button_padding_vertical_material = 0x7f06004e;

    public static int compat_control_corner_material = 0x7f06004f;

    public static int compat_notification_large_icon_max_height = 0x7f060050;

    public static int compat_notification_large_icon_max_width = 0x7f060051;

    public static int notification_action_icon_size = 0x7f06014f;

    public static int notification_action_text_size = 0x7f060150;

    public static int notification_big_circle_margin = 0x7f060151;

    public static int notification_content_margin_start = 0x7f060152;

    public static int notification_large_icon_height = 0x7f060153;

    public static int notification_large_icon_width = 0x7f060154;

    public static int notification_main_column_padding_top = 0x7f060155;

    public static int notification_media_narrow_margin = 0x7f060156;

    public static int notification_right_icon_size = 0x7f060157;

    public static int notification_right_side_padding_top = 0x7f060158;

    public static int notification_small_icon_background_padding = 0x7f060159;

    public static int notification_small_icon_size_as_large = 0x7f06015a;

    public static int notification_subtext_size = 0x7f06015b;

    public static int notification_top_pad = 0x7f06015c;

    public static int notification_top_pad_large_text = 0x7f06015d;

    private dimen() {}
  }

  public static final class drawable {
    public static int ic_call_answer = 0x7f07006b;

    public static int ic_call_answer_low = 0x7f07006c;

    public static int ic_call_answer_video = 0x7f07006d;

    public static int ic_call_answer_video_low = 0x7f07006e;

    public static int ic_call_decline = 0x7f07006f;

    public static int ic_call_decline_low = 0x7f070070;

    public static int notification_action_background = 0x7f0700bf;

    public static int notification_bg = 0x7f0700c0;

    public static int notification_bg_low = 0x7f0700c1;

    public static int notification_bg_low_normal = 0x7f0700c2;

    public static int notification_bg_low_pressed = 0x7f0700c3;

    public static int notification_bg_normal = 0x7f0700c4;

    public static int notification_bg_normal_pressed = 0x7f0700c5;

    public static int notification_icon_background = 0x7f0700c6;

    public static int notification_oversize_large_icon_bg = 0x7f0700c7;

    public static int notification_template_icon_bg = 0x7f0700c8;

    public static int notification_template_icon_low_bg = 0x7f0700c9;

    public static int notification_tile_bg = 0x7f0700ca;

    public static int notify_panel_notification_icon_bg = 0x7f0700cb;

    private drawable() {}
  }

  public static final class id {
    public static int accessibility_action_clickable_span = 0x7f0a000b;

    public static int accessibility_custom_action_0 = 0x7f0a000c;

    public static int accessibility_custom_action_1 = 0x7f0a000d;

    public static int accessibility_custom_action_10 = 0x7f0a000e;

    public static int accessibility_custom_action_11 = 0x7f0a000f;

    public static int accessibility_custom_action_12 = 0x7f0a0010;

    public static int accessibility_custom_action_13 = 0x7f0a0011;

    public static int accessibility_custom_action_14 = 0x7f0a0012;

    public static int accessibility_custom_action_15 = 0x7f0a0013;

    public static int accessibility_custom_action_16 = 0x7f0a0014;

    public static int accessibility_custom_action_17 = 0x7f0a0015;

    public static int accessibility_custom_action_18 = 0x7f0a0016;

    public static int accessibility_custom_action_19 = 0x7f0a0017;

    public static int accessibility_custom_action_2 = 0x7f0a0018;

    public static int accessibility_custom_action_20 = 0x7f0a0019;

    public static int accessibility_custom_action_21 = 0x7f0a001a;

    public static int accessibility_custom_action_22 = 0x7f0a001b;

    public static int accessibility_custom_action_23 = 0x7f0a001c;

    public static int accessibility_custom_action_24 = 0x7f0a001d;

    public static int accessibility_custom_action_25 = 0x7f0a001e;

    public static int accessibility_custom_action_26 = 0x7f0a001f;

    public static int accessibility_custom_action_27 = 0x7f0a0020;

    public static int accessibility_custom_action_28 = 0x7f0a0021;

    public static int accessibility_custom_action_29 = 0x7f0a0022;

    public static int accessibility_custom_action_3 = 0x7f0a0023;

    public static int accessibility_custom_action_30 = 0x7f0a0024;

    public static int accessibility_custom_action_31 = 0x7f0a0025;

    public static int accessibility_custom_action_4 = 0x7f0a0026;

    public static int accessibility_custom_action_5 = 0x7f0a0027;

    public static int accessibility_custom_action_6 = 0x7f0a0028;

    public static int accessibility_custom_action_7 = 0x7f0a0029;

    public static int accessibility_custom_action_8 = 0x7f0a002a;

    public static int accessibility_custom_action_9 = 0x7f0a002b;

    public static int action_container = 0x7f0a0035;

    public static int action_divider = 0x7f0a0037;

    public static int action_image = 0x7f0a003b;

    public static int action_text = 0x7f0a0041;

    public static int actions = 0x7f0a0042;

    public static int async = 0x7f0a0049;

    public static int blocking = 0x7f0a0052;

    public static int chronometer = 0x7f0a0063;

    public static int dialog_button = 0x7f0a0087;

    public static int edit_text_id = 0x7f0a008b;

    public static int forever = 0x7f0a0095;

    public static int hide_ime_id = 0x7f0a00b3;

    public static int icon = 0x7f0a00b8;

    public static int icon_group = 0x7f0a00b9;

    public static int info = 0x7f0a00bc;

    public static int italic = 0x7f0a00c4;

    public static int line1 = 0x7f0a00e8;

    public static int line3 = 0x7f0a00e9;

    public static int normal = 0x7f0a0104;

    public static int notification_background = 0x7f0a0105;

    public static int notification_main_column = 0x7f0a0106;

    public static int notification_main_column_container = 0x7f0a0107;

    public static int right_icon = 0x7f0a0119;

    public static int right_side = 0x7f0a011a;

    public static int tag_accessibility_actions = 0x7f0a0142;

    public static int tag_accessibility_clickable_spans = 0x7f0a0143;

    public static int tag_accessibility_heading = 0x7f0a0144;

    public static int tag_accessibility_pane_title = 0x7f0a0145;

    public static int tag_compat_insets_dispatch = 0x7f0a0146;

    public static int tag_on_apply_window_listener = 0x7f0a0147;

    public static int tag_on_receive_content_listener = 0x7f0a0148;

    public static int tag_on_receive_content_mime_types = 0x7f0a0149;

    public static int tag_screen_reader_focusable = 0x7f0a014a;

    public static int tag_state_description = 0x7f0a014b;

    public static int tag_system_bar_state_monitor = 0x7f0a014c;

    public static int tag_transition_group = 0x7f0a014d;

    public static int tag_unhandled_key_event_manager = 0x7f0a014e;

    public static int tag_unhandled_key_listeners = 0x7f0a014f;

    public static int tag_window_insets_animation_callback = 0x7f0a0150;

    public static int text = 0x7f0a0151;

    public static int text2 = 0x7f0a0152;

    public static int time = 0x7f0a0156;

    public static int title = 0x7f0a0157;

    private id() {}
  }

  public static final class integer {
    public static int status_bar_notification_info_maxnum = 0x7f0b0028;

    private integer() {}
  }

  public static final class layout {
    public static int custom_dialog = 0x7f0c001c;

    public static int ime_base_split_test_activity = 0x7f0c001d;

    public static int ime_secondary_split_test_activity = 0x7f0c001e;

    public static int notification_action = 0x7f0c005b;

    public static int notification_action_tombstone = 0x7f0c005c;

    public static int notification_template_custom_big = 0x7f0c0063;

    public static int notification_template_icon_group = 0x7f0c0064;

    public static int notification_template_part_chronometer = 0x7f0c0068;

    public static int notification_template_part_time = 0x7f0c0069;

    private layout() {}
  }

  public static final class string {
    public static int call_notification_answer_action = 0x7f0f0042;

    public static int call_notification_answer_video_action = 0x7f0f0043;

    public static int call_notification_decline_action = 0x7f0f0044;

    public static int call_notification_hang_up_action = 0x7f0f0045;

    public static int call_notification_incoming_text = 0x7f0f0046;

    public static int call_notification_ongoing_text = 0x7f0f0047;

    public static int call_notification_screening_text = 0x7f0f0048;

    public static int status_bar_notification_info_overflow = 0x7f0f0105;

    private string() {}
  }

  public static final class style {
    public static int TextAppearance_Compat_Notification = 0x7f1000ef;

    public static int TextAppearance_Compat_Notification_Info = 0x7f1000f0;

    public static int TextAppearance_Compat_Notification_Line2 = 0x7f1000f2;

    public static int TextAppearance_Compat_Notification_Time = 0x7f1000f5;

    public static int TextAppearance_Compat_Notification_Title = 0x7f1000f7;

    public static int Widget_Compat_NotificationActionContainer = 0x7f10018f;

    public static int Widget_Compat_NotificationActionText = 0x7f100190;

    private style() {}
  }

  public static final class styleable {
    public static int[] Capability = new int[] {
      0x7f03016d, 0x7f030193
    };

    public static int Capability_queryPatterns = 0x00000000;

    public static int Capability_shortcutMatchRequired = 0x00000001;

    public static int[] ColorStateListItem = new int[] {
      0x010101a5, 0x0101031f, 0x01010647, 0x7f030029, 0x7f03010a
    };

    public static int ColorStateListItem_alpha = 0x00000003;

    public static int ColorStateListItem_android_alpha = 0x00000001;

    public static int ColorStateListItem_android_color = 0x00000000;

    public static int ColorStateListItem_android_lStar = 0x00000002;

    public static int ColorStateListItem_lStar = 0x00000004;

    public static int[] FontFamily = new int[] {
      0x7f0300ad, 0x7f0300ae, 0x7f0300af, 0x7f0300b0, 0x7f0300b1, 0x7f0300b2, 0x7f0300b3, 0x7f0300b4
    };

    public static int[] FontFamilyFont = new int[] {
      0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f0300ab, 0x7f0300b5, 0x7f0300b6,
      0x7f0300b7, 0x7f0301dd
    };

    public static int FontFamilyFont_android_font = 0x00000000;

    public static int FontFamilyFont_android_fontStyle = 0x00000002;

    public static int FontFamilyFont_android_fontVariationSettings = 0x00000004;

    public static int FontFamilyFont_android_fontWeight = 0x00000001;

    public static int FontFamilyFont_android_ttcIndex = 0x00000003;

    public static int FontFamilyFont_font = 0x00000005;

    public static int FontFamilyFont_fontStyle = 0x00000006;

    public static int FontFamilyFont_fontVariationSettings = 0x00000007;

    public static int FontFamilyFont_fontWeight = 0x00000008;

    public static int FontFamilyFont_ttcIndex = 0x00000009;

    public static int FontFamily_fontProviderAuthority = 0x00000000;

    public static int FontFamily_fontProviderCerts = 0x00000001;

    public static int FontFamily_fontProviderFallbackQuery = 0x00000002;

    public static int FontFamily_fontProviderFetchStrategy = 0x00000003;

    public static int FontFamily_fontProviderFetchTimeout = 0x00000004;

    public static int FontFamily_fontProviderPackage = 0x00000005;

    public static int FontFamily_fontProviderQuery = 0x00000006;

    public static int FontFamily_fontProviderSystemFontFamily = 0x00000007;

    public static int[] FontFamilyProviderFallback = new int[] {
      0x7f0300b3, 0x7f0300b4, 0x7f0300b6
    };

    public static int FontFamilyProviderFallback_fontProviderQuery = 0x00000000;

    public static int FontFamilyProviderFallback_fontProviderSystemFontFamily = 0x00000001;

    public static int FontFamilyProviderFallback_fontVariationSettings = 0x00000002;

    public static int[] GradientColor = new int[] {
      0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b,
      0x01010510, 0x01010511, 0x01010512, 0x01010513
    };

    public static int GradientColor_android_centerColor = 0x00000007;

    public static int GradientColor_android_centerX = 0x00000003;

    public static int GradientColor_android_centerY = 0x00000004;

    public static int GradientColor_android_endColor = 0x00000001;

    public static int GradientColor_android_endX = 0x0000000a;

    public static int GradientColor_android_endY = 0x0000000b;

    public static int GradientColor_android_gradientRadius = 0x00000005;

    public static int GradientColor_android_startColor = 0x00000000;

    public static int GradientColor_android_startX = 0x00000008;

    public static int GradientColor_android_startY = 0x00000009;

    public static int GradientColor_android_tileMode = 0x00000006;

    public static int GradientColor_android_type = 0x00000002;

    public static int[] GradientColorItem = new int[] {
      0x010101a5, 0x01010514
    };

    public static int GradientColorItem_android_color = 0x00000000;

    public static int GradientColorItem_android_offset = 0x00000001;

    private styleable() {}
  }
}
