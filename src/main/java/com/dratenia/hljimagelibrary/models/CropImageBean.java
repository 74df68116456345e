package com.dratenia.hljimagelibrary.models;

/**
 * The result of a crop: the file written and its size; horizontal tells a landscape result.
 */
public class CropImageBean {

    private String outPath;
    private int width;
    private int height;
    private boolean horzitonal;

    public String getOutPath() {
        return outPath;
    }

    public void setOutPath(String outPath) {
        this.outPath = outPath;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isHorzitonal() {
        return horzitonal;
    }

    public void setHorzitonal(boolean horzitonal) {
        this.horzitonal = horzitonal;
    }
}
