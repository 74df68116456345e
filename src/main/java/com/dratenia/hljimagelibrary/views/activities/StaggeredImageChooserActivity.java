package com.dratenia.hljimagelibrary.views.activities;

import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dratenia.hljcommonlibrary.models.Photo;

import java.util.List;

/**
 * The template choosers' base: pictures (and videos when isSupportVideo, at least maxSecond
 * long) in three staggered columns at their own height, numbered in the order chosen.
 */
public abstract class StaggeredImageChooserActivity extends BaseMediaChooserActivity {

    protected View actionView;
    protected View bottomView;
    protected boolean isSupportVideo;
    /**
     * The shortest video (seconds) a template slot takes; 0 takes any.
     */
    protected int maxSecond;

    @Override
    protected void initAdapter() {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3,
                StaggeredGridLayoutManager.VERTICAL));
        super.initAdapter();
    }

    @Override
    public boolean isGifSupport() {
        return false;
    }

    @Override
    public List<Photo> getExtraMedias() {
        return null;
    }

    @Override
    public int getSelectedMode() {
        return 1;
    }

    @Override
    public int getMediaType() {
        return isSupportVideo ? 2 : 0;
    }

    @Override
    protected Boolean filterPhoto(Photo photo) {
        if (photo.isVideo() && photo.getDuration() < maxSecond * 1000L) {
            return false;
        }
        return super.filterPhoto(photo);
    }
}
