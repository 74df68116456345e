/*
 * Shows a horizontally scrolling strip of hotel cases under a header whose count label is filled
 * by setTotalCount. The constructor sets up the overscroll container and its inner RecyclerView
 * once. After that, setViewData hands each list to one shared adapter, whose child holders draw
 * one case each, and sets the strip height by whether any case carries marks. A header tap or the
 * overscroll load listener both call onLookAllNote, which opens the route given through setRoute,
 * and only when CommonUtil.isCustomer() is true. Until setRoute is called with a non-empty route,
 * both actions do nothing.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.merchant.HotelCase;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.widgets.OverScrollRecyclerView;
import com.dratenia.hljcommonlibrary.views.widgets.OverscrollContainer;
import com.dratenia.hljcommonviewlibrary.adapters.BaseSimpleRecyclerAdapter;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

import java.util.List;

public class HotelMerchantMultipleCaseViewHolder extends BaseViewHolder<List<HotelCase>> {

    @BindView(R2.id.tv_describe)
    TextView tvDescribe;
    @BindView(R2.id.over_recycler_view)
    OverScrollRecyclerView overRecyclerView;

    private BaseSimpleRecyclerAdapter<HotelCase> adapter;
    /**
     * Strip height as inflated from the layout, so setViewData can restore it for lists without
     * marks after a list with marks enlarged it.
     */
    private int defaultStripHeight;
    /**
     * Target of the "see all" navigation; while null or empty, onLookAllNote returns without
     * navigating.
     */
    private String route;

    public void setRoute(String route) {
        this.route = route;
    }

    /**
     * Inflates with attachToRoot false, as a RecyclerView item must be, then delegates to the
     * private constructor that does the setup.
     */
    public HotelMerchantMultipleCaseViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hotel_merchant_multiple_case_layout___mh, parent, false));
    }

    private HotelMerchantMultipleCaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Read once here, before setViewData overwrites this same LayoutParams object, otherwise
        // the original height would be lost.
        defaultStripHeight = overRecyclerView.getLayoutParams().height;
        // The overscroll gesture is enabled under the same customer check that onLookAllNote
        // applies.
        overRecyclerView.setOverAble(CommonUtil.isCustomer());
        overRecyclerView.setDirection(OverscrollContainer.OverscrollDirection.Horizontal);
        overRecyclerView.setHintStringStart("左滑查看更多");
        overRecyclerView.setHintStringEnd("释放查看更多");
        // Dragging past the end of the strip runs the same handler as tapping the header.
        overRecyclerView.setOnLoadListener(this::onLookAllNote);
        RecyclerView recyclerView = overRecyclerView.getOverscrollView();
        // With clipping off, items scroll through the 16dp left and 6dp right padding instead of
        // being cut at the padding edge.
        recyclerView.setClipToPadding(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setNestedScrollingEnabled(false);
        int padding = CommonUtil.dp2px(getContext(), 16);
        recyclerView.setPadding(padding, 0, CommonUtil.dp2px(getContext(), 6), 0);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Change animations are turned off so rebinding items does not cross-fade them.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(
                    @NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                    @NonNull RecyclerView.State state) {
                // Every item, the last included, gets 10dp on its right; with the 6dp right
                // padding the last card ends 10 + 6 = 16dp from the edge, matching the 16dp left
                // padding.
                outRect.right = CommonUtil.dp2px(getContext(), 10);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL,
                false));

        // One adapter per strip holder, kept across binds; each case is drawn by
        // HotelMerchantMultipleChildCaseViewHolder.
        adapter = new BaseSimpleRecyclerAdapter<HotelCase>() {
            @Override
            protected BaseViewHolder<HotelCase> getItemViewHolder(ViewGroup parent) {
                return new HotelMerchantMultipleChildCaseViewHolder(parent);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setViewData(
            Context mContext, List<HotelCase> model, int position, int viewType) {
        // model is iterated directly below, so it must be non-null.
        adapter.setData(model);
        boolean hasMark = false;
        // Stops at the first case with non-empty marks; for example, with marks only on the second
        // case, hasMark becomes true at index 1 and the rest are skipped.
        for (HotelCase hc : model) {
            if (!CommonUtil.isCollectionEmpty(hc.getMarks())) {
                hasMark = true;
                break;
            }
        }
        // Any case with marks switches the strip to 164dp so the tag row fits. A list without
        // marks sets the strip back to its inflated height.
        if (hasMark) {
            overRecyclerView.getLayoutParams().height = CommonUtil.dp2px(getContext(), 164);
        } else {
            overRecyclerView.getLayoutParams().height = defaultStripHeight;
        }
    }

    /**
     * The count goes in through %s, so a count of 12 ends the label with "(12)".
     */
    public void setTotalCount(int count) {
        tvDescribe.setText(String.format("查看全部(%s)", count));
    }

    @OnClick(R2.id.header_layout)
    public void onLookAllNote() {
        // For non-customers, both header taps and overscroll loads stop here.
        if (!CommonUtil.isCustomer()) {
            return;
        }
        if (!CommonUtil.isEmpty(route)) {
            // Any exception from parsing the route, building it or navigating is caught and
            // printed, so a bad route does not crash the list.
            try {
                ARouter.getInstance()
                        .build(Uri.parse(route))
                        .navigation(getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
