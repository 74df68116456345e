package com.ixtefen.hljmvlibrary.models;

import com.google.gson.annotations.SerializedName;

/**
 * A music of the MV music list: its name, the mp3 and (when there is one) the m3u8 stream, and
 * its tags. check is the list's own choice mark.
 */
public class MvMusic {

    private String name;
    private String mp3;
    @SerializedName(value = "m3u8Path", alternate = {"m3u8_path"})
    private String m3u8Path;
    private boolean isDefault;
    private boolean isHot;
    private boolean isNew;
    private boolean isOwn;
    private transient boolean check;

    public String getName() {
        return name;
    }

    public String getMp3() {
        return mp3;
    }

    public String getM3u8Path() {
        return m3u8Path;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isHot() {
        return isHot;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isOwn() {
        return isOwn;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
