/*
 * Cover state with a status, a reason and cover info from the JSON key cover_info; all three can
 * be set.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel;

import com.google.gson.annotations.SerializedName;

public class HotelCover {

    int status;

    String reason;

    @SerializedName("cover_info")
    HotelCoverInfo coverInfo;

    public int getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Creates and stores an empty HotelCoverInfo when absent, so callers can set image or video
     * paths on it directly.
     */
    public HotelCoverInfo getCoverInfo() {
        if (coverInfo == null) {
            coverInfo = new HotelCoverInfo();
        }
        return coverInfo;
    }


    public void setStatus(int status) {
        this.status = status;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setCoverInfo(HotelCoverInfo coverInfo) {
        this.coverInfo = coverInfo;
    }


}
