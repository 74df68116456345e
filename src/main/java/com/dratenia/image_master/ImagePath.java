package com.dratenia.image_master;

/**
 * The image-url builder of hljimagelibrary, under the package the Kotlin-era files name.
 */
public class ImagePath {

    public static com.dratenia.hljimagelibrary.utils.ImagePath buildPath(String path) {
        return com.dratenia.hljimagelibrary.utils.ImagePath.buildPath(path);
    }
}
