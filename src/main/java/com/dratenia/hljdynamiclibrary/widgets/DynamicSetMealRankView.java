/*
 * Shows a carousel of set meal cards built from the list array of a JSON object. init gives the
 * banner an empty setMeals list and the item layout, and setJsonElement refills that same list,
 * sets the pages again and installs a new card layout manager whose visible count and auto-turning
 * depend on how many items arrived. Unlike DynamicMerchantRankView there is no detail area and no
 * page change listener. Errors while reading the data are swallowed, leaving the banner as far as
 * it was updated.
 */
package com.dratenia.hljdynamiclibrary.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.widgets.recyclerbanner.BannerViewHolderCreator;
import com.dratenia.hljcommonlibrary.views.widgets.recyclerbanner.CommonBannerView;
import com.dratenia.hljcommonlibrary.views.widgets.recyclerbanner.DynamicCardLayoutManager;
import com.dratenia.hljdynamiclibrary.R;
import com.dratenia.hljdynamiclibrary.R2;
import com.dratenia.hljdynamiclibrary.adapter.viewholder.DynamicSetMealRankItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DynamicSetMealRankView extends FrameLayout {
    @BindView(R2.id.dynamic_banner_view)
    CommonBannerView dynamicBannerView;
    private Context context;
    /**
     * Shared with the banner; cleared and refilled in place on each setJsonElement call.
     */
    List<JsonElement> setMeals;
    private DynamicCardLayoutManager layoutManager;

    public DynamicSetMealRankView(@NonNull Context context) {
        this(context, null);
    }

    public DynamicSetMealRankView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicSetMealRankView(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        setWillNotDraw(false);
        View view = inflate(context, R.layout.dynamic_set_meal_rank_view, this);
        ButterKnife.bind(view);
        this.context = context;
        setMeals = new ArrayList<>();
        // Returning true keeps the events from the pager while still passing them to this view's
        // root.
        dynamicBannerView.getViewPager().setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //拦截用户触摸，否则dynamicbannerview 可能滚动一个条目
                view.onTouchEvent(event);
                return true;
            }
        });
        // Pages are set once with the empty list so the banner is ready before data arrives.
        dynamicBannerView.setPages(new BannerViewHolderCreator() {
            @Override
            public int getLayoutId() {
                return R.layout.dynamic_set_meal_rank_item;
            }

            @Override
            public BaseViewHolder createViewHolder(View view) {
                return new DynamicSetMealRankItemViewHolder(view);
            }
        }, setMeals);
    }

    public void setJsonElement(JsonElement jsonElement) {
        // A null element leaves the current cards in place.
        if (jsonElement == null) {
            return;
        }
        try {
            // A missing list array leaves setMeals empty; a non-object element throws here, before
            // the clear, so the old items stay.
            JsonArray jsonArray = CommonUtil.getAsJsonArray(jsonElement.getAsJsonObject(), "list");
            setMeals.clear();
            for (int i = 0; jsonArray != null && i < jsonArray.size(); i++) {
                setMeals.add(jsonArray.get(i));
            }
            // Set again after refilling so the banner shows the new items.
            dynamicBannerView.setPages(new BannerViewHolderCreator() {
                @Override
                public int getLayoutId() {
                    return R.layout.dynamic_set_meal_rank_item;
                }

                @Override
                public BaseViewHolder createViewHolder(View view) {
                    return new DynamicSetMealRankItemViewHolder(view);
                }
            }, setMeals);
            layoutManager = new DynamicCardLayoutManager(context, 0);
            // Cards are spaced 10dp apart, narrower than the 14dp used in the merchant carousel.
            layoutManager.setItemSpace(CommonUtil.dp2px(context, 10));

            // Example: three items turn auto-turning on with 4000 as the interval and allow up to
            // three visible cards; one or zero items stop turning and show a single card.
            if (CommonUtil.getCollectionSize(setMeals) > 1) {
                dynamicBannerView.setCanTurn(true);
                dynamicBannerView.startTurning(4000);
                layoutManager.setMaxVisibleItemCount(3);
            } else {
                dynamicBannerView.setCanTurn(false);
                dynamicBannerView.stopTurning();
                layoutManager.setMaxVisibleItemCount(1);
            }
            // Installed only after its item space and visible count are configured.
            dynamicBannerView.setLayoutManager(layoutManager);

        } catch (Exception e) {

        }
    }
}
