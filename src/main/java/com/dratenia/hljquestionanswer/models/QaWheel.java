/*
 * One carousel entry, holding a title, a user and a think-tank name. It is read-only through
 * getters.
 */
package com.dratenia.hljquestionanswer.models;

import com.dratenia.hljcommonlibrary.base_models.BaseUser;

public class QaWheel {
    private String title;
    private BaseUser user;
    private String thinkTankName;

    public String getTitle() {
        return title;
    }

    public BaseUser getUser() {
        return user;
    }

    public String getThinkTankName() {
        return thinkTankName;
    }
}
