/*
 * Shows a list of posters as a horizontal strip inside one outer list row. The outer holder
 * inflates a layout containing a RecyclerView, gives it a horizontal linear layout manager and an
 * adapter whose rows are PosterItemViewHolder, and on each bind hands the whole poster list to
 * that adapter. Tapping a poster looks up a banner-jump service through ARouter and lets it handle
 * the tapped poster. Each inner row sizes its cover once from the device width, then on every bind
 * loads a cropped image of that size and fills in the title and subtitle.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseCommonRecyclerAdapter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.modules.services.BannerJumpService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;
import com.makeramen.rounded.RoundedImageView;

import java.util.List;

public class SearchRankViewHolder extends BaseViewHolder<List<Poster>> {

    @BindView(R2.id.recycle_view)
    RecyclerView recycleView;
    /**
     * The adapter is created once per outer holder and reused across binds; setViewData only
     * replaces its data.
     */
    private BaseCommonRecyclerAdapter<Poster> adapter;

    public SearchRankViewHolder(ViewGroup parentView) {
        this(LayoutInflater.from(parentView.getContext())
                .inflate(R.layout.search_recylerview_layout___search, parentView, false));
    }

    public SearchRankViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(linearLayoutManager);
        adapter = new BaseCommonRecyclerAdapter<Poster>() {
            @Override
            protected BaseViewHolder<Poster> getItemViewHolder(ViewGroup parent) {
                return new PosterItemViewHolder(parent);
            }
        };
        // The service is looked up again on every tap, and when the route yields no service the
        // tap does nothing.
        adapter.setOnItemClickListener((position, item) -> {
            BannerJumpService service = (BannerJumpService) ARouter.getInstance()
                    .build("/app_service/banner_jump")
                    .navigation(getContext());
            if (service != null) {
                service.bannerJump(getContext(), item, null);
            }
        });
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(adapter);
    }

    @Override
    protected void setViewData(Context mContext, List<Poster> model, int position, int viewType) {
        // The list goes straight to the adapter, so the strip shows exactly the posters this row's
        // model holds.
        if (adapter != null) adapter.setData(model);
    }

    class PosterItemViewHolder extends BaseViewHolder<Poster> {

        @BindView(R2.id.iv_cover)
        RoundedImageView ivCover;
        @BindView(R2.id.tv_property)
        TextView tvProperty;
        @BindView(R2.id.tv_sub_title)
        TextView tvSubTitle;
        private int imageWidth;
        private int imageHeight;

        public PosterItemViewHolder(ViewGroup parentView) {
            this(LayoutInflater.from(parentView.getContext())
                    .inflate(R.layout.search_poster_rank_item_layout___search, parentView, false));
        }

        public PosterItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Integer math makes the cover 120/375 of the screen width, rounded down: on a 1080 px
            // wide screen, 1080*120 = 129600, and 129600/375 = 345.
            imageWidth = Math.round(CommonUtil.getDeviceSize(view.getContext()).x * 120 / 375);
            // The height is 14/12 of the width, also truncated: 345*14/12 = 402.
            imageHeight = Math.round(imageWidth * 14 / 12);
            // The sizes are written into the existing layout params before the first layout, so
            // every row in the strip gets the same fixed cover box.
            ivCover.getLayoutParams().width = imageWidth;
            ivCover.getLayoutParams().height = imageHeight;
        }

        @Override
        protected void setViewData(Context mContext, Poster model, int position, int viewType) {
            // The image path asks for a crop at exactly the cover size, so the loaded image
            // matches the box set in the constructor.
            Glide.with(mContext)
                    .load(ImagePath.buildPath(model.getPath())
                            .width(imageWidth)
                            .height(imageHeight)
                            .cropPath())
                    .into(ivCover);
            tvProperty.setText(model.getTitle());
            tvSubTitle.setText(model.getSubTitle());
        }
    }
}
