// Stand-in for Fresco's WebPFrame (com.facebook.animated.webp, native code): one frame of a
// WebPImage, drawn from the bitmap the platform decoded.
package com.facebook.animated.webp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class WebPFrame {

    private final Bitmap bitmap;

    WebPFrame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    public int getXOffset() {
        return 0;
    }

    public int getYOffset() {
        return 0;
    }

    /**
     * Draws the frame scaled to width x height into the top left of target.
     */
    public void renderFrame(int width, int height, Bitmap target) {
        new Canvas(target).drawBitmap(bitmap, null, new Rect(0, 0, width, height), null);
    }

    public void dispose() {
    }
}
