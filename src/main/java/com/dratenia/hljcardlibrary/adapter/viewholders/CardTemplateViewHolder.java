/*
 * Shows a Template as a cover tile sized for three columns. The tile loads a cropped thumbnail
 * through Glide and shows a VIP tag when the template is for members. A click reports the view for
 * tracking and then passes the holder's position and item to an optional listener.
 */
package com.dratenia.hljcardlibrary.adapter.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljcardlibrary.R2;
import com.dratenia.hljcardlibrary.models.Template;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.makeramen.rounded.RoundedImageView;

public class CardTemplateViewHolder extends BaseViewHolder<Template> {

    @BindView(R2.id.img_cover)
    RoundedImageView imgCover;
    @BindView(R2.id.img_tag)
    ImageView imgTag;
    @BindView(R2.id.content_layout)
    RelativeLayout contentLayout;

    /**
     * Both are computed once per holder in the constructor and reused for every bind.
     */
    private int coverWidth;
    private int coverHeight;

    private OnItemClickListener onItemClickListener;

    public CardTemplateViewHolder(ViewGroup parent) {
        this(
                LayoutInflater.from(parent.getContext())
                        .inflate(
                                R.layout.card_theme_item___card,
                                parent,
                                false));
    }

    public CardTemplateViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The subtraction and division are integer operations, so the width is already whole
        // before Math.round: on a 1080px screen at 3x density, (1080 - 192) / 3 = 296. The height
        // is then 296 * 122 / 75 = 481, plus 1dp (3px), giving 484.
        coverWidth = Math.round(
                (CommonUtil.getDeviceSize(itemView.getContext()).x - CommonUtil.dp2px(itemView.getContext(),
                        64)) / 3);
        coverHeight = Math.round(
                coverWidth * 122 / 75 + CommonUtil.dp2px(itemView.getContext(),
                        1));
        // Only the height is forced; the width comes from the layout.
        contentLayout.getLayoutParams().height = coverHeight;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // Without a listener a click is only reported to the tracker.
                if (onItemClickListener != null) {
                    // getAdapterPosition gives the current position in the adapter, which can
                    // differ from the position passed at bind time after items move.
                    onItemClickListener.onItemClick(getAdapterPosition(), getItem());
                }
            }
        });
    }

    @Override
    protected void setViewData(
            Context mContext, Template model, int position, int viewType) {
        // A null model returns before any view is touched.
        if (model == null) {
            return;
        }
        // The crop path and the override use the same size, so the requested server crop and the
        // decoded bitmap match the cover; loading and failures both show the empty-image icon.
        Glide.with(mContext)
                .load(ImagePath.buildPath(model.getThumbPath())
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().override(coverWidth, coverHeight)
                        .placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(imgCover);
        if (model.isMember()) {
            imgTag.setVisibility(View.VISIBLE);
            imgTag.setImageResource(R.mipmap.icon_card_vip___card);
        } else {
            // Hiding explicitly is needed because holders are recycled, and a tile that earlier
            // showed a member template would otherwise keep the tag.
            imgTag.setVisibility(View.GONE);
        }
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        onItemClickListener = l;
    }
}
