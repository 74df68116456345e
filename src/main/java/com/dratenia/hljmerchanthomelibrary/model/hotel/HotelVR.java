/*
 * Model of a hotel VR scene. It holds the scene's identity, its merchant and hall ids, cover,
 * path, share info and the linked hall, plus a selection flag.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel;

import com.dratenia.hljcommonlibrary.models.ShareInfo;
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall;

public class HotelVR {
    long id;
    String name;
    long merchantId;
    long hotelHallId;
    /**
     * This is the only field with a setter, so it carries selection state that can change locally.
     * All other fields stay as deserialized.
     */
    boolean select;

    String cover;
    String path;
    ShareInfo share;
    HotelHall hotelHall;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public long getHotelHallId() {
        return hotelHallId;
    }

    public String getCover() {
        return cover;
    }

    public String getPath() {
        return path;
    }

    public HotelHall getHotelHall() {
        return hotelHall;
    }

    public ShareInfo getShare() {
        return share;
    }
}
