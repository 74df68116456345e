/*
 * Shows one label's templates in a plain two-column grid where tapping a card opens the video
 * maker. It reuses the parent's loading and paging, but routes every list access to its own grid
 * adapter. The factory passes null MV params and turns collect mode off, so the maker gets no MV
 * params from this page.
 */
package com.ixtefen.hljmvlibrary.fragments;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtefen.hljmvlibrary.adapters.WeddingMvListGridAdapter;
import com.ixtefen.hljmvlibrary.models.MvTemplateListBean;

import java.util.List;

/**
 * The templates of one label in two columns; a tap goes to the MV maker.
 */
public class WeddingMvListVideoGridFragment extends WeddingMvListVideoFragment {

    /**
     * Created in createAdapter during initView; the overridden list hooks rely on it already being
     * set.
     */
    private WeddingMvListGridAdapter gridAdapter;

    public static WeddingMvListVideoGridFragment newInstance(long labelId, String title) {
        WeddingMvListVideoGridFragment fragment = new WeddingMvListVideoGridFragment();
        fragment.setArguments(arguments(labelId, title, null, false));
        return fragment;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        gridAdapter = new WeddingMvListGridAdapter(getContext());
        gridAdapter.setTitle(title);
        // A whole-card tap goes straight to makeVideo with the tapped position; no collect
        // listener is set.
        gridAdapter.setOnItemClickListener(this::makeVideo);
        return gridAdapter;
    }

    @Override
    protected void setList(List<MvTemplateListBean> list) {
        gridAdapter.setLiveBeans(list);
    }

    @Override
    protected void addList(List<MvTemplateListBean> list) {
        gridAdapter.addLiveBeans(list);
    }

    @Override
    protected List<MvTemplateListBean> getList() {
        return gridAdapter.getLiveBeans();
    }
}
