/*
 * Holds app settings read through Gson on top of a base config. The member block is kept as a raw
 * JSON string and parsed only when first requested. A static method also supplies a fixed fallback
 * list of pay agents.
 */
package com.dratenia.cardmaster.models.config;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.ApolloCardVipPhoto;
import com.dratenia.hljcommonlibrary.models.config.BaseApolloConfig;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class ApolloConfig extends BaseApolloConfig{

    private ApolloCardVipPhoto apolloCardVipPhoto;

    private String ecardFaqUrl;

    private String invitationCardBankListUrl;

    private boolean showWithdrawUpdateTips;

    /**
     * The JSON key "member" arrives as a string rather than an object, so getMember parses it
     * separately.
     */
    @SerializedName("member")
    private String memberStr;

    /**
     * Marked transient so Gson skips it; getMember fills it from memberStr.
     */
    private transient ApolloMember member;

    public ApolloCardVipPhoto getApolloCardVipPhoto() {
        return apolloCardVipPhoto;
    }

    public String getEcardFaqUrl() {
        return ecardFaqUrl;
    }

    public String getInvitationCardBankListUrl() {
        return invitationCardBankListUrl;
    }

    public boolean isShowWithdrawUpdateTips() {
        return showWithdrawUpdateTips;
    }

    /**
     * Parses once and caches the result. If memberStr is null, Gson returns null, so the check
     * repeats on every call.
     */
    public ApolloMember getMember() {
        if (member == null) {
            member = GsonUtil.getGsonInstance().fromJson(memberStr, ApolloMember.class);
        }
        return member;
    }

    private static transient List<String> payAgents;

    /**
     * 默认的支付渠道列表
     */
    @NonNull
    public static List<String> getPayAgents() {
        // Built on first call and then shared, so every caller gets the same mutable list.
        if (payAgents == null) {
            payAgents = new ArrayList<String>() {{
                add("alipay");
                add("unionpay_yun");
                add("huawei_pay");
                add("weixin");
                add("cmbpay");
            }};
        }
        return payAgents;
    }
}
