/*
 * Binds a feed card that shows the same list of DynamicMainBusiness entries, read from the feed's
 * JSON element, in two horizontal lists: a row of small posters and a paging list with one page
 * per entry. The page behind the paging list gets a background card chosen by the entry's index.
 * The shared state is the entries' recommended flag: a tap on a top poster or a fling of the
 * paging list moves the flag to one entry, then updateSecondPosterLayout swaps the background. For
 * taps, it also scrolls the paging list. All delayed work goes through the single delaySub field,
 * which is cancelled before each new timer and when the hosting FragmentActivity is destroyed.
 */
package com.dratenia.hljdynamiclibrary.adapter.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseCommonRecyclerAdapter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.OncePrefUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljdynamiclibrary.R;
import com.dratenia.hljdynamiclibrary.R2;
import com.dratenia.hljdynamiclibrary.models.DynamicFeed;
import com.dratenia.hljdynamiclibrary.models.DynamicMainBusiness;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implementing LifecycleObserver lets onDestroy below receive the activity's ON_DESTROY event once
 * registerLifecycle has added it.
 */
public class DynamicMainBusinessViewHolder extends BaseViewHolder<DynamicFeed>
        implements LifecycleObserver {
    @BindView(R2.id.main_business_list)
    RecyclerView mainBusinessList;
    @BindView(R2.id.second_recycler_view)
    RecyclerView secondRecyclerView;
    @BindView(R2.id.second_poster_layout)
    LinearLayout secondPosterLayout;

    /**
     * Pages the second list one entry at a time and moves the recommended flag to the entry a
     * fling lands on.
     */
    private PagerSnapHelper snapHelper;
    /**
     * Feeds the top poster row; each item is a DynamicFirstPosterViewHolder.
     */
    private BaseCommonRecyclerAdapter<DynamicMainBusiness> mainAdapter;
    /**
     * Feeds the paging list with the same entries; each page is a DynamicSecondListHolder.
     */
    private BaseCommonRecyclerAdapter<DynamicMainBusiness> secondAdapter;

    public DynamicMainBusinessViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dynamic_main_business, parent, false));
    }

    public DynamicMainBusinessViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Tagging happens once per holder at construction, not on each bind.
        initTracker();
        // Registration only happens when the context is a FragmentActivity. With any other
        // context, onDestroy is never called, and a pending timer is only cancelled when the next
        // one starts.
        registerLifecycle();
        mainBusinessList.setFocusable(false);
        mainBusinessList.setLayoutManager(new LinearLayoutManager(itemView.getContext(),
                LinearLayoutManager.HORIZONTAL,
                false));
        mainAdapter = new BaseCommonRecyclerAdapter<DynamicMainBusiness>() {
            @Override
            protected BaseViewHolder<DynamicMainBusiness> getItemViewHolder(ViewGroup parent) {
                return new DynamicFirstPosterViewHolder(parent);
            }
        };
        mainAdapter.setOnItemClickListener(new OnItemClickListener<DynamicMainBusiness>() {
            @Override
            public void onItemClick(int position, DynamicMainBusiness item) {
                // A null or malformed action makes the route build throw. The catch lets the
                // recommended-flag update below still run.
                try {
                    ARouter.getInstance()
                            .build(Uri.parse(item.getDynamicAction()))
                            .navigation(getContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                List<DynamicMainBusiness> businesses = (List<DynamicMainBusiness>) getItem()
                        .getJsonElement();
                // The tapped index serves as both the page to scroll to and the index into
                // cardImages.
                int index = businesses.indexOf(item);
                // If the tapped entry already holds the flag, the loop returns without scheduling
                // anything, though any flagged entries before it have already been cleared.
                // Example: entries A, B, C with B flagged. Tapping B returns at i = 1. Tapping C
                // clears B at i = 1, and C is flagged below.
                for (int i = 0; i < CommonUtil.getCollectionSize(businesses); i++) {
                    DynamicMainBusiness business = businesses.get(i);
                    if (business.isRecommended()) {
                        if (i == index) {
                            return;
                        }
                        business.setRecommended(false);
                    }
                }
                item.setRecommended(true);

                // Cancelling the previous timer means that after rapid taps, only the last tap
                // updates the background and scroll, 600 ms later.
                CommonUtil.unSubscribeSubs(delaySub);
                delaySub = Observable.timer(600, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Long>() {
                            @Override
                            public void onCompleted() {
                                // needScroll is true so that the paging list jumps to the tapped
                                // entry's page.
                                updateSecondPosterLayout(item, index, true);
                            }

                            // Timer errors are ignored, so a failed timer simply leaves the layout
                            // unchanged.
                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Long aLong) {

                            }
                        });

            }
        });
        mainBusinessList.setAdapter(mainAdapter);

        secondRecyclerView.setFocusable(false);
        secondRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(),
                LinearLayoutManager.HORIZONTAL,
                false));
        secondRecyclerView.setHasFixedSize(true);
        // On a fling, the target page comes from PagerSnapHelper as usual. Before that position is
        // returned, the flag is moved to that entry and the background is updated without
        // scrolling, since the snap itself performs the scroll.
        snapHelper = new PagerSnapHelper() {
            @Override
            public int findTargetSnapPosition(
                    RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                int targetSnapPosition = super.findTargetSnapPosition(layoutManager,
                        velocityX,
                        velocityY);
                try {
                    List<DynamicMainBusiness> businesses = (List<DynamicMainBusiness>) getItem()
                            .getJsonElement();

                    for (int i = 0; i < CommonUtil.getCollectionSize(businesses); i++) {
                        DynamicMainBusiness business = businesses.get(i);
                        if (business.isRecommended()) {
                            business.setRecommended(false);
                        }
                    }
                    // An out-of-range target, such as RecyclerView.NO_POSITION, makes get throw
                    // after every flag has been cleared. The catch still lets the original target
                    // be returned.
                    businesses.get(targetSnapPosition).setRecommended(true);

                    updateSecondPosterLayout(businesses.get(targetSnapPosition),
                            targetSnapPosition,
                            false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return targetSnapPosition;
            }

            @Nullable
            @Override
            public View findSnapView(RecyclerView.LayoutManager layoutManager) {
                return super.findSnapView(layoutManager);
            }
        };

        // Attaching the helper installs the fling and snap handling that calls
        // findTargetSnapPosition above.
        snapHelper.attachToRecyclerView(secondRecyclerView);
        secondAdapter = new BaseCommonRecyclerAdapter<DynamicMainBusiness>() {
            @Override
            protected BaseViewHolder<DynamicMainBusiness> getItemViewHolder(ViewGroup parent) {
                return new DynamicSecondListHolder(parent);
            }
        };
        secondRecyclerView.setAdapter(secondAdapter);
    }


    /**
     * getContext() is the item view's context, so this only hooks into the lifecycle when the list
     * was inflated directly under a FragmentActivity.
     */
    private void registerLifecycle() {
        if (getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle()
                    .addObserver(this);
        }
    }

    private void initTracker() {
        try {
            HljVTTagger.buildTagger(itemView)
                    .tagName("main_channel_card_pos")
                    .tag();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * There are six background cards, indexed by entry position. An entry at index 6 or beyond
     * makes updateSecondPosterLayout throw, and the catch there leaves the previous background in
     * place.
     */
    public static final Integer[] cardImages = {R.drawable.img_main_business_card0,
            R.drawable.img_main_business_card1,
            R.drawable.img_main_business_card2,
            R.drawable.img_main_business_card3,
            R.drawable.img_main_business_card4,
            R.drawable.img_main_business_card5};

    @Override
    protected void setViewData(
            Context mContext, DynamicFeed model, int position, int viewType) {
        try {
            // The feed's JSON element must already hold a List of DynamicMainBusiness entries for
            // this cast to work.
            List<DynamicMainBusiness> businesses = (List<DynamicMainBusiness>) model.getJsonElement();
            // For a null or empty list, the method returns before touching the adapters, so a
            // recycled holder keeps whatever it showed before.
            if (CommonUtil.isCollectionEmpty(businesses)) {
                return;
            }
            mainAdapter.setData(businesses);
            // The first flagged entry wins. When no entry is flagged, the card opens on entry 0.
            int recommendedPos = 0;
            for (int i = 0; i < CommonUtil.getCollectionSize(businesses); i++) {
                if (businesses.get(i)
                        .isRecommended()) {
                    recommendedPos = i;
                    break;
                }
            }
            secondAdapter.setData(businesses);
            // needScroll is true here so the paging list opens on the recommended page.
            updateSecondPosterLayout(businesses.get(recommendedPos), recommendedPos, true);

            // The preference is marked done before the timer starts. As a result, the nudge is
            // tried at most once, even if the timer is later cancelled by a tap or onDestroy.
            if (!OncePrefUtil.hasDoneThis(mContext, "pref_is_show_main_business")) {
                OncePrefUtil.doneThis(mContext, "pref_is_show_main_business");
                CommonUtil.unSubscribeSubs(delaySub);
                delaySub = Observable.timer(600, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Long>() {
                            @Override
                            public void onCompleted() {
                                // Example: on a 1080px-wide screen, the paging list is
                                // smooth-scrolled 360px to the right.
                                secondRecyclerView.smoothScrollBy(CommonUtil.getDeviceSize(
                                        getContext()).x / 3, 0);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Long aLong) {

                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by the tap timer and the first-show timer, so starting either one cancels the other.
     */
    private Subscription delaySub;

    /**
     * The position indexes both cardImages and the paging list. A null item leaves both unchanged.
     */
    private void updateSecondPosterLayout(
            DynamicMainBusiness item, int position, boolean needScroll) {
        if (item == null) {
            return;
        }
        try {
            secondPosterLayout.setBackgroundResource(cardImages[position]);
            // The fling path passes false because the snap helper is already scrolling to that
            // page.
            if (needScroll) {
                secondRecyclerView.scrollToPosition(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Cancels any pending timer so its callback does not touch the views after the activity is
        // gone.
        CommonUtil.unSubscribeSubs(delaySub);

    }
}
