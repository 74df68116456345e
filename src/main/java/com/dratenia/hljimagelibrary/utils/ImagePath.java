package com.dratenia.hljimagelibrary.utils;

import android.text.TextUtils;

import com.dratenia.hljimagelibrary.HljImage;

/**
 * Builds the URL of a picture on the image server at the size a view needs:
 * {@code path?imageView2/<mode>/w/<width>/h/<height>/q/<quality>/format/<webp|jpg>}. Mode 1
 * (cropPath) crops to exactly that size, mode 2 (path) fits inside it. Local files, empty paths
 * and URLs that already carry a query are returned as they are.
 */
public class ImagePath {

    private String path;
    private int width;
    private int height;
    private int quality;
    private int formatType;
    private boolean ignoreFormat;

    private ImagePath(String path) {
        this.path = path;
    }

    public static ImagePath buildPath(String path) {
        return new ImagePath(path);
    }

    public ImagePath width(int width) {
        this.width = width;
        return this;
    }

    public ImagePath height(int height) {
        this.height = height;
        return this;
    }

    public ImagePath quality(int quality) {
        this.quality = quality;
        return this;
    }

    /**
     * 1: a still picture; 2: an animated one, which keeps its own format.
     */
    public ImagePath formatType(int formatType) {
        this.formatType = formatType;
        return this;
    }

    public ImagePath ignoreFormat(boolean ignoreFormat) {
        this.ignoreFormat = ignoreFormat;
        return this;
    }

    public String cropPath() {
        return build(1);
    }

    public String path() {
        return build(2);
    }

    private String build(int mode) {
        if (TextUtils.isEmpty(path) || !path.startsWith("http") || path.contains("?")) {
            return path;
        }
        StringBuilder builder = new StringBuilder(path).append("?imageView2/")
                .append(mode);
        if (width > 0) {
            builder.append("/w/")
                    .append(width);
        }
        if (height > 0) {
            builder.append("/h/")
                    .append(height);
        }
        if (quality > 0) {
            builder.append("/q/")
                    .append(quality);
        }
        if (!ignoreFormat && formatType != 2) {
            builder.append("/format/")
                    .append(HljImage.isFormatJpg() ? "jpg" : "webp");
        }
        return builder.toString();
    }
}
