/*
 * Holds one followed account with its name, mark name, logo path, user id, live channels and live
 * count. Only shopType has a setter, so the other fields stay at their defaults unless something
 * outside this class fills them.
 */
package com.dratenia.hljcommonlibrary.models.live;

import java.util.List;

public class LiveFollow {

    private long id;

    private String name;
    private String markName;
    private String logoPath;
    private long userId;
    private List<LiveChannel> liveList;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMarkName() {
        return markName;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * Null when no list was set, since the field is returned as it is.
     */
    public List<LiveChannel> getLiveList() {
        return liveList;
    }

    public int getLiveCount() {
        return liveCount;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    private int liveCount;

    private int shopType;
}
