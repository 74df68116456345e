package com.scwang.smartrefresh.layout.constant;

/**
 * Stand-in for the unserved SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout; 2.x is served under another package):
 * how a header or footer moves while the content is pulled: Translate moves with the content, Scale stretches in
 * the opened space, FixedBehind stays behind the content, FixedFront stays over it, MatchLayout fills the layout.
 */
public class SpinnerStyle {
    public static final SpinnerStyle Translate = new SpinnerStyle(false);
    public static final SpinnerStyle Scale = new SpinnerStyle(true);
    public static final SpinnerStyle FixedBehind = new SpinnerStyle(false);
    public static final SpinnerStyle FixedFront = new SpinnerStyle(false);
    public static final SpinnerStyle MatchLayout = new SpinnerStyle(false);

    public final boolean scale;

    private SpinnerStyle(boolean scale) {
        this.scale = scale;
    }
}
