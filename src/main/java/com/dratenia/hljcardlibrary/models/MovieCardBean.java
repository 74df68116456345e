/*
 * Parcelable model of a movie card: back image, cover second, movie id, music path, pay status,
 * progress, status, URL and a free flag. String getters replace null with an empty string, while
 * numeric fields fall back to Java defaults (0, 0.0, false). writeToParcel and the Parcel
 * constructor walk all nine fields in declaration order as string, int, long, string, int, double,
 * int, string, byte, and both sides must change together.
 */
package com.dratenia.hljcardlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

public class MovieCardBean implements Parcelable {

    private String backImg;
    private int coverSecond;
    private long movieId;

    private String muPath;
    private int payStatus;
    private double progress;
    private int status;
    private String url;
    private boolean isFree;

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public String getBackImg() {
        return backImg == null ? "" : backImg;
    }

    public void setBackImg(String backImg) {
        this.backImg = backImg;
    }

    public int getCoverSecond() {
        return coverSecond;
    }

    public void setCoverSecond(int coverSecond) {
        this.coverSecond = coverSecond;
    }

    public long getMovieId() {
        return movieId;
    }

    public void setMovieId(long movieId) {
        this.movieId = movieId;
    }

    public String getMuPath() {
        return muPath == null ? "" : muPath;
    }

    public void setMuPath(String muPath) {
        this.muPath = muPath;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public MovieCardBean() {
    }

    /**
     * CREATOR is declared after the constructors, which is fine; Android finds it only by the
     * exact name CREATOR as a public static field.
     */
    public static final Creator<MovieCardBean> CREATOR = new Creator<MovieCardBean>() {
        @Override
        public MovieCardBean createFromParcel(Parcel in) {
            return new MovieCardBean(in);
        }

        @Override
        public MovieCardBean[] newArray(int size) {
            return new MovieCardBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.backImg);
        dest.writeInt(this.coverSecond);
        dest.writeLong(this.movieId);
        dest.writeString(this.muPath);
        dest.writeInt(this.payStatus);
        // progress uses the 8-byte double calls on both sides; using float on only one side would
        // shift status, url and isFree.
        dest.writeDouble(this.progress);
        dest.writeInt(this.status);
        dest.writeString(this.url);
        // isFree is parcelled last as byte 1 or 0, and any non-zero byte reads back as true.
        dest.writeByte(this.isFree ? (byte) 1 : (byte) 0);
    }

    protected MovieCardBean(Parcel in) {
        this.backImg = in.readString();
        this.coverSecond = in.readInt();
        this.movieId = in.readLong();
        this.muPath = in.readString();
        this.payStatus = in.readInt();
        this.progress = in.readDouble();
        this.status = in.readInt();
        this.url = in.readString();
        this.isFree = in.readByte() != 0;
    }
}
