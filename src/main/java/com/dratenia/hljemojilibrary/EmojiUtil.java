package com.dratenia.hljemojilibrary;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import org.xmlpull.v1.XmlPullParser;

import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoji in text: a face is written as its title in brackets, e.g. "[微笑]", and drawn with the
 * image that res/xml/face_tree gives for that title. Unknown titles stay as text.
 */
public class EmojiUtil {

    private static final Pattern FACE_PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");
    private static LinkedHashMap<String, Integer> faceMap;

    /**
     * Title to drawable id, in the order of face_tree; read once.
     */
    public static LinkedHashMap<String, Integer> getFaceMap(Context context) {
        if (faceMap != null) {
            return faceMap;
        }
        LinkedHashMap<String, Integer> faces = new LinkedHashMap<>();
        XmlResourceParser parser = context.getResources()
                .getXml(R.xml.face_tree);
        try {
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG && "face".equals(parser.getName())) {
                    String title = null;
                    int rid = 0;
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        int value = parser.getAttributeResourceValue(i, 0);
                        if ("resource".equals(parser.getAttributeName(i))) {
                            rid = value;
                        } else if ("title".equals(parser.getAttributeName(i))) {
                            title = value != 0 ? context.getString(value) : parser
                                    .getAttributeValue(i);
                        }
                    }
                    if (rid != 0 && !TextUtils.isEmpty(title)) {
                        faces.put(title, rid);
                    }
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            parser.close();
        }
        faceMap = faces;
        return faceMap;
    }

    /**
     * The usual face size: 20dp.
     */
    public static int getEmojiSize(Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                20,
                context.getResources()
                        .getDisplayMetrics()));
    }

    public static SpannableStringBuilder parseEmojiByText(Context context, String text, int size) {
        return parseEmojiByTextForHeight(context, text, size, size);
    }

    public static SpannableStringBuilder parseEmojiByText2(
            Context context, String text, int size) {
        return parseEmojiByTextForHeight(context, text, size, size);
    }

    /**
     * Faces of size width, and height high; null text gives an empty builder.
     */
    public static SpannableStringBuilder parseEmojiByTextForHeight(
            Context context, String text, int size, int height) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (TextUtils.isEmpty(text)) {
            return builder;
        }
        Matcher matcher = FACE_PATTERN.matcher(text);
        while (matcher.find()) {
            parseEmoji(context, builder, matcher.group(), size, height, matcher.start(),
                    matcher.end(), 0);
        }
        return builder;
    }

    /**
     * Draws the face named by matchString over start..end of builder; nothing when it is not a
     * known face. alignment: an ImageSpan alignment.
     */
    public static void parseEmoji(
            Context context,
            SpannableStringBuilder builder,
            String matchString,
            int width,
            int height,
            int start,
            int end,
            int alignment) {
        Integer rid = getFaceMap(context).get(matchString);
        if (rid == null) {
            return;
        }
        Drawable drawable = ContextCompat.getDrawable(context, rid);
        if (drawable == null) {
            return;
        }
        drawable.setBounds(0, 0, width, height);
        builder.setSpan(new ImageSpan(drawable, alignment),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Deletes what is before the cursor: a whole face tag when the text ends with one there,
     * else one character.
     */
    public static void deleteTextOrImage(EditText editText) {
        Editable editable = editText.getText();
        int end = editText.getSelectionStart();
        if (end <= 0) {
            return;
        }
        String before = editable.subSequence(0, end)
                .toString();
        int start = end - 1;
        if (before.endsWith("]")) {
            int open = before.lastIndexOf('[');
            if (open >= 0 && getFaceMap(editText.getContext()).containsKey(before.substring(open))) {
                start = open;
            }
        }
        editable.delete(start, end);
    }
}
