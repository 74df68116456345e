/*
 * Represents one row that is either a gift order or a contract entry, chosen by type. Type 3 marks
 * a contract entry, whose status comes from contractStatus and TrendyContractInfo's labels. Types
 * 1 and 2 are gift orders, whose status comes from orderStatus and TrendyGiftOrder's labels.
 */
package com.dratenia.hljtrendylibrary.models;

import androidx.annotation.IntDef;

import com.dratenia.hljcommonlibrary.base_models.BaseImage;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.joda.time.DateTime;

public class TrendyOrder {

    private String orderNo;
    private long orderSubId;
    private int type;
    private int source;
    private String contractNo;
    private BaseImage cover;
    private String giftName;
    private DateTime orderCreateTime;
    private int orderStatus;
    private int contractStatus;
    private String routeAddress;

    public String getOrderNo() {
        return orderNo;
    }

    public long getOrderSubId() {
        return orderSubId;
    }

    public String getContractNo() {
        return contractNo;
    }

    public String getCoverPath() {
        return cover != null ? cover.getImagePath() : null;
    }

    public String getGiftName() {
        return giftName;
    }

    public DateTime getOrderCreateTime() {
        return orderCreateTime;
    }

    @Type
    public int getType() {
        return type;
    }

    /**
     * Contract entries get their own fixed label. Type 2, for example, falls through to
     * TrendyGiftOrder.getTypeStr and gets its ORDER_GIFT label. Unknown types give null.
     */
    public String getTypeStr() {
        if (isContractInfo()) {
            return "合同录入";
        }
        return TrendyGiftOrder.getTypeStr(type);
    }

    public boolean isContractInfo() {
        return type == Type.CONTRACT_INFO;
    }

    public boolean isIntentionGift() {
        return type == Type.INTENTION_GIFT;
    }

    public int getSource() {
        return source;
    }

    /**
     * Same rule as TrendyGiftOrder: true only for type 1 with source code 1.
     */
    public boolean isNeedArrivalAt() {
        return isIntentionGift() && source == 1;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getContractStatus() {
        return contractStatus;
    }

    public boolean isContractFailure() {
        return contractStatus == TrendyContractInfo.Status.FAILURE;
    }

    /**
     * Picks which status field to read by type. Type 3 with contractStatus 2 returns
     * TrendyContractInfo's FAILURE label and ignores orderStatus. Type 1 with orderStatus 4
     * returns the TrendyGiftOrder label that ADDRESS_LESS shares with ARRIVAL_AT_LESS.
     */
    public String getStatusStr() {
        if (isContractInfo()) {
            return TrendyContractInfo.getStatusStr(contractStatus);
        } else {
            return TrendyGiftOrder.getStatusStr(orderStatus);
        }
    }

    public String getRouteAddress() {
        return routeAddress;
    }

    /**
     * Values 1 and 2 must match TrendyGiftOrder.Type, because getTypeStr passes type across to
     * TrendyGiftOrder unchanged.
     */
    @IntDef({Type.INTENTION_GIFT, Type.ORDER_GIFT, Type.CONTRACT_INFO})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {

        int INTENTION_GIFT = 1;
        int ORDER_GIFT = 2;
        int CONTRACT_INFO = 3;
    }

}
