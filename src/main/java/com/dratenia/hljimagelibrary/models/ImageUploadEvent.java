package com.dratenia.hljimagelibrary.models;

/**
 * An edited picture waiting to be uploaded: where it came from, where the edit was written, its
 * place in the template and whether it is landscape.
 */
public class ImageUploadEvent {

    private String path;
    private String outPath;
    private int position;
    private boolean horizontal;

    public ImageUploadEvent(String path, String outPath, int position, boolean horizontal) {
        this.path = path;
        this.outPath = outPath;
        this.position = position;
        this.horizontal = horizontal;
    }

    public String getPath() {
        return path;
    }

    public String getOutPath() {
        return outPath;
    }

    public int getPosition() {
        return position;
    }

    public boolean isHorizontal() {
        return horizontal;
    }
}
