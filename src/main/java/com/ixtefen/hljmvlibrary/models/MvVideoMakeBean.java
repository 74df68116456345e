/*
 * Holds the state of one video being built from a template: template and local movie ids, music
 * name and switch, layout type, paid flag, local video path, template image, a progress value and
 * an ordered list of scenes, each with its own elements and split image list. Both the outer class
 * and the nested ScenesBean implement Parcelable, so a whole bean, scenes included, can be written
 * to and rebuilt from an Android Parcel. The outer writeToParcel hands each scene to
 * ScenesBean.writeToParcel through writeTypedList. Transient fields are left out of the parcel and
 * come back at their defaults.
 */
package com.ixtefen.hljmvlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratenia.hljcommonlibrary.models.ElementsBean;

import java.util.ArrayList;
import java.util.List;

public class MvVideoMakeBean implements Parcelable {
    private long mouldId;//模板id
    private long movieId;//本地生成视频id
    private String music; //音乐名称
    private int layoutType;//类型为ScrollPresenter.MOVIE_TYPE_NORMAL或ScrollPresenter.MOVIE_TYPE_EDIT_SCENE
    private List<ScenesBean> scenes;
    private boolean musicSwitch;//音乐开关 false音乐关闭,true音乐开启
    /**
     * Not written to the parcel, so a bean rebuilt from a Parcel gets the initializer's true again
     * rather than the sender's value; being a boxed Boolean, it can also be set to null through
     * setPreview.
     */
    private transient Boolean isPreview = true;//标记是否可预览
    private boolean isPay;//是否是收费模版
    private String movie;//本地视频地址
    private String mouldImage;
    private double limProgress;// 伪合成进度
    public double getLimProgress() {
        return limProgress;
    }
    public void setLimProgress(double limProgress) {
        this.limProgress = limProgress;
    }

    /**
     * Null becomes an empty string only in the getter; the field itself stays null and is
     * parcelled as null, and getMovie and getMusic follow the same rule.
     */
    public String getMouldImage() {
        return mouldImage == null ? "" : mouldImage;
    }

    public void setMouldImage(String mouldImage) {
        this.mouldImage = mouldImage;
    }

    public String getMovie() {
        return movie==null?"":movie;
    }

    public void setMovie(String movie) {
        this.movie = movie;
    }

    public boolean isPay() {
        return isPay;
    }

    public void setPay(boolean pay) {
        isPay = pay;
    }

    public boolean isMusicSwitch() {
        return musicSwitch;
    }

    public void setMusicSwitch(boolean musicSwitch) {
        this.musicSwitch = musicSwitch;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public Boolean getPreview() {
        return isPreview;
    }

    public void setPreview(Boolean preview) {
        isPreview = preview;
    }

    public long getMouldId() {
        return mouldId;
    }

    public void setMouldId(long mouldId) {
        this.mouldId = mouldId;
    }

    public long getMovieId() {
        return movieId;
    }

    public void setMovieId(long movieId) {
        this.movieId = movieId;
    }

    public String getMusic() {
        return music==null?"":music;
    }

    public void setMusic(String music) {
        this.music = music;
    }

    /**
     * Returns the stored list itself, which may be null; a null list survives a parcel round trip
     * as null, because writeTypedList writes a marker for it and createTypedArrayList returns null
     * on that marker.
     */
    public List<ScenesBean> getScenes() {
        return scenes;
    }

    public void setScenes(List<ScenesBean> scenes) {
        this.scenes = scenes;
    }


    public MvVideoMakeBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One scene of the video: its gif image, id, completed and total counts, elements, split image
     * list and name are parcelled, while the check flag and the uploaded picture URL are transient
     * and come back as false and null after a parcel round trip.
     */
    public static class ScenesBean implements Parcelable {
        private String gifImage;///example/picture/gif/xblt0001_w.gif
        private long sceneId;
        private int completionCount;//12 完成数量
        private int allCount;//12 所有数量
        private List<ElementsBean> elements;
        private transient boolean isCheck;
        private List<String> breakUpImages;//拆分的图集数据列表
        /**
         * Hands back an empty string when no picture has been set, which includes every bean
         * rebuilt from a parcel, since this field is never written.
         */
        public String getUserUploadPicUrl() {
            return userUploadPicUrl == null ? "" : userUploadPicUrl;
        }

        public void setUserUploadPicUrl(String userUploadPicUrl) {
            this.userUploadPicUrl = userUploadPicUrl;
        }

        private transient  String userUploadPicUrl;//用户上传的图片

        private String name;//场景名称
        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * A null list is replaced by a fresh empty ArrayList that is not stored, so items added to
         * the returned list in that case are lost; setBreakUpImages must be used to keep them.
         */
        public List<String> getBreakUpImages() {
            return breakUpImages==null?new ArrayList<>():breakUpImages;
        }

        public void setBreakUpImages(List<String> breakUpImages) {
            this.breakUpImages = breakUpImages;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public int getCompletionCount() {
            return completionCount;
        }

        public void setCompletionCount(int completionCount) {
            this.completionCount = completionCount;
        }

        public int getAllCount() {
            return allCount;
        }

        public void setAllCount(int allCount) {
            this.allCount = allCount;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public String getGifImage() {
            return gifImage;
        }

        public void setGifImage(String gifImage) {
            this.gifImage = gifImage;
        }

        public long getSceneId() {
            return sceneId;
        }

        public void setSceneId(long sceneId) {
            this.sceneId = sceneId;
        }

        public List<ElementsBean> getElements() {
            return elements;
        }

        public void setElements(List<ElementsBean> elements) {
            this.elements = elements;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.gifImage);
            dest.writeLong(this.sceneId);
            dest.writeInt(this.completionCount);
            dest.writeInt(this.allCount);
            // Each element is written through its own writeToParcel without a class name, which is
            // why the reader has to name ElementsBean.CREATOR.
            dest.writeTypedList(this.elements);
            dest.writeStringList(this.breakUpImages);
            dest.writeString(this.name);
        }

        public ScenesBean() {
        }

        protected ScenesBean(Parcel in) {
            this.gifImage = in.readString();
            this.sceneId = in.readLong();
            this.completionCount = in.readInt();
            this.allCount = in.readInt();
            this.elements = in.createTypedArrayList(ElementsBean.CREATOR);
            // A list written as null comes back as null here; getBreakUpImages then covers it with
            // an empty list.
            this.breakUpImages = in.createStringArrayList();
            this.name = in.readString();
        }

        public static final Creator<ScenesBean> CREATOR = new Creator<ScenesBean>() {
            @Override
            public ScenesBean createFromParcel(Parcel source) {
                return new ScenesBean(source);
            }

            @Override
            public ScenesBean[] newArray(int size) {
                return new ScenesBean[size];
            }
        };
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mouldId);
        dest.writeLong(this.movieId);
        dest.writeString(this.music);
        dest.writeInt(this.layoutType);
        dest.writeTypedList(this.scenes);
        dest.writeByte(this.musicSwitch ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPay ? (byte) 1 : (byte) 0);
        dest.writeString(this.movie);
        dest.writeString(this.mouldImage);
        dest.writeDouble(this.limProgress);
    }

    protected MvVideoMakeBean(Parcel in) {
        this.mouldId = in.readLong();
        this.movieId = in.readLong();
        this.music = in.readString();
        this.layoutType = in.readInt();
        this.scenes = in.createTypedArrayList(ScenesBean.CREATOR);
        // Any nonzero byte reads as true, matching the 1 and 0 written in writeToParcel.
        this.musicSwitch = in.readByte() != 0;
        this.isPay = in.readByte() != 0;
        this.movie = in.readString();
        this.mouldImage = in.readString();
        this.limProgress = in.readDouble();
    }

    public static final Parcelable.Creator<MvVideoMakeBean> CREATOR = new Parcelable.Creator<MvVideoMakeBean>() {
        @Override
        public MvVideoMakeBean createFromParcel(Parcel source) {
            return new MvVideoMakeBean(source);
        }

        @Override
        public MvVideoMakeBean[] newArray(int size) {
            return new MvVideoMakeBean[size];
        }
    };
}
