/*
 * Shows a chat message that points to a work as a fixed-width card with a cropped cover image, a
 * title and a price. The constructor sizes the card and image from the screen width;
 * setChatContent parses the work from the chat's card and fills the views or blanks them. For
 * holders marked as merchant, each bind tags the item view for tracking. Tapping the item sends
 * the parsed card to onChatClickListener.onSourceClick.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljchatlibrary.R;
import com.dratenia.hljchatlibrary.R2;
import com.dratenia.hljcommonlibrary.models.chat.NewWSChat;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.SourceWork;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.cardview.CardView;
import com.dratenia.hljimagelibrary.utils.ImagePath;

public class MsgSourceWorkViewHolder extends ChatMessageBaseViewHolder {
    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.tv_title)
    TextView  tvTitle;
    @BindView(R2.id.tv_price)
    TextView  tvPrice;
    @BindView(R2.id.card_view)
    CardView  cardView;
    /**
     * Cover image size in pixels, computed once in the constructor.
     */
    private   int       imageWidth;
    private   int       imageHeight;
    /**
     * Must be set before setChatContent; it only decides whether the tracking tag is applied.
     */
    private   boolean   isMerchant;

    public MsgSourceWorkViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Screen width minus 66dp per side, e.g. 1080 - 198 * 2 = 684px at density 3.
        imageWidth = CommonUtil.getDeviceSize(itemView.getContext()).x - CommonUtil.dp2px(itemView
                .getContext(), 66) * 2;
        // 241:180 ratio rounded down by integer division: 684 gives 510.
        imageHeight = imageWidth * 180 / 241;
        cardView.getLayoutParams().width = imageWidth;
        // Any tap on the item view opens the source; parse failures are printed and the click is
        // dropped.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (onChatClickListener != null) {
                    try {
                        onChatClickListener.onSourceClick(getChat().getCard(GsonUtil
                                .getGsonInstance()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void setMerchant(boolean merchant) {
        isMerchant = merchant;
    }

    @Override
    void setChatContent(NewWSChat chat) {
        super.setChatContent(chat);
        // The work comes from the card's meal entry.
        SourceWork meal = null;
        try {
            meal = chat.getCard(GsonUtil.getGsonInstance())
                    .getMeal();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing or unparsable work clears the views and returns early.
        if (meal == null) {
            // Stops a pending cover load from a recycled bind before showing the empty image.
            Glide.with(ivCover.getContext())
                    .clear(ivCover);
            ivCover.setImageResource(R.mipmap.icon_empty_image);
            tvTitle.setText(null);
            tvPrice.setText(null);
            return;
        }
        // Only merchant holders get the tracking tag; it is set before the cover load starts.
        if (isMerchant) {
            initTracker(meal);
        }
        // Loads a cover URL cropped to the fixed size, with the empty image shown while loading
        // and on error.
        Glide.with(ivCover.getContext())
                .load(ImagePath.buildPath(meal.getCoverPath())
                        .width(imageWidth)
                        .height(imageHeight)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);
        tvTitle.setText(meal.getTitle());
        // The price is shown through formatDouble2String, so its text format is decided there.
        tvPrice.setText(CommonUtil.formatDouble2String(meal.getShowPrice()));
    }

    /**
     * Tags the item view with the work's id and the type "Package" for click tracking.
     */
    private void initTracker(SourceWork work) {
        HljVTTagger.buildTagger(itemView)
                .tagName("user_from_btn")
                .dataId(work.getId())
                .dataType("Package")
                .tag();
    }


}
