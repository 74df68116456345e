/*
 * Shows a content item's photo at the screen width less a margin, keeping the photo's aspect
 * ratio, and loads it with Glide at exactly that pixel size. Three click listeners are set once in
 * the constructor and read getItem and getItemPosition at click time, so they follow each rebind.
 * The listeners and actionEnable are plain fields, and actionEnable only takes effect on the next
 * setViewData. Liking is left to the listener, which receives the praise views to update.
 */
package com.dratenia.hljdiaryguidebaselibrary.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.models.community.diary.ContentItem;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljdiaryguidebaselibrary.R;
import com.dratenia.hljdiaryguidebaselibrary.interfaces.OnContentItemMediaClickListener;
import com.dratenia.hljimagelibrary.utils.ImagePath;

/**
 * A photo paragraph of a diary or guide detail: the photo at the screen's width, its likes, and
 * the actions to like it or to quote it in a reply.
 */
public class DiaryAndGuideListDetailPhotoViewHolder extends BaseViewHolder<ContentItem> {

    private ImageView imgPhoto;
    private ImageView imgPraise;
    private TextView tvPraiseCount;
    private View actionLayout;
    /**
     * Defaults to true, showing the like and quote actions. setViewData hides the action row when
     * it is false.
     */
    private boolean actionEnable = true;
    private OnQuoteReplyListener onQuoteReplyListener;
    private OnPhotoPraiseListener onPhotoPraiseListener;
    private OnContentItemMediaClickListener onContentItemMediaClickListener;

    public DiaryAndGuideListDetailPhotoViewHolder(View itemView) {
        super(itemView);
        imgPhoto = itemView.findViewById(R.id.img_photo);
        imgPraise = itemView.findViewById(R.id.img_praise);
        tvPraiseCount = itemView.findViewById(R.id.tv_praise_count);
        actionLayout = itemView.findViewById(R.id.action_layout);
        imgPhoto.setOnClickListener(v -> {
            if (onContentItemMediaClickListener != null) {
                onContentItemMediaClickListener.onMediaClick(getItemPosition(), getItem());
            }
        });
        // The whole praise area is the tap target. The listener gets the icon and count views so
        // it can update them in place after a like, without a rebind.
        itemView.findViewById(R.id.praise_layout)
                .setOnClickListener(v -> {
                    if (onPhotoPraiseListener != null) {
                        onPhotoPraiseListener.onPhotoPraise(getItemPosition(),
                                getItem(),
                                imgPraise,
                                tvPraiseCount);
                    }
                });
        itemView.findViewById(R.id.tv_quote_reply)
                .setOnClickListener(v -> {
                    if (onQuoteReplyListener != null) {
                        onQuoteReplyListener.onQuoteReply(getItemPosition(), getItem());
                    }
                });
    }

    public DiaryAndGuideListDetailPhotoViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.diary_and_guide_detail_photo_item___diary_guide, parent, false));
    }

    public void setActionEnable(boolean actionEnable) {
        this.actionEnable = actionEnable;
    }

    public void setOnQuoteReplyListener(OnQuoteReplyListener onQuoteReplyListener) {
        this.onQuoteReplyListener = onQuoteReplyListener;
    }

    public void setOnPhotoPraiseListener(OnPhotoPraiseListener onPhotoPraiseListener) {
        this.onPhotoPraiseListener = onPhotoPraiseListener;
    }

    public void setOnContentItemMediaClickListener(
            OnContentItemMediaClickListener onContentItemMediaClickListener) {
        this.onContentItemMediaClickListener = onContentItemMediaClickListener;
    }

    @Override
    protected void setViewData(
            Context mContext, ContentItem item, int position, int viewType) {
        Photo photo = item == null ? null : item.getPhoto();
        // An item without a photo returns before any view is touched, so whatever the holder
        // showed before stays on screen.
        if (photo == null) {
            return;
        }
        // The image width is the device width less 32dp. For example, if 32dp comes to 96px on a
        // 1080px-wide screen, the width is 984px.
        int width = CommonUtil.getDeviceSize(mContext).x - CommonUtil.dp2px(mContext, 32);
        // The height keeps the photo's ratio using integer math. A 4000x3000 photo at width 984
        // gives 984 * 3000 / 4000 = 738. A zero or negative stored width falls back to a square.
        int height = photo.getWidth() > 0 ? width * photo.getHeight() / photo.getWidth() : width;
        // The layout params are changed in place before loading, so the view takes this size on
        // its next layout instead of keeping the size from a previous bind.
        imgPhoto.getLayoutParams().width = width;
        imgPhoto.getLayoutParams().height = height;
        // The requested path uses the same width and height as the view, so the loaded image is
        // sized to fit the view.
        Glide.with(mContext)
                .load(ImagePath.buildPath(photo.getImagePath())
                        .width(width)
                        .height(height)
                        .cropPath())
                .into(imgPhoto);
        actionLayout.setVisibility(actionEnable ? View.VISIBLE : View.GONE);
        // isPraised sets the icon's selected state, which the praise listener can change when it
        // handles a tap.
        imgPraise.setSelected(item.isPraised());
        // A positive count shows the number, and zero or less shows the praise label instead. For
        // example, 5 shows 5 and 0 shows the label.
        tvPraiseCount.setText(item.getLikesCount() > 0 ? String.valueOf(item.getLikesCount()) :
                mContext.getString(R.string.label_praise___cm));
    }

    /**
     * Called with the item's current position and content item when the quote-reply text is
     * tapped.
     */
    public interface OnQuoteReplyListener {
        void onQuoteReply(int position, ContentItem contentItem);
    }

    public interface OnPhotoPraiseListener {
        void onPhotoPraise(
                int position, ContentItem contentItem, ImageView imgPraise, TextView tvPraiseCount);
    }
}
