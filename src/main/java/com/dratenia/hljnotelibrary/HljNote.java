/*
 * Reports whether the running app is of type 2 according to CommonUtil; the passed context is not
 * consulted.
 */
package com.dratenia.hljnotelibrary;

import android.content.Context;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;

public class HljNote {

    public static boolean isMerchant(Context context) {
        return CommonUtil.getAppType() == 2;
    }
}
