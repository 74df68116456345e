/*
 * Holds a merchant summary from JSON: an ad marker (cpm), an extension string and a raw JSON
 * tracking object. Through StatisticModelInterface it supplies these as a statistics map. As a
 * Parcelable it writes the tracking object as JSON text and parses it again with Gson's JsonParser
 * on read, because a JsonElement cannot be written to a Parcel directly.
 */
package com.dratenia.hljcommonlibrary.base_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.HljCommon;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseMerchant implements Parcelable, StatisticModelInterface {
    long id;
    @SerializedName(value = "user_id", alternate = "userId")
    long userId;
    String name;
    @SerializedName(value = "logo_path", alternate = {"logoPath", "logo"})
    String logoPath;
    String cpm; // 广告标识

    @SerializedName(value = "dt_extend", alternate = "dtExtend")
    String dtExtend;

    @SerializedName(value = "track_ext", alternate = "trackExt")
    private JsonElement trackExt;


    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * In a debug build with cpmDebug on, any merchant with a cpm value gets a "Cpm- " prefix.
     * Otherwise a null name is replaced by "" and stored, so this never returns null.
     */
    public String getName() {
        if(HljCommon.debug && HljCommon.cpmDebug && !CommonUtil.isEmpty(cpm)){
            return "Cpm- " + name;
        }
        if(name==null){
            name = "";
        }
        return name;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public String getCpm() {
        return cpm;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public void setCpm(String cpm) {
        this.cpm = cpm;
    }

    public void setDtExtend(String dtExtend) {
        this.dtExtend = dtExtend;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.userId);
        dest.writeString(this.name);
        dest.writeString(this.logoPath);
        dest.writeString(this.cpm);
        dest.writeString(this.dtExtend);
        // Null is written when there is no tracking object, and the reader turns null text back
        // into a null field.
        dest.writeString(this.trackExt == null ? null : this.trackExt.toString());
    }

    public BaseMerchant() {
    }



    public static final Creator<BaseMerchant> CREATOR = new Creator<BaseMerchant>() {
        @Override
        public BaseMerchant createFromParcel(Parcel source) {
            return new BaseMerchant(source);
        }

        @Override
        public BaseMerchant[] newArray(int size) {
            return new BaseMerchant[size];
        }
    };

    @Override
    public Map<String, Object> statisticData() {
        Map<String, Object> extra  =  new HashMap();
        extra.put("data_id", id);
        extra.put("data_type", "Merchant");
        extra.put("cpm_flag", cpm);
        extra.put("dt_extend", dtExtend);

        if(trackExt!=null && !trackExt.isJsonNull()){
            JSONObject jsonObject;
            try {
                // The Gson object is turned into text and parsed again as an org.json JSONObject
                // for the map; if that parse fails, the error is printed and "ext" is left out.
                jsonObject= new JSONObject(trackExt.getAsJsonObject().toString());
                extra.put("ext", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return extra;
    }

    protected BaseMerchant(Parcel in) {
        this.id = in.readLong();
        this.userId = in.readLong();
        this.name = in.readString();
        this.logoPath = in.readString();
        this.cpm = in.readString();
        this.dtExtend = in.readString();
        String trackExtJson = in.readString();
        // Reverses the toString from writeToParcel; all fields are read in the order they were
        // written.
        this.trackExt = trackExtJson == null ? null : new JsonParser().parse(trackExtJson);
    }
}
