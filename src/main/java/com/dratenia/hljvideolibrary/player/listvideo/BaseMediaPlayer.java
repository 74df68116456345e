/*
 * Abstract contract for the list video player. Subclasses wrap a concrete engine behind the
 * prepare, data source, transport, surface and volume calls. source holds the URI to play and
 * isPrepared tracks readiness for the guards that subclasses apply. getPlayUrl is shared by
 * subclasses and resolves the URL that is actually opened.
 */
package com.dratenia.hljvideolibrary.player.listvideo;

import android.net.Uri;
import android.view.Surface;

import com.dratenia.hljvideolibrary.player.listvideo.cache.PreloadManager;

public abstract class BaseMediaPlayer {
    public Uri source;
    public boolean isPrepared;

    abstract public void prepare();

    abstract public void setDataSource();

    abstract public void start();

    abstract public void pause();

    abstract public void seekTo(int time);

    abstract public void release();

    abstract public int getCurrentPosition();

    abstract public int getDuration();

    abstract public void setSurface(Surface surface);

    abstract public float[] getVolume();

    abstract public void setVolume(float leftVolume, float rightVolume);

    /**
     * source must be set before this runs. When a current list video exists, the URL is passed
     * through that video context's PreloadManager; otherwise the raw URI string is played.
     */
    String getPlayUrl() {
        String playUrl = source.toString();
        if (ListVideoPlayerManager.getCurrentVideo() != null) {
            playUrl = PreloadManager.getInstance(ListVideoPlayerManager.getCurrentVideo()
                    .getContext())
                    .getPlayUrl(playUrl);
        }
        return playUrl;
    }
}
