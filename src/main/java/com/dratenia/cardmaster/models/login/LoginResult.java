/*
 * Login response holding the customer user and a flag telling whether the account is new.
 */
package com.dratenia.cardmaster.models.login;

import com.dratenia.hljcommonlibrary.models.customer.CustomerUser;

public class LoginResult {
    CustomerUser user;
    boolean isNew;

    public CustomerUser getUser() {
        return user;
    }

    public boolean isNew() {
        return isNew;
    }
}
