/*
 * Planner profile that can be passed through a Parcel and reports analytics data. It has no Gson
 * annotations, so any JSON mapping uses the field names as they stand. The Parcel constructor and
 * writeToParcel share one fixed order: id, title, name, motto, headPhoto, portrait, merchant, tag.
 * That order differs from the declaration order, so any new field must be added at the same
 * position in both methods.
 */
package com.dratenia.hljmerchanthomelibrary.model.topwedding;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratenia.hljcommonlibrary.base_models.StatisticModelInterface;
import com.dratenia.hljcommonlibrary.models.Photo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopPlanner implements Parcelable, StatisticModelInterface {
    private long              id;
    private String            name;
    private String            motto;
    private Photo             headPhoto;
    private List<String>      tag;
    private Photo             portrait;
    private TopWeddingMerchant merchant;
    private String            title;

    protected TopPlanner(Parcel in) {
        id = in.readLong();
        // title is read second because writeToParcel writes it second, even though it is declared
        // last.
        title = in.readString();
        name = in.readString();
        motto = in.readString();
        headPhoto = in.readParcelable(Photo.class.getClassLoader());
        portrait = in.readParcelable(Photo.class.getClassLoader());
        // The nested merchant is rebuilt through TopWeddingMerchant.CREATOR, which itself reads
        // the base merchant data before its own fields.
        merchant = in.readParcelable(TopWeddingMerchant.class.getClassLoader());
        // Paired with writeStringList, so a null tag list comes back as null and an empty one as
        // an empty list.
        tag = in.createStringArrayList();

    }

    public static final Creator<TopPlanner> CREATOR = new Creator<TopPlanner>() {
        @Override
        public TopPlanner createFromParcel(Parcel in) {
            return new TopPlanner(in);
        }

        @Override
        public TopPlanner[] newArray(int size) {
            return new TopPlanner[size];
        }
    };

    public List<String> getTag() {
        return tag;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getMotto() {
        return motto;
    }

    public Photo getHeadPhoto() {
        return headPhoto;
    }

    public Photo getPortrait() {
        return portrait;
    }

    public TopWeddingMerchant getMerchant() {
        return merchant;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change here must be mirrored in the Parcel constructor, because reading is
        // positional.
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(name);
        dest.writeString(motto);
        dest.writeParcelable(headPhoto, flags);
        dest.writeParcelable(portrait, flags);
        dest.writeParcelable(merchant, flags);
        dest.writeStringList(tag);
    }

    @Override
    public Map<String, Object> statisticData() {
        // For example, id 42 gives {data_id=42, data_type=Merchant_Person}.
        Map<String, Object> data = new HashMap<>();
        data.put("data_id", id);
        data.put("data_type", "Merchant_Person");
        return data;
    }
}
