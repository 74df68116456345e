package com.dratenia.hljcardlibrary.views.activities;

/**
 * Changes the video of an image hole that takes videos; the same flow as a picture.
 */
public class PageVideoChooserActivity extends PageImageChooserActivity {

    @Override
    protected int getMediaType() {
        return 1;
    }
}
