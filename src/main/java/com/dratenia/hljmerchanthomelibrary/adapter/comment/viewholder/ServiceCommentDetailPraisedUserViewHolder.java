/*
 * Loads one praising user's avatar into a rounded image for the horizontal praised-user row. The
 * avatar edge is computed once in the constructor after binding. Each bind requests a cropped
 * image of that width, with the primary avatar icon as placeholder and error image. A null author
 * returns early and leaves the previous image in place.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Author;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.makeramen.rounded.RoundedImageView;

public class ServiceCommentDetailPraisedUserViewHolder extends BaseViewHolder<Author> {
    @BindView(R2.id.iv_avatar)
    RoundedImageView ivAvatar;

    private int avatarSize;

    public ServiceCommentDetailPraisedUserViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.service_comment_detail_praised_user_item___mh, parent, false));
    }

    public ServiceCommentDetailPraisedUserViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // This 28dp image size is separate from the 33dp slot per avatar that the list holder uses
        // to decide how many avatars fit.
        avatarSize = CommonUtil.dp2px(getContext(), 28);
    }

    @Override
    protected void setViewData(Context mContext, Author model, int position, int viewType) {
        if (model == null) {
            return;
        }
        Glide.with(mContext)
                .load(ImagePath.buildPath(model.getAvatar())
                        .width(avatarSize)
                        .cropPath())
                .apply(new RequestOptions().dontAnimate()
                        .placeholder(R.mipmap.icon_avatar_primary)
                        .error(R.mipmap.icon_avatar_primary))
                .into(ivAvatar);
    }
}
