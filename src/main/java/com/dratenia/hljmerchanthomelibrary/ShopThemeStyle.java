/*
 * Maps a shop's numeric theme code to its two drawables and a display title. Codes run from 0 to 6
 * but are declared out of numeric order, so lookup matches the stored code rather than the
 * ordinal. Any unknown code falls back to the default style.
 */
package com.dratenia.hljmerchanthomelibrary;

import androidx.annotation.DrawableRes;

public enum ShopThemeStyle {
    /**
     * Each constant holds a theme code, an oval drawable, a small rounded drawable and a display
     * title.
     */
    DEFAULT(0,
            R.drawable.sp_attr_oval_default_primary,
            R.drawable.sp_r3_red_primary,
            "默认"),
    GRACE_GOLDEN(6,
            R.drawable.sp_attr_oval_grace_golden_primary,
            R.drawable.sp_r3_grace_golden_primary,
            "典雅黑"),
    WHITE_GOLDEN(1,
            R.drawable.sp_attr_oval_white_golden_primary,
            R.drawable.sp_r3_white_golden_primary,
            "典雅白"),
    DARK_GOLDEN(2,
            R.drawable.sp_attr_oval_dark_golden_primary,
            R.drawable.sp_r3_dark_golden_primary,
            "尊贵黑"),
    GREEN(3,
            R.drawable.sp_attr_oval_green_primary,
            R.drawable.sp_r3_green_primary,
            "清新绿"),
    BLUE(4,
            R.drawable.sp_attr_oval_blue_primary,
            R.drawable.sp_r3_blue_primary,
            "典雅蓝"),
    PINK(5,
            R.drawable.sp_attr_oval_pink_primary,
            R.drawable.sp_r3_pink_primary,
            "樱花粉");

    private int resId;
    private int subResId;
    private int theme;
    private String themeTitle;

    ShopThemeStyle(int theme, @DrawableRes int resId, @DrawableRes int subResId, String themeTitle) {
        this.theme = theme;
        this.themeTitle = themeTitle;
        this.resId = resId;
        this.subResId = subResId;
    }

    public String getThemeTitle() {
        return themeTitle;
    }

    public int getResId() {
        return resId;
    }

    public int getTheme() {
        return theme;
    }

    /**
     * Linear scan over all seven constants. For example, 6 returns GRACE_GOLDEN even though it is
     * declared second, and 9 returns DEFAULT.
     */
    public static ShopThemeStyle getShopThemeStyle(int theme) {
        for (ShopThemeStyle shopThemeStyle : values()) {
            if (shopThemeStyle.getTheme() == theme) {
                return shopThemeStyle;
            }
        }
        return DEFAULT;
    }

    public static boolean isShowUltimateTag(int theme) {
        // True only for codes 1 and 2, which are WHITE_GOLDEN and DARK_GOLDEN; it checks the raw
        // code without looking up a style.
        return theme == 1 || theme == 2;
    }
}
