package com.dratenia.hljvideolibrary.models;

/**
 * The part of a video that a crop keeps, in the video's own pixels: its size and its top left
 * corner.
 */
public class CropOriginCoordXY {
    private int cropWidth;
    private int cropHeight;
    private int originX;
    private int originY;

    public CropOriginCoordXY(int cropWidth, int cropHeight, int originX, int originY) {
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
        this.originX = originX;
        this.originY = originY;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public int getOriginX() {
        return originX;
    }

    public int getOriginY() {
        return originY;
    }
}
