/*
 * Plays an animated WebP through Glide's GifDecoder interface, so Glide's GIF frame machinery can
 * drive it. advance() moves a frame pointer that wraps around, and getNextFrame() composes the
 * pointed-to frame into a fresh pooled bitmap. If that frame is not a key frame, it first rebuilds
 * the canvas from a cached composite or the nearest key frame. It then replays the frames in
 * between, honouring each frame's blend and disposal settings. All coordinates are divided by
 * sampleSize to fit the downsampled output. clear() releases the bitmaps and nulls the image, so
 * it must be the last call.
 */
package dratenia.com.webp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.facebook.animated.webp.WebPFrame;
import com.facebook.animated.webp.WebPImage;
import com.facebook.imagepipeline.animated.base.AnimatedDrawableFrameInfo;

import java.nio.ByteBuffer;

public class WebpDecoder implements GifDecoder {
    /**
     * Uses SRC mode, so the transparent colour replaces canvas pixels instead of blending over
     * them.
     */
    private final Paint mTransparentFillPaint;
    private WebPImage webPImage;
    /**
     * Starts at 0 by Java default, so the first getNextFrame renders frame 0 without an advance;
     * resetFrameIndex sets it to -1.
     */
    private int mFramePointer;
    private int[] mFrameDurations;
    /**
     * frameBmp is a scratch bitmap reused for every single-frame render. previousImage is a copy
     * of the last composite whose disposal leaves content behind.
     */
    private Bitmap frameBmp,previousImage;
    private int width,height,downsampledWidth,downsampledHeight,sampleSize;
    private final BitmapProvider bitmapProvider;
    private int status;

    public WebpDecoder(GifDecoder.BitmapProvider bitmapProvider, WebPImage webPImage, int sampleSize){
        this.bitmapProvider=bitmapProvider;
        this.webPImage=webPImage;
        mFrameDurations=webPImage.getFrameDurations();
        this.sampleSize=sampleSize;
        width= webPImage.getWidth();
        height= webPImage.getHeight();
        // Integer division, e.g. a 500x300 image with sampleSize 3 gives 166x100; sampleSize must
        // be at least 1 or this throws ArithmeticException.
        downsampledWidth=webPImage.getWidth()/sampleSize;
        downsampledHeight=webPImage.getHeight()/sampleSize;

        mTransparentFillPaint=new Paint();
        mTransparentFillPaint.setColor(Color.TRANSPARENT);
        mTransparentFillPaint.setStyle(Paint.Style.FILL);
        mTransparentFillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));


    }


    @Override
    public void advance() {
        // With 4 frames, pointer 3 wraps to 0, and pointer -1 after a reset becomes 0.
        mFramePointer = (mFramePointer + 1) % webPImage.getFrameCount();

    }

    @Override
    public int getDelay(int n) {
        // Any index outside the duration array yields -1.
        return n >= 0 && n < mFrameDurations.length ? mFrameDurations[n] : -1;
    }

    @Override
    public int getNextDelay() {
        // Returns 0 while the pointer is -1, i.e. after resetFrameIndex and before advance.
        if (mFrameDurations.length != 0 && mFramePointer >= 0) {
            return this.getDelay(mFramePointer);
        } else {
            return 0;
        }
    }

    @Override
    public int getFrameCount() {
        return mFrameDurations.length;
    }

    @Override
    public int getCurrentFrameIndex() {
        return mFramePointer;
    }

    @Override
    public void resetFrameIndex() {
        mFramePointer = -1;

    }

    @Override
    public int getByteSize() {
        return webPImage.getSizeInBytes();

    }

    @Nullable
    @Override
    public synchronized Bitmap getNextFrame() {
        // No frames or a negative pointer marks a format error, and this call then returns null.
        if (mFrameDurations.length <= 0 ||mFramePointer < 0) {
            status=STATUS_FORMAT_ERROR;

        }
        if (status == STATUS_FORMAT_ERROR) {
            return null;
        } else {
            status=STATUS_OK;
        }

        Bitmap result = bitmapProvider.obtain(downsampledWidth, downsampledHeight, Bitmap.Config.ARGB_8888);
        // Pooled bitmaps may hold pixels from earlier use, so the result is cleared before
        // composing.
        result.eraseColor(Color.TRANSPARENT);

        Canvas canvas = new Canvas(result);

        int frameIndex = getCurrentFrameIndex();
        if (!isKeyFrame(frameIndex)) {
            // Replay starts where the helper says the canvas state is already valid. For example,
            // with frameIndex 5 and a cached composite for frame 3 (do-not-dispose), the cache is
            // drawn, 4 is returned, and only frame 4 is replayed.
            for (int i = prepareCanvasWithClosestCachedFrame(frameIndex - 1, canvas); i < frameIndex; i++) {
                AnimatedDrawableFrameInfo previousFrameInfo =webPImage.getFrameInfo(i);
                AnimatedDrawableFrameInfo.DisposalMethod disposalMethod = previousFrameInfo.disposalMethod;
                // A dispose-to-previous frame's pixels are undone before the next frame, so
                // replaying it would change nothing.
                if (disposalMethod == AnimatedDrawableFrameInfo.DisposalMethod.DISPOSE_TO_PREVIOUS) {
                    continue;
                }

                // Without blending, the frame's rectangle is cleared first so its pixels,
                // transparent ones included, replace what was there.
                if (previousFrameInfo.blendOperation == AnimatedDrawableFrameInfo.BlendOperation.NO_BLEND) {
                    disposeToBackground(canvas, previousFrameInfo);
                }

                renderFrame(i, canvas);

                // Clearing after drawing leaves a transparent hole that the following frames see,
                // as the disposal requires.
                if (disposalMethod == AnimatedDrawableFrameInfo.DisposalMethod.DISPOSE_TO_BACKGROUND) {
                    disposeToBackground(canvas, previousFrameInfo);
                }
            }
        }

        AnimatedDrawableFrameInfo currentFrameInfo = webPImage.getFrameInfo(frameIndex);
        if (currentFrameInfo.blendOperation == AnimatedDrawableFrameInfo.BlendOperation.NO_BLEND) {
            disposeToBackground(canvas, currentFrameInfo);
        }

        renderFrame(frameIndex, canvas);

        if (isSavePreviousImage(frameIndex)) {
            // A mutable copy is kept so later frames can start from it without touching the bitmap
            // handed to the caller.
            previousImage=result.copy(Bitmap.Config.ARGB_8888,true);
        }

        return result;
    }

    /**
     * Decodes one native frame into the reused scratch bitmap at downsampled size and draws it at
     * its scaled offset. For example, a 200x120 frame at (100,40) with sampleSize 2 is drawn as
     * 100x60 at (50,20). The native frame is disposed after drawing.
     */
    private void renderFrame(int frameIndex, Canvas canvas) {
        if (frameBmp==null || frameBmp.isRecycled()) {
            frameBmp=bitmapProvider.obtain(downsampledWidth, downsampledHeight, Bitmap.Config.ARGB_8888);
        }
        // The scratch bitmap is reused, so old pixels outside the new frame's size are cleared
        // here.
        frameBmp.eraseColor(Color.TRANSPARENT);

        WebPFrame nativeFrame =webPImage.getFrame(frameIndex);
        int currentWidth=nativeFrame.getWidth()/sampleSize;
        int currentHeight=nativeFrame.getHeight()/sampleSize;
        int left=nativeFrame.getXOffset()/sampleSize;
        int top=nativeFrame.getYOffset()/sampleSize;
        nativeFrame.renderFrame(currentWidth, currentHeight, frameBmp);
        canvas.drawBitmap(frameBmp, left, top, null);
        nativeFrame.dispose();
    }

    /**
     * A frame needs no earlier frames when it is the first frame, when it fully covers the canvas
     * without blending, or when the previous frame cleared the whole canvas on disposal.
     */
    private boolean isKeyFrame(int frameIndex) {
        if (frameIndex == 0) {
            return true;
        }

        AnimatedDrawableFrameInfo currentFrameInfo = webPImage.getFrameInfo(frameIndex);

        AnimatedDrawableFrameInfo previousFrameInfo = webPImage.getFrameInfo(frameIndex - 1);
        if (currentFrameInfo.blendOperation == AnimatedDrawableFrameInfo.BlendOperation.NO_BLEND && isFullFrame(currentFrameInfo)) {
            return true;
        }

        return previousFrameInfo.disposalMethod == AnimatedDrawableFrameInfo.DisposalMethod.DISPOSE_TO_BACKGROUND && isFullFrame(previousFrameInfo);
    }

    private boolean isFullFrame(AnimatedDrawableFrameInfo frameInfo) {
        // Compares against the original, not downsampled, dimensions, because frame info holds
        // unscaled values.
        return (frameInfo.yOffset == 0) && (frameInfo.xOffset == 0) && (frameInfo.width == width) && (frameInfo.height == height);
    }


    /**
     * The cache is worth keeping only when this frame's content survives disposal, either wholly
     * (do-not-dispose) or partly (a background dispose of less than the whole canvas). A
     * full-canvas background dispose or a dispose-to-previous leaves nothing to reuse.
     */
    private boolean isSavePreviousImage(int frameIndex) {
        AnimatedDrawableFrameInfo info = webPImage.getFrameInfo(frameIndex);

        switch (info.disposalMethod) {
            case DISPOSE_DO_NOT:
                return true;
            case DISPOSE_TO_BACKGROUND:
                return !isFullFrame(info);
            case DISPOSE_TO_PREVIOUS:
            default:
                return false;
        }
    }

    @NonNull
    @Override
    public ByteBuffer getData() {
        return null;
    }

    @Override
    public void clear() {
        if (frameBmp != null) {
            // Both bitmaps go back to the provider so their pool can reuse them.
            bitmapProvider.release(frameBmp);
            frameBmp = null;
        }
        if (previousImage != null) {
            bitmapProvider.release(previousImage);
            previousImage = null;
        }
        webPImage.dispose();
        webPImage = null;

    }

    /**
     * Draws the content of provided by frameInfo rectangle with Color.TRANSPARENT
     * This way we doesn't do any blending while drawing bitmaps on canvas.
     * We can simply overwrite the content of canvas in provided rectangle.
     */
    private void disposeToBackground(Canvas canvas, AnimatedDrawableFrameInfo frameInfo) {
        // These are integer divisions made before conversion to float. For example, xOffset 101
        // with sampleSize 2 gives 50.0, the same left edge renderFrame uses.
        float left = frameInfo.xOffset / sampleSize;
        float top = frameInfo.yOffset / sampleSize;
        // These are divided by sampleSize to match the downsampled canvas, like those in
        // renderFrame.
        float right = left + frameInfo.width / sampleSize;
        float bottom = top + frameInfo.height / sampleSize;
        canvas.drawRect(left, top, right, bottom, mTransparentFillPaint);
    }



    /**
     * Walks back from desiredFrameIndex and returns the first frame index the caller must replay,
     * having drawn any cached base onto the canvas. A required frame uses previousImage (the last
     * composite getNextFrame saved), or serves as the replay start when it is a key frame. A full
     * background dispose means a blank canvas, so replay starts after it. A dispose-to-previous
     * frame is passed over, and reaching the start returns 0.
     */
    private int prepareCanvasWithClosestCachedFrame(int desiredFrameIndex, Canvas canvas) {
        int index = desiredFrameIndex;
        while (index >= 0) {
            FrameNeededResult frameNeededResult = isFrameNeededForRendering(index);
            switch (frameNeededResult) {
                case REQUIRED:
                    AnimatedDrawableFrameInfo frameInfo = webPImage.getFrameInfo(index);
                    Bitmap frame = previousImage;
                    if (frame != null) {
                        // We are taking a frame from an already cached previous frame
                        canvas.drawBitmap(frame, 0, 0, null);
                        // The cached composite was saved before this frame's disposal, so the
                        // disposal is applied now.
                        if (frameInfo.disposalMethod == AnimatedDrawableFrameInfo.DisposalMethod.DISPOSE_TO_BACKGROUND) {
                            disposeToBackground(canvas, frameInfo);
                        }
                        return index + 1;
                    } else {
                        if (isKeyFrame(index)) {

                            return index;
                        }
                    }
                    index--;
                    break;
                case NOT_REQUIRED:
                    return index + 1;
                case ABORT:
                    return index;
                case SKIP: // Fallthrough
                default:
                    index--;
                    break;
            }
        }
        return 0;
    }

    /**
     * Classifies an earlier frame by how its disposal affects what later frames see: kept content
     * is required, a full background clear is not, a dispose-to-previous is skipped, and anything
     * else stops the search.
     */
    private FrameNeededResult isFrameNeededForRendering(int frameIndex) {
        AnimatedDrawableFrameInfo frameInfo = webPImage.getFrameInfo(frameIndex);
        if (frameInfo.disposalMethod == AnimatedDrawableFrameInfo.DisposalMethod.DISPOSE_DO_NOT) {
            return FrameNeededResult.REQUIRED;
        } else if (frameInfo.disposalMethod == AnimatedDrawableFrameInfo.DisposalMethod.DISPOSE_TO_BACKGROUND) {
            if (isFullFrame(frameInfo)) {
                return FrameNeededResult.NOT_REQUIRED;
            }

            return FrameNeededResult.REQUIRED;
        } else {
            return frameInfo.disposalMethod == AnimatedDrawableFrameInfo.DisposalMethod.DISPOSE_TO_PREVIOUS ? FrameNeededResult.SKIP : FrameNeededResult.ABORT;
        }
    }
    private enum FrameNeededResult {
        REQUIRED,
        NOT_REQUIRED,
        SKIP,
        ABORT,
    }

    @Override
    public void setDefaultBitmapConfig(@NonNull Bitmap.Config format) {

    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getStatus() {
        return status;
    }

    // An animated WebP here always loops.
    @Override
    public int getLoopCount() {
        return com.bumptech.glide.gifdecoder.GifHeader.NETSCAPE_LOOP_COUNT_FOREVER;
    }

    @Override
    public int getNetscapeLoopCount() {
        return com.bumptech.glide.gifdecoder.GifHeader.NETSCAPE_LOOP_COUNT_FOREVER;
    }

    @Override
    public int getTotalIterationCount() {
        return TOTAL_ITERATION_COUNT_FOREVER;
    }

    // The frames come from the WebPImage given to the constructor; GIF data is not read.
    @Override
    public int read(@Nullable java.io.InputStream is, int contentLength) {
        return status;
    }

    @Override
    public int read(@Nullable byte[] data) {
        return status;
    }

    /**
     * Header-based setup is ignored in every overload; frame data comes only from the WebPImage.
     */
    @Override
    public void setData(@NonNull com.bumptech.glide.gifdecoder.GifHeader header, @NonNull byte[] data) {
    }

    @Override
    public void setData(@NonNull com.bumptech.glide.gifdecoder.GifHeader header, @NonNull ByteBuffer buffer) {
    }

    @Override
    public void setData(@NonNull com.bumptech.glide.gifdecoder.GifHeader header, @NonNull ByteBuffer buffer, int sampleSize) {
    }
}
