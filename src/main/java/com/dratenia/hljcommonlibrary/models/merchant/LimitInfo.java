/*
 * Gson model for a limited-buy section: a countdown, a popularity count kept as a string, category
 * labels and the list of LimitBuyContent items. Every field has a setter, so callers can change or
 * rebuild the section after parsing.
 */
package com.dratenia.hljcommonlibrary.models.merchant;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.Label;
import com.dratenia.hljcommonlibrary.models.LimitBuyContent;

import java.util.ArrayList;
import java.util.List;

public class LimitInfo {

    private long countDownTime;
    private String hotPollNum;
    private ArrayList<Label> category;

    /**
     * Gson fills this field from either the "limitBuy" or the "list" JSON key. getList and setList
     * expose it under the name list.
     */
    @SerializedName(value = "limitBuy", alternate = {"list"})
    private List<LimitBuyContent> limitBuy;

    public long getCountDownTime() {
        return countDownTime;
    }

    public void setCountDownTime(long countDownTime) {
        this.countDownTime = countDownTime;
    }

    public String getHotPollNum() {
        return hotPollNum;
    }

    public void setHotPollNum(String hotPollNum) {
        this.hotPollNum = hotPollNum;
    }

    public ArrayList<Label> getCategory() {
        return category;
    }

    public void setCategory(ArrayList<Label> category) {
        this.category = category;
    }

    public List<LimitBuyContent> getList() {
        return limitBuy;
    }

    public void setList(List<LimitBuyContent> list) {
        this.limitBuy = list;
    }
}
