/*
 * Plays a short bundled beep and, optionally, a 200 ms vibration. The constructor prepares one
 * MediaPlayer from the raw beep resource up front, so each play only has to call start. If loading
 * fails the player stays null, so beeps are skipped while vibration still works. Play and close
 * are synchronized on the instance. After close the player is null, so later beep requests do
 * nothing.
 */
package com.dratenia.hljcommonlibrary.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.dratenia.hljcommonlibrary.R;

import java.io.IOException;

/**
 * 1、 播放"嘟"声音<br>
 * 2、 震动1/5秒<br>
 */
public class BeepManager {

    //音频的播放
    private MediaPlayer mediaPlayer;
    private Context     context;

    public BeepManager(Context context) {
        this.context = context;
        mediaPlayer = buildMediaPlayer(context);
    }

    @SuppressLint("NewApi") private MediaPlayer buildMediaPlayer(Context context) {
        MediaPlayer mediaPlayer = null;
        // The try-with-resources closes the descriptor after setDataSource has taken it. Because
        // prepare runs synchronously, construction blocks until the clip is loaded.
        try (AssetFileDescriptor afd = context.getResources()
                .openRawResourceFd(R.raw.beep)) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(afd.getFileDescriptor(),
                    afd.getStartOffset(),
                    afd.getLength());
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(false);
            // Scales the beep to a tenth of full volume on both the left and right channels.
            mediaPlayer.setVolume(0.1f, 0.1f);
            mediaPlayer.prepare();
            return mediaPlayer;
        } catch (IOException ioe) {
            ThrowableExtension.printStackTrace(ioe);
            // Releases a player that was created before the failure, so its native resources are
            // not held.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = null;
        }
        return mediaPlayer;
    }

    //播放声音+震动
    //udpateBeep:播放beep音
    //vibrater:进行震动
    public synchronized void playBeepSoundAndVibrate(boolean udpateBeep, boolean vibrater) {
        if (udpateBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        // 震动默认是1/5秒
        if (vibrater) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(200);
        }
    }

    public synchronized void close() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

}
