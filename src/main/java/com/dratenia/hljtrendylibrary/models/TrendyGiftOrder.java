/*
 * Describes one gift order: order ids, gift name and cover, shipping address, logistics details,
 * creation time, and integer type, source and status codes. Boolean checks read these codes. The
 * static getStatusStr and getTypeStr turn codes into display labels, which TrendyOrder reuses.
 */
package com.dratenia.hljtrendylibrary.models;

import androidx.annotation.IntDef;

import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.models.product.ShippingAddress;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import org.joda.time.DateTime;

public class TrendyGiftOrder {

    private String orderNo;
    private long orderSubId;
    private String giftName;
    private BaseImage cover;
    private ShippingAddress address;
    private String logistics;
    private String logisticsCompany;
    private DateTime orderCreateTime;
    private int type;
    private int source;
    private int status;
    private String afterReceiveTips;
    private List<String> orderTips;

    public String getOrderNo() {
        return orderNo;
    }

    public long getOrderSubId() {
        return orderSubId;
    }

    public String getGiftName() {
        return giftName;
    }

    public BaseImage getCover() {
        return cover;
    }

    /**
     * Returns null instead of throwing when the order has no cover.
     */
    public String getCoverPath() {
        return cover != null ? cover.getImagePath() : null;
    }

    public ShippingAddress getAddress() {
        return address;
    }

    public String getLogistics() {
        return logistics;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public DateTime getOrderCreateTime() {
        return orderCreateTime;
    }

    @Type
    public int getType() {
        return type;
    }

    public boolean isIntentionGift() {
        return type == Type.INTENTION_GIFT;
    }

    public int getSource() {
        return source;
    }

    /**
     * True only for an intention gift whose source code is 1. An order gift gives false whatever
     * its source.
     */
    public boolean isNeedArrivalAt() {
        return isIntentionGift() && source == 1;
    }

    @Status
    public int getStatus() {
        return status;
    }

    public boolean isWaitingDeliver() {
        return status == Status.WAITING_DELIVER;
    }

    public boolean isAddressLess() {
        return status == Status.ADDRESS_LESS;
    }

    public String getStatusStr() {
        return getStatusStr(status);
    }

    public String getAfterReceiveTips() {
        return afterReceiveTips;
    }

    public List<String> getOrderTips() {
        return orderTips;
    }

    /**
     * ARRIVAL_AT_LESS and ADDRESS_LESS share one label, so the label alone cannot tell them apart;
     * use the code or isAddressLess for that. Unknown codes give null.
     */
    public static String getStatusStr(@Status int status) {
        switch (status) {
            case Status.STOP:
                return "已中止";
            case Status.WAITING_DELIVER:
                return "待发货";
            case Status.DELIVERED:
                return "已发货";
            case Status.ARRIVAL_AT_LESS:
            case Status.ADDRESS_LESS:
                return "未完成";
            case Status.EXPIRED:
                return "已过期";
            default:
                return null;
        }
    }

    /**
     * Returns null for any type other than 1 and 2. TrendyOrder handles its type 3 before calling
     * here.
     */
    public static String getTypeStr(@Type int type) {
        switch (type) {
            case Type.INTENTION_GIFT:
                return "意向金礼";
            case Type.ORDER_GIFT:
                return "订单礼";
            default:
                return null;
        }
    }

    /**
     * Codes run from 0 to 5, and 0 is STOP. An int field left unset holds 0, so it reads as STOP
     * and gets that label.
     */
    @IntDef({Status.STOP, Status.WAITING_DELIVER, Status.DELIVERED, Status.ARRIVAL_AT_LESS, Status.ADDRESS_LESS, Status.EXPIRED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        int STOP = 0;
        int WAITING_DELIVER = 1;
        int DELIVERED = 2;
        int ARRIVAL_AT_LESS = 3;
        int ADDRESS_LESS = 4;
        int EXPIRED = 5;
    }

    @IntDef({Type.INTENTION_GIFT, Type.ORDER_GIFT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {

        int INTENTION_GIFT = 1;
        int ORDER_GIFT = 2;
    }
}
