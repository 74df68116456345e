/*
 * Turns diary text into styled text by finding each bracketed word such as "[Shop]" with
 * markPattern. If the inner text equals the name of a Mark in the given list, that run becomes a
 * tappable, link-coloured run with an icon; otherwise the bracketed text goes to EmojiUtil for
 * emoji parsing. deleteBrackets and getMarkPattern do the bracket stripping and name lookup that
 * parseDiaryMarkByText relies on.
 */
package com.dratenia.hljdiaryguidebaselibrary.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.dratenia.hljcommonlibrary.models.Mark;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.SpanUtil;
import com.dratenia.hljdiaryguidebaselibrary.R;
import com.dratenia.hljdiaryguidebaselibrary.span.DiaryMarkClickSpan;
import com.dratenia.hljemojilibrary.EmojiUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 日记文本解析mark格式关键词店铺id工具类
 */
public class DiaryMarkUtil {

    public static SpannableStringBuilder parseDiaryMarkByText(
            Context context,
            String text,
            int emojiHeight,
            int emojiWidth,
            int settingLineHeight,
            int drawableHeight,
            List<Mark> markList) {
        // Null or empty text gives null, not an empty builder.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        SpannableStringBuilder spBuilder = new SpannableStringBuilder(text);
        Matcher matcher = markPattern.matcher(text);
        while (matcher.find()) {
            String matchString = matcher.group(0);
            Mark mark = getMarkPattern(matchString, markList);
            if (mark != null) {
                //设置填入的 图标和mark名字
                final int startIndex = matcher.start();
                // Two bracket characters are swapped for two leading characters, so the length
                // does not change: "[Shop]" matched at 3 to 9 becomes "图图Shop", still six
                // characters. Because of this, later matcher offsets, which come from the original
                // text, still point to the right places in spBuilder.
                final String markReplace = "图图" + deleteBrackets(matchString);
                spBuilder.replace(startIndex, matcher.end(), markReplace);

                // The click and colour spans cover the whole replacement, both icon and name.
                SpanUtil.setClickSpan(
                        spBuilder,
                        startIndex,
                        startIndex + markReplace.length(),
                        new DiaryMarkClickSpan(context, mark),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                SpanUtil.setForegroundColorSpace(
                        spBuilder,
                        startIndex,
                        startIndex + markReplace.length(),
                        new ForegroundColorSpan(context.getResources()
                                .getColor(R.color.colorLink)),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The drawable span covers only the first two characters and draws the link icon
                // over them; drawableHeight and settingLineHeight are passed through to SpanUtil.
                SpanUtil.setDrawableSpan(
                        spBuilder,
                        startIndex,
                        startIndex + 2,
                        context.getResources()
                                .getDrawable(R.mipmap.icon_link_link_34_34),
                        0,
                        0,
                        drawableHeight,
                        settingLineHeight,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                //parse emoji
                EmojiUtil.parseEmoji(
                        context,
                        spBuilder,
                        matchString,
                        emojiWidth,
                        emojiHeight,
                        matcher.start(),
                        matcher.end(),
                        0);
            }
        }

        return spBuilder;
    }

    /**
     * Returns null for null or empty input. Each strip removes every occurrence of that bracket,
     * not just the one at the end, so "[a[b]" becomes "ab". Matches from markPattern hold exactly
     * one bracket of each kind, so for them only the ends are removed.
     */
    public static String deleteBrackets(String match) {
        if (TextUtils.isEmpty(match)) {
            return null;
        }
        if (match.startsWith("[")) {
            match = match.replace("[", "");
        }
        if (match.endsWith("]")) {
            match = match.replace("]", "");
        }
        return match;
    }

    /**
     * Returns the first Mark whose name exactly equals the match without its brackets. Returns
     * null when the match is empty, when the list is null or empty, or when no name matches.
     */
    public static Mark getMarkPattern(String match, List<Mark> markList) {
        if (TextUtils.isEmpty(match) || CommonUtil.isCollectionEmpty(markList)) {
            return null;
        }
        String text = deleteBrackets(match);
        for (Mark mark : markList) {
            if (mark.getName()
                    .equals(text)) {
                return mark;
            }
        }
        return null;
    }

    /** 匹配词 */
    private static Pattern markPattern = Pattern.compile("\\[[^\\[\\]]+\\]");
}
