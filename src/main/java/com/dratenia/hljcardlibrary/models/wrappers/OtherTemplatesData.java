/*
 * Overrides getData to return the template list stored under the JSON key other_tpl, with otherTpl
 * accepted by Gson as an alternate name.
 */
package com.dratenia.hljcardlibrary.models.wrappers;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcardlibrary.models.Template;
import com.dratenia.hljhttplibrary.entities.HljHttpData;

import java.util.List;

public class OtherTemplatesData extends HljHttpData<List<Template>> {
    @SerializedName(value = "other_tpl", alternate = {"otherTpl"})
    private List<Template> otherTpl;

    @Override
    public List<Template> getData() {
        return otherTpl;
    }
}
