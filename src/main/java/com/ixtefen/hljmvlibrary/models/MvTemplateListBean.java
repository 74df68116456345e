/*
 * Holds display data for one template entry (texts, images, a URL, a tag, a popularity count and
 * several flags) and carries it between Android components as a Parcelable. Most string getters
 * turn null into an empty string, and getTag can substitute a NEW label for an entry flagged as
 * new. writeToParcel and the protected Parcel constructor handle twelve fields in one shared order
 * that both must keep.
 */
package com.ixtefen.hljmvlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;

public class MvTemplateListBean implements Parcelable {
    private String des;
    private long mouldId;
    private String name;
    private String images;
    private String times;
    private String url;
    private String muPath;
    private boolean isNew;
    private boolean isTestA = false; //测试使用，是否为A组
    private String tag;
    private int popularityCount;
    private boolean isCollect;

    public int getPopularityCount() {
        return popularityCount;
    }

    public void setPopularityCount(int popularityCount) {
        this.popularityCount = popularityCount;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    /**
     * When CommonUtil.isEmpty reports no tag and isNew is true, the literal NEW is returned; the
     * stored tag is never changed. With tag null and isNew false the result is null, so callers
     * must still check for null.
     */
    public String getTag() {
        if (CommonUtil.isEmpty(tag) && isNew) {
            return "NEW";
        }
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isTestA() {
        return isTestA;
    }

    public void setTestA(boolean testA) {
        isTestA = testA;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    /**
     * This getter and the plain string getters below return an empty string for a null field, so
     * views can bind them without null checks. The fields themselves stay null and are parceled as
     * null.
     */
    public String getMuPath() {
        return muPath == null ? "" : muPath;
    }

    public void setMuPath(String muPath) {
        this.muPath = muPath;
    }

    public String getDes() {
        return des == null ? "" : des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public long getMouldId() {
        return mouldId;
    }

    public void setMouldId(long mouldId) {
        this.mouldId = mouldId;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImages() {
        return images == null ? "" : images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getTimes() {
        return times == null ? "" : times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Wire order is des, mouldId as a long, name, images, times, url, muPath, isNew byte, isTestA
     * byte, tag, popularityCount, isCollect byte. The constructor below must read in exactly this
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.des);
        dest.writeLong(this.mouldId);
        dest.writeString(this.name);
        dest.writeString(this.images);
        dest.writeString(this.times);
        dest.writeString(this.url);
        dest.writeString(this.muPath);
        dest.writeByte(this.isNew ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTestA ? (byte) 1 : (byte) 0);
        dest.writeString(this.tag);
        dest.writeInt(this.popularityCount);
        dest.writeByte(this.isCollect ? (byte) 1 : (byte) 0);
    }

    public MvTemplateListBean() {
    }

    /**
     * Reads each field back in the writer's order; isTestA is taken from the parcel, which
     * overrides its false initializer.
     */
    protected MvTemplateListBean(Parcel in) {
        this.des = in.readString();
        this.mouldId = in.readLong();
        this.name = in.readString();
        this.images = in.readString();
        this.times = in.readString();
        this.url = in.readString();
        this.muPath = in.readString();
        this.isNew = in.readByte() != 0;
        this.isTestA = in.readByte() != 0;
        this.tag = in.readString();
        this.popularityCount = in.readInt();
        this.isCollect = in.readByte() != 0;
    }

    public static final Parcelable.Creator<MvTemplateListBean> CREATOR = new Parcelable.Creator<MvTemplateListBean>() {
        @Override
        public MvTemplateListBean createFromParcel(Parcel source) {
            return new MvTemplateListBean(source);
        }

        @Override
        public MvTemplateListBean[] newArray(int size) {
            return new MvTemplateListBean[size];
        }
    };
}
