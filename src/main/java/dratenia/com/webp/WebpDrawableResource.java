/*
 * Lets Glide's caches and pools manage a WebpDrawable: its size is the drawable's, recycling stops
 * and then frees it, and initialize readies the first frame's bitmap for drawing.
 */
package dratenia.com.webp;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.resource.drawable.DrawableResource;

/**
 * Glide's handle on a decoded WebpDrawable.
 */
public class WebpDrawableResource extends DrawableResource<WebpDrawable> implements Initializable {

    public WebpDrawableResource(WebpDrawable drawable) {
        super(drawable);
    }

    @NonNull
    @Override
    public Class<WebpDrawable> getResourceClass() {
        return WebpDrawable.class;
    }

    @Override
    public int getSize() {
        return drawable.getSize();
    }

    @Override
    public void recycle() {
        // Stopped before recycle, so playback ends before its frames are released.
        drawable.stop();
        drawable.recycle();
    }

    @Override
    public void initialize() {
        drawable.getFirstFrame()
                .prepareToDraw();
    }
}
