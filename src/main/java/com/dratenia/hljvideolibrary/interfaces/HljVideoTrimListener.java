package com.dratenia.hljvideolibrary.interfaces;

/**
 * Must be implemented to receive information about seeking
 * while a video is being trimmed.
 */
public interface HljVideoTrimListener {

    /**
     * Receives the trim bounds together with the current seek position.
     */
    void onSeeking(float trimStartValue,float trimEndValue,float seekingValue);
}
