/*
 * Declares the property keys for image views and forwards each property to YogaModelHelper without
 * redraw. The helper has cases for source, content mode, url and sizeUrl, and acts only on rounded
 * image views.
 */
package com.dratenia.hljdynamiclibrary.yoga.model;

import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ImageViewModel extends BaseViewModel {
    @Retention(RetentionPolicy.SOURCE)
    public @interface ImageViewProperty {
        String URL = "url";

        String SOURCE = "source";
        String CONTENT_MODE = "contentMode";
        String IMAGE_SRC = "imageSrc";
        String SCARE_TYPE = "scareType";
        String SIZE_URL = "sizeUrl";
    }

    @Override
    public void appViewProperty(View view, String property, String value) {
        YogaModelHelper.applyViewModel(view, property, value, false);
    }
}
