/*
 * Converts layout strings into Yoga flexbox enums, Android gravity flags, ellipsize modes, colors
 * and pixel sizes, and builds GradientDrawable backgrounds from them. Most converters fall back to
 * a fixed default or 0 rather than throwing on unknown or unparsable input, so a caller cannot
 * tell a bad value from a real default. The two drawable builders are built on the smaller
 * helpers: colors go through formatColor or Color.parseColor, and dp strings become pixels through
 * getDimenValue and dp2px. The getAs helpers read a primary key and retry a second key when the
 * first gives an empty result.
 */
package com.dratenia.hljdynamiclibrary.yoga.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaFlexDirection;
import com.facebook.yoga.YogaJustify;
import com.facebook.yoga.YogaWrap;
import com.google.gson.JsonElement;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljdynamiclibrary.yoga.data.GradientValue;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * Holds only static methods and no fields, so calls may come in any order.
 */
public class YogaUtil {

    /**
     * Matches underscore spellings such as "flex_start" and "space_between", unlike getAlignItems
     * and getJustifyContent which use hyphens; a hyphenated "flex-end" here falls through to
     * FLEX_START.
     */
    public static YogaAlign getAlignContent(String align) {
        YogaAlign alignContent = YogaAlign.FLEX_START;
        if (!TextUtils.isEmpty(align)) {
            switch (align) {
                case "flex_start":
                    alignContent = YogaAlign.FLEX_START;
                    break;
                case "flex_end":
                    alignContent = YogaAlign.FLEX_END;
                    break;
                case "center":
                    alignContent = YogaAlign.CENTER;
                    break;
                case "stretch":
                    alignContent = YogaAlign.STRETCH;
                    break;
                case "space_between":
                    alignContent = YogaAlign.SPACE_BETWEEN;
                    break;
                case "space_around":
                    alignContent = YogaAlign.SPACE_AROUND;
                    break;
                case "baseline":
                    alignContent = YogaAlign.BASELINE;
                    break;
            }
        }
        return alignContent;
    }

    /**
     * Null, empty or unknown input gives COLUMN, and "col"/"column" map to the same value. The
     * reverse row form is only recognised as "row-reverse".
     */
    public static YogaFlexDirection getFlexDirection(String flexDirection) {
        YogaFlexDirection direction = YogaFlexDirection.COLUMN;
        if (!TextUtils.isEmpty(flexDirection)) {
            switch (flexDirection) {
                case "row":
                    direction = YogaFlexDirection.ROW;
                    break;
                case "row-reverse":
                    direction = YogaFlexDirection.ROW_REVERSE;
                    break;
                case "col-reverse":
                case "column-reverse":
                    direction = YogaFlexDirection.COLUMN_REVERSE;
                    break;
                case "col":
                case "column":
                    direction = YogaFlexDirection.COLUMN;
                    break;
            }
        }
        return direction;
    }

    public static YogaAlign getAlignItems(String align) {
        YogaAlign alignItems = YogaAlign.FLEX_START;
        if (!TextUtils.isEmpty(align)) {
            switch (align) {
                case "flex-start":
                    alignItems = YogaAlign.FLEX_START;
                    break;
                case "flex-end":
                    alignItems = YogaAlign.FLEX_END;
                    break;
                case "center":
                    alignItems = YogaAlign.CENTER;
                    break;
                case "baseline":
                    alignItems = YogaAlign.BASELINE;
                    break;
                case "stretch":
                    alignItems = YogaAlign.STRETCH;
                    break;
            }
        }
        return alignItems;
    }

    /**
     * Any spelling not listed, including null or empty, leaves FLEX_START.
     */
    public static YogaJustify getJustifyContent(String justify) {
        YogaJustify justifyContent = YogaJustify.FLEX_START;
        if (!TextUtils.isEmpty(justify)) {
            switch (justify) {
                case "flex-start":
                    justifyContent = YogaJustify.FLEX_START;
                    break;
                case "flex-end":
                    justifyContent = YogaJustify.FLEX_END;
                    break;
                case "center":
                    justifyContent = YogaJustify.CENTER;
                    break;
                case "space-between":
                    justifyContent = YogaJustify.SPACE_BETWEEN;
                    break;
                case "space-around":
                    justifyContent = YogaJustify.SPACE_AROUND;
                    break;
                case "space-evenly":
                    justifyContent = YogaJustify.SPACE_EVENLY;
                    break;
            }
        }
        return justifyContent;
    }

    /**
     * Defaults to AUTO rather than FLEX_START, so an unset or unknown value leaves the child
     * aligned by its parent's alignItems.
     */
    public static YogaAlign getAlignSelf(String align) {
        YogaAlign alignSelf = YogaAlign.AUTO;
        if (!TextUtils.isEmpty(align)) {
            switch (align) {
                case "flex-start":
                    alignSelf = YogaAlign.FLEX_START;
                    break;
                case "flex-end":
                    alignSelf = YogaAlign.FLEX_END;
                    break;
                case "center":
                    alignSelf = YogaAlign.CENTER;
                    break;
                case "baseline":
                    alignSelf = YogaAlign.BASELINE;
                    break;
                case "stretch":
                    alignSelf = YogaAlign.STRETCH;
                    break;
            }
        }
        return alignSelf;
    }

    /**
     * The reverse form uses an underscore ("wrap_reverse"), while "nowrap" has none; anything else
     * stays NO_WRAP.
     */
    public static YogaWrap getFlexWrap(String wrap) {
        YogaWrap wrapType = YogaWrap.NO_WRAP;
        if (!TextUtils.isEmpty(wrap)) {
            switch (wrap) {
                case "nowrap":
                    wrapType = YogaWrap.NO_WRAP;
                    break;
                case "wrap":
                    wrapType = YogaWrap.WRAP;
                    break;
                case "wrap_reverse":
                    wrapType = YogaWrap.WRAP_REVERSE;
                    break;
            }

        }
        return wrapType;
    }

    /**
     * Turns names such as "center_vertical|left" into Gravity flags by upper-casing them and
     * looking up Gravity's public static fields by reflection; for that example CENTER_VERTICAL
     * (16) OR LEFT (3) gives 19. gravityStr must not be null, since toUpperCase is called on it
     * first.
     */
    public static int getGravityValue(String gravityStr) {
        int gravity = 0;
        gravityStr = gravityStr.toUpperCase();
        if (gravityStr.contains("|")) {
            // Only the first two segments are combined; if either name is not a Gravity field, the
            // whole result stays 0 rather than keeping the valid half.
            String[] gravityStrs = gravityStr.split("\\|");
            Object ob0 = getValueInt(Gravity.class, gravityStrs[0]);
            Object ob1 = getValueInt(Gravity.class, gravityStrs[1]);
            if (ob0 instanceof Integer && ob1 instanceof Integer) {
                gravity = ((int) ob0 | (int) ob1);
            }
        } else {
            Object ob0 = getValueInt(Gravity.class, gravityStr);
            if (ob0 instanceof Integer) {
                gravity = (int) ob0;
            }
        }
        return gravity;
    }

    /**
     * Takes the platform-style names "truncatingHead", "truncatingMiddle" and "truncatingTail";
     * anything else ends with END.
     */
    public static TextUtils.TruncateAt getTextEllipsize(String ellipsize) {
        TextUtils.TruncateAt textEllipsize = TextUtils.TruncateAt.END;
        if (!TextUtils.isEmpty(ellipsize)) {
            switch (ellipsize) {
                case "truncatingHead":
                    textEllipsize = TextUtils.TruncateAt.START;
                    break;
                case "truncatingMiddle":
                    textEllipsize = TextUtils.TruncateAt.MIDDLE;
                    break;
                case "truncatingTail":
                    textEllipsize = TextUtils.TruncateAt.END;
                    break;
            }
        }
        return textEllipsize;
    }

    /**
     * Class.getField finds public fields, inherited ones included. For a static field, the object
     * passed to get is ignored, so passing the Class works; an instance field makes get throw,
     * which is caught and gives null.
     */
    public static Object getValueInt(Class clazz, String intName) {
        Class cls = clazz;
        Field field = null;
        try {
            field = cls.getField(intName);
            if (field != null) {
                // The value comes back boxed, so getGravityValue checks instanceof Integer before
                // unboxing.
                return field.get(cls);
            }
        } catch (SecurityException | NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Null, empty or malformed text logs the stack trace and returns 0, the same as a parsed "0".
     */
    public static float getFloatValue(String value) {
        float floatValue = 0;
        try {
            floatValue = Float.valueOf(value);
        } catch (Exception e) {
            floatValue = 0;
            e.printStackTrace();
        }

        return floatValue;
    }

    /**
     * Decimal text such as "4.5" does not parse as an int and so yields 0 here.
     */
    public static int getIntegerValue(String value) {
        int intValue = 0;
        try {
            intValue = Integer.valueOf(value);
        } catch (Exception e) {
            intValue = 0;
            e.printStackTrace();
        }

        return intValue;
    }

    /**
     * Reads the string as a dp float and converts it with dp2px; parse failures are swallowed
     * silently and give 0.
     */
    public static int getDimenValue(Context context, String value) {
        int ret = 0;
        try {
            ret = dp2px(context, Float.valueOf(value));
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Strings starting with "#" go to Color.parseColor (#RRGGBB or #AARRGGBB); otherwise only
     * "white" and "black" are known. Every other input, including a failed parse, returns 0, which
     * is fully transparent black.
     */
    public static int formatColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            if (color.startsWith("#")) {
                try {
                    return Color.parseColor(color);
                } catch (Exception e) {
                }
            } else {
                switch (color) {
                    case "white":
                        return Color.WHITE;
                    case "black":
                        return Color.BLACK;
                }
            }
        }
        return 0;
    }

    /**
     * Looks the name up in this app package's mipmap resources; getIdentifier returns 0 when no
     * such resource exists.
     */
    public static int getMipmapId(Context context, String iconName) {
        return context.getResources()
                .getIdentifier(iconName, "mipmap", context.getPackageName());
    }

    /**
     * Scales by the screen density and rounds to the nearest pixel; at density 2.75, 10dp becomes
     * 27.5 and rounds to 28.
     */
    public static int dp2px(Context context, float dpVal) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal,
                context.getResources()
                        .getDisplayMetrics()));
    }

    /**
     * Builds a new drawable in three steps: solid background color, then an optional two-color
     * linear gradient, then border and corner radius. A failure in one step does not undo the
     * steps already applied.
     */
    public static GradientDrawable getGradientDrawable(Context context, GradientValue gradientValue){
        GradientDrawable gradientDrawable = new GradientDrawable();
        //渐变色
        String gradient = gradientValue.getGradient();
        try {
            if(!TextUtils.isEmpty(gradientValue.getBgColor())) {
                gradientDrawable.setColor(formatColor(gradientValue.getBgColor()));
            }
            if (!TextUtils.isEmpty(gradient)) {
                // The gradient is two color strings separated by single spaces, e.g. "#FF0000
                // #0000FF"; with fewer than two parts, reading colors[1] throws into the inner
                // catch, after the gradient type has already been set to linear.
                String[] colors = gradient.split(" ");
                // 设置渐变色方向
                try {
                    GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                    gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    String colorStr0 = colors[0];
                    String colorStr1 = colors[1];
                    // Angles go counter-clockwise from left-to-right in 45-degree steps (90 is
                    // bottom-to-top); any other angle keeps LEFT_RIGHT.
                    switch (gradientValue.getGradientAngle()) {
                        case 0:
                            orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                            break;
                        case 45:
                            orientation = GradientDrawable.Orientation.BL_TR;
                            break;
                        case 90:
                            orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                            break;
                        case 135:
                            orientation = GradientDrawable.Orientation.BR_TL;
                            break;
                        case 180:
                            orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                            break;
                        case 225:
                            orientation = GradientDrawable.Orientation.TR_BL;
                            break;
                        case 270:
                            orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                            break;
                        case 315:
                            orientation = GradientDrawable.Orientation.TL_BR;
                            break;
                    }
                    gradientDrawable.setOrientation(orientation);
                    // 设置渐变色
                    int[] mColors = new int[2]; //颜色数组，因个数只包含开始跟结束颜色所以为2个元素数组
                    mColors[0] = Color.parseColor(colorStr0);
                    mColors[1] = Color.parseColor(colorStr1);
                    gradientDrawable.setColors(mColors);
                } catch (Exception e) {
                }
            }
            // A border is drawn when either a width or a color is given; a color with width 0 gets
            // a 1-pixel stroke.
            if(gradientValue.getBorderWidth() > 0 ||
                    !TextUtils.isEmpty(gradientValue.getBorderColor())) {
                // Width and color are passed straight to setStroke as pixels, with no dp
                // conversion. The fallback "0x00FFFFFF" has no "#" and is neither "white" nor
                // "black", so formatColor turns it into 0, a transparent stroke.
                gradientDrawable.setStroke(gradientValue.getBorderWidth() != 0 ? gradientValue.getBorderWidth() : 1,
                        formatColor(TextUtils.isEmpty(gradientValue.getBorderColor()) ? "0x00FFFFFF" : gradientValue.getBorderColor()));
            }
            // The radius is also applied as raw pixels.
            if(gradientValue.getBorderRadius() > 0) {
                gradientDrawable.setCornerRadius(gradientValue.getBorderRadius());
            }
        } catch (Exception e) {
        }
        return gradientDrawable;
    }

    /**
     * Reuses the view's existing GradientDrawable background when there is one, so the radius
     * change applies to that same object. It returns null only if reading the view's background
     * throws.
     */
    public static GradientDrawable getGradientDrawable(View view, String borderRadius){
        GradientDrawable gradientDrawable = null;
        try {
            if(view.getBackground() instanceof GradientDrawable){
                gradientDrawable = (GradientDrawable)view.getBackground();
            } else {
                gradientDrawable = new GradientDrawable();
            }

            if(!TextUtils.isEmpty(borderRadius)) {
                // The slash form is "tl/tr/bl/br/unit": four integer radii followed by a dp unit
                // that each radius is multiplied by. Any other count of segments leaves the
                // corners unchanged.
                if (borderRadius.contains("/")) {
                    float[] radaii = {0, 0, 0, 0, 0, 0, 0, 0};
                    Arrays.fill(radaii, 0);
                    String[] radaiinStr = borderRadius.split("/");
                    // The last segment becomes the pixel multiplier; with "4/4/0/8/1" at density
                    // 2, factor is 2.
                    int factor = getDimenValue(view.getContext(), radaiinStr[radaiinStr.length - 1]);
                    int num = Math.min(radaiinStr.length - 1, radaii.length);
                    if (num == 4) {
                        for (int i = 0; i < num; i++) {
                            // setCornerRadii wants x/y pairs in the order top-left, top-right,
                            // bottom-right, bottom-left, so inputs 2 and 3 are swapped. The
                            // example gives radii 8, 8, 16 (from "8"), 0 (from "0").
                            int index = i == 2 ? 3 : (i == 3 ? 2 : i);
                            try {
                                // Non-integer radii such as "2.5" become 0 through
                                // getIntegerValue, not through this catch.
                                radaii[2 * i] = getIntegerValue(radaiinStr[index]) * factor;
                                radaii[2 * i + 1] = getIntegerValue(radaiinStr[index]) * factor;
                            } catch (Exception e) {
                                radaii[2 * i] = 0;
                                radaii[2 * i + 1] = 0;
                            }
                        }
                        gradientDrawable.setCornerRadii(radaii);
                    }
                } else {
                    try {
                        // Without a slash the whole string is one dp radius for all four corners,
                        // and it becomes 0 if it does not parse.
                        gradientDrawable.setCornerRadius(getDimenValue(view.getContext(), borderRadius));
                    } catch (Exception e) {
                        gradientDrawable.setCornerRadius(0);
                    }
                }
            }
        } catch (Exception e) {
        }
        return gradientDrawable;
    }

    /**
     * Falls back to name2 whenever the value read under name1 is 0, so a real 0 stored under name1
     * is replaced too.
     */
    public static int getAsInt(JsonElement element, String name1, String name2) {
        int result = CommonUtil.getAsInt(element, name1);
        if(result == 0) {
            result = CommonUtil.getAsInt(element, name2);
        }
        return result;
    }

    /**
     * Tries name2 when the string read under name1 counts as empty.
     */
    public static String getAsString(Object element, String name1, String name2) {
        String result = CommonUtil.getAsString(element, name1);
        if(CommonUtil.isEmpty(result)) {
            result = CommonUtil.getAsString(element, name2);
        }
        return result;
    }

    /**
     * Tries name2 only when name1 gives null.
     */
    public static JsonElement getAsJsonElement(JsonElement element, String name1, String name2) {
        JsonElement result = CommonUtil.getAsJsonElement(element, name1);
        if(result == null) {
            result = CommonUtil.getAsJsonElement(element, name2);
        }
        return result;
    }
}
