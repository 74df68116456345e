/*
 * Shows a diary book's table of contents and a deduplicated list of the merchants and products
 * named in its diaries, under two tabs tied to a collapsing app bar. newInstance stores the
 * diaries in the arguments. onActivityCreated first runs initValue, which splits their entities
 * into merchant and product lists, and then initView, which builds the tabs, the inventory adapter
 * over those lists and one catalog row per diary. Tab selection and app bar collapse drive each
 * other, and clicks from both the rows and the adapter are forwarded to the host activity.
 */
package com.dratenia.hljdiarylibrary.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryEntity;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.fragments.RefreshFragment;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;
import com.dratenia.hljdiarylibrary.adapter.DiaryBookInventoryAdapter;
import com.dratenia.hljdiarylibrary.adapter.viewholder.DiaryBookCatalogViewHolder;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class DiaryBookCatalogFragment extends RefreshFragment implements OnItemClickListener {

    @BindView(R2.id.tab_layout)
    TabPageIndicator tabLayout;
    @BindView(R2.id.ll_diary_list)
    LinearLayout llDiaryList;
    @BindView(R2.id.inventory_recycler)
    RecyclerView inventoryRecycler;
    @BindView(R2.id.catalog_appbar)
    AppBarLayout catalogAppbar;

    private View rootView;
    Unbinder unbinder;

    /**
     * Tab index last derived from the app bar offset. It starts at 0 to match the tab selected in
     * initView.
     */
    private int lastSelectItem;
    private LinearLayoutManager manager;

    private ArrayList<DiaryDetail> diaries;
    private List<DiaryEntity> merchantEntities;
    private List<DiaryEntity> productEntities;

    public static DiaryBookCatalogFragment newInstance(ArrayList<DiaryDetail> diaries) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("diaries", diaries);
        DiaryBookCatalogFragment fragment = new DiaryBookCatalogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void refresh(Object... params) {

    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_diary_book_catalog___diary, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initValue must run first, because initView builds the adapter over the lists it fills.
        initValue();
        initView();
    }

    private void initValue() {
        merchantEntities = new ArrayList<>();
        productEntities = new ArrayList<>();
        if (getArguments() != null) {
            diaries = getArguments().getParcelableArrayList("diaries");
            if (diaries != null) {
                // With no scheduler this chain runs synchronously, so both lists are complete when
                // the method returns.
                Observable.from(diaries)
                        .concatMap(new Func1<DiaryDetail, Observable<DiaryEntity>>() {
                            @Override
                            public Observable<DiaryEntity> call(DiaryDetail diaryDetail) {
                                // concatMap keeps the diaries and their entities in their original
                                // order.
                                return Observable.from(diaryDetail.getEntities());
                            }
                        })
                        .distinct(new Func1<DiaryEntity, String>() {
                            @Override
                            public String call(DiaryEntity diaryEntity) {
                                // Entities are deduplicated across all diaries by type plus id.
                                // For example, type Merchant with id 12 gives the key Merchant12,
                                // so a merchant named in two diaries is listed once.
                                return diaryEntity.getEntityType() + diaryEntity.getEntityId();
                            }
                        })
                        .subscribe(new Action1<DiaryEntity>() {
                            @Override
                            public void call(DiaryEntity diaryEntity) {
                                // Entities of any other type are dropped.
                                switch (diaryEntity.getEntityType()) {
                                    case "Merchant":
                                        merchantEntities.add(diaryEntity);
                                        break;
                                    case "ShopProduct":
                                        productEntities.add(diaryEntity);
                                        break;
                                }
                            }
                        });
            }
        }
    }

    private void initView() {
        tabLayout.addTab(0, "目录", 2);
        tabLayout.addTab(1, "备婚清单", 2);
        tabLayout.setCurrentItem(0);
        tabLayout.setOnTabChangeListener(new TabPageIndicator.OnTabChangeListener() {
            @Override
            public void onTabChanged(int index) {
                // Each tab switch scrolls the inventory list back to its top. The app bar expands
                // for tab 0 and collapses for tab 1, which moves the offset listener's derived
                // selection to the same tab.
                manager.scrollToPositionWithOffset(0, 0);
                catalogAppbar.setExpanded(index == 0);
            }
        });
        catalogAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset listener can still fire after unbind has nulled the views.
                if (tabLayout == null) {
                    return;
                }
                // Fully collapsed app bar selects the second tab
                int currentSelectItem = appBarLayout.getTotalScrollRange() <= Math.abs
                        (verticalOffset) ? 1 : 0;
                // With a scroll range of 300, offset -300 gives tab 1 and offset -120 gives tab 0.
                // Only a change of tab reschedules the update.
                if (currentSelectItem != lastSelectItem) {
                    lastSelectItem = currentSelectItem;
                    // Dropping the pending update and posting a new one debounces the switch.
                    // During a fling, only the tab held 100 ms after the last change is applied.
                    tabLayout.removeCallbacks(changeSelectedRunnable);
                    tabLayout.postDelayed(changeSelectedRunnable, 100);
                }
            }
        });
        HljBaseActivity.setActionBarPadding(getContext(), rootView);
        manager = new LinearLayoutManager(getContext());
        inventoryRecycler.setLayoutManager(manager);
        inventoryRecycler.setAdapter(new DiaryBookInventoryAdapter(
                merchantEntities,
                productEntities,
                this));
        // Clearing first means rows are never added twice to the same container.
        llDiaryList.removeAllViews();
        if (!CommonUtil.isCollectionEmpty(diaries)) {
            for (DiaryDetail diary : diaries) {
                DiaryBookCatalogViewHolder holder = new DiaryBookCatalogViewHolder(llDiaryList, this);
                // Each row gets this fragment as its click listener, along with the diary's index
                // in the list.
                holder.setView(diary, diaries.indexOf(diary));
                llDiaryList.addView(holder.itemView);
            }
        }
    }

    private Runnable changeSelectedRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads lastSelectItem when it runs, so it applies the latest offset-derived tab.
            tabLayout.setCurrentItem(lastSelectItem);
        }
    };

    @Override
    public void onDestroyView() {
        // Pending callbacks are removed before unbind nulls tabLayout, so run never reaches a null
        // field.
        tabLayout.removeCallbacks(changeSelectedRunnable);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onItemClick(int position, Object object) {
        // Clicks from the catalog rows and from the inventory adapter both land here. They are
        // forwarded only when the activity implements OnCatalogClickListener and are otherwise
        // ignored.
        if (getActivity() != null && getActivity() instanceof OnCatalogClickListener) {
            ((OnCatalogClickListener) getActivity()).onCatalogItemClick(object);
        }
    }

    /**
     * Implemented by the host activity to receive the clicked catalog or inventory object.
     */
    public interface OnCatalogClickListener {
        void onCatalogItemClick(Object object);
    }
}
