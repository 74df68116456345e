/*
 * Plain holder for one node: every value, attr and layout included, is kept as the raw string it
 * was given, with no parsing or checks, and stays null until set.
 */
package com.dratenia.hljdynamiclibrary.yoga.util;

/**
 * The attributes of one node of a Yoga XML style: its tag, attr and layout strings, and its action lists.
 */
public class YogaStyle {
    private String type;
    /**
     * attr and layout are each one whole string here, so whoever reads them must split them into
     * separate values.
     */
    private String attr;
    private String layout;
    /**
     * onClick, onPress and onLongPress each hold their own unparsed action string, so the three
     * gestures can carry different actions.
     */
    private String onClick;
    private String onPress;
    private String onLongPress;
    /**
     * video, image, data, action and track are likewise stored unparsed, and nothing here ties
     * them to one another.
     */
    private String video;
    private String image;
    private String data;
    private String action;
    private String track;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public String getOnClick() {
        return onClick;
    }

    public void setOnClick(String onClick) {
        this.onClick = onClick;
    }

    public String getOnPress() {
        return onPress;
    }

    public void setOnPress(String onPress) {
        this.onPress = onPress;
    }

    public String getOnLongPress() {
        return onLongPress;
    }

    public void setOnLongPress(String onLongPress) {
        this.onLongPress = onLongPress;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getTrack() {
        return track;
    }

    public void setTrack(String track) {
        this.track = track;
    }
}
