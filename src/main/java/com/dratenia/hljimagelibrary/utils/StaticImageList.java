package com.dratenia.hljimagelibrary.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the (possibly long) lists of picture paths from a chooser to its preview screen without
 * putting them in the Intent.
 */
public enum StaticImageList {
    INSTANCE;

    private List<String> imagePaths;
    private List<String> selectedPaths;

    public List<String> getImagePaths() {
        return imagePaths == null ? new ArrayList<String>() : imagePaths;
    }

    public void setImagePaths(List<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    public List<String> getSelectedPaths() {
        return selectedPaths == null ? new ArrayList<String>() : selectedPaths;
    }

    public void setSelectedPaths(List<String> selectedPaths) {
        this.selectedPaths = selectedPaths;
    }

    public void onDestroy() {
        imagePaths = null;
        selectedPaths = null;
    }
}
