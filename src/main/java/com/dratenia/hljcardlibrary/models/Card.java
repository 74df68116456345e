/*
 * A Parcelable model of one card, used by the list and the editors. Only id and cardType can be
 * set from outside among the server fields; the two transient flags are set by the list to drive
 * the row views. getPages and getAllPages never return null, so callers can iterate pages without
 * a check. A Parcel round trip keeps every server field but drops both list flags.
 */
package com.dratenia.hljcardlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A couple's card: its pages (front page, content pages, speech page), the theme it was made from,
 * its links (editLink: the page editor, previewLink: what guests see) and, for a video card
 * (cardType 2), the movie being made; time and place are the wedding's. copyCard and deleteCheck
 * are list states, not server fields.
 */
public class Card implements Parcelable {
    private long id;
    private long userId;
    private long themeId;
    private int cardType;
    private String groomName;
    private String brideName;
    private String editLink;
    private String previewLink;
    private boolean closed;
    private String time;
    private String place;
    private CardPage frontPage;
    private List<CardPage> pages;
    private CardPage speechPage;
    private MovieCardBean movie;
    /**
     * Gson skips transient fields by default, and writeToParcel leaves these out, so a card built
     * from JSON or from a Parcel starts with both flags false.
     */
    private transient boolean copyCard;
    private transient boolean deleteCheck;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public long getUserId() {
        return userId;
    }

    public long getThemeId() {
        return themeId;
    }

    public int getCardType() {
        return cardType;
    }

    public String getGroomName() {
        return groomName;
    }

    public String getBrideName() {
        return brideName;
    }

    public String getEditLink() {
        return editLink;
    }

    public String getPreviewLink() {
        return previewLink;
    }

    public boolean isClosed() {
        return closed;
    }

    public String getTime() {
        return time;
    }

    public String getPlace() {
        return place;
    }

    public CardPage getFrontPage() {
        return frontPage;
    }

    public List<CardPage> getPages() {
        // Returns a new empty list when pages is null. Adding to that list does not change the
        // card, while adding to a non-null result does.
        return pages == null ? new ArrayList<CardPage>() : pages;
    }

    public CardPage getSpeechPage() {
        return speechPage;
    }

    /**
     * Front page, content pages and speech page, in the card's order; missing ones are skipped.
     */
    public List<CardPage> getAllPages() {
        // Builds a new list on each call. For example, a front page, three content pages and no
        // speech page give four entries, with the front page at index 0.
        List<CardPage> allPages = new ArrayList<>();
        if (frontPage != null) {
            allPages.add(frontPage);
        }
        allPages.addAll(getPages());
        if (speechPage != null) {
            allPages.add(speechPage);
        }
        return allPages;
    }

    public MovieCardBean getMovie() {
        return movie;
    }

    public boolean isCopyCard() {
        return copyCard;
    }

    public void setCopyCard(boolean copyCard) {
        this.copyCard = copyCard;
    }

    public boolean isDeleteCheck() {
        return deleteCheck;
    }

    public void setDeleteCheck(boolean deleteCheck) {
        this.deleteCheck = deleteCheck;
    }

    public Card() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.userId);
        dest.writeLong(this.themeId);
        dest.writeInt(this.cardType);
        dest.writeString(this.groomName);
        dest.writeString(this.brideName);
        dest.writeString(this.editLink);
        dest.writeString(this.previewLink);
        // closed is written as one byte and read back as true for any nonzero value.
        dest.writeByte(this.closed ? (byte) 1 : (byte) 0);
        dest.writeString(this.time);
        dest.writeString(this.place);
        dest.writeParcelable(this.frontPage, flags);
        // A null pages list is written as -1 and reads back as null, which getPages then covers.
        dest.writeTypedList(this.pages);
        dest.writeParcelable(this.speechPage, flags);
        dest.writeParcelable(this.movie, flags);
    }

    protected Card(Parcel in) {
        this.id = in.readLong();
        this.userId = in.readLong();
        this.themeId = in.readLong();
        this.cardType = in.readInt();
        this.groomName = in.readString();
        this.brideName = in.readString();
        this.editLink = in.readString();
        this.previewLink = in.readString();
        this.closed = in.readByte() != 0;
        this.time = in.readString();
        this.place = in.readString();
        // Each nested object is read with its own class loader, in the order it was written: front
        // page, pages, speech page, movie.
        this.frontPage = in.readParcelable(CardPage.class.getClassLoader());
        this.pages = in.createTypedArrayList(CardPage.CREATOR);
        this.speechPage = in.readParcelable(CardPage.class.getClassLoader());
        this.movie = in.readParcelable(MovieCardBean.class.getClassLoader());
    }

    public static final Creator<Card> CREATOR = new Creator<Card>() {
        @Override
        public Card createFromParcel(Parcel source) {
            return new Card(source);
        }

        @Override
        public Card[] newArray(int size) {
            return new Card[size];
        }
    };
}
