/*
 * Turns on GIF support in the inherited image chooser by overriding isGifSupport.
 */
package com.dratenia.hljimagelibrary.views.activities;

/**
 * 需要 gif 支持的选图页面
 */
public class GifSupportImageChooserActivity extends ImageChooserActivity {
    @Override
    public boolean isGifSupport() {
        return true;
    }
}
