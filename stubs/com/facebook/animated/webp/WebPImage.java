// Stand-in for Fresco's WebPImage (com.facebook.animated.webp): Fresco's animated WebP decoder is
// native code that can't run here. The platform's decoder reads the image instead, as a single
// frame, so the app's WebP decoders decline it and Glide shows it as a plain image.
package com.facebook.animated.webp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.facebook.imagepipeline.animated.base.AnimatedDrawableFrameInfo;

import java.nio.ByteBuffer;

public class WebPImage {

    private final Bitmap bitmap;
    private final int sizeInBytes;

    private WebPImage(Bitmap bitmap, int sizeInBytes) {
        this.bitmap = bitmap;
        this.sizeInBytes = sizeInBytes;
    }

    public static WebPImage create(byte[] data) {
        Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        return new WebPImage(bitmap, data == null ? 0 : data.length);
    }

    public static WebPImage create(ByteBuffer buffer) {
        ByteBuffer copy = buffer.duplicate();
        byte[] data = new byte[copy.remaining()];
        copy.get(data);
        return create(data);
    }

    public int getFrameCount() {
        return bitmap == null ? 0 : 1;
    }

    public int[] getFrameDurations() {
        return new int[getFrameCount()];
    }

    public int getWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    public int getSizeInBytes() {
        return sizeInBytes;
    }

    public WebPFrame getFrame(int index) {
        return new WebPFrame(bitmap);
    }

    public AnimatedDrawableFrameInfo getFrameInfo(int index) {
        return new AnimatedDrawableFrameInfo(index,
                0,
                0,
                getWidth(),
                getHeight(),
                AnimatedDrawableFrameInfo.BlendOperation.NO_BLEND,
                AnimatedDrawableFrameInfo.DisposalMethod.DISPOSE_DO_NOT);
    }

    public void dispose() {
    }
}
