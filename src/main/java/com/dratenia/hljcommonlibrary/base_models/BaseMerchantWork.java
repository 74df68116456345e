/*
 * Extends BaseWork with merchant data: a collector count, the class's own merchant id and
 * behaviour marks. getWork builds one from a Work by turning it into JSON with the shared Gson
 * instance and reading that JSON back as this class, so only fields whose JSON keys match carry
 * over. Parcelling appends the three fields after everything BaseWork writes.
 */
package com.dratenia.hljcommonlibrary.base_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;

import java.util.List;

/*
  商家 作品，套餐，整场**
 */
public class BaseMerchantWork extends BaseWork<BaseServerMerchant> {
    @SerializedName(value = "collectors_count", alternate = "collectorsCount")
    private int          collectorsCount;
    private long         merchantId;
    private List<String> behaviourMarks;

    public int getCollectorsCount() {
        return collectorsCount;
    }

    public void setCollectorsCount(int collectorsCount) {
        this.collectorsCount = collectorsCount;
    }

    /**
     * Falls back to the BaseWork value when this class's own merchantId is 0, as happens when the
     * id is set only on the base record.
     */
    public long getMerchantId() {
        return merchantId==0?super.getMerchantId():merchantId;
    }

    public List<String> getBehaviourMarks(){
        return behaviourMarks;
    }

    /**
     * Returns the first mark, or null when the list is null or empty.
     */
    public String getBehaviourMark(){
        return CommonUtil.isCollectionEmpty(behaviourMarks)?null:behaviourMarks.get(0);
    }

    public BaseMerchantWork() {
    }

    public static BaseMerchantWork getWork(Work work){
        Gson gson = GsonUtil.getGsonInstance();
        String json = gson.toJson(work);
        BaseMerchantWork merchantWork = gson.fromJson(json,BaseMerchantWork.class);
        return merchantWork;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first and the Parcel constructor calls super(in) first, so these
        // subclass fields must keep this trailing position and order.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.collectorsCount);
        dest.writeLong(this.merchantId);
        dest.writeStringList(this.behaviourMarks);
    }

    protected BaseMerchantWork(Parcel in) {
        super(in);
        this.collectorsCount = in.readInt();
        this.merchantId = in.readLong();
        this.behaviourMarks = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BaseMerchantWork> CREATOR = new Parcelable
            .Creator<BaseMerchantWork>() {
        @Override
        public BaseMerchantWork createFromParcel(Parcel source) {
            return new BaseMerchantWork(source);
        }

        @Override
        public BaseMerchantWork[] newArray(int size) {
            return new BaseMerchantWork[size];
        }
    };
}
