/*
 * Builds the compact text for a reply to a service comment and shows it in a single text view.
 * setContentView joins a name part, an optional reply-to label, the content and one image
 * placeholder per photo. It then parses emoji and lays two styled spans over the result. Taps are
 * not handled here: the package-level listener field is read by the separate click listener class.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.models.Author;
import com.dratenia.hljcommonlibrary.models.comment.RepliedComment;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ThemeUtil;
import com.dratenia.hljemojilibrary.EmojiUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

public class ServiceRepliedCommentBriefInfoViewHolder extends BaseViewHolder<RepliedComment> {
    @BindView(R2.id.tv_content)
    TextView tvContent;

    /**
     * Emoji size in pixels, 14dp converted once at construction and passed to the emoji parser on
     * each bind.
     */
    private int emojiSize;

    /**
     * Package-visible so the click listener in this package can reach it; while null, taps do
     * nothing.
     */
    OnRepliedCommentClickListener onRepliedCommentClickListener;

    protected ServiceRepliedCommentBriefInfoViewHolder(View itemView) {
        super(itemView);
        tvContent = itemView.findViewById(R.id.tv_content);
        emojiSize = CommonUtil.dp2px(getContext(), 14);
    }

    @Override
    protected void setViewData(
            Context context, RepliedComment data, int position, int viewType) {
        if (data == null) {
            return;
        }
        setContentView(context, data);
    }

    private void setContentView(Context context, RepliedComment data) {
        Author user = data.getUser();
        Author replyUser = data.getReplyUser();
        // A merchant author shows the fixed merchant label instead of a name.
        String userLabel = user.isMerchant() ? "商家评论" : user.getName();

        // 名字部分单独加粗显示
        String namePart =
                replyUser.getId() != 0 && user.getId() != replyUser.getId() ? userLabel + " " : userLabel + "：";

        // The label appears only when the reply target has a nonzero id that differs from the
        // author's, the same test that picks the space separator above. For author name N and
        // target name R, the text starts "N 回复R："; otherwise it starts "N：".
        String replyLabel =
                replyUser.getId() != 0 && user.getId() != replyUser.getId() ? String.format("回复%s：", (replyUser.isMerchant() ? "商家评论" : replyUser
                        .getName())) : "";

        StringBuilder contentBuilder = new StringBuilder(namePart + replyLabel + data.getContent());
        // One bracketed placeholder is appended per photo; the photo objects themselves are not
        // read.
        if (!CommonUtil.isCollectionEmpty(data.getPhotos())) {
            for (BaseImage img : data.getPhotos()) {
                contentBuilder.append("[图片]");
            }
        }
        SpannableStringBuilder spannableStringBuilder =
                EmojiUtil.parseEmojiByText2(context, contentBuilder.toString(), emojiSize);
        // Offsets come from the plain string, so they line up only while emoji parsing keeps
        // characters at those positions. With a namePart of length 2, the name style covers 0 to 2
        // and the content style covers the rest.
        spannableStringBuilder.setSpan(new ContentStyleSpan(context, 0),
                0,
                namePart.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ContentStyleSpan(context, 1),
                namePart.length(),
                contentBuilder.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvContent.setText(spannableStringBuilder);
    }

    /**
     * Style chosen by state: 0 gives bold text in the theme's name color, and any other value
     * gives the theme's content color. Each passes a fixed color as the default, and underlines
     * are always off.
     */
    private class ContentStyleSpan extends CharacterStyle {
        private int state;
        private Context context;

        private ContentStyleSpan(Context context, int state) {
            this.context = context;
            this.state = state;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setUnderlineText(false);
            if (state == 0) {
                tp.setFakeBoldText(true);
                tp.setColor(ThemeUtil.getAttrColor(context,
                        R.attr.hljCommentNameColor,
                        ContextCompat.getColor(context, R.color.colorBlack2)));
            } else {
                tp.setColor(ThemeUtil.getAttrColor(context,
                        R.attr.hljColorContent2,
                        ContextCompat.getColor(context, R.color.colorBlack3)));
            }
        }
    }

    /**
     * Callback that receives only the tapped reply, unlike the full reply row's callback, which
     * also gets the holder.
     */
    public interface OnRepliedCommentClickListener {
        void OnRepliedCommentClick(RepliedComment comment);
    }
}
