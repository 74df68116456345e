package com.dratenia.hljimagelibrary.views.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dratenia.hljcommonlibrary.models.Photo;

import java.util.List;

/**
 * The template choosers' base: pictures (and videos with extra "supportVideo") in three
 * staggered columns at their own height, numbered in the order chosen.
 */
public abstract class StaggeredImageChooserActivity extends BaseMediaChooserActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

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
        return getIntent().getBooleanExtra("supportVideo", false) ? 2 : 0;
    }
}
