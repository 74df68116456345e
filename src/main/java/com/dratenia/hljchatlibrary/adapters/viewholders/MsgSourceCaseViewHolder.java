/*
 * Shows a chat message that carries a source case card, with a cover image and a title. Clicking
 * the card passes the parsed card to the chat click listener. The cover size is fixed once in the
 * constructor from the screen width and reused for every image request. setChatContent parses the
 * card, resets the views when there is no source case, and tags the view for tracking only when
 * setMerchant(true) was called beforehand.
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
import com.dratenia.hljcommonlibrary.models.chat_ext_object.SourceCase;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.cardview.CardView;
import com.dratenia.hljimagelibrary.utils.ImagePath;

public class MsgSourceCaseViewHolder extends ChatMessageBaseViewHolder {

    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.cardView)
    CardView cardView;

    /**
     * The width is the screen width minus 66dp on each side, and the height keeps a 241:180 ratio.
     * For example, a 1080px screen at density 3 gives 1080 - 2*198 = 684 width and 684*180/241 =
     * 510 height (integer division).
     */
    private int imageWidth;
    private int imageHeight;
    private boolean isMerchant;

    public MsgSourceCaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        imageWidth = CommonUtil.getDeviceSize(itemView.getContext()).x - CommonUtil.dp2px(itemView
                .getContext(), 66) * 2;
        imageHeight = imageWidth * 180 / 241;
        // The card width is set once here, and every later bind reuses it.
        cardView.getLayoutParams().width = imageWidth;

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click tracking event fires even when no listener is set.
                HljViewTracker.fireViewClickEvent(view);
                if (onChatClickListener != null) {
                    try {
                        // The card is parsed again from the current chat on each click, and a
                        // parse failure is caught and printed.
                        onChatClickListener.onSourceClick(getChat().getCard(GsonUtil
                                .getGsonInstance()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * This must be called before setChatContent, because the flag is read only during a bind.
     */
    public void setMerchant(boolean merchant) {
        isMerchant = merchant;
    }

    @Override
    void setChatContent(NewWSChat chat) {
        super.setChatContent(chat);
        // An unparsable card, or one without a source case, resets the cover and title.
        SourceCase sourceCase = null;
        try {
            // Parse failures and a missing card are both caught here, so the source case stays
            // null.
            sourceCase = chat.getCard(GsonUtil.getGsonInstance())
                    .getSourceCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (sourceCase == null) {
            // Clears any pending Glide load before setting the empty image, so an older request
            // cannot overwrite it.
            Glide.with(ivCover.getContext())
                    .clear(ivCover);
            ivCover.setImageResource(R.mipmap.icon_empty_image);
            tvTitle.setText(null);
            return;
        }
        if (isMerchant) {
            initTracker(sourceCase);
        }

        // Requests a cropped image at the size computed in the constructor and shows the empty
        // image while it loads and if it fails.
        Glide.with(ivCover.getContext())
                .load(ImagePath.buildPath(sourceCase.getCoverPath())
                        .width(imageWidth)
                        .height(imageHeight)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                .error(R.mipmap.icon_empty_image))
                .into(ivCover);
        tvTitle.setText(sourceCase.getTitle());

    }

    private void initTracker(final SourceCase sc) {
        // Tags the item view with a fixed name, the case id and the data type "Example", for the
        // tracker.
        HljVTTagger.buildTagger(itemView)
                .tagName("user_from_btn")
                .dataId(sc.getId())
                .dataType("Example")
                .tag();
    }
}
