/*
 * Shows a Theme as a tile whose cover is about ten twenty-ninths of the screen width minus 48dp.
 * Each bind tags the item for view tracking with its id, position and parent tag name, then loads
 * a cropped thumbnail. It also shows a video icon for type 2 and at most one tag image, chosen in
 * the order member, new, supports video. A click opens ThemePreviewActivity with the theme's id,
 * the theme itself, its preview link and, when non-empty, its price.
 */
package com.dratenia.hljcardlibrary.adapter.viewholders;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljcardlibrary.R2;
import com.dratenia.hljcardlibrary.models.Theme;
import com.dratenia.hljcardlibrary.views.activities.ThemePreviewActivity;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.makeramen.rounded.RoundedImageView;

public class CardThemeItemTypeViewHolder extends BaseViewHolder<Theme> {

    @BindView(R2.id.bg_iv)
    RoundedImageView bgIv;
    @BindView(R2.id.iv_video)
    ImageView ivVideo;
    @BindView(R2.id.img_tag)
    ImageView tagIv;
    private Context mContext;

    private String parentTagName;

    /**
     * Read on every bind by initTracker, so it must be set before the first bind;
     * CardThemeItemAdapter sets it right after creating the holder.
     */
    public void setParentTagName(String parentTagName) {
        this.parentTagName = parentTagName;
    }

    public CardThemeItemTypeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();

        // On a 1080px screen at 3x density, (1080 - 144) * 10 / 29 = 322 wide and 322 * 182 / 112
        // = 523 high, both by integer division. The fields are declared further down without
        // initializers, so these values are not overwritten.
        width = (CommonUtil.getDeviceSize(mContext).x - CommonUtil.dp2px(mContext, 48)) * 10 / 29;
        height = width * 182 / 112;
        bgIv.getLayoutParams().width = width;
        bgIv.getLayoutParams().height = height;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                Theme theme = getItem();
                // Before the first bind there is no item, so the click does nothing.
                if (theme == null) {
                    return;
                }
                Intent intent = new Intent(v.getContext(), ThemePreviewActivity.class);
                // The price extra is left out entirely when empty, rather than sent as an empty
                // value.
                if (!CommonUtil.isEmpty(theme.getPrice())) {
                    intent.putExtra("price_des", theme.getPrice());
                }
                intent.putExtra("id", theme.getId());
                // Passing the Theme itself as an extra requires it to be Parcelable or
                // Serializable.
                intent.putExtra("theme", theme);
                intent.putExtra("path", theme.getPreviewLink());
                v.getContext()
                        .startActivity(intent);
            }
        });
    }

    private int width;
    private int height;

    /**
     * Tags the root item view, so clicks reported through fireViewClickEvent carry this theme's id
     * and position.
     */
    private void initTracker(
            Theme theme, int position) {
        if (theme == null) {
            return;
        }
        HljVTTagger.buildTagger(itemView)
                .dataType("Card")
                .tagName("card_theme_item")
                .dataId(theme.getId())
                .atPosition(position)
                .tagParentName(parentTagName)
                .tag();
    }

    @Override
    protected void setViewData(
            Context mContext, Theme model, int position, int viewType) {

        initTracker(model, position);
        Glide.with(mContext)
                .load(ImagePath.buildPath(model.getThumbPath())
                        .width(width)
                        .height(height)
                        .cropPath())
                .into(bgIv);
        // type 2 is a video card
        if (model.getType() == 2) {
            ivVideo.setVisibility(View.VISIBLE);
        } else {
            // Hidden for other types so that a recycled tile loses an icon set by an earlier bind.
            ivVideo.setVisibility(View.GONE);
        }

        // Only the first matching flag sets the image: a member theme that is also new shows only
        // the VIP tag, and GONE resets recycled tiles that match none.
        if (model.isMember()) {
            tagIv.setVisibility(View.VISIBLE);
            tagIv.setImageResource(R.mipmap.icon_card_vip___card);
        } else if (model.isNew()) {
            tagIv.setVisibility(View.VISIBLE);
            tagIv.setImageResource(R.mipmap.icon_theme_tag_new___card);
        } else if (model.isSupportVideo()) {
            tagIv.setVisibility(View.VISIBLE);
            tagIv.setImageResource(R.mipmap.icon_card_support_video___card);
        } else {
            tagIv.setVisibility(View.GONE);
        }


    }
}
