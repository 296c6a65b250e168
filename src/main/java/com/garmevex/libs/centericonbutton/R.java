package com.garmevex.libs.centericonbutton;

public final class R {
  private R() {}

  public static final class attr {
    public static final int drawableTint = 0x7f030138;

    private attr() {}
  }

  public static final class dimen {
    public static final int omega_default_drawable_padding = 0x7f0601b7;

    private dimen() {}
  }

  public static final class string {
    public static final int app_name = 0x7f10001d;

    private string() {}
  }

  public static final class styleable {
    public static final int[] OmegaCenterIconButton;
    public static final int OmegaCenterIconButton_android_drawablePadding = 0;
    public static final int OmegaCenterIconButton_drawableTint = 1;

    static {
      OmegaCenterIconButton = new int[] {
        0x01010171,
        0x7f030138
      };
    }

    private styleable() {}
  }
}
