/*
 * Maps merchant category numbers to tag icon resources, one enum constant per category.
 * getPropertyTag scans the constants in declaration order and returns the one whose number
 * matches, or null for a number with no constant; the numbers have gaps, so 10 or 13 return null,
 * and callers must check before reading the drawable.
 */
package com.dratenia.hljcommonviewlibrary.models;

import com.dratenia.hljcommonviewlibrary.R;

/**
 * 商家类别对应的标签图标
 *
 */
public enum PropertyTag {
    PROPERTY_WEDDING_PLAN(2, R.mipmap.icon_tag_wedding_plan),  // 婚礼策划
    PROPERTY_WEDDING_DRESS_PHOTO(6, R.mipmap.icon_tag_wedding_dress_photo),  // 婚纱摄影
    PROPERTY_WEDDING_PHOTO(7, R.mipmap.icon_tag_wedding_photo),   // 婚礼摄影
    PROPERTY_WEDDING_SHOOTING(8, R.mipmap.icon_tag_wedding_shooting),  // 婚礼摄像
    PROPERTY_WEDDING_MAKEUP(9, R.mipmap.icon_tag_wedding_markeup),    // 婚礼跟妆
    PROPERTY_WEDDING_COMPERE(11, R.mipmap.icon_tag_wedding_compere),  // 婚礼司仪
    PROPERTY_WEDDING_DRESS(12, R.mipmap.icon_tag_wedding_dress),   // 婚纱礼服
    PROPERTY_JEWELRY(14, R.mipmap.icon_tag_jewelry),  // 婚戒首饰
    PROPERTY_FLORAL_DESSERT(15, R.mipmap.icon_tag_florat_dessert);  // 花艺甜品

    private int property;
    private int drawable;

    PropertyTag(int property, int drawable) {
        this.property = property;
        this.drawable = drawable;
    }

    public int getProperty() {
        return property;
    }

    public int getDrawable() {
        return drawable;
    }

    public static PropertyTag getPropertyTag(int property) {
        for (PropertyTag tag : PropertyTag.values()) {
            if (tag.getProperty() == property) {
                return tag;
            }
        }
        return null;
    }

    /**
     * The int property is widened to long for the comparison, so 14L finds PROPERTY_JEWELRY and
     * any value outside int range finds nothing.
     */
    public static PropertyTag getPropertyTag(long property) {
        for (PropertyTag tag : PropertyTag.values()) {
            if (tag.getProperty() == property) {
                return tag;
            }
        }
        return null;
    }
}
