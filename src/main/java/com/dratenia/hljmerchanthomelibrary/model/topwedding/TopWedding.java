/*
 * Container for the top wedding lists: videos, posters, planners and star cases. Each list is null
 * when its key is absent, and the person field is exposed through getPeople.
 */
package com.dratenia.hljmerchanthomelibrary.model.topwedding;

import com.dratenia.hljcommonlibrary.models.Poster;

import java.util.List;

public class TopWedding {
    private List<TopVideo>   videos;
    private List<Poster>      poster;
    private List<TopPlanner> person;
    private List<TopStarCase> starCase;

    public List<TopVideo> getVideos() {
        return videos;
    }

    public List<Poster> getPoster() {
        return poster;
    }

    public List<TopPlanner> getPeople() {
        return person;
    }

    public List<TopStarCase> getStarCase() {
        return starCase;
    }
}
