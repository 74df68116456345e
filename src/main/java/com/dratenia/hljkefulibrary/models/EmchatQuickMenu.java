package com.dratenia.hljkefulibrary.models;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the customer-service chat's quick menu.
 */
public class EmchatQuickMenu {
    @SerializedName(value = "menu_name", alternate = {"menuName"})
    String menuName;

    public String getMenuName() {
        return menuName;
    }
}
