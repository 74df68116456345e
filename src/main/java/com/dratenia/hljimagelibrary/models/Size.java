/*
 * An immutable pixel width and height; a size read from a file that cannot be decoded arrives here
 * as -1 by -1.
 */
package com.dratenia.hljimagelibrary.models;

/**
 * A picture's width and height in pixels.
 */
public class Size {

    private int width;
    private int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
