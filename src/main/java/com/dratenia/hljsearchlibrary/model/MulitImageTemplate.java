/*
 * Gson model of a multi-image template with a background picture, a graphic logo, titled
 * navigation groups of posters, and a function entry that holds its own posters.
 */
package com.dratenia.hljsearchlibrary.model;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.Poster;

import java.util.List;

public class MulitImageTemplate {

    @SerializedName(alternate = "backgroundPicUrl", value = "background_pic_url")
    private String coverPath;
    @SerializedName(alternate = "graphicLogo", value = "graphic_logo")
    private String graphicLogo;
    private List<Navigation> navigation;
    @SerializedName(alternate = "functionEntra", value = "function_entra")
    private FunctionEntra functionEntra;

    public String getGraphicLogo() {
        return graphicLogo;
    }

    public String getCoverPath() {
        return coverPath;
    }

    /**
     * Builds an empty FunctionEntra on the first call when the reply had none, so callers can
     * always call getPosters on it, though that may still return null.
     */
    public FunctionEntra getFunctionEntra() {
        if (functionEntra == null) {
            functionEntra = new FunctionEntra();
        }
        return functionEntra;
    }

    public List<Navigation> getNavigation() {
        return navigation;
    }


    /**
     * One titled group of posters from the navigation list.
     */
    public class Navigation {
        private String title;
        private List<Poster> posters;

        public String getTitle() {
            return title;
        }

        public List<Poster> getPosters() {
            return posters;
        }
    }

    /**
     * Holds only a poster list; the getter above may create it empty.
     */
    public class FunctionEntra {
        private List<Poster> posters;

        public List<Poster> getPosters() {
            return posters;
        }
    }

}
