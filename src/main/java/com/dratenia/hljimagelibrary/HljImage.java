package com.dratenia.hljimagelibrary;

/**
 * Image library settings: the format the image server is asked to convert pictures to.
 */
public class HljImage {

    private static boolean formatJpg;

    /**
     * True asks the image server for jpg, false (the default) for webp.
     */
    public static void setFormatJpg(boolean formatJpg) {
        HljImage.formatJpg = formatJpg;
    }

    public static boolean isFormatJpg() {
        return formatJpg;
    }
}
