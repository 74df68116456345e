/*
 * Shows a chat message that carries a track's note: a cover image, a video marker and a title,
 * inside a tappable content area. The public constructor inflates the row layout and passes the
 * view to the private one, which binds the fields through ButterKnife and adds the click handler.
 * setChatContent fills the views only when both the track and its note exist. A tap is reported to
 * the view tracker and then passes the chat's track to the click listener.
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
import com.dratenia.hljcommonlibrary.models.chat_ext_object.SourceNote;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSTrack;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;

public class TrackNoteViewHolder extends ChatBaseViewHolder {
    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.iv_video_tag)
    ImageView ivVideoTag;
    @BindView(R2.id.cl_content)
    ConstraintLayout clContent;
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    public TrackNoteViewHolder(ViewGroup viewGroup) {
        this(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.chat_track_note___chat, viewGroup, false));
    }

    private TrackNoteViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        clContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (onChatClickListener != null) {
                    // getChat() is called at tap time, so the click carries the track of the chat
                    // currently bound to this holder.
                    onChatClickListener.onTrackClick(getChat().getTrack());
                }
            }
        });
    }

    @Override
    void setChatContent(NewWSChat chat) {
        WSTrack wsTrack = chat.getTrack();
        // Unlike the comment holder, nothing is reset first, so with no track or note the row
        // keeps its earlier cover, tag and title.
        if (wsTrack == null) {
            return;
        }
        SourceNote note = wsTrack.getNote();
        if (note == null) {
            return;
        }
        // The cover is loaded without checking for an empty path, and the placeholder image also
        // stands in when the load fails.
        Glide.with(getContext())
                .load(ImagePath.buildPath(note.getCoverPath())
                        .width(ivCover.getLayoutParams().width)
                        .height(ivCover.getLayoutParams().height)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);
        // The video marker is set on every bind, so a recycled row never keeps the marker of an
        // earlier note.
        ivVideoTag.setVisibility(note.isVideo() ? View.VISIBLE : View.GONE);

        // A null or empty title falls back to the fixed label "动态".
        if (TextUtils.isEmpty(note.getTitle())) {
            tvTitle.setText("动态");
        } else {
            tvTitle.setText(note.getTitle());
        }
    }
}
