/*
 * Picks a reply hint at random from a string-array resource, and returns null when there is no
 * context.
 */
package com.dratenia.hljdiaryguidebaselibrary.util;

import android.content.Context;

import com.dratenia.hljdiaryguidebaselibrary.R;

/**
 * 随机返回前 18 条中的一条回复提示文字
 */
public class DiaryReplyUtil {

    public static String getReplyHint(Context context) {
        if (context == null) {
            return null;
        }
        String[] array = context.getResources()
                .getStringArray(R.array.label_reply_hint_diary_guide);
        // Math.random() is always below 1, so num runs from 0 to 17; for example, 0.5 gives 9.
        int num = (int) (Math.random() * 18);
        return array[num];
    }

}
