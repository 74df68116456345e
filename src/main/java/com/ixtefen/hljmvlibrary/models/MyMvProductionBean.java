/*
 * Describes one produced video: cover images, local movie id, synthesis and pay status, several
 * video and download addresses, share info, progress and remaining save count. Getters and setters
 * read and write fields directly, with some string getters turning null into an empty string.
 * Parcelable support writes every field in one fixed order, and the protected Parcel constructor
 * reads them back in that same order, which differs from the order of declarations in the class
 * body.
 */
package com.ixtefen.hljmvlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratenia.hljcommonlibrary.models.ShareInfo;

public class MyMvProductionBean implements Parcelable {
    private String images; //本地视频第一帧封面 高清
    private String lowUrl;//本地视频使用拆图，弱网框，不需合成 低清封面
    private long movieId; //本地视频生成的id
    private int status; // 0 初始化未开始 1.合成中 2 完成
    private String url; //合成视频地址
    private boolean isWallpaper;//是否可以上传设置成相册背景
    private long mouldId;//需要模板id 拉取收费的时候需要拉取服务器模板数据覆盖掉之前
    private String des;//历史视频时候服务器返回的说明

    /**
     * Returns an empty string for null; getCoverSecond and getDownloadPath do the same, while
     * getImages, getLowUrl, getUrl, getMuLowPath and getMuPath can return null.
     */
    public String getDes() {
        return des==null?"":des;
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

    public boolean isWallpaper() {
        return isWallpaper;
    }

    public void setWallpaper(boolean wallpaper) {
        isWallpaper = wallpaper;
    }

    private int downloadStatus;


    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public int getResidualCount() {
        return residualCount;
    }

    public void setResidualCount(int residualCount) {
        this.residualCount = residualCount;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getCoverSecond() {
        return coverSecond==null?"":coverSecond;
    }

    public void setCoverSecond(String coverSecond) {
        this.coverSecond = coverSecond;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    private int layoutType;//layoutType 为 ScrollPresenter。MOVIE_TYPE_NORMAL 的时候才可能用 合拍和高清封面关联 合拍 高清封面
    private boolean free;//是否是免费版本 true免费
    private String coverSecond;//高清封面 合拍生成会有-wall-video
    private String downloadPath;//下载地址
    private String muLowPath;//下载给客户的低码率地址
    private String muPath;//合成后的视频地址（高码率）
    private int residualCount;//剩余保存视频次数
    private int payStatus;//0 未支付 1未合成到预览 2预览后支付完成
    private ShareInfo share;
    public String getDownloadPath() {
        return downloadPath==null?"":downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public String getMuLowPath() {
        return muLowPath;
    }

    public void setMuLowPath(String muLowPath) {
        this.muLowPath = muLowPath;
    }

    public String getMuPath() {
        return muPath;
    }

    public void setMuPath(String muPath) {
        this.muPath = muPath;
    }

    private double progress;

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public ShareInfo getShare() {
        return share;
    }

    public void setMovieId(long movieId) {
        this.movieId = movieId;
    }

    public void setShare(ShareInfo share) {
        this.share = share;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getLowUrl() {
        return lowUrl;
    }

    public void setLowUrl(String lowUrl) {
        this.lowUrl = lowUrl;
    }

    public long getMovieId() {
        return movieId;
    }

    /**
     * This overload and the one taking a long both store into the long field; a call with an int
     * argument picks this one, and the value is widened without loss.
     */
    public void setMovieId(int movieId) {
        this.movieId = movieId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public MyMvProductionBean( ) {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.images);
        dest.writeString(this.lowUrl);
        dest.writeLong(this.movieId);
        dest.writeInt(this.status);
        dest.writeString(this.url);
        // Writes the class name before the ShareInfo data; a null share is written as a null
        // marker, so the reader gets null back.
        dest.writeParcelable(this.share, flags);
        dest.writeDouble(this.progress);
        dest.writeString(this.muLowPath);
        dest.writeString(this.muPath);
        dest.writeString(this.downloadPath);
        dest.writeInt(this.layoutType);
        // Each boolean takes one byte, 1 for true and 0 for false; isWallpaper below uses the same
        // encoding, and the reader treats any nonzero byte as true.
        dest.writeByte(this.free ? (byte) 1 : (byte) 0);
        dest.writeString(this.coverSecond);
        dest.writeInt(this.payStatus);
        dest.writeInt(this.residualCount);
        dest.writeInt(this.downloadStatus);
        dest.writeByte(this.isWallpaper ? (byte) 1 : (byte) 0);
        dest.writeLong(this.mouldId);
        dest.writeString(this.des);
    }

    protected MyMvProductionBean(Parcel in) {
        this.images = in.readString();
        this.lowUrl = in.readString();
        this.movieId = in.readLong();
        this.status = in.readInt();
        this.url = in.readString();
        // ShareInfo's own class loader is passed so that the class named in the parcel can be
        // found when the bean is rebuilt.
        this.share = in.readParcelable(ShareInfo.class.getClassLoader());
        this.progress = in.readDouble();
        this.muLowPath = in.readString();
        this.muPath = in.readString();
        this.downloadPath = in.readString();
        this.layoutType = in.readInt();
        this.free = in.readByte() != 0;
        this.coverSecond = in.readString();
        this.payStatus = in.readInt();
        this.residualCount = in.readInt();
        this.downloadStatus = in.readInt();
        this.isWallpaper = in.readByte() != 0;
        this.mouldId = in.readLong();
        this.des = in.readString();
    }

    public static final Creator<MyMvProductionBean> CREATOR = new Creator<MyMvProductionBean>() {
        @Override
        public MyMvProductionBean createFromParcel(Parcel source) {
            return new MyMvProductionBean(source);
        }

        @Override
        public MyMvProductionBean[] newArray(int size) {
            return new MyMvProductionBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
