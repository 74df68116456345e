/*
 * Exposes one static check that compares the app type reported by CommonUtil with a fixed value.
 */
package com.dratenia.hljquestionanswer;

import android.content.Context;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;

/**
 * 当结婚问答模块被依赖后，可以通过HljQuestionAnswer.isMerchant(this)来判断是用户端还是商家端。
 */
public class HljQuestionAnswer {

    public static boolean isMerchant(Context context) {
        // app type 2 is the merchant app
        return CommonUtil.getAppType() == 2;
    }

}
