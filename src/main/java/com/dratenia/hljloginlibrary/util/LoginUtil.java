/*
 * Formats a phone number with its country code, returning it unchanged when the CountryCode is
 * null or its code is 86.
 */
package com.dratenia.hljloginlibrary.util;

import android.content.Context;

import com.dratenia.hljloginlibrary.R;
import com.dratenia.hljloginlibrary.model.CountryCode;

public class LoginUtil {

    public static String getPhone(Context context, String phone, CountryCode countryCode) {
        if (countryCode == null) {
            return phone;
        }
        return isChinaCountryCode(countryCode) ? phone : context.getString(R.string
                .label_select_region1___cm, countryCode.getCode(), phone);
    }

    public static boolean isChinaCountryCode(CountryCode countryCode) {
        // The null check covers only the CountryCode object; its code must be non-null, because
        // equals is called on it.
        return countryCode != null && countryCode.getCode()
                .equals("86");
    }

}
