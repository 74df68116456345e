/*
 * Registers WebP decoders with Glide so images from both InputStream and ByteBuffer sources decode
 * into WebpDrawable.
 */
package dratenia.com.webp;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;
import java.nio.ByteBuffer;

public class WebpGlideModule extends AppGlideModule {

    public WebpGlideModule() {
        super();
    }

    @Override
    public void registerComponents(
            @NonNull Context context,
            @NonNull Glide glide,
            @NonNull Registry registry) {
        ByteBufferWebpDecoder byteBufferWebpDecoder = new ByteBufferWebpDecoder(
                context, glide);
        // prepend places each decoder ahead of decoders already registered for the same source
        // type, so these are tried first; the two calls chain on the returned Registry.
        registry.prepend(
                InputStream.class,
                WebpDrawable.class,
                new StreamWebpDecoder(context, glide))
                .prepend(
                        ByteBuffer.class,
                        WebpDrawable.class,
                        byteBufferWebpDecoder);
    }
}
