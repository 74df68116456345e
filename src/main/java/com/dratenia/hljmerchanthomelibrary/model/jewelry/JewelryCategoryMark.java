/*
 * Group mark that adds a manySelection flag read from the JSON key of the same name; the flag is
 * false when the key is absent.
 */
package com.dratenia.hljmerchanthomelibrary.model.jewelry;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseGroupMark;

public class JewelryCategoryMark extends BaseGroupMark {

    @SerializedName("manySelection")
    private boolean manySelection;

    public boolean isManySelection() {
        return manySelection;
    }
}
