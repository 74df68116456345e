/*
 * Overrides getData to return the template list that Gson fills from the JSON key theme_tpl, or
 * from themeTpl as an alternate name; it is null when neither key is present.
 */
package com.dratenia.hljcardlibrary.models.wrappers;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcardlibrary.models.Template;
import com.dratenia.hljhttplibrary.entities.HljHttpData;

import java.util.List;

public class TemplatesData extends HljHttpData<List<Template>> {
    @SerializedName(alternate = {"themeTpl"}, value = "theme_tpl")
    private List<Template> themeTpl;

    public TemplatesData() {
    }

    @Override
    public List<Template> getData() {
        return themeTpl;
    }
}
