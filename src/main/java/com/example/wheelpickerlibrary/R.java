package com.example.wheelpickerlibrary;

public final class R {
  public static final class raw {
    private raw() {}

    public static final int time_picker=0x7f110006;
  }

  public static final class id {
    private id() {}

    public static final int wheel1=0x7f0a1070;

    public static final int wheel2=0x7f0a1071;

    public static final int wheel3=0x7f0a1072;
  }

  public static final class string {
    private string() {}

    public static final int app_name=0x7f120033;
  }

  public static final class layout {
    private layout() {}

    public static final int single_level_picker=0x7f0d0701;

    public static final int three_level_picker=0x7f0d0730;

    public static final int two_level_picker=0x7f0d073d;
  }
}
