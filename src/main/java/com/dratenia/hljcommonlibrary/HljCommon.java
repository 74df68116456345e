/*
 * Holds process-wide static settings: debug flags, font names, and two fixed lists of action
 * strings for reply and praise events. The font getters turn a configured font name into a file
 * through FileUtil.createFontFile and accept it only if that file exists and is not empty. They
 * then build a Typeface once and keep it in a static field that later calls return. A font name
 * has to be set before a getter call that should find it.
 */
package com.dratenia.hljcommonlibrary;

import android.content.Context;
import android.graphics.Typeface;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.FileUtil;

import java.io.File;

public class HljCommon {

    /**
     * Starts as true, while the other flags start as false.
     */
    public static boolean cpmDebug = true;

    public static String fontNormal;
    public static String fontBold;
    public static boolean debug;
    public static boolean styleDebug;

    public static boolean isOpenTrackerV1;

    public static void setDebug(boolean debug) {
        HljCommon.debug = debug;
    }

    /**
     * Each is set on the first successful load and never replaced after that.
     */
    private static Typeface normalTypeface;
    private static Typeface boldTypeface;

    public static final String[] ACTIONS_REPLY = new String[]{
            "post_reply",
            "thread_reply",
            "qa_answer", "qa_answer_comment", "qa_answer_comment_reply",
            "mix_comment_diary", "mix_comment_diary_book",
            "reply_private_topic", "reply_private_topic_comment",

    };
    public static final String[] ACTIONS_PRAISE = new String[]{
            "post_praise",
            "qa_answer_praise",
            "plus1", "qa_praise",
            "diary_praise", "diary_book_praise",
            "mix_comment_diary_praise", "mix_comment_diary_book_praise",
            "private_topic_praise", "mix_comment_private_topic_praise"
    };

    /**
     * Returns null when no bold font name is set or when the file is missing or has zero bytes, so
     * callers can keep the default font.
     */
    public static String getFontBoldPath(Context context) {
        if (CommonUtil.isEmpty(fontBold)) {
            return null;
        }
        File fontFile = FileUtil.createFontFile(context, fontBold);
        String fontFilePath = null;
        if (fontFile.exists() && fontFile.length() > 0) {
            fontFilePath = fontFile.getPath();
        }
        return fontFilePath;
    }

    /**
     * The path check runs on every call, even after the typeface is cached, so a removed font file
     * makes this return null. Any exception from loading is swallowed, and the cached value,
     * possibly null, is returned.
     */
    public static Typeface getFontBold(Context context) {
        try {
            String fontFilePath = getFontBoldPath(context);
            if (CommonUtil.isEmpty(fontFilePath)) {
                return null;
            }
            if (boldTypeface == null) {
                boldTypeface = Typeface.createFromFile(fontFilePath);
            }
        } catch (Exception ignored) {
        }
        return boldTypeface;
    }

    /**
     * Same steps as the bold path, written inline, with the same null and exception handling.
     */
    public static Typeface getFontNormal(Context context) {
        try {
            if (CommonUtil.isEmpty(fontNormal)) {
                return null;
            }
            File fontFile = FileUtil.createFontFile(context, fontNormal);
            String fontFilePath = null;
            if (fontFile.exists() && fontFile.length() > 0) {
                fontFilePath = fontFile.getPath();
            }
            if (CommonUtil.isEmpty(fontFilePath)) {
                return null;
            }
            if (normalTypeface == null) {
                normalTypeface = Typeface.createFromFile(fontFilePath);
            }
        } catch (Exception ignored) {
        }
        return normalTypeface;
    }
}
