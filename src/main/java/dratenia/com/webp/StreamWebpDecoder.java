/*
 * Decodes an input stream holding an animated WebP into a Glide WebpDrawable resource. handles()
 * accepts a stream only when Glide's header parsers report a WebP type. decode() reads the whole
 * stream into memory and builds a native WebPImage. It then picks a sample size, wraps the image
 * in a WebpDecoder that draws from a shared pooled bitmap provider, and renders the first frame
 * before building the drawable. Each failure path disposes the WebPImage; on success the decoder
 * owns it.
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
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.bumptech.glide.util.LogTime;
import com.facebook.animated.webp.WebPImage;
import com.facebook.soloader.SoLoader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class StreamWebpDecoder implements ResourceDecoder<InputStream,WebpDrawable> {
    private static final String TAG = "StreamWebpDecoder";

    /**
     * A single static instance builds every decoder, so each StreamWebpDecoder creates its
     * WebpDecoder objects the same way.
     */
    @VisibleForTesting
    private static class WebpDecoderFactory {
        WebpDecoder build(GifDecoder.BitmapProvider provider, WebPImage webPImage, int sampleSize) {
            return new WebpDecoder(provider, webPImage, sampleSize);
        }
    }
    private static final WebpDecoderFactory WEBP_DECODER_FACTORY = new WebpDecoderFactory();
    private final Context mContext;
    private final List<ImageHeaderParser> parsers;
    private final ArrayPool byteArrayPool;
    private final WebpDecoderFactory webpDecoderFactory;
    /**
     * Shared by every decoder this instance builds and backed by Glide's bitmap and array pools,
     * so frame bitmaps are obtained from and released to those pools.
     */
    private final GifBitmapProvider provider;

    /**
     * Takes the header parsers and both pools from the given Glide instance.
     */
    public StreamWebpDecoder(Context context, Glide glide) {
        this(context,glide.getRegistry().getImageHeaderParsers(),glide.getBitmapPool(),glide.getArrayPool());

    }

    public StreamWebpDecoder(Context context, List<ImageHeaderParser> parsers, BitmapPool bitmapPool, ArrayPool byteArrayPool) {
        this.mContext=context;
        this.parsers = parsers;
        this.byteArrayPool = byteArrayPool;
        webpDecoderFactory = WEBP_DECODER_FACTORY;
        provider=new GifBitmapProvider(bitmapPool,byteArrayPool);
        // Native code must be loadable before WebPImage.create runs; an init failure is only
        // logged at verbose level and is not rethrown.
        try {
            SoLoader.init(context, 0);
        } catch (IOException e) {
            Log.v(TAG, "Failed to init SoLoader", e);
        }
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) throws IOException {
        ImageHeaderParser.ImageType type=ImageHeaderParserUtils.getType(parsers,source,byteArrayPool);
        // Both plain WEBP and WEBP_A (with alpha) are accepted; every other type, including an
        // unknown one, makes this decoder decline.
        return type==ImageHeaderParser.ImageType.WEBP||type==ImageHeaderParser.ImageType.WEBP_A;

    }

    @Nullable
    @Override
    public Resource<WebpDrawable> decode(@NonNull InputStream source, int width, int height, @NonNull Options options) {
        // The finally block below logs the elapsed time on every return and also when an exception
        // propagates.
        long startTime = LogTime.getLogTime();
        try {
                // The whole stream is buffered because WebPImage.create takes a byte array; a read
                // failure yields null, which is returned here as "no result".
                byte[] decode=inputStreamToBytes(source);
                if(decode==null){
                    return null;
                }
                WebPImage webPImage=WebPImage.create(decode);
                // Images with zero or one frame get no drawable from this decoder; the image is
                // disposed here because no decoder will own it.
                if(webPImage.getFrameCount()<=1){
                    webPImage.dispose();
                    return null;
                }
                // The sample size comes from ByteBufferWebpDecoder's helper, using the requested
                // target width and height.
                int sampleSize= ByteBufferWebpDecoder.getSampleSize(webPImage,width,height);
                WebpDecoder decoder;
                Bitmap firstBitmap;
                try {
                    decoder=webpDecoderFactory.build(provider,webPImage,sampleSize);
                    firstBitmap=decoder.getNextFrame();
                } catch (RuntimeException e) {
                    webPImage.dispose();
                    throw e;
                }
                // When this returns null, the WebPImage is released here.
                if(firstBitmap==null){
                    webPImage.dispose();
                    return null;
                }
                // The identity transformation leaves frames as decoded until a real transformation
                // is set on the drawable.
                UnitTransformation<Bitmap> transform= UnitTransformation.get();
                WebpDrawable webpDrawable=new WebpDrawable(mContext,decoder,transform,width,height,firstBitmap);
                return new WebpDrawableResource(webpDrawable);
        } finally {
            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, "Decoded Webp from stream in " + LogTime.getElapsedMillis(startTime));
            }
        }
    }

    /**
     * Copies the stream in chunks of at most 16384 bytes; for example, a 40000-byte stream needs
     * at least three reads before read returns -1. An empty stream gives a zero-length array, and
     * an IOException gives null. The stream is not closed here.
     */
    private static byte[] inputStreamToBytes(InputStream is) {
        final int bufferSize = 16384;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(bufferSize);
        try {
            int bytesRead;
            byte[] data = new byte[bufferSize];
            while ((bytesRead = is.read(data)) != -1) {
                buffer.write(data, 0, bytesRead);
            }
            buffer.flush();
        } catch (IOException e) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                Log.w(TAG, "Error reading data from stream", e);
            }
            return null;
        }
        return buffer.toByteArray();
    }
}
