/*
 * Gson holder for the list of posters nested under a data object.
 */
package com.dratenia.hljdynamiclibrary.models;

import com.dratenia.hljcommonlibrary.models.Poster;

import java.util.List;

public class DynamicPoster {
    private List<Poster> list;

    public List<Poster> getList() {
        return list;
    }
}
