package com.dratenia.hljcommonlibrary.utils;

public class TimeUtil{
    /**
     * Splits a second count into hours (type 1), minutes (type 2) or seconds (type 3); any other
     * type returns 0.
     */
    public static long getPartTimeFromSeconds(long time, int type) {
        long hour = 0, mi = 0, se = 0;
        long diff = time % 3600;
        // Exactly 3600 takes the first branch, giving hour 1 and minute 0.
        if (time >= 3600) {
            hour = time / 3600;
            if (diff != 0) {
                // A remainder of exactly 60 counts as a full minute, so e.g. 3660 gives minute 1
                // and second 0.
                if (diff >= 60) {
                    mi = diff / 60;
                    se = diff % 60;
                    if (se == 0) {
                        se = 0;
                    }
                } else {
                    se = diff;
                }
            } else {
                mi = 0;
                se = 0;
            }
        } else {
            mi = time / 60;
            diff = time % 60;
            if (diff != 0) {
                se = diff;
            } else {
                se = 0;
            }
        }
        switch (type) {
            case 1:
                return hour;
            case 2:
                return mi;
            case 3:
                return se;
            default:
                return 0;
        }
    }
}
