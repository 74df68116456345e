/*
 * Declares the video source key, whose wire name is "path", and forwards every property to
 * YogaModelHelper without a parent redraw.
 */
package com.dratenia.hljdynamiclibrary.yoga.model;

import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VideoViewModel extends BaseViewModel {

    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoViewProperty {
        String SOURCE = "path";
    }

    @Override
    public void appViewProperty(View view, String property, String value) {
        YogaModelHelper.applyViewModel(view,property,value,false);
    }

}
