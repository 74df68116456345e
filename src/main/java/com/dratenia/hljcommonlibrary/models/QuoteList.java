/*
 * Groups a list of PlanQuote entries, a PlanConfig, an integer price list, two flags and an
 * OfferImage, filled by Gson from the keys list, config, price, is_user_quote and quote_switch. It
 * is Parcelable, and the Parcel constructor reads every value in the order writeToParcel writes
 * it.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** 立即沟通
 */
public class QuoteList implements Parcelable{
    @SerializedName("list")
    private List<PlanQuote> planQuotes;
    @SerializedName("config")
    private PlanConfig planConfig;
    @SerializedName("price")
    private List<Integer> price;

    @SerializedName("is_user_quote")
    boolean isQuote;
    @SerializedName("quote_switch")
    boolean quoteSwitch;

    private OfferImage image;
    public OfferImage getImage() {
        return image;
    }

    public void setImage(OfferImage image) {
        this.image = image;
    }

    public boolean isQuoteSwitch() {
        return quoteSwitch;
    }

    public List<Integer> getPrice() { return price; }

    public List<PlanQuote> getPlanQuotes() {
        return planQuotes;
    }

    public PlanConfig getPlanConfig() {
        return planConfig;
    }

    public static final Creator<QuoteList> CREATOR = new Creator<QuoteList>() {
        @Override
        public QuoteList createFromParcel(Parcel in) {
            return new QuoteList(in);
        }

        @Override
        public QuoteList[] newArray(int size) {
            return new QuoteList[size];
        }
    };

    public QuoteList() {
    }

    public void setQuote(boolean quote) {
        isQuote = quote;
    }

    public boolean isQuote() {
        return isQuote;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores each PlanQuote without a class name, so the reader must use
        // createTypedArrayList with PlanQuote.CREATOR.
        dest.writeTypedList(this.planQuotes);
        dest.writeParcelable(this.planConfig, flags);
        // writeList stores the Integer values generically, and readList on the reading side fills
        // a list the constructor creates.
        dest.writeList(this.price);
        // Each flag is one byte, 1 for true and 0 for false, and any non-zero byte reads back as
        // true.
        dest.writeByte(this.isQuote ? (byte) 1 : (byte) 0);
        dest.writeByte(this.quoteSwitch ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.image, flags);
    }

    protected QuoteList(Parcel in) {
        this.planQuotes = in.createTypedArrayList(PlanQuote.CREATOR);
        this.planConfig = in.readParcelable(PlanConfig.class.getClassLoader());
        // A fresh ArrayList is created first because readList fills an existing list instead of
        // returning one.
        this.price = new ArrayList<>();
        in.readList(this.price, Integer.class.getClassLoader());
        this.isQuote = in.readByte() != 0;
        this.quoteSwitch = in.readByte() != 0;
        this.image = in.readParcelable(OfferImage.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
