/*
 * Renders one reply to a comment as a single styled line of text and forwards taps on the row to a
 * listener. setContentView builds the plain string from the author, the optional reply target, the
 * body and one picture marker per photo. It runs that string through the emoji parser, then lays
 * bold name spans and content-colored spans over fixed offsets of it. ContentStyleSpan supplies
 * the two looks. The click handler reads the bound item at tap time, so the listener may be set
 * before or after binding.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.models.Author;
import com.dratenia.hljcommonlibrary.models.comment.RepliedComment;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ThemeUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljemojilibrary.EmojiUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

public class HotelRepliedCommentViewHolder extends BaseViewHolder<RepliedComment> {


    @BindView(R2.id.tv_content)
    TextView tvContent;
    /**
     * Emoji icon size in pixels, 14dp converted once per holder.
     */
    private int emojiSize;
    /**
     * Read on each tap, so while it is null taps are tracked but not forwarded.
     */
    private OnRepliedCommentClickListener onRepliedCommentClickListener;

    public HotelRepliedCommentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        emojiSize = CommonUtil.dp2px(getContext(), 14);

        // The tracking event fires for every tap, even when there is no bound item or no listener.
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            RepliedComment data = getItem();
            if (data == null) {
                return;
            }
            if (onRepliedCommentClickListener != null) {
                onRepliedCommentClickListener.OnRepliedCommentClick(data);
            }
        });
    }

    @Override
    protected void setViewData(Context context, RepliedComment data, int position, int type) {
        if (data == null) {
            return;
        }
        setContentView(context, data);
    }


    /**
     * Expects getUser and getReplyUser to both return an author. Only the reply target's id and
     * merchant flag decide which layout is used.
     */
    private void setContentView(Context context, RepliedComment data) {
        Author from = data.getUser();
        Author to = data.getReplyUser();
        // Merchant authors are shown with the fixed label instead of their own name.
        String fromStr = from.isMerchant() ? "商家评论" : from.getName();
        String toStr = "商家评论";
        String toName = "";
        String header = "";
        // A reply target with id 0, or a reply to oneself, means a plain comment: the header ends
        // with the full-width colon and no reply segment is added.
        if (to.getId() == 0 || from.getId() == to.getId()) {
            header = fromStr + "：";
            toStr = "";
        } else {
            header = fromStr + " ";
            toName = to.isMerchant() ? toStr : to.getName();
            // Example: header "abc " (4 chars) and toName "xy" give toStr "回复 xy：" of 6 chars, so
            // the full text begins "abc 回复 xy：".
            toStr = String.format("回复 %s：", toName);
        }
        StringBuilder builder = new StringBuilder(header + toStr + data.getContent());
        if (!CommonUtil.isCollectionEmpty(data.getPhotos())) {
            // One marker is appended per photo; the images themselves are not used here.
            for (BaseImage image : data.getPhotos()) {
                builder.append("[图片]");
            }
        }
        String content = builder.toString();
        SpannableStringBuilder spannableStringBuilder = EmojiUtil.parseEmojiByText2(context, content, emojiSize);

        // The header, which is the author name plus its separator, always gets the bold name
        // style.
        spannableStringBuilder.setSpan(new ContentStyleSpan(context, 0), 0, header.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        if (!CommonUtil.isEmpty(toName)) {
            // The +3 skips the two reply characters and their space, so only the target name and
            // colon are bold. With the example above this spans 7 to 10, and the body spans 10 to
            // the end.
            spannableStringBuilder.setSpan(new ContentStyleSpan(context, 0), header.length() + 3, header.length() + toStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(new ContentStyleSpan(context, 1), header.length() + toStr.length(), content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            // Reached for a plain comment and also when a non-merchant target's name is empty. In
            // that case the reply segment is styled as body text together with the content.
            spannableStringBuilder.setSpan(new ContentStyleSpan(context, 1), header.length(), content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        }
        tvContent.setText(spannableStringBuilder);
    }


    /**
     * Span with two looks picked by state. State 0 gives bold names in the themed name color; any
     * other value gives body text in the themed content color. Both fall back to fixed colors when
     * the theme attribute is absent, and underline is always off.
     */
    private class ContentStyleSpan extends CharacterStyle {
        private Context context;
        private int state;

        private ContentStyleSpan(Context context, int state) {
            this.context = context;
            this.state = state;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
            if (state == 0) {
                ds.setFakeBoldText(true);
                ds.setColor(ThemeUtil.getAttrColor(context,
                        R.attr.hljCommentNameColor,
                        ContextCompat.getColor(context, R.color.colorBlack2)));
            } else {
                ds.setColor(ThemeUtil.getAttrColor(context,
                        R.attr.hljColorContent2,
                        ContextCompat.getColor(context, R.color.colorBlack3)));
            }
        }
    }

    public void setOnRepliedCommentClickListener(OnRepliedCommentClickListener onRepliedCommentClickListener) {
        this.onRepliedCommentClickListener = onRepliedCommentClickListener;
    }

    public interface OnRepliedCommentClickListener {
        void OnRepliedCommentClick(RepliedComment data);
    }
}
