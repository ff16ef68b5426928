package org.koin.android.architecture;

public final class R {
  private R() {
  }

  public static final class attr {
    public static final int font = 0x7f0401e2;

    public static final int fontProviderAuthority = 0x7f0401e4;

    public static final int fontProviderCerts = 0x7f0401e5;

    public static final int fontProviderFetchStrategy = 0x7f0401e6;

    public static final int fontProviderFetchTimeout = 0x7f0401e7;

    public static final int fontProviderPackage = 0x7f0401e8;

    public static final int fontProviderQuery = 0x7f0401e9;

    public static final int fontStyle = 0x7f0401eb;

    public static final int fontWeight = 0x7f0401ed;

    private attr() {
    }
  }

  public static final class bool {
    public static final int abc_action_bar_embed_tabs = 0x7f050000;

    private bool() {
    }
  }

  public static final class color {
    public static final int notification_action_color_filter = 0x7f06028b;

    public static final int notification_icon_bg_color = 0x7f06028c;

    public static final int ripple_material_light = 0x7f060448;

    public static final int secondary_text_default_material_light = 0x7f06044b;

    private color() {
    }
  }

  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 0x7f070097;

    public static final int compat_button_inset_vertical_material = 0x7f070098;

    public static final int compat_button_padding_horizontal_material = 0x7f070099;

    public static final int compat_button_padding_vertical_material = 0x7f07009a;

    public static final int compat_control_corner_material = 0x7f07009b;

    public static final int notification_action_icon_size = 0x7f070243;

    public static final int notification_action_text_size = 0x7f070244;

    public static final int notification_big_circle_margin = 0x7f070245;

    public static final int notification_content_margin_start = 0x7f070246;

    public static final int notification_large_icon_height = 0x7f070247;

    public static final int notification_large_icon_width = 0x7f070248;

    public static final int notification_main_column_padding_top = 0x7f070249;

    public static final int notification_media_narrow_margin = 0x7f07024a;

    public static final int notification_right_icon_size = 0x7f07024b;

    public static final int notification_right_side_padding_top = 0x7f07024c;

    public static final int notification_small_icon_background_padding = 0x7f07024d;

    public static final int notification_small_icon_size_as_large = 0x7f07024e;

    public static final int notification_subtext_size = 0x7f07024f;

    public static final int notification_top_pad = 0x7f070250;

    public static final int notification_top_pad_large_text = 0x7f070251;

    private dimen() {
    }
  }

  public static final class drawable {
    public static final int notification_action_background = 0x7f080367;

    public static final int notification_bg = 0x7f080368;

    public static final int notification_bg_low = 0x7f080369;

    public static final int notification_bg_low_normal = 0x7f08036a;

    public static final int notification_bg_low_pressed = 0x7f08036b;

    public static final int notification_bg_normal = 0x7f08036c;

    public static final int notification_bg_normal_pressed = 0x7f08036d;

    public static final int notification_icon_background = 0x7f08036e;

    public static final int notification_template_icon_bg = 0x7f08036f;

    public static final int notification_template_icon_low_bg = 0x7f080370;

    public static final int notification_tile_bg = 0x7f080371;

    public static final int notify_panel_notification_icon_bg = 0x7f080374;

    private drawable() {
    }
  }

  public static final class id {
    public static final int action_container = 0x7f0a0073;

    public static final int action_divider = 0x7f0a007b;

    public static final int action_image = 0x7f0a00ae;

    public static final int action_text = 0x7f0a00f1;

    public static final int actions = 0x7f0a0109;

    public static final int async = 0x7f0a0131;

    public static final int blocking = 0x7f0a014d;

    public static final int chronometer = 0x7f0a01cc;

    public static final int forever = 0x7f0a0344;

    public static final int icon = 0x7f0a0407;

    public static final int icon_group = 0x7f0a040e;

    public static final int info = 0x7f0a0443;

    public static final int italic = 0x7f0a0456;

    public static final int line1 = 0x7f0a048e;

    public static final int line3 = 0x7f0a048f;

    public static final int normal = 0x7f0a0515;

    public static final int notification_background = 0x7f0a0518;

    public static final int notification_main_column = 0x7f0a0519;

    public static final int notification_main_column_container = 0x7f0a051a;

    public static final int right_icon = 0x7f0a05c2;

    public static final int right_side = 0x7f0a05c3;

    public static final int text = 0x7f0a0687;

    public static final int text2 = 0x7f0a0688;

    public static final int time = 0x7f0a06a4;

    public static final int title = 0x7f0a06ab;

    private id() {
    }
  }

  public static final class integer {
    public static final int status_bar_notification_info_maxnum = 0x7f0b0026;

    private integer() {
    }
  }

  public static final class layout {
    public static final int notification_action = 0x7f0d01ac;

    public static final int notification_action_tombstone = 0x7f0d01ad;

    public static final int notification_template_custom_big = 0x7f0d01b2;

    public static final int notification_template_icon_group = 0x7f0d01b3;

    public static final int notification_template_part_chronometer = 0x7f0d01b9;

    public static final int notification_template_part_time = 0x7f0d01ba;

    private layout() {
    }
  }

  public static final class string {
    public static final int status_bar_notification_info_overflow = 0x7f130390;

    private string() {
    }
  }

  public static final class style {
    public static final int TextAppearance_Compat_Notification = 0x7f140351;

    public static final int TextAppearance_Compat_Notification_Info = 0x7f140352;

    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f140354;

    public static final int TextAppearance_Compat_Notification_Time = 0x7f140357;

    public static final int TextAppearance_Compat_Notification_Title = 0x7f140359;

    public static final int Widget_Compat_NotificationActionContainer = 0x7f140459;

    public static final int Widget_Compat_NotificationActionText = 0x7f14045a;

    private style() {
    }
  }

  public static final class styleable {
    public static final int[] FontFamily = { 0x7f0401e4, 0x7f0401e5, 0x7f0401e6, 0x7f0401e7, 0x7f0401e8, 0x7f0401e9, 0x7f0401ea, };

    public static final int FontFamily_fontProviderAuthority = 0x00000000;

    public static final int FontFamily_fontProviderCerts = 0x00000001;

    public static final int FontFamily_fontProviderFetchStrategy = 0x00000002;

    public static final int FontFamily_fontProviderFetchTimeout = 0x00000003;

    public static final int FontFamily_fontProviderPackage = 0x00000004;

    public static final int FontFamily_fontProviderQuery = 0x00000005;

    public static final int FontFamily_fontProviderSystemFontFamily = 0x00000006;

    public static final int[] FontFamilyFont = { 0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f0401e2, 0x7f0401eb, 0x7f0401ec, 0x7f0401ed, 0x7f040504, };

    public static final int FontFamilyFont_android_font = 0x00000000;

    public static final int FontFamilyFont_android_fontStyle = 0x00000002;

    public static final int FontFamilyFont_android_fontVariationSettings = 0x00000004;

    public static final int FontFamilyFont_android_fontWeight = 0x00000001;

    public static final int FontFamilyFont_android_ttcIndex = 0x00000003;

    public static final int FontFamilyFont_font = 0x00000005;

    public static final int FontFamilyFont_fontStyle = 0x00000006;

    public static final int FontFamilyFont_fontVariationSettings = 0x00000007;

    public static final int FontFamilyFont_fontWeight = 0x00000008;

    public static final int FontFamilyFont_ttcIndex = 0x00000009;

    private styleable() {
    }
  }
}
