package com.dratenia.hljcommonlibrary.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number texts for prices and counts.
 */
public class NumberFormatUtil {

    private static final String[] CHINESE_DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七",
            "八", "九"};

    /**
     * Up to two decimals, trailing zeros dropped.
     */
    public static String formatDouble2String(double value) {
        return CommonUtil.formatDouble2String(value);
    }

    public static String formatDouble2StringWithTwoFloat(double value) {
        return CommonUtil.formatDouble2StringWithTwoFloat(value);
    }

    /**
     * From ten thousand on, in units of 万 with one decimal: 12500 gives "1.3万".
     */
    public static String formatDouble2StringWithTenThousand(double value) {
        if (value >= 10000) {
            return CommonUtil.formatDouble2StringWithOneFloat(value / 10000) + "万";
        }
        return formatDouble2String(value);
    }

    public static String formatThanTenThousand(long count) {
        return formatDouble2StringWithTenThousand(count);
    }

    /**
     * A price of 0 or less is not known yet and reads "?".
     */
    public static String unknownPrice(double price) {
        return price > 0 ? formatDouble2String(price) : "?";
    }

    /**
     * a / b rounded to scale decimals; 0 when b is 0.
     */
    public static double div(double a, double b, int scale) {
        if (b == 0) {
            return 0;
        }
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP)
                .doubleValue();
    }

    /**
     * One key out of two ids: the first in the high 32 bits, the second in the low ones.
     */
    public static long joint(long high, long low) {
        return (high << 32) | (low & 0xffffffffL);
    }

    /**
     * A number from 0 to 99 in Chinese numerals: 1 "一", 10 "十", 12 "十二", 25 "二十五".
     */
    public static String cvt(int number) {
        if (number < 0 || number > 99) {
            return String.valueOf(number);
        }
        if (number < 10) {
            return CHINESE_DIGITS[number];
        }
        int tens = number / 10;
        int ones = number % 10;
        return (tens == 1 ? "" : CHINESE_DIGITS[tens]) + "十" + (ones == 0 ? "" :
                CHINESE_DIGITS[ones]);
    }
}
