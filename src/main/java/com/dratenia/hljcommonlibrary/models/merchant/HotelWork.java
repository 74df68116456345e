/*
 * Models a hotel banquet menu package as Gson reads it: price, table count, cover image, extra
 * photos, merchant, other packages and nested text sections. getTopMedias turns the cover and meal
 * photos into an ordered list of image-type BaseMedia, and statisticData tags the package id for
 * tracking. Only id, title, commonItems, actualPrice, tableNum, coverPath, merchant and mealPhoto
 * go through a Parcel. otherMeals, menuInfo, menuSetNames and detailContents are null after a
 * parcel round trip.
 */
package com.dratenia.hljcommonlibrary.models.merchant;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.base_models.StatisticModelInterface;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelWork implements Parcelable,StatisticModelInterface{

    long id;
    String title;
    String commonItems; // 常规项目
    @SerializedName(value = "actual_price", alternate = "actualPrice")
    double actualPrice;
    @SerializedName(value = "table_num", alternate = "tableNum")
    int tableNum;
    @SerializedName(value = "cover_path", alternate = "coverPath")
    BaseImage coverPath;
    /**
     * Has no SerializedName, so the JSON key must match the field name exactly. getTopMedias
     * appends these images after the cover.
     */
    List<BaseImage> mealPhoto;
    List<HotelWork> otherMeals;
    BaseServerMerchant merchant;
    ContentInfo menuInfo;  // 套餐信息
    MenuSet menuSetNames; // 酒店 套餐名称
    List<ContentInfo> detailContents;

    /**
     * Shallow copy of six fields, and coverPath shares the same BaseImage instance. merchant,
     * mealPhoto and the nested sections stay null. A null argument throws a NullPointerException.
     */
    public HotelWork(HotelWork hotelWork) {
        this.id = hotelWork.getId();
        this.title = hotelWork.getTitle();
        this.commonItems = hotelWork.getCommonItems();
        this.actualPrice = hotelWork.getPrice();
        this.tableNum = hotelWork.getTableNum();
        this.coverPath = hotelWork.getCoverImage();
    }

    /**
     * Adds the cover first, then each meal photo in list order, each wrapped with type 1. With no
     * cover and no photos it returns an empty list, not null. For example, a cover plus two photos
     * gives three entries.
     */
    public ArrayList<BaseMedia> getTopMedias() {
        ArrayList<BaseMedia> medias = new ArrayList<>();
        if (coverPath != null) {
            BaseMedia media = new BaseMedia();
            media.setType(1);
            media.setImage(coverPath);
            medias.add(media);
        }
        if (!CommonUtil.isCollectionEmpty(mealPhoto)) {
            BaseMedia media;
            for (BaseImage image : mealPhoto) {
                media = new BaseMedia();
                media.setType(1);
                media.setImage(image);
                medias.add(media);
            }
        }
        return medias;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCommonItems() {
        return commonItems;
    }

    public double getPrice() {
        return actualPrice;
    }

    public int getTableNum() {
        return tableNum;
    }

    /**
     * Returns the cover's image path, or null when there is no cover.
     */
    public String getCoverPath() {
        return coverPath != null ? coverPath.getImagePath() : null;
    }

    public BaseImage getCoverImage() {
        return coverPath;
    }

    public BaseServerMerchant getMerchant() {
        return merchant;
    }

    public List<HotelWork> getOtherMeals() {
        return otherMeals;
    }

    public ContentInfo getMenuInfo() {
        return menuInfo;
    }

    public MenuSet getMenuSetNames() {
        return menuSetNames;
    }

    public List<ContentInfo> getDetailContents() {
        return detailContents;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor. Note that merchant is written before
     * mealPhoto even though it is declared after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.commonItems);
        dest.writeDouble(this.actualPrice);
        dest.writeInt(this.tableNum);
        dest.writeParcelable(this.coverPath, flags);
        dest.writeParcelable(this.merchant, flags);
        dest.writeTypedList(this.mealPhoto);
    }

    public HotelWork() {
    }

    protected HotelWork(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.commonItems = in.readString();
        this.actualPrice = in.readDouble();
        this.tableNum = in.readInt();
        this.coverPath = in.readParcelable(BaseImage.class.getClassLoader());
        this.merchant = in.readParcelable(BaseServerMerchant.class.getClassLoader());
        // A null mealPhoto written by writeTypedList comes back as null, not as an empty list.
        this.mealPhoto = in.createTypedArrayList(BaseImage.CREATOR);
    }

    public static final Parcelable.Creator<HotelWork> CREATOR = new Parcelable.Creator<HotelWork>() {
        @Override
        public HotelWork createFromParcel(Parcel source) {
            return new HotelWork(source);
        }

        @Override
        public HotelWork[] newArray(int size) {
            return new HotelWork[size];
        }
    };

    @Override
    public Map<String, Object> statisticData() {
        Map<String, Object> map = new HashMap<>();
        map.put("data_id", id);
        map.put("data_type", "Hotel_meal");
        return map;
    }

    /**
     * A titled section holding a list of title/content pairs. It is filled only by Gson and is not
     * Parcelable.
     */
    public static class ContentInfo {
        String title;
        List<Content> details;

        public String getTitle() {
            return title;
        }

        public List<Content> getDetails() {
            return details;
        }
    }

    public static class Content {
        String title;
        String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * details is a list of rows, and each row is a list of strings.
     */
    public static class MenuSet {
        String title;
        ArrayList<ArrayList<String>> details;

        public String getTitle() {
            return title;
        }

        public ArrayList<ArrayList<String>> getDetails() {
            return details;
        }
    }


}
