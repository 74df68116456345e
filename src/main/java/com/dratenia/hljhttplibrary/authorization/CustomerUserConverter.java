/*
 * Turns a JSON string into a CustomerUser through the shared Gson instance and serves as the
 * UserConverterDelegate.
 */
package com.dratenia.hljhttplibrary.authorization;

import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.models.customer.CustomerUser;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;

public class CustomerUserConverter implements UserConverterDelegate {

    @Override
    public User fromJson(String json) {
        // Any parse failure is printed and yields null, so callers must handle a null User.
        try {
            return GsonUtil.getGsonInstance()
                    .fromJson(json, CustomerUser.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
