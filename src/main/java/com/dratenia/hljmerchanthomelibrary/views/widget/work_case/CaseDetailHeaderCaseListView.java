/*
 * Shows the header's horizontal case pager, which moves one page at a time, and a blurred cover of
 * the selected case behind it. setData fills the adapter and selects the first case. When a scroll
 * comes to rest, the snapped item is reported to the listener unless it is already currentCase.
 * Near the end of a long list the listener is asked for more. While scrolling, pages are scaled
 * between 0.8 and 1 by how far they sit from the left padding. setItemSelected is the only place
 * that changes currentCase, scrolls to a page and reloads the blurred background.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.work_case;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.systemui.SystemUiCompat;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.transformations.BlurTransformation;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.CaseDetailHeaderCaseAdapter;
import com.dratenia.hljmerchanthomelibrary.interfaces.OnCaseDetailHeaderCaseListener;
import com.dratenia.hljmerchanthomelibrary.model.work_case.BaseMerchantCase;

import java.util.ArrayList;
import java.util.List;

public class CaseDetailHeaderCaseListView extends FrameLayout {

    @BindView(R2.id.fl_extra_top)
    FrameLayout flExtraTop;
    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.rv_case_list)
    RecyclerView rvCaseList;
    @BindView(R2.id.bg_view)
    View bgView;
    @BindView(R2.id.img_bg_arc)
    ImageView imgBgArc;

    private LinearLayoutManager layoutManager;
    private CaseDetailHeaderCaseAdapter adapter;
    private PagerSnapHelper snapHelper;
    /**
     * Cover size used to request the background image; set once in initValues from the device
     * width.
     */
    private int coverWidth;
    private int coverHeight;
    /**
     * Case last passed to setItemSelected; used to skip reporting the page that is already
     * selected.
     */
    private BaseMerchantCase currentCase;
    private OnCaseDetailHeaderCaseListener listener;

    public CaseDetailHeaderCaseListView(@NonNull Context context) {
        this(context, null);
    }

    public CaseDetailHeaderCaseListView(
            @NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaseDetailHeaderCaseListView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(context, R.layout.layout_case_detail_header_case_list___mh, this);
        ButterKnife.bind(this, view);
        initValues();
        initViews();
    }

    private void initValues() {
        coverWidth = CommonUtil.getDeviceSize(getContext()).x;
        // Keeps a 375:301 aspect ratio, e.g. a 1080 px wide screen gives round(1080 × 301 / 375) =
        // 867 px high.
        coverHeight = Math.round(coverWidth * 301f / 375f);
    }

    private void initViews() {
        // Adds action-bar padding above the content only on devices that hasNotchP reports as
        // having no notch.
        if (!SystemUiCompat.hasNotchP(getContext())) {
            HljBaseActivity.setActionBarPadding(getContext(), flExtraTop);
        }
        rvCaseList.setItemAnimator(null);
        rvCaseList.setNestedScrollingEnabled(false);
        rvCaseList.setHasFixedSize(true);
        rvCaseList.setLayoutManager(layoutManager = initLayoutManager());
        rvCaseList.setAdapter(adapter = initAdapter());
        rvCaseList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                onScrolledTranslate(recyclerView);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Both handlers act only when the state is IDLE, so selection and paging are
                // checked once each scroll settles.
                onScrollItemSelected(newState);
                onScrollLoadMorePage(recyclerView, newState);
            }
        });
        // Snaps to one page per fling; findSnapView in onScrollItemSelected depends on this
        // helper.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvCaseList);
    }

    private void onScrolledTranslate(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // With zero or one item no page is scaled.
        if (adapter == null || adapter.getItemCount() <= 1) {
            return;
        }
        // Children are cast to ViewGroup, so every item root view must be a ViewGroup.
        int leftOffset = recyclerView.getPaddingLeft();
        for (int i = 0, len = recyclerView.getChildCount(); i < len; i++) {
            ViewGroup viewGroup = (ViewGroup) recyclerView.getChildAt(i);
            // A page whose left edge is at or past the left padding is leaving: it shrinks toward
            // its right edge by 0.2 × the fraction of its width that has passed the padding. E.g.
            // padding 50, width 300, left -100 gives ratio 0.5 and scale 0.9. Pages further out
            // keep ratio 1, scale 0.8.
            if (viewGroup.getLeft() <= leftOffset) {
                float ratio = 1f;
                if (viewGroup.getLeft() >= leftOffset - viewGroup.getWidth()) {
                    ratio = (leftOffset - viewGroup.getLeft()) * 1f / viewGroup.getWidth();
                }
                viewGroup.setPivotX(viewGroup.getWidth());
                viewGroup.setPivotY(viewGroup.getHeight() * 0.5f);
                float scale = 1 - ratio * 0.2f;
                viewGroup.setScaleX(scale);
                viewGroup.setScaleY(scale);
            } else {
                float ratio = 0f;
                // A page to the right grows from its left edge by how much of its width has come
                // in past (rv width − padding), capped at 1. E.g. rv width 400, padding 50, page
                // width 300, left 200 gives ratio 0.5 and scale 0.9.
                if (viewGroup.getLeft() <= recyclerView.getWidth() - leftOffset) {
                    ratio = (recyclerView.getWidth() - leftOffset - viewGroup.getLeft()) * 1f /
                            viewGroup.getWidth();
                }
                if (ratio > 1) {
                    ratio = 1;
                }
                viewGroup.setPivotX(0);
                viewGroup.setPivotY(viewGroup.getHeight() * 0.5f);
                float scale = 0.8f + ratio * 0.2f;
                viewGroup.setScaleX(scale);
                viewGroup.setScaleY(scale);
            }
        }
    }

    private void onScrollItemSelected(int state) {
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        View snapView = snapHelper.findSnapView(layoutManager);
        if (snapView == null) {
            return;
        }
        // Only reports to the listener. currentCase is not changed here but in setItemSelected.
        int position = layoutManager.getPosition(snapView);
        if (position < 0) {
            return;
        }
        BaseMerchantCase merchantCase = adapter.getItem(position);
        if (merchantCase == null) {
            return;
        }
        if (currentCase != null && currentCase.getId() == merchantCase.getId()) {
            return;
        }
        if (listener != null) {
            listener.onCaseItemClick(position, merchantCase);
        }
    }

    private void onScrollLoadMorePage(RecyclerView recyclerView, int state) {
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Paging needs at least 20 items and the last visible index within the last 5. E.g. with
        // 20 items, index 15 loads and 14 does not. The listener is called on every idle state
        // that meets this.
        if (adapter == null || adapter.getItemCount() < 20) {
            return;
        }
        if (PaginationTool.getLastVisibleItemPosition(recyclerView) < adapter.getItemCount() - 5) {
            return;
        }
        if (listener != null) {
            listener.onLoadMoreCaseList();
        }
    }

    private LinearLayoutManager initLayoutManager() {
        final LinearLayoutManager layoutManager =
                new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        // Prefetches 4 items.
        layoutManager.setInitialPrefetchItemCount(4);
        return layoutManager;
    }

    private CaseDetailHeaderCaseAdapter initAdapter() {
        CaseDetailHeaderCaseAdapter adapter = new CaseDetailHeaderCaseAdapter();
        return adapter;
    }

    /**
     * A null or empty list is ignored and the current items stay. Otherwise a copy is shown and
     * the first case is selected.
     */
    public void setData(List<BaseMerchantCase> mData) {
        if (CommonUtil.isCollectionEmpty(mData)) {
            return;
        }
        adapter.setData(new ArrayList<>(mData));
        setItemSelected(0, mData.get(0));
    }

    public void addData(List<BaseMerchantCase> moreList) {
        // Appends the next page and leaves the selection as it is.
        adapter.addData(moreList);
    }

    public void setListener(OnCaseDetailHeaderCaseListener listener) {
        this.listener = listener;
    }

    /**
     * Records the case for the same-id check, smooth-scrolls to its page and reloads the
     * background. merchantCase must be non-null because refreshBgView reads its cover path.
     */
    public void setItemSelected(int position, BaseMerchantCase merchantCase) {
        currentCase = merchantCase;
        scrollToTarget(position);
        refreshBgView(merchantCase);
    }

    private void scrollToTarget(int position) {
        rvCaseList.smoothScrollToPosition(position);
    }

    private void refreshBgView(BaseMerchantCase merchantCase) {
        // Asks for the cover cropped to coverWidth × coverHeight and blurred, with the same
        // placeholder for loading and for errors.
        Glide.with(getContext())
                .load(ImagePath.buildPath(merchantCase.getCoverPath())
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().transform(new BlurTransformation(14, 3))
                        .placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);
    }

    public RecyclerView getRvCaseList() {
        return rvCaseList;
    }
}
