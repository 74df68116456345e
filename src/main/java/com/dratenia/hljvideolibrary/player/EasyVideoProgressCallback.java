package com.dratenia.hljvideolibrary.player;

/** A callback to be invoked when the playback progress is updated. */
public interface EasyVideoProgressCallback {

    /**
     * msec is the playback position; buffering is the buffered amount reported alongside it.
     */
    void onVideoProgressUpdate(int msec, int buffering);

}
