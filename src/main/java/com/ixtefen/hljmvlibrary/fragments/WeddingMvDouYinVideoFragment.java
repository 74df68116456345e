/*
 * Shows one label's templates as a two-column staggered grid of vertical-video cards. It reuses
 * the parent fragment's arguments, refresh and paging, but swaps in its own adapter. The parent's
 * initView calls createAdapter and getLayoutManager here. Its refresh and paging callbacks reach
 * this adapter through the overridden setList, addList and getList, so makeVideo resolves
 * positions against this adapter's list.
 */
package com.ixtefen.hljmvlibrary.fragments;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dratenia.hljcommonlibrary.models.WeddingSiteMvParams;
import com.ixtefen.hljmvlibrary.adapters.WeddingMvDouYinListAdapter;
import com.ixtefen.hljmvlibrary.models.MvTemplateListBean;

import java.util.List;

/**
 * The vertical-video templates of one label (layout type 2): each plays its sample in a loop and goes
 * to the MV maker.
 */
public class WeddingMvDouYinVideoFragment extends WeddingMvListVideoFragment {

    /**
     * Set in createAdapter, which initView runs; setList, addList and getList dereference it, so
     * they must not run before the view is built.
     */
    private WeddingMvDouYinListAdapter douYinAdapter;

    public static WeddingMvDouYinVideoFragment newInstance(
            long labelId, String imagePath, String title, WeddingSiteMvParams params) {
        WeddingMvDouYinVideoFragment fragment = new WeddingMvDouYinVideoFragment();
        Bundle args = arguments(labelId, title, params, false);
        // The image path rides in the same Bundle under its own key; collect mode is always off
        // here because false is passed to the shared helper.
        args.putString("arg_image_path", imagePath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // The adapter sizes each card at half the screen and gives its footer staggered-grid params.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        douYinAdapter = new WeddingMvDouYinListAdapter(getContext());
        douYinAdapter.setTitle(title);
        // Only the maker listener is wired; no collect listener is set on this adapter.
        douYinAdapter.setVideoMakeClickListener(this::makeVideo);
        return douYinAdapter;
    }

    @Override
    protected void setList(List<MvTemplateListBean> list) {
        douYinAdapter.setLiveBeans(list);
    }

    @Override
    protected void addList(List<MvTemplateListBean> list) {
        douYinAdapter.addLiveBeans(list);
    }

    @Override
    protected List<MvTemplateListBean> getList() {
        return douYinAdapter.getLiveBeans();
    }
}
