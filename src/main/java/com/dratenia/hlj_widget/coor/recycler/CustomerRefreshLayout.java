/*
 * A SmartRefreshLayout that assigns header, content and footer from its inflated children and
 * positions them itself. onFinishInflate runs after super.onFinishInflate and sets
 * mRefreshContent, mRefreshHeader and mRefreshFooter. The content is wrapped in
 * CustomerRefreshContentWrapper so that CoordinatorLayout app bars can gate refresh and load-more.
 * onLayout then places each visible child according to which of the three it is. When the
 * no-more-data footer follows the content, its top is computed from the height of the content's
 * first direct RecyclerView child, if there is one.
 */
package com.dratenia.hlj_widget.coor.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hlj_widget.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.impl.RefreshFooterWrapper;
import com.scwang.smartrefresh.layout.impl.RefreshHeaderWrapper;
import com.scwang.smartrefresh.layout.util.SmartUtil;

public class CustomerRefreshLayout extends SmartRefreshLayout {

    public CustomerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        final int childCount = super.getChildCount();
        // More than three children is rejected outright, so layouts must hold at most a header, a
        // content view and a footer.
        if (childCount > 3) {
            throw new RuntimeException(
                    "最多只支持3个子View，Most only support three sub view");
        } else {
            // index is the chosen content child. level ranks the choice: 2 is a content view; 1 is
            // a plain non-RefreshInternal view after position 0; 0 is such a view at position 0.
            int index = -1;
            int level = 0;//确认找到真正第一个子View的级别，0，1，2之间级别越大越可能是内容View。
            for (int i = 0; i < childCount; i++) {
                View view = super.getChildAt(i);
                // A content view wins unless one was already found, except that a content view at
                // position 1 always replaces an earlier one. Example: content-like views at 0 and
                // 1 give index 1.
                if (SmartUtil.isContentView(view) && //是内容View
                        (level < 2 || i == 1)) {//尚未找到内容View，或者第二个子View又是内容View
                    index = i;
                    level = 2;
                } else if (!(view instanceof RefreshInternal) && level < 1) {
                    index = i;
                    level = i > 0 ? 1 : 0;
                }
            }
            int headerIndex = -1;
            int footerIndex = -1;
            // With no content found, both indexes stay -1, and the second loop decides roles
            // purely by type.
            if (index >= 0) {
                mRefreshContent = new CustomerRefreshContentWrapper(super.getChildAt(index));
                if (index == 1) {
                    if (childCount == 3) {//Content在中间，Header在顶部、Footer在底部
                        headerIndex = 0;
                        footerIndex = 2;
                    } else {//Content在第二位，第一个子View为Header，没有Footer
                        headerIndex = 0;
                        footerIndex = -1;
                    }
                } else if (childCount == 2) {//如果是两个子View
                    headerIndex = -1;//只有Footer
                    footerIndex = 1;
                }
            }
            // Example: [RefreshHeader, RecyclerView, RefreshFooter] gives index 1 with headerIndex
            // 0 and footerIndex 2, so the header, content and footer keep their order.
            for (int i = 0; i < childCount; i++) {
                View view = super.getChildAt(i);
                // A child becomes the header when it sits at headerIndex. It also does when no
                // positions were fixed, no header exists yet, and it is a RefreshHeader. Every
                // other child is only a footer candidate.
                if (i != headerIndex && (i == footerIndex || headerIndex != -1 ||//已经指定了Header位置
                        mRefreshHeader != null || !(view instanceof RefreshHeader))) {
                    // The footer is the child at footerIndex, or, when no index was fixed, any
                    // RefreshFooter. A later match overwrites an earlier one.
                    if (i == footerIndex || (footerIndex == -1 && (view instanceof RefreshFooter))) {
                        // Having a footer turns load-more on unless it is manual, but never turns
                        // an already enabled load-more off.
                        mEnableLoadMore = mEnableLoadMore || !mManualLoadMore;
                        mRefreshFooter = view instanceof RefreshFooter
                                ? (RefreshFooter) view : new RefreshFooterWrapper(view);
                    }
                } else {
                    mRefreshHeader = view instanceof RefreshHeader
                            ? (RefreshHeader) view : new RefreshHeaderWrapper(view);
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        final int childCount = super.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = super.getChildAt(i);
            // Hidden children and those tagged with themselves under srl_component_falsify are
            // skipped entirely.
            if (child.getVisibility() == GONE || child.getTag(R.string.srl_component_falsify) == child) {
                continue;
            }

            // Every child starts at the padding origin. Only the content keeps it, since header
            // and footer reset left_ and top_ from their margins.
            int left_ = paddingLeft;
            int top_ = paddingTop;
            if (mRefreshContent != null && mRefreshContent.getView() == child) {
                boolean isPreviewModeHeader = isInEditMode() && mEnablePreviewInEditMode && isEnableRefreshOrLoadMore(mEnableRefresh) && mRefreshHeader != null;
                View contentView = mRefreshContent.getView();
                ViewGroup.LayoutParams lpContent = contentView.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp = lpContent instanceof ViewGroup.MarginLayoutParams
                        ? (ViewGroup.MarginLayoutParams) lpContent : sDefaultMarginLP;
                left_ += mlp.leftMargin;
                top_ += mlp.topMargin;
                // The size comes from the measured size before any preview shift, and the shift
                // moves top and bottom equally, so the height is kept.
                int right_ = left_ + contentView.getMeasuredWidth();
                int bottom_ = top_ + contentView.getMeasuredHeight();
                if (isPreviewModeHeader && isEnableTranslationContent(mEnableHeaderTranslationContent, mRefreshHeader)) {
                    top_ += mHeaderHeight;
                    bottom_ += mHeaderHeight;
                }
                contentView.layout(left_, top_, right_, bottom_);
            }
            if (mRefreshHeader != null && mRefreshHeader.getView() == child) {
                boolean isPreviewModeHeader = isInEditMode() && mEnablePreviewInEditMode && isEnableRefreshOrLoadMore(mEnableRefresh);
                View headerView = mRefreshHeader.getView();
                ViewGroup.LayoutParams lpHeader = headerView.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp = lpHeader instanceof ViewGroup.MarginLayoutParams
                        ? (ViewGroup.MarginLayoutParams) lpHeader : sDefaultMarginLP;
                // The header ignores padding: it is placed by its margins alone, plus
                // mHeaderInsetStart.
                left_ = mlp.leftMargin;
                top_ = mlp.topMargin + mHeaderInsetStart;
                int right_ = left_ + headerView.getMeasuredWidth();
                int bottom_ = top_ + headerView.getMeasuredHeight();
                // A Translate header sits above the top edge by its height. Example: height 100
                // with zero margin and inset places it at -100..0, assuming a measured height of
                // 100.
                if (!isPreviewModeHeader && mRefreshHeader.getSpinnerStyle() == SpinnerStyle.Translate) {
                    top_ -= mHeaderHeight;
                    bottom_ -= mHeaderHeight;
                }
                headerView.layout(left_, top_, right_, bottom_);
            }

            if (mRefreshFooter != null && mRefreshFooter.getView() == child) {
                boolean isPreviewModeFooter = isInEditMode() && mEnablePreviewInEditMode && isEnableRefreshOrLoadMore(mEnableLoadMore);
                View footerView = mRefreshFooter.getView();
                ViewGroup.LayoutParams lpFooter = footerView.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp = lpFooter instanceof ViewGroup.MarginLayoutParams
                        ? (ViewGroup.MarginLayoutParams) lpFooter : sDefaultMarginLP;
                SpinnerStyle style = mRefreshFooter.getSpinnerStyle();
                left_ = mlp.leftMargin;
                // The default footer top is just below the layout's bottom. Example: a measured
                // height of 1000 with no margin or inset gives a top of 1000.
                top_ = mlp.topMargin + getMeasuredHeight() - mFooterInsetStart;
                // In the no-more-data follow case, the footer is placed right after the content
                // rather than at the layout's bottom.
                if (mFooterNoMoreData && mFooterNoMoreDataEffective && mEnableFooterFollowWhenNoMoreData && mRefreshContent != null
                        && mRefreshFooter.getSpinnerStyle() == SpinnerStyle.Translate
                        && isEnableRefreshOrLoadMore(mEnableLoadMore)) {
                    View contentView = mRefreshContent.getView();
                    ViewGroup.LayoutParams contentLp = contentView.getLayoutParams();
                    int footMT = contentLp instanceof ViewGroup.MarginLayoutParams
                            ? ((ViewGroup.MarginLayoutParams) contentLp).topMargin : 0;
                    RecyclerView recyclerView = null;
                    // Only the content's direct children are searched, and the first RecyclerView
                    // found supplies the height.
                    if (contentView instanceof ViewGroup) {
                        ViewGroup viewGroup = ((ViewGroup) contentView);
                        int count = viewGroup.getChildCount();
                        if (count > 0) {
                            for (int j = 0; j < count; j++) {
                                View view = viewGroup.getChildAt(j);
                                if (view instanceof RecyclerView) {
                                    recyclerView = ((RecyclerView) view);
                                    break;
                                }
                            }
                        }
                    }

                    int viewH = recyclerView == null ? contentView.getMeasuredHeight() : recyclerView.getMeasuredHeight();
                    // Example: with paddingTop 10, a content top margin of 5 and a viewH of 800,
                    // top_ becomes 10 + 10 + 5 + 800 = 825.
                    top_ = paddingTop + paddingTop + footMT + viewH;
                }

                // MatchLayout overrides every earlier top, including the follow case, pinning the
                // footer to its margin minus the inset.
                if (style == SpinnerStyle.MatchLayout) {
                    top_ = mlp.topMargin - mFooterInsetStart;
                } else if (isPreviewModeFooter || style == SpinnerStyle.FixedFront
                        || style == SpinnerStyle.FixedBehind) {
                    // Fixed styles and edit-mode preview pull the footer up by its own height, so
                    // it sits inside the bottom edge.
                    top_ -= mFooterHeight;
                } else if (style.scale) {
                    // For scaling styles, a negative mSpinner lifts the footer. Example: -120
                    // raises it by 120, while a positive mSpinner gives max(negative, 0) = 0 and
                    // no change.
                    int offset = isEnableRefreshOrLoadMore(mEnableLoadMore) ? -mSpinner : 0;
                    top_ -= Math.max(offset, 0);
                }

                // The right and bottom edges are derived only after the final top is chosen, so
                // every branch keeps the measured size.
                int right_ = left_ + footerView.getMeasuredWidth();
                int bottom_ = top_ + footerView.getMeasuredHeight();
                footerView.layout(left_, top_, right_, bottom_);
            }
        }
    }
}
