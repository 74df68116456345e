/*
 * Shows one RepliedComment as a comment row: the avatar through Glide with a placeholder, the
 * author's name, the text, and the time as month-day hour:minute. The click listener is set once
 * in the constructor and reads the bound item only when a tap happens, so a recycled holder always
 * hands on its latest comment. Nothing is passed on while no listener is set or no item is bound.
 * Each bind makes the bottom line visible again, so hideBottomLine has to be called after the bind
 * it should affect.
 */
package com.dratenia.hljnotelibrary.adapters.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Author;
import com.dratenia.hljcommonlibrary.models.comment.RepliedComment;
import com.dratenia.hljnotelibrary.R;

/**
 * One comment under a note: its author, the author it answers, the text and the time. A tap on
 * it hands the comment on, to be answered.
 */
public class CommonNoteCommentViewHolder extends BaseViewHolder<RepliedComment> {

    /**
     * Callback that receives the comment bound to the tapped row.
     */
    public interface OnCommentListener {
        void onComment(RepliedComment comment);
    }

    private final ImageView ivAvatar;
    private final TextView tvName;
    private final TextView tvContent;
    private final TextView tvTime;
    private final View bottomLine;
    /**
     * Stays null until setOnCommentListener is called; taps are ignored until then.
     */
    private OnCommentListener onCommentListener;

    /**
     * @param entityType the type of what is commented on ("Note")
     */
    public CommonNoteCommentViewHolder(View itemView, String entityType) {
        super(itemView);
        ivAvatar = itemView.findViewById(R.id.iv_avatar);
        tvName = itemView.findViewById(R.id.tv_name);
        tvContent = itemView.findViewById(R.id.tv_content);
        tvTime = itemView.findViewById(R.id.tv_time);
        bottomLine = itemView.findViewById(R.id.bottom_line);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks are needed because a tap can come before a bind or before a listener
                // is set.
                if (onCommentListener != null && getItem() != null) {
                    onCommentListener.onComment(getItem());
                }
            }
        });
    }

    public void setOnCommentListener(OnCommentListener onCommentListener) {
        this.onCommentListener = onCommentListener;
    }

    /**
     * Lasts only until the next setViewData, which shows the line again.
     */
    public void hideBottomLine() {
        bottomLine.setVisibility(View.GONE);
    }

    @Override
    protected void setViewData(Context context, RepliedComment comment, int position, int viewType) {
        // The holder is reused for other rows, so a line hidden for an earlier row must be
        // restored here.
        bottomLine.setVisibility(View.VISIBLE);
        Author user = comment.getUser();
        // With no user, null is loaded and the avatar placeholder is shown in its place.
        Glide.with(context)
                .load(user == null ? null : user.getAvatar())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_avatar_primary))
                .into(ivAvatar);
        tvName.setText(user == null ? null : user.getName());
        // getReplyUser() is never null: a comment that answers no one has an empty author (id 0)
        Author replyUser = comment.getReplyUser();
        // A replyUser id of 0 shows the plain content. Any other id puts the answered author's
        // name and the content into the reply label resource, in that order.
        tvContent.setText(replyUser.getId() == 0 ? comment.getContent() : context.getString(R.string
                        .label_reply_comment___note,
                replyUser.getName(),
                comment.getContent()));
        // The pattern uses a 24-hour clock, so a comment made at quarter past two in the afternoon
        // shows 14:15 after its month and day.
        tvTime.setText(comment.getCreatedAt() == null ? null : comment.getCreatedAt()
                .toString("MM-dd HH:mm"));
    }
}
