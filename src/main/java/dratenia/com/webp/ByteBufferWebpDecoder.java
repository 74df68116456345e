/*
 * A Glide ResourceDecoder that turns a ByteBuffer holding an animated WebP into a WebpDrawable.
 * handles accepts any buffer the header parsers identify as WebP. decode parses it into a
 * WebPImage, rejects images with a single frame, chooses a power-of-two sample size and builds a
 * WebpDecoder that draws bitmaps through a GifBitmapProvider over Glide's pools. It then decodes
 * the first frame and wraps the drawable in a resource. The constructor loads the native library
 * through SoLoader before any decode can run.
 */
package dratenia.com.webp;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.bumptech.glide.util.LogTime;
import com.facebook.animated.webp.WebPImage;
import com.facebook.soloader.SoLoader;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

public class ByteBufferWebpDecoder
        implements ResourceDecoder<ByteBuffer, WebpDrawable> {
    private final Context context;
    private final List<ImageHeaderParser> parsers;
    private final WebpDecoderFactory webpDecoderFactory;
    private final GifBitmapProvider provider;
    /**
     * The factory has no state, so all instances share this one.
     */
    private static final WebpDecoderFactory WEBP_DECODER_FACTORY = new WebpDecoderFactory();
    public ByteBufferWebpDecoder(Context context, Glide glide) {
        this(context, glide.getRegistry().getImageHeaderParsers(), glide.getBitmapPool(), glide.getArrayPool(),
             WEBP_DECODER_FACTORY);
    }

    private ByteBufferWebpDecoder(Context context,
                          List<ImageHeaderParser> parsers,
                          BitmapPool bitmapPool,
                          ArrayPool arrayPool,
                          WebpDecoderFactory webpDecoderFactory) {
        // Keeps the application context, so this decoder, which Glide can keep for its whole
        // lifetime, does not hold a shorter-lived Context such as an Activity.
        this.context = context.getApplicationContext();
        this.parsers = parsers;
        this.webpDecoderFactory = webpDecoderFactory;
        // Lets frame bitmaps be taken from and returned to Glide's shared bitmap and array pools.
        provider = new GifBitmapProvider(bitmapPool, arrayPool);
        try {
            // The native WebP code must be loaded before WebPImage.create. A failure is only
            // logged at verbose level, and construction still finishes.
            SoLoader.init(context, 0);
        } catch (IOException e) {
            Log.v(ByteBufferWebpDecoder.class.getSimpleName(),
                  "Failed to init SoLoader",
                  e);
        }
    }

    @Override
    public boolean handles(@NonNull ByteBuffer source, @NonNull Options options) throws IOException {
        ImageHeaderParser.ImageType type = ImageHeaderParserUtils.getType(parsers, source);
        // Only the header is checked here, so a still WebP also passes; decode makes the
        // frame-count decision.
        return type == ImageHeaderParser.ImageType.WEBP || type == ImageHeaderParser.ImageType.WEBP_A;
    }

    @Nullable
    @Override
    public Resource<WebpDrawable> decode(@NonNull ByteBuffer source, int width, int height, @NonNull Options options) {
        final long startTime = LogTime.getLogTime();
        try {
            WebPImage webPImage = WebPImage.create(source);
            // A WebP with zero or one frame is freed and null is returned, which lets Glide fall
            // back to its other decoders for still images.
            if (webPImage.getFrameCount() <= 1) {
                webPImage.dispose();
                return null;
            }
            final int sampleSize = getSampleSize(webPImage, width, height);

            final WebpDecoder webpDecoder;
            final Bitmap firstFrame;
            // If building the decoder or reading the first frame throws, the native image is freed
            // before the exception is rethrown. On success it is left open, because it has been
            // handed to the WebpDecoder that the drawable holds.
            try {
                webpDecoder = webpDecoderFactory.build(provider, webPImage, sampleSize);
                firstFrame = webpDecoder.getNextFrame();
            } catch (RuntimeException e) {
                webPImage.dispose();
                throw e;
            }
            // Without a first frame there is nothing to show, so the native image is freed and no
            // resource is returned.
            if (null == firstFrame) {
                webPImage.dispose();
                return null;
            }
            // A no-op transformation, so frames are drawn as decoded.
            final Transformation<Bitmap> unitTransformation = UnitTransformation.get();
            WebpDrawable drawable =
                    new WebpDrawable(context, webpDecoder, unitTransformation, width, height, firstFrame);
            return new WebpDrawableResource(drawable);
        } finally {
            // Runs on every exit, including null returns and thrown exceptions, but only when
            // verbose logging is enabled for this tag.
            if (Log.isLoggable(ByteBufferWebpDecoder.class.getSimpleName(), Log.VERBOSE)) {
                Log.v(ByteBufferWebpDecoder.class.getSimpleName(),
                      "Decoded Webp from stream in " + LogTime.getElapsedMillis(startTime));
            }
        }
    }

    /**
     * Takes the smaller of the two integer ratios and rounds it down to a power of two. For a
     * 1000x1000 image and a 300x300 target, both ratios are 3, and highestOneBit gives 2. For an
     * 800x600 image and a 200x100 target, min(6, 4) = 4 stays 4.
     */
    static int getSampleSize(WebPImage webPImage, int targetWidth, int targetHeight) {
        int exactSampleSize = Math.min(webPImage.getHeight() / targetHeight,
                                       webPImage.getWidth() / targetWidth);

        int powerOfTwoSampleSize;
        // A ratio of 0 means the target is larger than the image in one dimension; the clamp below
        // then turns it into 1.
        if (exactSampleSize == 0) {
            powerOfTwoSampleSize = 0;
        } else {
            powerOfTwoSampleSize = Integer.highestOneBit(exactSampleSize);
        }
        // Never sample below 1.
        powerOfTwoSampleSize = Math.max(1, powerOfTwoSampleSize);

        if (Log.isLoggable(ByteBufferWebpDecoder.class.getSimpleName(), Log.VERBOSE) && powerOfTwoSampleSize > 1) {
            Log.v(ByteBufferWebpDecoder.class.getSimpleName(),
                  "Downsampling Webp, sampleSize: "
                          + powerOfTwoSampleSize
                          + ", target dimens: ["
                          + targetWidth
                          + "x"
                          + targetHeight
                          + "]"
                          + ", actual dimens: ["
                          + webPImage.getWidth()
                          + "x"
                          + webPImage.getHeight()
                          + "]");
        }

        return powerOfTwoSampleSize;
    }

    @VisibleForTesting
    private static class WebpDecoderFactory {
        /**
         * Builds one decoder per decode call, using the given sample size.
         */
        WebpDecoder build(GifDecoder.BitmapProvider provider,
                          WebPImage gifHeader,
                          int sampleSize) {
            return new WebpDecoder(provider, gifHeader, sampleSize);
        }
    }
}
