/*
 * Shows one invited user in a list row: a circular avatar loaded with Glide, the nickname, and the
 * creation time formatted by HljTimeUtils.getShowTime.
 */
package com.dratenia.hljcardlibrary.adapter.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljcardlibrary.R2;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.ThirdUser;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;

public class InvitedToHelpUserViewHolder extends BaseViewHolder<ThirdUser> {

    @BindView(R2.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R2.id.tv_nick)
    TextView tvNick;
    @BindView(R2.id.tv_created_at)
    TextView tvCreatedAt;

    public InvitedToHelpUserViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.invited_to_help_user_item___card, parent, false));
    }

    public InvitedToHelpUserViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(
            Context mContext,
            ThirdUser item,
            int position,
            int viewType) {
        // A null user returns early, leaving the recycled row showing its previous content.
        if (item == null) {
            return;
        }
        // CenterCrop runs before CircleCrop, so the circle is cut from the center square of the
        // avatar; no override is set, so Glide sizes the load from the view.
        RequestOptions options = new RequestOptions().transform(new MultiTransformation<>(new
                CenterCrop(), new CircleCrop()));
        Glide.with(mContext)
                .load(item.getHeadImgUrl())
                .apply(options)
                .into(imgAvatar);
        tvNick.setText(item.getNickname());
        // getShowTime gets the context as well as the raw creation time, and its result is the
        // text shown.
        tvCreatedAt.setText(HljTimeUtils.getShowTime(mContext, item.getCreatedAt()));
    }
}
