package com.dratenia.hljcommonlibrary.models.communitythreads;

public class ViewScanScore {
    private int status;
    private int score;

    public int getStatus() {
        return status;
    }

    public int getScore() {
        return score;
    }
}
