// Stand-in for the EpMedia video editing library (VideoHandle), a native FFmpeg wrapper that no
// registry serves: only the members this project calls. It records the edits asked for.
package VideoHandle;

public class EpVideo {
    private final String videoPath;
    private float clipStart;
    private float clipLength;
    private float cropWidth;
    private float cropHeight;
    private float cropX;
    private float cropY;

    public EpVideo(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    /**
     * Keeps length seconds from start (in seconds).
     */
    public EpVideo clip(float start, float length) {
        this.clipStart = start;
        this.clipLength = length;
        return this;
    }

    /**
     * Keeps the width x height rectangle whose top left corner is at x, y (video pixels).
     */
    public EpVideo crop(float width, float height, float x, float y) {
        this.cropWidth = width;
        this.cropHeight = height;
        this.cropX = x;
        this.cropY = y;
        return this;
    }
}
