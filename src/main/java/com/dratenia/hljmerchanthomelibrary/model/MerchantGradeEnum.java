/*
 * Maps merchant grades 2, 3 and 4 to two drawable resources each, and looks up a constant by its
 * grade number.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import androidx.annotation.DrawableRes;

import com.dratenia.hljmerchanthomelibrary.R;

public enum MerchantGradeEnum {
    GRADE_2(2, R.mipmap.icon_merchant_level2_32_32, R.mipmap.icon_merchant_level2_88_32___cm),
    GRADE_3(3, R.mipmap.icon_merchant_level3_32_32, R.mipmap.icon_merchant_level3_88_32___cm),
    GRADE_4(4, R.mipmap.icon_merchant_level4_32_32, R.mipmap.icon_merchant_level4_88_32___cm);

    private int grade;
    /**
     * Both drawable fields hold resource ids from R.mipmap, passed to the constructor in
     * declaration order.
     */
    @DrawableRes private int drawableRes;
    @DrawableRes private int drawableRes2;

    public int getGrade() {
        return grade;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public int getDrawableRes2() {
        return drawableRes2;
    }

    MerchantGradeEnum(int grade, int drawableRes, int drawableRes2) {
        this.grade = grade;
        this.drawableRes = drawableRes;
        this.drawableRes2 = drawableRes2;
    }

    /**
     * Linear scan over the three constants. Any other number, for example 1 or 5, returns null, so
     * callers must check the result before reading the drawables.
     */
    public static MerchantGradeEnum getGradeEnum(int grade) {
        for (MerchantGradeEnum mge : values()) {
            if (mge.getGrade() == grade) {
                return mge;
            }
        }
        return null;
    }
}
