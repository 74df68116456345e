/*
 * Keeps the one list video that counts as current in a static field and sends play, pause, release
 * and controller calls to it, doing nothing when none is set. playVideoView starts a player unless
 * that player is already current and is preparing or playing.
 */
package com.dratenia.hljvideolibrary.player.listvideo;

/**
 * 记录当前播放的列表视频，同一时刻只播放一个
 */
public class ListVideoPlayerManager {
    private static ListVideoPlayer currentVideo;

    public static ListVideoPlayer getCurrentVideo() {
        return currentVideo;
    }

    /**
     * Package-private, so only classes in this package can change which player is current.
     */
    static void setCurrentVideo(ListVideoPlayer video) {
        currentVideo = video;
    }

    public static void releaseAllVideos() {
        if (currentVideo != null) {
            currentVideo.onRelease();
        }
    }

    /**
     * 播放指定视频；已在播放或准备中的不重复开始
     */
    public static void playVideoView(ListVideoPlayer videoPlayer) {
        if (videoPlayer == null) {
            return;
        }
        // A player that is not current always gets startVideo; the current one gets it only when
        // it is neither preparing nor playing, so a repeated call does not restart it.
        if (videoPlayer != currentVideo || (videoPlayer.getCurrentState() != ListVideoPlayer
                .STATE_PREPARING && videoPlayer.getCurrentState() != ListVideoPlayer
                .STATE_PLAYING)) {
            videoPlayer.startVideo();
        }
    }

    public static void onPlayPause() {
        if (currentVideo != null) {
            currentVideo.onPause();
        }
    }

    public static void showController() {
        if (currentVideo != null) {
            currentVideo.showController();
        }
    }

    public static void hideController() {
        if (currentVideo != null) {
            currentVideo.hideController();
        }
    }
}
