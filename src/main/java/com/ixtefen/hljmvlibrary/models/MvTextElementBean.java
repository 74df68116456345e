/*
 * Carries one text element as a Parcelable: its content, template content, code, size, scene
 * position and a break-up index. The three string getters turn null into an empty string, and the
 * integer fields default to 0 on a new instance.
 */
package com.ixtefen.hljmvlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {
 * "wordSize": 文字大小,
 * "content": "文字内容",
 * "code": "文字编码",
 * "scenPosition": 场景
 * }
 */
public class MvTextElementBean implements Parcelable {
    private int wordSize;
    private String content;
    private String templateContent;
    private int scenPosition;
    private String code;
    private int breakUpIndex;

    public int getBreakUpIndex() {
        return breakUpIndex;
    }

    public void setBreakUpIndex(int breakUpIndex) {
        this.breakUpIndex = breakUpIndex;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getWordSize() {
        return wordSize;
    }

    public void setWordSize(int wordSize) {
        this.wordSize = wordSize;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTemplateContent() {
        return templateContent == null ? "" : templateContent;
    }

    public void setTemplateContent(String templateContent) {
        this.templateContent = templateContent;
    }

    public int getScenPosition() {
        return scenPosition;
    }

    public void setScenPosition(int scenPosition) {
        this.scenPosition = scenPosition;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes six values in the order wordSize, content, templateContent, scenPosition, code,
     * breakUpIndex, which differs from the order in the class comment. The Parcel constructor must
     * read this same order, because an int read where a string was written throws off every later
     * field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.wordSize);
        dest.writeString(this.content);
        dest.writeString(this.templateContent);
        dest.writeInt(this.scenPosition);
        dest.writeString(this.code);
        dest.writeInt(this.breakUpIndex);
    }

    public MvTextElementBean() {
    }

    /**
     * Rebuilds the element in writeToParcel's order. A string written as null stays null in the
     * field; only the getters replace it with an empty string.
     */
    protected MvTextElementBean(Parcel in) {
        this.wordSize = in.readInt();
        this.content = in.readString();
        this.templateContent = in.readString();
        this.scenPosition = in.readInt();
        this.code = in.readString();
        this.breakUpIndex = in.readInt();
    }

    public static final Parcelable.Creator<MvTextElementBean> CREATOR = new Parcelable.Creator<MvTextElementBean>() {
        @Override
        public MvTextElementBean createFromParcel(Parcel source) {
            return new MvTextElementBean(source);
        }

        @Override
        public MvTextElementBean[] newArray(int size) {
            return new MvTextElementBean[size];
        }
    };
}
