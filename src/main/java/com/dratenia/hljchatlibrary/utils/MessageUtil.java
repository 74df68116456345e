/*
 * Turns a chat message's subtype and JSON payload into a short preview string in Chinese. Most
 * subtypes map to fixed labels. Others parse the payload with the shared Gson instance and read
 * one field from it. Some wording depends on which side is reading: isMerchant checks the app
 * type, and the exchange and style cases call CommonUtil.isCustomer. An empty subtype, an unknown
 * subtype or a payload that parses to null all give the same "unsupported, please update" text.
 */
package com.dratenia.hljchatlibrary.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.dratenia.hljcommonlibrary.models.chat.ChatPrivilege;
import com.dratenia.hljcommonlibrary.models.chat.ExchangeRequest;
import com.dratenia.hljcommonlibrary.models.chat.ExchangeResult;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSExtObject;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSHints;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSProduct;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSTips;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSTrack;
import com.dratenia.hljcommonlibrary.models.coupon.CouponGroup;
import com.dratenia.hljcommonlibrary.models.coupon.CouponInfo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;

public class MessageUtil {
    public static String getMessageContent(String subType, JsonElement content) {
        // TextUtils.isEmpty covers both null and "", so a missing subtype never reaches the
        // switch.
        if(TextUtils.isEmpty(subType)){
            return "该内容暂不支持，请更新至最新版查看";
        }

        Gson gson = GsonUtil.getGsonInstance();

        switch (subType) {
            case "text":
                // For plain text the payload element is itself the string to show, so no model
                // parsing is needed.
                return content.getAsString();
            case "image":
                return "[图片]";
            case "video":
                return "[视频]";
            case "voice":
                return "[语音]";
            case "location":
                return "[位置]";
            case "appointment":
                return "预约成功，请保持电话通畅";
            case "coupon":
                return "领券成功，可到“钱包”中查看";
            case "control":
                return "客资被转移";
            case "prepare_marry_coupon":
                return "商家优惠券";
            case "merchant_coupon":
                // The coupon's value is formatted by CommonUtil.formatDouble2String and wrapped as
                // "[…元优惠券]". The same pattern follows for coupon groups.
                CouponInfo couponInfo = gson.fromJson(content, CouponInfo.class);
                if (couponInfo != null) {
                    return String.format("[%s元优惠券]", CommonUtil.formatDouble2String(couponInfo
                            .getValue()));
                }
                return "该内容暂不支持，请更新至最新版查看";
            case "merchant_coupon_group":
                CouponGroup couponGroup = gson.fromJson(content, CouponGroup.class);
                if (couponGroup != null) {
                    return String.format("[%s元优惠礼包]", CommonUtil.formatDouble2String
                            (couponGroup.getValue()));
                }
                return "该内容暂不支持，请更新至最新版查看";
            case "exchange_result":
                ExchangeResult result = gson.fromJson(content, ExchangeResult.class);
                if (result != null) {
                    // The preview wording depends on who is reading and on whether the request was
                    // refused; see getExchangeResultContent.
                    return getExchangeResultContent(result);
                }
                return "该内容暂不支持，请更新至最新版查看";
            case "exchange_request":
                ExchangeRequest request = gson.fromJson(content, ExchangeRequest.class);
                if (request != null) {
                    return getExchangeRequestContent(request);
                }
                return "该内容暂不支持，请更新至最新版查看";
            case "product":
            // These three subtypes share the WSProduct payload shape, so they fall through to one
            // parse and show the product title.
            case "opu":
            case "custom_meal":
                WSProduct product = gson.fromJson(content, WSProduct.class);
                return product == null ? "该内容暂不支持，请更新至最新版查看" : product.getTitle();
            case "track":
                WSTrack track;
                // The catch covers both a malformed payload and a null parse result, since
                // getTrack is called directly on what fromJson returns; either case returns the
                // fallback.
                try {
                    track = gson.fromJson(content, WSExtObject.class)
                            .getTrack();
                    return track == null ? "该内容暂不支持，请更新至最新版查看" : track.getDetail();
                } catch (Exception e) {
                    e.printStackTrace();
                    return "该内容暂不支持，请更新至最新版查看";
                }
            case "source":
                WSExtObject sourceExtObject = gson.fromJson(content, WSExtObject.class);
                if (sourceExtObject != null && sourceExtObject.getCard() != null) {

                    // The card's action code picks the label: 1, 2, 3 and 6 each have one. Any
                    // other code, or a missing card, drops to the fallback below.
                    if (sourceExtObject.getCard()
                            .getAction() == 1) {

                        return "[套餐]";
                    } else if (sourceExtObject.getCard()
                            .getAction() == 2) {

                        return "[案例]";
                    } else if (sourceExtObject.getCard()
                            .getAction() == 3) {

                        return "[动态]";
                    }else if (sourceExtObject.getCard()
                            .getAction() == 6) {

                        return "[款式]";
                    }
                }
                return "该内容暂不支持，请更新至最新版查看";
            case "hints": {
                WSHints hints;
                try {
                    hints = gson.fromJson(content, WSExtObject.class)
                            .getHints();
                    // A hint is shown only when its action is 0. Any other action value gets the
                    // fallback, as a missing hint does.
                    return (hints == null || hints.getAction() != 0) ? "该内容暂不支持，请更新至最新版查看" : hints.getTitle();
                } catch (Exception e) {
                    e.printStackTrace();
                    return "该内容暂不支持，请更新至最新版查看";
                }
            }
            case "tips": {
                WSTips tips;
                // Default label if the tips object exists but both title and detail are empty.
                String key = "提示";
                try {
                    tips = gson.fromJson(content, WSExtObject.class)
                            .getTips();
                    if (tips != null) {
                        if (!CommonUtil.isEmpty(tips.getDetail()) && !CommonUtil.isEmpty(tips
                                .getTitle())) {
                            // Both present are joined with a full-width colon, so title "A" and
                            // detail "B" give "A：B". Otherwise whichever one is non-empty is used
                            // alone.
                            key = tips.getTitle() + "：" + tips.getDetail();
                        } else if (!CommonUtil.isEmpty(tips.getTitle())) {
                            key = tips.getTitle();
                        } else if (!CommonUtil.isEmpty(tips.getDetail())) {
                            key = tips.getDetail();
                        }
                        return key;
                    } else {
                        return "该内容暂不支持，请更新至最新版查看";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return "该内容暂不支持，请更新至最新版查看";
                }
            }
            case "recommendation":
                return "[系统消息]";
            case "gift":
                return "商家发送了店铺的优惠信息";
            case "gift_get":
                ChatPrivilege chatPrivilege = gson.fromJson(content, ChatPrivilege.class);
                if (chatPrivilege != null) {
                    // Shows the phone number carried in the privilege payload.
                    return String.format("联系号码：%s", chatPrivilege.getUserPhone());
                }
                return "该内容暂不支持，请更新至最新版查看";
            case "hotel_hall":
                // The merchant app shows the sender's view ("you sent … to the couple"). Every
                // other app type shows the receiver's view. The next four cases follow the same
                // rule.
                return isMerchant() ? "你发送了一个场地给新人" : "商家给您发送了一个场地";
            case "hotel_menu":
                return isMerchant() ? "你发送了一个菜单给新人" : "商家给您发送了一个菜单";
            case "hotel_meal":
                return isMerchant() ? "你发送了一个套餐给新人" : "商家给您发送了一个套餐";
            case "merchant_activity":
                return isMerchant() ? "你发送了一个微传单给新人" : "商家给您发送了一个微传单";
            case "merchant_note":
                return isMerchant() ? "你发送了一个动态给新人" : "商家给您发送了一个动态";
            case "dress_style":
                // Uses CommonUtil.isCustomer rather than isMerchant: customers get a full
                // sentence, and any other app gets only the "[款式]" label.
                return CommonUtil.isCustomer() ? "商家给您发送了一个款式" : "[款式]";
            default:
                return "该内容暂不支持，请更新至最新版查看";
        }
    }

    /**
     * The customer side is told a merchant asked to swap WeChat or phone, depending on isWechat.
     * The other side is told the request is waiting for the user.
     */
    private static String getExchangeRequestContent(ExchangeRequest data) {
        String content = "";
        if (CommonUtil.isCustomer()) {
            content = data.isWechat() ? "收到商家交换微信的请求" : "收到商家交换手机号的请求";
        } else {
            content = "交换请求已发送，请耐心等待用户确认";
        }
        return content;
    }

    /**
     * Four outcomes per side, chosen by isRefuse and then isWechat. A customer sees either their
     * own refusal or the merchant's contact (getAuthorContact). The other side sees either that
     * its request was refused or the user's contact (getToUserContact).
     */
    private static String getExchangeResultContent(ExchangeResult data) {
        String content = "";
        if (CommonUtil.isCustomer()) {
            if (data.isRefuse()) {
                content = data.isWechat() ? "您已拒绝交换微信号的请求" : "您已拒绝交换手机号的请求";
            } else {
                content = data.isWechat() ? String.format("商家微信号：%s", data
                        .getAuthorContact()) : String.format("商家手机号：%s", data
                        .getAuthorContact());
            }
        } else {
            if (data.isRefuse()) {
                content = data.isWechat() ? "换微信请求已被拒绝" : "换手机号请求已被拒绝";
            } else {
                content = data.isWechat() ? String.format("用户微信号：%s", data
                        .getToUserContact()) : String.format("用户手机号：%s", data
                        .getToUserContact());
            }
        }
        return content;
    }

    /**
     * Returns true only when CommonUtil.getAppType() equals 2; every other value counts as not
     * merchant.
     */
    public static boolean isMerchant(){
        int appType=CommonUtil.getAppType();
        // 2 为商家端
        if(appType== 2){
            return true;
        }

        return false;
    }

}
