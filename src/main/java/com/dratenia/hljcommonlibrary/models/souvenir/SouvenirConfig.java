/*
 * Display settings for the souvenir page, filled from JSON through the SerializedName keys:
 * titles, a button label, a video and a list of users. Only getPageTitle adds logic; the other
 * getters return the parsed values, which stay null when a key is absent.
 */
package com.dratenia.hljcommonlibrary.models.souvenir;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseUser;
import com.dratenia.hljcommonlibrary.base_models.BaseVideo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.List;

public class SouvenirConfig {

    @SerializedName("page_title")
    private String pageTitle;
    @SerializedName("publicity_title")
    private String publicityTitle;
    @SerializedName("publicity_sub_title")
    private String publicitySubTitle;
    @SerializedName("shop_product_title")
    private String shopProductTitle;
    @SerializedName("button_name")
    private String buttonName;
    @SerializedName("video_data")
    private BaseVideo video;
    @SerializedName("users")
    private List<BaseUser> users;

    /**
     * When CommonUtil.isEmpty reports the title empty, a fixed default is stored in the field and
     * returned. The default therefore replaces the parsed value for every later read.
     */
    public String getPageTitle() {
        if (CommonUtil.isEmpty(pageTitle)) {
            this.pageTitle = "送礼物";
        }
        return pageTitle;
    }

    public String getPublicityTitle() {
        return publicityTitle;
    }

    public String getPublicitySubTitle() {
        return publicitySubTitle;
    }

    public String getShopProductTitle() {
        return shopProductTitle;
    }

    public String getButtonName() {
        return buttonName;
    }

    public BaseVideo getVideo() {
        return video;
    }

    public List<BaseUser> getUsers() {
        return users;
    }
}
