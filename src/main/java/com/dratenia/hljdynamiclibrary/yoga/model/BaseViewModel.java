/*
 * Applies a JSON object of style properties to an Android view and its Yoga layout node.
 * applyLayoutProperty handles minimum size, alpha and aspect ratio itself, and routes size,
 * position, margin, padding and flex keys to the node through applyFlexProperties and
 * applyYogaNodeDimen. applyAttrProperty collects background, gradient and border keys into a
 * GradientValue that YogaModelHelper draws. Keys that neither method knows fall through to the
 * subclass's appViewProperty. The gradient values and the last layout params are kept on the
 * instance, so successive calls on one model build on each other.
 */
package com.dratenia.hljdynamiclibrary.yoga.model;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaNode;
import com.facebook.yoga.YogaPositionType;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dratenia.hljdynamiclibrary.yoga.data.GradientValue;
import com.dratenia.hljdynamiclibrary.yoga.util.YogaUtil;
import com.dratenia.hljdynamiclibrary.yoga.view.YogaLayout;
import com.makeramen.rounded.RoundedImageView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;
import java.util.Set;

public abstract class BaseViewModel {

    /**
     * Accumulates background and border values across every applyAttrProperty call on this
     * instance. It is never reset, so earlier values stay merged with later ones.
     */
    private GradientValue gradientAttr;
    /**
     * The last layout params that applyYogaNodeDimen read or created; getParams exposes them.
     */
    private       ViewGroup.LayoutParams params = null;
    /**
     * Applies each entry of properties in iteration order. Every value must be a JSON primitive,
     * because Gson's getAsString throws on objects, arrays and JSON null. aspectRatio needs a
     * non-null yogaNode, since this method does not check for one.
     */
    public void applyLayoutProperty(View view, JsonObject properties, YogaNode yogaNode) {
        if (properties == null) {
            return;
        }
        Set<Map.Entry<String, JsonElement>> entries = properties.entrySet();
        for (Map.Entry<String, JsonElement> entry : entries) {
            String key = entry.getKey();
            String value = entry.getValue()
                    .getAsString();
            switch (key) {
                case LayoutProperty.MIN_WIDTH:
                    view.setMinimumWidth(YogaUtil.getDimenValue(view.getContext(), value));
                    break;
                case LayoutProperty.MIN_HEIGHT:
                    view.setMinimumHeight(YogaUtil.getDimenValue(view.getContext(), value));
                    break;
                case LayoutProperty.ALPHA:
                    view.setAlpha(YogaUtil.getFloatValue(value));
                    break;
                case LayoutProperty.ASPECT_RATIO:
                    yogaNode.setAspectRatio(YogaUtil.getFloatValue(value));
                    break;
                //Flex布局属性
                case FlexProperty.FLEX_DIRECTION:
                case FlexProperty.ALIGN_ITEMS:
                case FlexProperty.JUSTIFY_CONTENT:
                case FlexProperty.ALIGN_CONTENT:
                case FlexProperty.FLEX_WRAP:
                case FlexProperty.FLEX_GROW:
                case FlexProperty.FLEX_SHRINK:
                case FlexProperty.ALIGN_SELF:
                case FlexProperty.FLEX:
                case FlexProperty.POSITION_TYPE:
                case LayoutProperty.BOTTOM:
                case LayoutProperty.LEFT:
                case LayoutProperty.RIGHT:
                case LayoutProperty.TOP:
                case LayoutProperty.HEIGHT:
                case LayoutProperty.WIDTH:
                case LayoutProperty.MARGIN:
                case LayoutProperty.MARGIN_BOTTOM:
                case LayoutProperty.MARGIN_LEFT:
                case LayoutProperty.MARGIN_RIGHT:
                case LayoutProperty.MARGIN_TOP:
                case LayoutProperty.PADDING:
                case LayoutProperty.PADDING_LEFT:
                case LayoutProperty.PADDING_TOP:
                case LayoutProperty.PADDING_RIGHT:
                case LayoutProperty.PADDING_BOTTOM:
                    applyFlexProperties(view, key, value, yogaNode);
                    break;
                //自身属性
                default:
                    appViewProperty(view, key, value);
                    break;
            }
        }
    }

    /**
     * 应用属性
     */
    public void applyAttrProperty(View view, JsonObject properties) {
        // Background and gradient keys only update gradientAttr. Border keys do the same unless
        // the view is a RoundedImageView, which takes border colour, width and radius itself.
        if (properties == null) {
            return;
        }
        Set<Map.Entry<String, JsonElement>> entries = properties.entrySet();
        for (Map.Entry<String, JsonElement> entry : entries) {
            String key = entry.getKey();
            String value = entry.getValue()
                    .getAsString();
            switch (key) {
                case AttrProperty.BG_COLOR:
                    if (gradientAttr == null) {
                        gradientAttr = new GradientValue();
                    }
                    gradientAttr.setBgColor(value);
                    break;
                case AttrProperty.GRADIENT:
                    if (gradientAttr == null) {
                        gradientAttr = new GradientValue();
                    }
                    gradientAttr.setGradient(value);
                    break;
                case AttrProperty.BORDER_COLOR:
                    // A RoundedImageView gets the colour as an int from YogaUtil.formatColor;
                    // other views keep the raw string in gradientAttr.
                    if (view instanceof RoundedImageView) {
                        ((RoundedImageView) view).setBorderColor(YogaUtil.formatColor(value));
                    } else {
                        if (gradientAttr == null) {
                            gradientAttr = new GradientValue();
                        }
                        gradientAttr.setBorderColor(value);
                    }
                    break;
                case AttrProperty.BORDER_WIDTH:
                    int borderWidth = YogaUtil.getDimenValue(view.getContext(), value);
                    // Width, radius and angle are applied only when positive, so a value of "0"
                    // cannot clear one set earlier.
                    if (borderWidth > 0) {
                        if (view instanceof RoundedImageView) {
                            ((RoundedImageView) view).setBorderWidth(borderWidth);
                        } else {
                            if (gradientAttr == null) {
                                gradientAttr = new GradientValue();
                            }
                            gradientAttr.setBorderWidth(borderWidth);
                        }
                    }
                    break;
                case AttrProperty.BORDER_RADIUS:
                    int borderRadius = YogaUtil.getDimenValue(view.getContext(), value);
                    if (borderRadius > 0) {
                        if (view instanceof RoundedImageView) {
                            ((RoundedImageView) view).setCornerRadius(borderRadius);
                        } else {
                            if (gradientAttr == null) {
                                gradientAttr = new GradientValue();
                            }
                            gradientAttr.setBorderRadius(borderRadius);
                        }
                    }
                    break;
                case AttrProperty.GRADIENT_ANGLE:
                    int gradientAngle = YogaUtil.getIntegerValue(value);
                    if (gradientAngle > 0) {
                        if (gradientAttr == null) {
                            gradientAttr = new GradientValue();
                        }
                        gradientAttr.setGradientAngle(gradientAngle);
                    }
                    break;
                // Only the exact string "true" turns clipping on; any other value turns it off.
                // Views that are not a YogaLayout ignore the key.
                case AttrProperty.CLIPS_TO_BOUNDS:
                    if (view instanceof YogaLayout) {
                        ((YogaLayout) view).setClipChildren(TextUtils.equals("true", value));
                    }
                    break;
                default:
                    appViewProperty(view, key, value);
                    break;
            }
            // This runs after every entry once gradientAttr exists, so the drawable is rebuilt per
            // entry. With bgColor followed by borderRadius it is applied twice, the second time
            // with both values.
            if (gradientAttr != null) {
                YogaModelHelper.applyGradientDrawable(view, gradientAttr);
            }
        }
    }

    /**
     * 应用元素自身的属性
     */
    public abstract void appViewProperty(View view, String key, String value);

    /**
     * 应用Flex相关布局属性
     */
    private void applyFlexProperties(View view, String key, String value, YogaNode yogaNode) {
        // Maps flex keys onto the node through YogaUtil's converters. Box and size keys fall
        // through to applyYogaNodeDimen.
        if (yogaNode == null) {
            return;
        }
        switch (key) {
            case FlexProperty.FLEX_DIRECTION:
                yogaNode.setFlexDirection(YogaUtil.getFlexDirection(value));
                break;
            case FlexProperty.ALIGN_ITEMS:
                yogaNode.setAlignItems(YogaUtil.getAlignItems(value));
                break;
            case FlexProperty.JUSTIFY_CONTENT:
                yogaNode.setJustifyContent(YogaUtil.getJustifyContent(value));
                break;
            case FlexProperty.ALIGN_CONTENT:
                yogaNode.setAlignContent(YogaUtil.getAlignContent(value));
                break;
            case FlexProperty.FLEX_WRAP:
                yogaNode.setWrap(YogaUtil.getFlexWrap(value));
                break;
            case FlexProperty.ALIGN_SELF:
                yogaNode.setAlignSelf(YogaUtil.getAlignSelf(value));
                break;
            case FlexProperty.FLEX_GROW:
                yogaNode.setFlexGrow(YogaUtil.getFloatValue(value));
                break;
            case FlexProperty.FLEX_SHRINK:
                yogaNode.setFlexShrink(YogaUtil.getFloatValue(value));
                break;
            // flex sets grow and shrink to the same number, so "flex": "1" gives grow 1 and shrink
            // 1.
            case FlexProperty.FLEX:
                yogaNode.setFlexShrink(YogaUtil.getFloatValue(value));
                yogaNode.setFlexGrow(YogaUtil.getFloatValue(value));
                break;
            // Any value of the position key makes the node absolute; the value itself is not read.
            case FlexProperty.POSITION_TYPE:
                yogaNode.setPositionType(YogaPositionType.ABSOLUTE);
                break;
            default:
                applyYogaNodeDimen(view, key, value, yogaNode);
                break;
        }
    }
    /**
     * 应用YogaNode的尺寸，位置属性
     */
    private void applyYogaNodeDimen(View view, String key, String value, YogaNode yogaNode) {
        // Converts value to pixels once for every key. It then makes sure the view has layout
        // params, creating wrap_content ones when none exist, and records them in params.
        if (yogaNode == null) {
            return;
        }
        int dimen = YogaUtil.getDimenValue(view.getContext(), value);
        params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
        }
        switch (key) {
            case LayoutProperty.BOTTOM:
                yogaNode.setPosition(YogaEdge.BOTTOM, dimen);
                break;
            case LayoutProperty.LEFT:
                yogaNode.setPosition(YogaEdge.LEFT, dimen);
                break;
            case LayoutProperty.RIGHT:
                yogaNode.setPosition(YogaEdge.RIGHT, dimen);
                break;
            case LayoutProperty.TOP:
                yogaNode.setPosition(YogaEdge.TOP, dimen);
                break;
            case LayoutProperty.HEIGHT:
                // A percent value skips the pixel size: "50%" becomes setHeightPercent(50).
                if (value.contains("%")) {
                    yogaNode.setHeightPercent(YogaUtil.getFloatValue(value.replace("%", "")));
                } else {
                    yogaNode.setHeight(dimen);
                }
                break;
            case LayoutProperty.WIDTH:
                if (value.contains("%")) {
                    yogaNode.setWidthPercent(YogaUtil.getFloatValue(value.replace("%", "")));
                } else {
                    yogaNode.setWidth(dimen);
                }
                break;
            case LayoutProperty.MARGIN:
                yogaNode.setMargin(YogaEdge.ALL, dimen);
                break;
            case LayoutProperty.MARGIN_BOTTOM:
                yogaNode.setMargin(YogaEdge.BOTTOM, dimen);
                break;
            case LayoutProperty.MARGIN_LEFT:
                yogaNode.setMargin(YogaEdge.LEFT, dimen);
                break;
            case LayoutProperty.MARGIN_RIGHT:
                yogaNode.setMargin(YogaEdge.RIGHT, dimen);
                break;
            case LayoutProperty.MARGIN_TOP:
                yogaNode.setMargin(YogaEdge.TOP, dimen);
                break;
            // Padding is written to both the view and the node. padding sets all four sides, while
            // each side key changes only its own side through applyPadding.
            case LayoutProperty.PADDING:
                view.setPadding(dimen, dimen, dimen, dimen);
                yogaNode.setPadding(YogaEdge.ALL, dimen);
                break;
            case LayoutProperty.PADDING_LEFT:
                applyPadding(view, key, value, 0);
                yogaNode.setPadding(YogaEdge.LEFT, dimen);
                break;
            case LayoutProperty.PADDING_TOP:
                applyPadding(view, key, value, 1);
                yogaNode.setPadding(YogaEdge.TOP, dimen);
                break;
            case LayoutProperty.PADDING_RIGHT:
                applyPadding(view, key, value, 2);
                yogaNode.setPadding(YogaEdge.RIGHT, dimen);
                break;
            case LayoutProperty.PADDING_BOTTOM:
                applyPadding(view, key, value, 3);
                yogaNode.setPadding(YogaEdge.BOTTOM, dimen);
                break;
            default:
                break;
        }
    }

    /**
     * Replaces one side of the view's padding and keeps the other three. type indexes left 0, top
     * 1, right 2 and bottom 3, so paddingTop "8" changes only pad[1].
     */
    private void applyPadding(View view, String key, String value, int type) {
        if (view == null) {
            return;
        }
        int[] pad = new int[]{
                view.getPaddingLeft(),
                view.getPaddingTop(),
                view.getPaddingRight(),
                view.getPaddingBottom()
        };
        pad[type] = YogaUtil.getDimenValue(view.getContext(), value);
        view.setPadding(pad[0], pad[1], pad[2], pad[3]);
    }

    /**
     * 虚拟类，基本属性
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AttrProperty {
        /**
         * hidden, action and allBorderRadius have no case in applyAttrProperty, so they reach
         * appViewProperty like any unknown key.
         */
        String HIDDEN = "hidden";
        String ACTION = "action";
        String BG_COLOR = "bgColor"; //背景颜色
        String GRADIENT_ANGLE = "gradientAngle"; //背景渐变角度
        String GRADIENT = "gradient"; //背景渐变色
        String BORDER_COLOR = "borderColor";
        String BORDER_WIDTH = "borderWidth";
        String BORDER_RADIUS = "borderRadius";
        String CLIPS_TO_BOUNDS = "clipsToBounds"; //控制子元素超出边界后是否裁剪
        String ALL_BORDER_RADIUS = "allBorderRadius";
    }

    /**
     * 虚拟类，布局属性
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LayoutProperty {
        /**
         * minWidth, minHeight and alpha are set on the view itself rather than on the Yoga node.
         */
        String MIN_WIDTH = "minWidth"; //最小宽度
        String MIN_HEIGHT = "minHeight"; //最小高度
        String ALPHA = "alpha"; //alpha透明度
        String ASPECT_RATIO = "aspectRatio"; //宽高比
        String BOTTOM = "bottom";
        String LEFT = "left";
        String RIGHT = "right";
        String TOP = "top";
        /**
         * Same string as FlexProperty.POSITION_TYPE; the switches match only on the latter.
         */
        String POSITION = "position";
        String HEIGHT = "height";
        String WIDTH = "width";
        String MARGIN = "margin";
        String MARGIN_BOTTOM = "marginBottom";
        String MARGIN_LEFT = "marginLeft";
        String MARGIN_RIGHT = "marginRight";
        String MARGIN_TOP = "marginTop";
        String PADDING = "padding";
        String PADDING_LEFT = "paddingLeft";
        String PADDING_RIGHT = "paddingRight";
        String PADDING_TOP = "paddingTop";
        String PADDING_BOTTOM = "paddingBottom";
    }

    /**
     * 虚拟类，Flex布局属性
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FlexProperty {
        String FLEX_DIRECTION = "flexDirection";
        String ALIGN_ITEMS = "alignItems";
        String JUSTIFY_CONTENT = "justifyContent";
        String ALIGN_CONTENT = "alignContent";
        String FLEX_WRAP = "flexWrap";
        String FLEX_GROW = "flexGrow";
        String FLEX_SHRINK = "flexShrink";
        String ALIGN_SELF = "alignSelf";
        String FLEX = "flex";
        String POSITION_TYPE = "position";
    }

    /**
     * Null until applyYogaNodeDimen has run with a non-null node; after that, the params of the
     * last view it handled.
     */
    public ViewGroup.LayoutParams getParams() {
        return params;
    }
}
