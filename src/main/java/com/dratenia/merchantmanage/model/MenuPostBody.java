package com.dratenia.merchantmanage.model;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.merchant.HotelMenu;
import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Request body for adding or editing a hotel menu; field names follow the JSON keys given in
 * SerializedName.
 */
public class MenuPostBody {
    private long id;
    private String name;
    @SerializedName("cover_path")
    private String coverPath;
    @SerializedName("template_id")
    private long templateId;
    private String price;
    private String addition;
    @SerializedName("service_fee")
    private ServiceFeeOption serviceFeeOption = new ServiceFeeOption();
    @SerializedName("menu_sets")
    private List<ArrayList<String>> series;

    public void setName(String name) {
        this.name = name;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

    public ServiceFeeOption getServiceFeeOption() {
        return serviceFeeOption;
    }

    public void setSeries(List<ArrayList<String>> series) {
        this.series = series;
    }

    /**
     * Takes the id, template and price of a menu loaded for editing; the service fee type stays
     * for setServiceFee to set, so the form and the body change together.
     */
    public void setMenuInfo(HotelMenu menu) {
        id = menu.getId();
        templateId = menu.getTemplateId();
        price = NumberFormatUtil.formatDouble2String(menu.getPrice());
    }

    /**
     * Service fee as sent: type 1 negotiable, 2 percentage, 3 fixed amount per table, 4 none.
     */
    public static class ServiceFeeOption {
        private int type;
        private String value;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
