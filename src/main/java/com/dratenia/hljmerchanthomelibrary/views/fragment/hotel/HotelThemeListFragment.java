/*
 * Lists the hotels that use one theme and styles each row with that theme's style. newInstance
 * stores the theme id in the arguments, and getData reads it back from the bundle it is given. The
 * lazy load sends one request, and its result gives both the style of the matching theme and the
 * hotel rows. The request's subscription is cancelled when the view is destroyed.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.hotel;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bridefen.mvp.BaseFragment;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.HotelThemeListAdapter;
import com.dratenia.hljmerchanthomelibrary.api.hotel.HotelApi;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelTheme;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelThemeList;

public class HotelThemeListFragment extends BaseFragment {

    @BindView(R2.id.emptyView)
    HljEmptyView emptyView;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.progressBar)
    ProgressBar progressBar;

    private HotelThemeListAdapter adapter;
    private long themeId;
    private HljHttpSubscriber initSub;

    /**
     * The id is stored under "id", the same key getData reads.
     */
    public static HotelThemeListFragment newInstance(long themeId) {
        Bundle args = new Bundle();
        args.putLong("id", themeId);
        HotelThemeListFragment fragment = new HotelThemeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_hotel_theme_list___mh;
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        // A missing id falls back to 0.
        themeId = savedInstanceState.getLong("id", 0);
    }

    @Override
    protected void initView(View view) {
        adapter = new HotelThemeListAdapter();
        adapter.setLifecycle(getLifecycle());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Adds 10 dp of bottom space under the last row only. The context check skips this once
        // the fragment is detached.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(
                    @NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State
                    state) {
                if (parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1 &&
                        getContext() != null) {
                    outRect.bottom = CommonUtil.dp2px(getContext(), 10);
                }
            }
        });
        // Marks the list's parent name for view tracking.
        HljVTTagger.tagViewParentName(recyclerView, "merchant_list");
    }

    @Override
    protected void onLazyLoad() {
        initSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setProgressBar(progressBar)
                .setEmptyView(emptyView)
                .setContentView(recyclerView)
                .setOnNextListener((SubscriberOnNextListener<HotelThemeList>) data -> {
                    //获取相同类型的模板的style
                    for(HotelTheme hotelTheme : data.getThemeList()){
                        if(hotelTheme.getId() == themeId){
                            adapter.setStyle(hotelTheme.getStyle());
                        }
                    }
                    // An empty hotel list shows the empty view and leaves the adapter's rows
                    // unchanged.
                    if (CommonUtil.isCollectionEmpty(data.getHotelList())) {
                        emptyView.showEmptyView();
                    } else {
                        adapter.setData(data.getHotelList());
                    }
                })
                .build();
        HotelApi.getHotelTheme(themeId)
                .subscribe(initSub);
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        // The request is cancelled before super runs, so no result is delivered to views that are
        // being torn down.
        if (initSub != null && !initSub.isUnsubscribed()) {
            initSub.unsubscribe();
        }
        super.onDestroyView();
    }
}
