/*
 * Binds a TopicUrl to one list row. The constructor binds the row's views and fixes the cover size
 * once from the screen width. setViewData then loads a cropped cover at that size and fills in the
 * title, an optional summary and the watch count.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.models.TopicUrl;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerSubPageViewHolder;
import com.dratenia.hljimagelibrary.utils.ImagePath;

public class SubPageViewHolder extends TrackerSubPageViewHolder {
    @BindView(R2.id.begin_at_layout)
    LinearLayout beginAtLayout;
    @BindView(R2.id.tv_begin_at)
    TextView tvBeginAt;
    @BindView(R2.id.cover_layout)
    RelativeLayout coverLayout;
    @BindView(R2.id.img_cover)
    ImageView imgCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_summary)
    TextView tvSummary;
    @BindView(R2.id.tv_watch_count)
    TextView tvWatchCount;
    @BindView(R2.id.line_layout)
    View lineLayout;
    private int imageWidth;
    private int imageHeight;

    public SubPageViewHolder(View itemView) {
        super(itemView);
        // Must run before setViewData, because every annotated field stays null until ButterKnife
        // fills it from itemView.
        ButterKnife.bind(this, itemView);
        // 16:9 cover across the screen less 32dp, as on the merchant's sub page rows.
        imageWidth = CommonUtil.getDeviceSize(itemView.getContext()).x - CommonUtil.dp2px(itemView
                .getContext(), 32);
        // Integer math truncates: on a 1080 px screen where 32dp is 96 px, the width is 984 and
        // the height is 984 * 9 / 16 = 553.
        imageHeight = imageWidth * 9 / 16;
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    protected void setViewData(final Context context, TopicUrl topicUrl, int position, int viewType) {
        // A null item returns before touching any view, so a recycled row keeps whatever it showed
        // last.
        if (topicUrl == null) {
            return;
        }
        // The crop path asks for an image already sized to imageWidth by imageHeight, and the
        // empty-image icon shows both while loading and after a failed load.
        Glide.with(context)
                .load(ImagePath.buildPath(topicUrl.getListImg())
                        .width(imageWidth)
                        .height(imageHeight)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(imgCover);
        tvTitle.setText(topicUrl.getGoodTitle());
        // isEmpty treats null and "" alike, so either one hides the summary. The else branch must
        // set VISIBLE again because a recycled row may have been hidden by an earlier item.
        if (TextUtils.isEmpty(topicUrl.getSummary())) {
            tvSummary.setVisibility(View.GONE);
        } else {
            tvSummary.setVisibility(View.VISIBLE);
            tvSummary.setText(topicUrl.getSummary());
        }
        tvWatchCount.setText(String.valueOf(topicUrl.getWatchCount()));
    }
}
