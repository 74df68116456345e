/*
 * Applies one named property to a view, but only when the view is an ImageView; views of any other
 * type are left unchanged. A source value sets a local image found by YogaUtil.getMipmapId, the
 * content-mode key sets center-crop scaling, and the sized-URL key loads the value as a remote
 * image with Glide, with no size parameters added. Any exception raised while applying is printed
 * and swallowed, so a bad value never reaches the caller.
 */
package com.dratenia.hljdynamiclibrary.yoga.model;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dratenia.hljdynamiclibrary.yoga.util.YogaUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ButtonViewModel extends BaseViewModel {

    @Retention(RetentionPolicy.SOURCE)
    public @interface ImageViewProperty {
        String SOURCE      = "source";
        String CONTENT_MODE = "contentMode";
        String IMAGE_SRC   = "imageSrc";
        String CLIPS_TO_BOUNDS   = "clipsToBounds";
        String SCARE_TYPE   = "scareType";
        String SIZE_URL   = "sizeUrl";
    }
    @Override
    public void appViewProperty(View view, String property, String value) {
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            try {
                switch (property) {
                    case ImageViewProperty.SOURCE:
                        imageView.setImageResource(YogaUtil.getMipmapId(view.getContext(),
                                value));
                        break;
                    case ImageViewProperty.CONTENT_MODE:
                        // The value is not read, so every content mode becomes center-crop.
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        break;
                    case ImageViewProperty.SIZE_URL:
                        Glide.with(view.getContext())
                                .load(value)
                                .into(imageView);
                            break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
