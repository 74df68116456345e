package com.dratenia.hljvideolibrary.scalablevideo;

/**
 * How a CropScalableVideoView fits its video into the view.
 */
public enum ScalableType {
    /**
     * Keeps the video's aspect ratio, whole and centred in the view (or covering the crop area,
     * once one is set).
     */
    FIT_CENTER
}
