/*
 * Data for the souvenir home screen: ordered process steps, instruction text, feature lines and a
 * SouvenirConfig.
 */
package com.dratenia.hljcommonlibrary.models.souvenir;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SouvenirHomeInfo {

    private List<SouvenirProcess> process;
    private String instruction;
    private List<String> feature;
    @SerializedName("souvenir_config")
    private SouvenirConfig souvenirConfig;

    public List<SouvenirProcess> getProcess() {
        return process;
    }

    public String getInstruction() {
        return instruction;
    }

    public List<String> getFeature() {
        return feature;
    }

    public SouvenirConfig getSouvenirConfig() {
        // A missing config is replaced by an empty SouvenirConfig kept in the field. Callers
        // therefore get a non-null object whose getPageTitle still yields the default title.
        if(souvenirConfig==null){
            this.souvenirConfig=new SouvenirConfig();
        }
        return souvenirConfig;
    }
}
