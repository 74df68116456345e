// Stand-in for Yoga (com.facebook.yoga), the native flexbox layout engine: it is not rebuilt here (its
// served build runs through JNI, which the JVM host cannot load). A node only keeps the style values
// set on it; the project's YogaLayout reads them back to place its children.
package com.facebook.yoga;

import java.util.EnumMap;
import java.util.Map;

public class YogaNode {
    /** A size that is not set. */
    public static final float UNDEFINED = Float.NaN;

    private float width = UNDEFINED;
    private float height = UNDEFINED;
    private float widthPercent = UNDEFINED;
    private float heightPercent = UNDEFINED;
    private float aspectRatio = UNDEFINED;
    private float flexGrow;
    private float flexShrink;
    private YogaFlexDirection flexDirection = YogaFlexDirection.COLUMN;
    private YogaAlign alignItems = YogaAlign.STRETCH;
    private YogaAlign alignSelf = YogaAlign.AUTO;
    private YogaAlign alignContent = YogaAlign.FLEX_START;
    private YogaJustify justifyContent = YogaJustify.FLEX_START;
    /**
     * Wrap and alignContent have no getter, so nothing reads them back, whereas Yoga itself wraps
     * children into lines and aligns those lines by these values.
     */
    private YogaWrap wrap = YogaWrap.NO_WRAP;
    private YogaPositionType positionType = YogaPositionType.RELATIVE;
    private final Map<YogaEdge, Float> margins = new EnumMap<>(YogaEdge.class);
    /**
     * Paddings have no getter either, so padding set here never insets the children, unlike Yoga.
     */
    private final Map<YogaEdge, Float> paddings = new EnumMap<>(YogaEdge.class);
    private final Map<YogaEdge, Float> positions = new EnumMap<>(YogaEdge.class);

    public static YogaNode create() {
        return new YogaNode();
    }

    public void setWidth(float width) {
        this.width = width;
        this.widthPercent = UNDEFINED;
    }

    public void setHeight(float height) {
        this.height = height;
        this.heightPercent = UNDEFINED;
    }

    public void setWidthPercent(float percent) {
        this.widthPercent = percent;
        this.width = UNDEFINED;
    }

    public void setHeightPercent(float percent) {
        this.heightPercent = percent;
        this.height = UNDEFINED;
    }

    public void setWidthAuto() {
        width = UNDEFINED;
        widthPercent = UNDEFINED;
    }

    public void setHeightAuto() {
        height = UNDEFINED;
        heightPercent = UNDEFINED;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getWidthPercent() {
        return widthPercent;
    }

    public float getHeightPercent() {
        return heightPercent;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setFlexGrow(float flexGrow) {
        this.flexGrow = flexGrow;
    }

    public float getFlexGrow() {
        return flexGrow;
    }

    public void setFlexShrink(float flexShrink) {
        this.flexShrink = flexShrink;
    }

    public float getFlexShrink() {
        return flexShrink;
    }

    public void setFlexDirection(YogaFlexDirection flexDirection) {
        this.flexDirection = flexDirection;
    }

    public YogaFlexDirection getFlexDirection() {
        return flexDirection;
    }

    public void setAlignItems(YogaAlign alignItems) {
        this.alignItems = alignItems;
    }

    public YogaAlign getAlignItems() {
        return alignItems;
    }

    public void setAlignSelf(YogaAlign alignSelf) {
        this.alignSelf = alignSelf;
    }

    public YogaAlign getAlignSelf() {
        return alignSelf;
    }

    public void setAlignContent(YogaAlign alignContent) {
        this.alignContent = alignContent;
    }

    public void setJustifyContent(YogaJustify justifyContent) {
        this.justifyContent = justifyContent;
    }

    public YogaJustify getJustifyContent() {
        return justifyContent;
    }

    public void setWrap(YogaWrap wrap) {
        this.wrap = wrap;
    }

    public void setPositionType(YogaPositionType positionType) {
        this.positionType = positionType;
    }

    public YogaPositionType getPositionType() {
        return positionType;
    }

    public void setMargin(YogaEdge edge, float value) {
        margins.put(edge, value);
    }

    public void setPadding(YogaEdge edge, float value) {
        paddings.put(edge, value);
    }

    public void setPosition(YogaEdge edge, float value) {
        positions.put(edge, value);
    }

    /** The margin on one side (LEFT, TOP, RIGHT or BOTTOM), falling back to ALL, else 0. */
    public float getMargin(YogaEdge edge) {
        return edgeValue(margins, edge, 0);
    }

    /** The position on one side, or UNDEFINED when it is not set. */
    public float getPosition(YogaEdge edge) {
        return edgeValue(positions, edge, UNDEFINED);
    }

    /**
     * Only the exact edge is looked up, then ALL, so values set on HORIZONTAL, VERTICAL, START or
     * END are never read back, whereas Yoga's layout applies those to the sides too.
     */
    private static float edgeValue(Map<YogaEdge, Float> values, YogaEdge edge, float fallback) {
        Float value = values.get(edge);
        if (value == null) {
            value = values.get(YogaEdge.ALL);
        }
        return value == null ? fallback : value;
    }
}
