/*
 * Shows recommended hotel comments in a two-column staggered grid, loaded page by page from
 * HotelApi.getWordRecommends, with pull-to-refresh turned off. The base list fragment calls
 * getHttpObb, getViewHolder and getLayoutManager to build the list. Each holder reports praise
 * taps back here through onPraised, which updates the comment in place and posts the praise. Item
 * taps open the comment detail route. The list is registered with ListVideoVisibleTracker only
 * between onShowScreen and onHiddenScreen.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.hotel;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Comment;
import com.dratenia.hljcommonlibrary.models.PostPraiseBody;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.views.fragments.BaseListRefreshFragment;
import com.dratenia.hljhttplibrary.api.CommonApi;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelWordRecommendViewHolder;
import com.dratenia.hljmerchanthomelibrary.api.hotel.HotelApi;
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker;

import java.util.List;

import rx.Observable;

public class HotelWordRecommendFragment extends BaseListRefreshFragment<Comment>
        implements HotelWordRecommendViewHolder.OnPraiseClickListener {

    @Override
    protected Observable<HljHttpData<List<Comment>>> getHttpObb(int page) {
        return HotelApi.getWordRecommends(page);
    }

    @Override
    protected BaseViewHolder<Comment> getViewHolder(ViewGroup parent) {
        HotelWordRecommendViewHolder holder = new HotelWordRecommendViewHolder(parent);
        // Every holder reports praise taps to this fragment, so onPraised receives the holder's
        // model and adapter position.
        holder.setOnPraiseClickListener(this);
        return holder;
    }

    @Override
    protected boolean isSupportPullToRefresh() {
        return false;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Configures the refreshable RecyclerView here as a side effect, setting the 12dp top
        // padding, the spacing decoration and the layout manager; each call adds another
        // SpacesItemDecoration, so spacing would stack if this ran twice for the same view.
        RecyclerView recyclerView = this.recyclerView.getRefreshableView();
        recyclerView.setPadding(0, CommonUtil.dp2px(getContext(), 12), 0, 0);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.addItemDecoration(new SpacesItemDecoration(getContext()));
        layoutManager.setItemPrefetchEnabled(false);
        // GAP_HANDLING_NONE keeps the manager from reshuffling items between the two columns to
        // close gaps left by cards of different heights.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        return layoutManager;
    }

    @Override
    public void onItemClick(int position, Comment model) {
        // Null models are ignored; otherwise the comment id is passed as "id" to the detail route.
        if (model != null) {
            ARouter.getInstance()
                    .build("/merchant_lib/hotel_comment_detail_activity")
                    .withLong("id", model.getId())
                    .navigation(getContext());
        }
    }

    /**
     * Holds the praise request in flight; onPraised cancels it before starting another, and
     * onDestroyView cancels it along with the view.
     */
    private HljHttpSubscriber praiseSub;

    /**
     * The like is applied at once, before the server answers. The count is computed from the old
     * isLike value and the flag is inverted only afterwards, so setLike must stay after the
     * counting. For example, 5 likes not yet liked becomes 6 and liked, while a liked comment
     * showing 0 stays at 0 and becomes unliked.
     */
    @Override
    public void onPraised(Comment model, int position) {
        CommonUtil.unSubscribeSubs(praiseSub);
        PostPraiseBody praiseBody = new PostPraiseBody();
        praiseBody.setEntityType("OrderComment");
        praiseBody.setId(model.getId());
        praiseBody.setType(7);
        praiseSub = HljHttpSubscriber.buildSubscriber(getContext())
                .build();
        int likesCount = model.getLikesCount();
        if (!model.isLike()) {
            likesCount++;
        } else {
            likesCount--;
            if (likesCount <= 0) {
                likesCount = 0;
            }
        }
        model.setLikesCount(likesCount);
        CommonApi.postPraiseObb(praiseBody)
                .subscribe(praiseSub);
        model.setLike(!model.isLike());
        commonAdapter.notifyItemChanged(position);
    }

    @Override
    public void onHiddenScreen() {
        super.onHiddenScreen();
        ListVideoVisibleTracker.removeScrollView(recyclerView);
    }

    @Override
    public void onShowScreen() {
        super.onShowScreen();
        ListVideoVisibleTracker.addScrollView(recyclerView);
    }

    /**
     * Gives each card a 12dp outer margin and a 3dp inner margin, so the two columns are 6dp apart
     * and stacked cards are separated by 3dp bottom plus 3dp top, also 6dp.
     */
    class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int leftAndRight;
        private int middleSpace;

        SpacesItemDecoration(Context context) {
            leftAndRight = CommonUtil.dp2px(context, 12);
            middleSpace = CommonUtil.dp2px(context, 3);
        }

        @Override
        public void getItemOffsets(
                Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int pos = parent.getChildAdapterPosition(view);
            RecyclerView.Adapter adapter = parent.getAdapter();
            int viewType = adapter.getItemViewType(pos);
            // items of view type 1001 get no spacing
            if (viewType != 1001) {
                StaggeredGridLayoutManager.LayoutParams layoutParams =
                        (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();

                // Span index 0 is the left column and gets 12dp left and 3dp right; the right
                // column mirrors this with 3dp left and 12dp right.
                outRect.left = layoutParams.getSpanIndex() == 0 ? leftAndRight : middleSpace;
                outRect.right = layoutParams.getSpanIndex() == 0 ? middleSpace : leftAndRight;
                outRect.bottom = outRect.top = middleSpace;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CommonUtil.unSubscribeSubs(praiseSub);
    }

    @Override
    protected boolean showGradientView() {
        return true;
    }
}
