/*
 * Mark with a count kept only on the client, which Gson skips because the field is transient; the
 * constructor sets id and name through BaseMark setters.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import com.dratenia.hljcommonlibrary.base_models.BaseMark;

public class MerchantNoteMark extends BaseMark {

    private transient int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public MerchantNoteMark(int id, String name){
        this.setId(id);
        this.setName(name);
    }
}
