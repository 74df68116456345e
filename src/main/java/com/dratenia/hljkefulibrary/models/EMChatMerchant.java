package com.dratenia.hljkefulibrary.models;

import com.google.gson.annotations.SerializedName;

/**
 * The merchant shown at the top of a customer-service chat, with the user's follow state.
 */
public class EMChatMerchant {
    long id;
    String name;
    @SerializedName(value = "logo_path", alternate = {"logoPath"})
    String logoPath;
    @SerializedName(value = "is_collected", alternate = {"isCollected"})
    boolean collected;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }
}
