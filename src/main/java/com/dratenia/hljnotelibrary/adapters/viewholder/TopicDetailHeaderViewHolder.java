/*
 * Inflates its own header layout and, on each bind, fills in the topic's logo, its title with a
 * leading "#", the introduction, and the note and view counts. The note and view counts are
 * formatted together into one string resource.
 */
package com.dratenia.hljnotelibrary.adapters.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljnotelibrary.R;
import com.dratenia.hljnotelibrary.models.TopicDetail;

/**
 * The head of a topic's page: its logo, title, introduction, and how many notes and views it has.
 */
public class TopicDetailHeaderViewHolder extends BaseViewHolder<TopicDetail> {
    private final ImageView ivLogo;
    private final TextView tvTitle;
    private final TextView tvIntroducer;
    private final TextView tvCount;

    public TopicDetailHeaderViewHolder(ViewGroup parent) {
        // attachToRoot is false, so the parent's layout params are applied but the adapter does
        // the attaching.
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.topic_detail_header_item___note, parent, false));
        ivLogo = itemView.findViewById(R.id.iv_logo);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvIntroducer = itemView.findViewById(R.id.tv_introducer);
        tvCount = itemView.findViewById(R.id.tv_count);
    }

    @Override
    protected void setViewData(Context mContext, TopicDetail topic, int position, int viewType) {
        Glide.with(mContext)
                .load(topic.getLogoPath())
                .into(ivLogo);
        // A topic titled "Spring" shows as "#Spring".
        tvTitle.setText("#" + topic.getTitle());
        tvIntroducer.setText(topic.getIntroducer());
        // The note count fills the first placeholder and the watch count the second.
        tvCount.setText(mContext.getString(R.string.label_topic_count___note,
                topic.getNoteCount(),
                topic.getWatchCount()));
    }
}
