/*
 * Applies a Bitmap transformation to a WebpDrawable. The wrapped transformation runs on the
 * drawable's first frame, and then both the transformation and the transformed frame are passed to
 * the drawable. The same resource comes back, changed in place. Equality, hash and disk cache key
 * all delegate to the wrapped transformation, so cache keys follow it.
 */
package dratenia.com.webp;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public class WebpDrawableTransformation implements Transformation<WebpDrawable> {

    private final Transformation<Bitmap> wrapped;
    public WebpDrawableTransformation(Transformation<Bitmap> wrapped) {
        // A null transformation is rejected here rather than failing later inside transform.
        this.wrapped = Preconditions.checkNotNull(wrapped);
    }


    @Override
    public Resource<WebpDrawable> transform(Context context, Resource<WebpDrawable> resource, int outWidth, int outHeight) {
        WebpDrawable webpDrawable = resource.get();
        // The first frame is wrapped in a pool-backed resource only so the wrapped Bitmap
        // transformation can accept it.
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Bitmap firstFrame = webpDrawable.getFirstFrame();
        Resource<Bitmap> firstFrameResource=new BitmapResource(firstFrame,bitmapPool);
        Resource<Bitmap> transformedResource=wrapped.transform(context,firstFrameResource,outWidth,outHeight);
        // If the transformation produced a different resource, the temporary wrapper is recycled,
        // which hands the original first frame back to Glide's bitmap pool.
        if(!firstFrameResource.equals(transformedResource)){
            firstFrameResource.recycle();
        }
        Bitmap transformedFrame=transformedResource.get();
        webpDrawable.setFrameTransformation(wrapped,transformedFrame);
        // The drawable was updated in place, so the input resource itself is the result.
        return resource;
    }

    @Override
    public boolean equals(Object o) {
        // Two instances wrapping equal transformations compare equal, so Glide can match cached
        // results made with either.
        if (o instanceof WebpDrawableTransformation) {
            WebpDrawableTransformation other = (WebpDrawableTransformation) o;
            return wrapped.equals(other.wrapped);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return wrapped.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        wrapped.updateDiskCacheKey(messageDigest);
    }
}
