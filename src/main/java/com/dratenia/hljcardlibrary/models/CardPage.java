/*
 * Holds one card page: the card it belongs to, the template it uses, and the image and text
 * contents that fill that template's holes. The page can be carried across Android Parcels.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order: id,
 * cardId, template, image list, text list. The two list getters create and keep an empty list on
 * first call, so callers can add contents to a page that arrived without any.
 */
package com.dratenia.hljcardlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a card: the template it is made from and what fills its image and text holes.
 */
public class CardPage implements Parcelable {
    private long id;
    private long cardId;
    private Template template;
    private List<ImageInfo> imageInfos;
    private List<TextInfo> textInfos;

    public long getId() {
        return id;
    }

    public long getCardId() {
        return cardId;
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public Template getTemplate() {
        return template;
    }

    /**
     * The list is created lazily and stored, so the caller gets the page's own list and adding to
     * it changes the page. Template's getters differ: they hand back a throwaway list when none is
     * set.
     */
    public List<ImageInfo> getImageInfos() {
        if (imageInfos == null) {
            imageInfos = new ArrayList<>();
        }
        return imageInfos;
    }

    public List<TextInfo> getTextInfos() {
        if (textInfos == null) {
            textInfos = new ArrayList<>();
        }
        return textInfos;
    }

    public CardPage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.cardId);
        dest.writeParcelable(this.template, flags);
        // A null list is written as a marker that createTypedArrayList turns back into null. A
        // page sent without lists therefore still gets fresh ones from the getters after
        // unparcelling.
        dest.writeTypedList(this.imageInfos);
        dest.writeTypedList(this.textInfos);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Moving or adding a field on only one side
     * shifts every later read.
     */
    protected CardPage(Parcel in) {
        this.id = in.readLong();
        this.cardId = in.readLong();
        this.template = in.readParcelable(Template.class.getClassLoader());
        this.imageInfos = in.createTypedArrayList(ImageInfo.CREATOR);
        this.textInfos = in.createTypedArrayList(TextInfo.CREATOR);
    }

    public static final Creator<CardPage> CREATOR = new Creator<CardPage>() {
        @Override
        public CardPage createFromParcel(Parcel source) {
            return new CardPage(source);
        }

        @Override
        public CardPage[] newArray(int size) {
            return new CardPage[size];
        }
    };
}
