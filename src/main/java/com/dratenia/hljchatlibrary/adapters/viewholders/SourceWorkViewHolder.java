/*
 * Binds a chat card carrying a meal into a row with a cover cropped to 115 by 86 dp, a title, a
 * formatted price and a send button. setChatContent parses the card with the shared Gson instance.
 * When no meal comes back, it clears the cover, title and price; otherwise it tags the row for
 * tracking and fills each view. A row click passes the parsed card to onSourceClick, and the send
 * button passes the chat and its adapter position to onSendSourceClick, both through the inherited
 * onChatClickListener.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders;

import android.view.View;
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
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.makeramen.rounded.RoundedImageView;

public class SourceWorkViewHolder extends ChatBaseViewHolder {
    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.tv_send)
    TextView tvSend;
    /**
     * Pixel sizes from 115 dp and 86 dp, converted once per holder and requested from ImagePath
     * for every cover.
     */
    private int imageWidth;
    private int imageHeight;

    public SourceWorkViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        imageWidth = CommonUtil.dp2px(itemView.getContext(), 115);
        imageHeight = CommonUtil.dp2px(itemView.getContext(), 86);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (onChatClickListener != null) {
                    // If parsing the card throws, the error is only logged and onSourceClick is
                    // not called.
                    try {
                        onChatClickListener.onSourceClick(getChat()
                                .getCard(GsonUtil.getGsonInstance()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (onChatClickListener != null) {
                    // getAdapterPosition() is read at click time and may be NO_POSITION (-1) for a
                    // holder being removed.
                    onChatClickListener.onSendSourceClick(getChat(), getAdapterPosition());
                }
            }
        });
    }

    @Override
    void setChatContent(NewWSChat chat) {
        // Null after a failed parse or when the card carries no meal, and then the row is cleared
        // and binding stops.
        SourceWork sw = null;
        try {
            sw = chat.getCard(GsonUtil.getGsonInstance())
                    .getMeal();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (sw == null) {
            // Cancelling the pending Glide request keeps an older chat's cover from arriving after
            // the empty icon is set.
            Glide.with(ivCover.getContext())
                    .clear(ivCover);
            ivCover.setImageResource(R.mipmap.icon_empty_image);
            tvTitle.setText(null);
            // The price is cleared along with the title, so a recycled row never shows an earlier
            // meal's price.
            tvPrice.setText(null);
            return;
        }
        initTracker(sw);
        Glide.with(ivCover.getContext())
                .load(ImagePath.buildPath(sw.getCoverPath())
                        .width(imageWidth)
                        .height(imageHeight)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);
        tvTitle.setText(sw.getTitle());
        // The price shows whatever string formatDouble2String returns for getShowPrice; no
        // currency sign or unit is added here.
        tvPrice.setText(CommonUtil.formatDouble2String(sw.getShowPrice()));
    }

    /**
     * Tags the row as "from_pos" with the meal id and type "Package", and marks the send button as
     * "from_btn".
     */
    private void initTracker(SourceWork work) {
        HljVTTagger.buildTagger(itemView)
                .tagName("from_pos")
                .dataId(work.getId())
                .dataType("Package")
                .tag();
        HljVTTagger.buildTagger(tvSend)
                .tagName("from_btn")
                .hitTag();
    }
}
