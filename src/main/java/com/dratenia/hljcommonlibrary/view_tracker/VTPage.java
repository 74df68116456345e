/*
 * Holds one tracked page as strings: page data and previous page data are stored as JSON text,
 * plus a fragment id and previous page name. Because every field is a string, the page can be
 * written to a Parcel and read back in the same order. Getters rebuild a JSONObject or VTMetaData
 * from the stored text on each call. Text that fails to parse is discarded, so later calls return
 * null.
 */
package com.dratenia.hljcommonlibrary.view_tracker;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class VTPage implements Parcelable {

    private String pageName;
    private String pageData;
    private String fragmentId;

    private String lastPageName;

    private String lastPageData;


    public VTPage(String pageName, VTMetaData pageData) {
        this.pageName = pageName;
        // A null metadata object, or one whose toJson returns null, leaves pageData null.
        if (pageData != null && pageData.toJson() != null) {
            this.pageData = pageData.toJson()
                    .toString();
        }
    }

    public VTPage(String pageName,
                  VTMetaData pageData,
                  String fragmentId,
                  String lastPageName,
                  VTMetaData lastPageData) {
        // Delegates name and page data handling to the two-argument constructor before setting the
        // remaining fields.
        this(pageName, pageData);
        this.lastPageName = lastPageName;
        if (lastPageData != null && lastPageData.toJson() != null) {
            this.lastPageData = lastPageData.toJson()
                    .toString();
        }
        this.fragmentId = fragmentId;
    }


    public String getFragmentId() {
        return fragmentId;
    }

    public String getPageName() {
        return pageName;
    }

    public VTMetaData getPageData() {
        // Treats an empty string as absent too, whereas getPageDataJson only checks for null.
        if (TextUtils.isEmpty(pageData)) {
            return null;
        }
        return new VTMetaData(getPageDataJson());
    }

    public VTMetaData getLastPageData() {
        if (TextUtils.isEmpty(lastPageData)) {
            return null;
        }
        return new VTMetaData(getLastPageDataJson());
    }

    public JSONObject getPageDataJson() {
        if (pageData == null) {
            return null;
        }
        try {
            return new JSONObject(pageData);
        } catch (JSONException e) {
            // Drops the unparsable text so it is not parsed again on the next call.
            pageData = null;
            e.printStackTrace();
            return null;
        }
    }

    public String getLastPageName() {
        return lastPageName;
    }

    public JSONObject getLastPageDataJson() {
        if (lastPageData == null) {
            return null;
        }
        try {
            return new JSONObject(lastPageData);
        } catch (JSONException e) {
            // Same handling as for pageData: bad text is cleared so later calls return null.
            lastPageData = null;
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int describeContents() {return 0;}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor, or fields would be
        // swapped on restore.
        dest.writeString(this.pageName);
        dest.writeString(this.pageData);
        dest.writeString(this.fragmentId);
        dest.writeString(this.lastPageName);
        dest.writeString(this.lastPageData);
    }

    protected VTPage(Parcel in) {
        this.pageName = in.readString();
        this.pageData = in.readString();
        this.fragmentId = in.readString();
        this.lastPageName = in.readString();
        this.lastPageData = in.readString();
    }

    /**
     * Android uses this creator to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<VTPage> CREATOR = new Parcelable.Creator<VTPage>() {
        @Override
        public VTPage createFromParcel(Parcel source) {return new VTPage(source);}

        @Override
        public VTPage[] newArray(int size) {return new VTPage[size];}
    };
}
