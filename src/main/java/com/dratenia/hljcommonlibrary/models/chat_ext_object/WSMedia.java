/*
 * Turns a media item read from JSON into a BaseMedia, choosing a video or an image by its type.
 * The path and size always come from the image part, and the video part supplies only the playable
 * path.
 */
package com.dratenia.hljcommonlibrary.models.chat_ext_object;

import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.base_models.BaseVideo;

public class WSMedia {
    private int type;
    private WSMediaImage image;
    private WSMediaImage video;

    /**
     * Types are BaseMedia's (1 an image, 2 a video); image is the picture, or the video's cover.
     */
    public boolean isVideo() {
        return type == BaseMedia.TYPE_VIDEO;
    }

    /**
     * Returns null when no image part was sent, and getWidth and getHeight below fall back to 0 in
     * the same case.
     */
    public String getPath() {
        return image == null ? null : image.getMediaPath();
    }

    public int getWidth() {
        return image == null ? 0 : image.getWidth();
    }

    public int getHeight() {
        return image == null ? 0 : image.getHeight();
    }

    public BaseMedia convertToBaseMedia() {
        // A video type with no video part falls through to the image branch. For example, a video
        // type with a 640x480 image and a null video yields a BaseImage of 640x480 rather than a
        // BaseVideo.
        if (isVideo() && video != null) {
            BaseVideo baseVideo = new BaseVideo(video.getMediaPath());
            baseVideo.setCoverPath(getPath());
            baseVideo.setWidth(getWidth());
            baseVideo.setHeight(getHeight());
            return new BaseMedia(baseVideo);
        }
        return new BaseMedia(new BaseImage(getPath(), getWidth(), getHeight()));
    }
}
