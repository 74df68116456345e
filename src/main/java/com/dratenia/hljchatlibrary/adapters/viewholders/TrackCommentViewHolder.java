/*
 * Shows a chat message that carries a track's comment as a cover image and comment text inside a
 * tappable content area. The public constructor inflates the row layout and passes the view to the
 * private one, which binds the fields through ButterKnife and attaches the click handler.
 * setChatContent first empties the text and hides and clears the cover, then fills them only when
 * both the track and its comment exist. A tap is reported to the view tracker and then passed to
 * the click listener with the chat's track.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljchatlibrary.R;
import com.dratenia.hljchatlibrary.R2;
import com.dratenia.hljcommonlibrary.models.chat.NewWSChat;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.TrackComment;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSTrack;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;

public class TrackCommentViewHolder extends ChatBaseViewHolder {
    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.cl_content)
    ConstraintLayout clContent;

    public TrackCommentViewHolder(ViewGroup viewGroup) {
        this(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.chat_track_comment___chat, viewGroup, false));
    }

    private TrackCommentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The track is read through getChat() when the tap happens, not when the listener is
        // attached, so the tap follows whichever chat is bound to this holder at that moment.
        clContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (onChatClickListener != null) {
                    onChatClickListener.onTrackClick(getChat().getTrack());
                }
            }
        });
    }

    @Override
    void setChatContent(NewWSChat chat) {
        WSTrack wsTrack = chat.getTrack();
        // The reset runs before the null checks, so the early returns below leave a blank row
        // rather than content from the last chat bound to this recycled holder.
        tvContent.setText(null);
        ivCover.setVisibility(View.GONE);
        Glide.with(getContext())
                .clear(ivCover);
        // With no track or no comment the views stay empty.
        if (wsTrack == null) {
            return;
        }
        TrackComment comment = wsTrack.getComment();
        if (comment == null) {
            return;
        }
        // The requested image size is taken from the cover view's layout params, so the crop
        // matches the size declared in the layout.
        if (!TextUtils.isEmpty(comment.getCoverPath())) {
            ivCover.setVisibility(View.VISIBLE);
            // The same placeholder image shows while loading and replaces the cover if the load
            // fails.
            Glide.with(getContext())
                    .load(ImagePath.buildPath(comment.getCoverPath())
                            .width(ivCover.getLayoutParams().width)
                            .height(ivCover.getLayoutParams().height)
                            .cropPath())
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                            .error(R.mipmap.icon_empty_image))
                    .into(ivCover);
        } else {
            // Without a cover path the image stays hidden and any load still pending on it is
            // cancelled.
            ivCover.setVisibility(View.GONE);
            Glide.with(getContext())
                    .clear(ivCover);
        }
        tvContent.setText(comment.getContent());
    }
}
