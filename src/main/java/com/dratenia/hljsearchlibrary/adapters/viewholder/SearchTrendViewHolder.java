/*
 * Shows hot search trends as a horizontal row of cards, each card listing its second-level
 * properties as tappable rows. The outer holder owns a RecyclerView whose adapter creates a
 * TrendViewHolder per trend; each trend holder loads a cover image and title, then fills its
 * llStyle container with StyleItemViewHolder rows, reusing child views across binds. Every style
 * row keeps its parent trend's property id and title so the tracking data it reports names both
 * levels, and a tap fires a view-tracker click event before routing to the row's jump address.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseCommonRecyclerAdapter;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;
import com.dratenia.hljsearchlibrary.model.SearchHotTrend;
import com.dratenia.hljsearchlibrary.model.SearchTrendProperty;
import com.makeramen.rounded.RoundedImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchTrendViewHolder extends BaseViewHolder<List<SearchHotTrend>> {

    @BindView(R2.id.recycle_view)
    RecyclerView recycleView;
    /**
     * Built once in the constructor; setViewData only replaces its data.
     */
    private BaseCommonRecyclerAdapter<SearchHotTrend> adapter;

    public SearchTrendViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_recylerview_layout___search, parent, false));
    }

    public SearchTrendViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recycleView.setLayoutManager(layoutManager);
        adapter = new BaseCommonRecyclerAdapter<SearchHotTrend>() {
            @Override
            protected BaseViewHolder<SearchHotTrend> getItemViewHolder(ViewGroup parent) {
                return new TrendViewHolder(parent);
            }
        };
        adapter.setOnItemClickListener((position, hotTrend) -> {
        });
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(adapter);
    }

    @Override
    protected void setViewData(Context mContext, List<SearchHotTrend> model, int position, int
            viewType) {
        if (adapter != null) {
            adapter.setData(model);
        }
    }

    /**
     * Binds one trend card: cover image, title, and the style rows listed under them.
     */
    class TrendViewHolder extends BaseViewHolder<SearchHotTrend> {

        @BindView(R2.id.iv_cover)
        RoundedImageView ivCover;
        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.ll_style)
        LinearLayout llStyle;

        /**
         * Pixel size worked out once from 204 by 274 dp and used both for the view's layout params
         * and for the image request, so the loaded image matches the view's size.
         */
        private int imageWidth;
        private int imageHeight;

        public TrendViewHolder(ViewGroup itemView) {
            this(LayoutInflater.from(itemView.getContext())
                    .inflate(R.layout.search_trend_item_layout___search, itemView, false));
        }

        public TrendViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            Context context = itemView.getContext();
            imageWidth = CommonUtil.dp2px(context, 204);
            imageHeight = CommonUtil.dp2px(context, 274);
            // Changes the inflated params in place before the view is first laid out, so the fixed
            // size applies without calling setLayoutParams.
            ivCover.getLayoutParams().width = imageWidth;
            ivCover.getLayoutParams().height = imageHeight;
        }

        @Override
        protected void setViewData(Context mContext, SearchHotTrend model, int position, int
                viewType) {
            Glide.with(mContext)
                    .load(ImagePath.buildPath(model.getBackPhoto())
                            .width(imageWidth)
                            .height(imageHeight)
                            .cropPath())
                    .into(ivCover);
            tvTitle.setText(model.getTitle());
            setTrendView(model);
        }

        /**
         * Rebuilds the style rows for model while reusing children from an earlier bind, since a
         * recycled card still holds its old rows. With 5 old rows and 3 properties, rows 3 and 4
         * are removed and rows 0 to 2 are rebound; with 1 old row and 3 properties, row 0 is
         * rebound and two new rows are inflated and appended.
         */
        private void setTrendView(SearchHotTrend model) {
            List<SearchTrendProperty> list = model.getSecondPropertyList();
            // With no properties the container is hidden; its old children stay in place, unseen,
            // and are reused on the next non-empty bind.
            if (CommonUtil.isCollectionEmpty(list)) {
                llStyle.setVisibility(View.GONE);
                return;
            }
            llStyle.setVisibility(View.VISIBLE);
            // Reuse existing child views, dropping extras and inflating missing ones
            int count = llStyle.getChildCount();
            int size = list.size();
            if (count > size) {
                // Removing from index size keeps the first size children, so the loop below finds
                // an existing view for every index under the old count.
                llStyle.removeViews(size, count - size);
            }
            for (int i = 0; i < size; i++) {
                View view = null;
                if (count > i) {
                    view = llStyle.getChildAt(i);
                }
                if (view == null) {
                    // New rows are inflated against llStyle to get matching layout params but
                    // added explicitly, then tagged with their holder so the lookup below and
                    // later binds can find it.
                    StyleItemViewHolder holder = new StyleItemViewHolder(llStyle);
                    view = holder.itemView;
                    llStyle.addView(view);
                    view.setTag(holder);
                }
                // Reused children carry the holder stored in their tag; a child with no tag gives
                // a null holder and is left untouched.
                StyleItemViewHolder holder = (StyleItemViewHolder) view.getTag();
                SearchTrendProperty property = list.get(i);
                if (holder != null) {
                    // The parent values are set before setView so the row's tracking data refers
                    // to the current trend, not to the one a recycled row showed before.
                    holder.setPropertyId(model.getPropertyId());
                    holder.setMainTitle(model.getTitle());
                    holder.setView(property, i);
                }

            }
        }
    }


    /**
     * One property row inside a trend card; the tracker base class reports it through trackerView,
     * tagName and childDataExtra.
     */
    class StyleItemViewHolder extends BaseTrackerViewHolder<SearchTrendProperty> {

        @BindView(R2.id.tv_property)
        TextView tvProperty;
        @BindView(R2.id.tv_sub_title)
        TextView tvSubTitle;
        @BindView(R2.id.tv_price)
        TextView tvPrice;

        /**
         * Copied from the parent trend by setTrendView on each bind and read only by
         * childDataExtra.
         */
        private long propertyId;
        private String mainTitle;

        public void setPropertyId(long propertyId) {
            this.propertyId = propertyId;
        }

        public void setMainTitle(String mainTitle) {
            this.mainTitle = mainTitle;
        }

        public StyleItemViewHolder(ViewGroup itemView) {
            this(LayoutInflater.from(itemView.getContext())
                    .inflate(R.layout.search_trend_style_layout___search, itemView, false));
        }

        public StyleItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Set once per view; because it reads getItem() at tap time, it follows whatever
            // property the row was last bound to.
            itemView.setOnClickListener(v -> {
                HljViewTracker.fireViewClickEvent(v);
                navigateToJumpAddress(v);
            });
        }


        void navigateToJumpAddress(View view) {
            // Any exception while parsing or routing the jump address is caught and printed, so a
            // bad address leaves the tap without effect instead of crashing.
            try {
                ARouter.getInstance()
                        .build(Uri.parse(getItem().getJumpAddress()))
                        .navigation(view.getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void setViewData(Context mContext, SearchTrendProperty model, int position, int
                viewType) {
            tvProperty.setText(model.getPropertyName());
            tvSubTitle.setText(model.getTitle());
            tvPrice.setText(CommonUtil.formatDouble2StringPositive(model.getPrice()));
        }

        @Override
        public View trackerView() {
            // The whole row view is what the tracker watches.
            return itemView;
        }

        @Override
        public String tagName() {
            return "hot_trend_item";
        }

        @Override
        public Map<String, Object> childDataExtra(
                Context context, SearchTrendProperty data, int position, int dataPosition) {
            // Combines the parent trend values stored by setPropertyId and setMainTitle with the
            // bound property's name and title, so one event names both levels.
            HashMap<String, Object> trackerParams = new HashMap<>();
            trackerParams.put("property_name", propertyId);
            trackerParams.put("main_topic", mainTitle);
            trackerParams.put("property_second_name", data.getPropertyName());
            trackerParams.put("second_topic", data.getTitle());
            return trackerParams;
        }
    }
}
