/*
 * Shows one media thumbnail in a comment image list. Glide loads the cover at a fixed square size,
 * and a video marker appears only for video items. ButterKnife binds the views in the constructor,
 * before any data is set.
 */
package com.dratenia.hljcommentlibrary.adapter.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dratenia.hljcommentlibrary.R;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.image_master.ImagePath;
import com.makeramen.rounded.RoundedImageView;

public class CommentImageV2ViewHolder extends BaseViewHolder<BaseMedia> {

    @BindView(R.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    private int size;

    public CommentImageV2ViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.comment_image_v2_view, parent, false));
    }

    public CommentImageV2ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // 96 dp converted to pixels and used as both width and height, so the requested crop is
        // square and matches the cell.
        size = CommonUtil.dp2px(getContext(), 96);
    }

    @Override
    protected void setViewData(Context mContext, BaseMedia model, int position, int viewType) {
        Glide.with(mContext)
                .load(ImagePath.buildPath(model.getCoverPath())
                        .width(size)
                        .height(size)
                        .cropPath())
                .into(ivCover);
        // Type 2 marks a video; any other type hides the marker.
        ivVideo.setVisibility(model.getType() == 2 ? View.VISIBLE : View.GONE);
    }
}
