/*
 * Plays a fixed video file from the camera folder as a looping, silent wallpaper. Each engine owns
 * its own MediaPlayer: it is built when the surface appears, paused and resumed as the wallpaper
 * is hidden and shown, and released when the surface goes away. If the file is absent or playback
 * setup fails, the player field stays null and the other callbacks do nothing.
 */
package com.ixtefen.hljmvlibrary;

import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.dratenia.hljcommonlibrary.utils.FileUtil;

import java.io.File;

/**
 * The live wallpaper that an exported MV is set as: it loops, muted, the copy that the MV screens leave
 * at DCIM/Camera/hlj_wallpaper.
 */
public class VideoLiveWallpaper extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    class VideoEngine extends Engine {
        private MediaPlayer mediaPlayer;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            File file = new File(FileUtil.getDCIMCameraDir(), "hlj_wallpaper");
            // No file means no player is made; later callbacks then find mediaPlayer null and
            // return.
            if (!file.exists()) {
                return;
            }
            try {
                mediaPlayer = new MediaPlayer();
                // The surface is attached before prepare so that decoded frames go to the
                // wallpaper.
                mediaPlayer.setSurface(holder.getSurface());
                mediaPlayer.setDataSource(file.getAbsolutePath());
                mediaPlayer.setLooping(true);
                mediaPlayer.setVolume(0, 0);
                // prepare blocks until the file is ready; any failure here or in the steps above
                // lands in the catch.
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
                // Releasing on failure frees the half-built player and nulls the field, so
                // visibility changes do not call start or pause on it.
                release();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (mediaPlayer == null) {
                return;
            }
            if (visible) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            // The player is released before the event is passed on, while the surface it draws
            // into still exists.
            release();
            super.onSurfaceDestroyed(holder);
        }

        private void release() {
            // A second call finds null and does nothing, so both the error path and surface
            // destruction can call it.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }
}
