package com.dratenia.hljkefulibrary.models;

/**
 * One message of a customer-service chat: a tip, an article or a track card.
 */
public class EMChat {
    long time;
    boolean showTime;
    String tips;
    EMArticle article;
    EMTrack track;

    public long getTime() {
        return time;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public String getTips() {
        return tips;
    }

    public EMArticle getArticle() {
        return article;
    }

    public EMTrack getTrack() {
        return track;
    }
}
