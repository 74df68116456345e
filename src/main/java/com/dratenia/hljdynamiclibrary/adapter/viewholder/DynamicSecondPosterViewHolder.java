/*
 * Shows one Poster in a page's nested row: a Glide-loaded image and a title. Its width is set so
 * six items span the screen width less 40dp. On each bind, the item view is tagged under
 * "main_sub_channel_btn" with the poster and its title.
 */
package com.dratenia.hljdynamiclibrary.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljdynamiclibrary.R;
import com.dratenia.hljdynamiclibrary.R2;

public class DynamicSecondPosterViewHolder extends BaseViewHolder<Poster> {
    @BindView(R2.id.img_poster)
    ImageView imgPoster;
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    public DynamicSecondPosterViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dynamic_second_poster, parent, false));
    }

    /**
     * Used directly, itemView must already have layout params, which the ViewGroup constructor
     * provides by inflating against the parent.
     */
    public DynamicSecondPosterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        // Example: on a 1080px-wide screen at density 3, 40dp is 120px, so the width is (1080 -
        // 120) / 6 = 160px. That is narrower than the top row's 172px because the margin is
        // larger.
        lp.width = (CommonUtil.getDeviceSize(getContext()).x - CommonUtil.dp2px(getContext(), 40))
                / 6;
    }

    @Override
    protected void setViewData(
            Context mContext, Poster model, int position, int viewType) {
        // Tagging runs first, and any exception it throws is caught inside initTracker, so the
        // image and title are still set.
        initTracker();
        Glide.with(mContext)
                .load(model.getPath())
                .into(imgPoster);
        tvTitle.setText(model.getTitle());
    }

    private void initTracker() {
        try {
            // The tag carries both the whole bound poster and its title as the "channel" extra.
            // Reading the title on a missing item throws into the catch below.
            HljVTTagger.buildTagger(itemView)
                    .tagName("main_sub_channel_btn")
                    .poster(getItem())
                    .addChildDataExtra("channel", getItem().getTitle())
                    .hitTag();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
