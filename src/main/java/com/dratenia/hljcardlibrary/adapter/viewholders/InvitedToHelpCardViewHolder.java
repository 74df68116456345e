/*
 * Shows one cover image, given as a path string, in a fixed 115 by 173dp slot: the path is turned
 * into a crop URL of that size through ImagePath, and Glide center-crops it, rounds its corners by
 * 6dp and shows a placeholder icon while loading or on error.
 */
package com.dratenia.hljcardlibrary.adapter.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljcardlibrary.R2;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;

public class InvitedToHelpCardViewHolder extends BaseViewHolder<String> {
    @BindView(R2.id.img_cover)
    ImageView imgCover;

    private int coverWidth;
    private int coverHeight;

    public InvitedToHelpCardViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.invited_to_help_card_item___card, parent, false));
    }

    public InvitedToHelpCardViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // The slot size is fixed on the layout params at construction, so every recycled cell
        // keeps the same size before any image arrives.
        coverWidth = CommonUtil.dp2px(itemView.getContext(), 115);
        coverHeight = CommonUtil.dp2px(itemView.getContext(), 173);
        imgCover.getLayoutParams().width = coverWidth;
        imgCover.getLayoutParams().height = coverHeight;
    }

    @Override
    protected void setViewData(Context mContext, String item, int position, int viewType) {
        // A null path skips loading and leaves the previous image in the recycled view.
        if (item == null) {
            return;
        }
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the already cropped
        // bitmap; override matches the decoded size to the slot.
        RequestOptions options = new RequestOptions().transform(new MultiTransformation<>(new
                CenterCrop(), new RoundedCorners(CommonUtil.dp2px(mContext, 6))))
                .override(coverWidth, coverHeight)
                .placeholder(R.mipmap.icon_empty_image);

        // The requested URL and Glide's override use the same pixel size, so the crop URL asks for
        // the size Glide will show.
        Glide.with(mContext)
                .load(ImagePath.buildPath(item)
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(options.error(R.mipmap.icon_empty_image))
                .into(imgCover);
    }
}
