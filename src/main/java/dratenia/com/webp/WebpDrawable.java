/*
 * Plays an animated WebP through Glide's GifDrawable machinery. Frames come from the GifDecoder
 * passed in, each goes through frameTransformation at the target width and height, and firstFrame
 * is shown before playback.
 */
package dratenia.com.webp;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * An animated WebP on screen: Glide's frame-by-frame animated drawable, fed by a WebpDecoder.
 */
public class WebpDrawable extends GifDrawable {

    public WebpDrawable(
            Context context,
            GifDecoder decoder,
            Transformation<Bitmap> frameTransformation,
            int targetFrameWidth,
            int targetFrameHeight,
            Bitmap firstFrame) {
        super(context, decoder, frameTransformation, targetFrameWidth, targetFrameHeight,
                firstFrame);
    }
}
