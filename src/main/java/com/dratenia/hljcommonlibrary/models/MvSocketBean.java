/*
 * Mutable bean pairing a movie id with a double progress value; both stay zero until set.
 */
package com.dratenia.hljcommonlibrary.models;

public class MvSocketBean {
    private long movieId;
    private double progress;

    public long getMovieId() {
        return movieId;
    }

    public void setMovieId(long movieId) {
        this.movieId = movieId;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }
}
