/*
 * Maps the same merchant category numbers as PropertyTag to Chinese display names. Lookup works
 * the same way: a scan in declaration order that returns the matching constant, or null for a
 * number with no constant, such as 10.
 */
package com.dratenia.hljcommonviewlibrary.models;

public enum PropertyTagStr {
    PROPERTY_WEDDING_PLAN(2, "婚礼策划"),  // 婚礼策划
    PROPERTY_WEDDING_DRESS_PHOTO(6, "婚纱摄影"),  // 婚纱摄影
    PROPERTY_WEDDING_PHOTO(7, "婚礼摄影"),   // 婚礼摄影
    PROPERTY_WEDDING_SHOOTING(8, "婚礼摄像"),  // 婚礼摄像
    PROPERTY_WEDDING_MAKEUP(9, "婚礼跟妆"),    // 婚礼跟妆
    PROPERTY_WEDDING_COMPERE(11, "婚礼司仪"),  // 婚礼司仪
    PROPERTY_WEDDING_DRESS(12, "婚纱礼服"),   // 婚纱礼服
    PROPERTY_JEWELRY(14, "婚戒首饰"),  // 婚戒首饰
    PROPERTY_FLORAL_DESSERT(15, "花艺甜品");  // 花艺甜品

    private int property;
    private String propertyName;

    PropertyTagStr(int property, String propertyName) {
        this.property = property;
        this.propertyName = propertyName;
    }

    public int getProperty() {
        return this.property;
    }

    public String getPropertyName() {
        // Never returns null: a null name would come back as an empty string, though every
        // constant here passes a literal.
        return this.propertyName == null ? "" : this.propertyName;
    }

    public static PropertyTagStr getPropertyTag(int property) {
        for (PropertyTagStr tag : PropertyTagStr.values()) {
            if (tag.getProperty() == property) {
                return tag;
            }
        }
        return null;
    }

    public static PropertyTagStr getPropertyTag(long property) {
        for (PropertyTagStr tag : PropertyTagStr.values()) {
            if (tag.getProperty() == property) {
                return tag;
            }
        }
        return null;
    }
}
