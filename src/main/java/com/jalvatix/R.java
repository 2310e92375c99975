package com.jalvatix;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int ic_launcher_background = 2131099721;
  }

  public static final class drawable {
    private drawable() {}

    public static int components_assets_images_downarrow = 2131230828;

    public static int components_assets_images_live = 2131230829;

    public static int components_assets_images_replay = 2131230830;

    public static int components_assets_images_speed = 2131230831;

    public static int components_assets_images_videoqulity = 2131230832;

    public static int components_assets_images_wlogo = 2131230833;

    public static int launch_screen = 2131230923;

    public static int rn_edit_text_material = 2131231014;
  }

  public static final class integer {
    private integer() {}

    public static int react_native_dev_server_port = 2131427335;

    public static int react_native_inspector_proxy_port = 2131427336;
  }

  public static final class layout {
    private layout() {}

    public static int launch_screen = 2131558444;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131623936;

    public static int ic_launcher_foreground = 2131623937;

    public static int ic_launcher_round = 2131623938;
  }

  public static final class string {
    private string() {}

    public static int app_name = 2131755037;
  }

  public static final class style {
    private style() {}

    public static int AppTheme = 2131820551;
  }
}
