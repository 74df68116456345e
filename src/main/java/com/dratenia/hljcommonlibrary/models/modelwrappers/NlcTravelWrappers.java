/*
 * Holds one response payload made of two poster lists, a single limited-buy poster and a list of
 * limited-buy works. Field names match the JSON keys listed in the class comment, and the fields
 * are exposed through plain getters and setters. Any part absent from the response stays null, so
 * callers check it before iterating.
 */
package com.dratenia.hljcommonlibrary.models.modelwrappers;

import com.dratenia.hljcommonlibrary.models.LimitBuyContent;
import com.dratenia.hljcommonlibrary.models.Poster;

import java.util.List;

public class NlcTravelWrappers {

    /**
     "travelPosters": [],
     "destinationPosters": [],
     "limitBuyPoster": {},
     "limitWorks": []

     */

    private List<Poster> travelPosters;
    private List<Poster> destinationPosters;
    /**
     * A single object rather than a list, unlike the other three fields.
     */
    private Poster limitBuyPoster;
    private List<LimitBuyContent> limitWorks;

    public List<Poster> getTravelPosters() {
        return travelPosters;
    }

    public void setTravelPosters(List<Poster> travelPosters) {
        this.travelPosters = travelPosters;
    }

    public List<Poster> getDestinationPosters() {
        return destinationPosters;
    }

    public void setDestinationPosters(List<Poster> destinationPosters) {
        this.destinationPosters = destinationPosters;
    }

    public Poster getLimitBuyPoster() {
        return limitBuyPoster;
    }

    public void setLimitBuyPoster(Poster limitBuyPoster) {
        this.limitBuyPoster = limitBuyPoster;
    }

    public List<LimitBuyContent> getLimitWorks() {
        return limitWorks;
    }

    public void setLimitWorks(List<LimitBuyContent> limitWorks) {
        this.limitWorks = limitWorks;
    }
}
