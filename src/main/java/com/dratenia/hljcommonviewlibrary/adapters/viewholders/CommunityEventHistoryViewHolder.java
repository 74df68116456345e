/*
 * Binds a CommunityEvent into a card whose nested RecyclerView lists either the event's diaries or
 * its hot threads, using one of the two adapters passed to the constructor. setViewData stores the
 * event and lets isDiaryEvent choose the kind. It then attaches the matching adapter, gives it the
 * list and sets the title, or hides the whole item when that list is empty.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratenia.hljcommonlibrary.models.event.CommunityEvent;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcommonviewlibrary.adapters.CommunityEventDiaryAdapter;
import com.dratenia.hljcommonviewlibrary.adapters.CommunityEventThreadAdapter;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerCommunityEventViewHolder;

public class CommunityEventHistoryViewHolder extends TrackerCommunityEventViewHolder {

    @BindView(R2.id.tv_event_title)
    TextView tvEventTitle;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.tv_go_event)
    TextView tvGoEvent;
    @BindView(R2.id.line_layout)
    View lineLayout;
    @BindView(R2.id.divider)
    View divider;

    private CommunityEventDiaryAdapter diaryAdapter;
    private CommunityEventThreadAdapter threadAdapter;
    /**
     * Event of the current bind; it is set first in setViewData because isDiaryEvent reads it.
     */
    private CommunityEvent communityEvent;

    /**
     * The adapters are kept for the life of the holder and reused on every bind, and each bind
     * replaces their list through setList.
     */
    public CommunityEventHistoryViewHolder(
            View itemView,
            CommunityEventDiaryAdapter diaryAdapter,
            CommunityEventThreadAdapter threadAdapter) {
        super(itemView);
        this.diaryAdapter = diaryAdapter;
        this.threadAdapter = threadAdapter;
    }


    @Override
    protected void setViewData(Context mContext, CommunityEvent event, int position, int type) {
        this.communityEvent = event;
        if (isDiaryEvent()) {
            tvGoEvent.setText("更多新娘日记");
            // Setting null before the adapter makes the RecyclerView drop its old item views, even
            // when the same adapter instance was already attached.
            recyclerView.setAdapter(null);
            recyclerView.setAdapter(diaryAdapter);
            if (!CommonUtil.isCollectionEmpty(event.getDiaryList())) {
                itemView.setVisibility(View.VISIBLE);
                diaryAdapter.setList(event.getDiaryList());
                tvEventTitle.setText(event.getTitle());
            } else {
                itemView.setVisibility(View.GONE);
            }
        } else {
            // Every type other than 2 takes this thread branch.
            tvGoEvent.setText("更多达人经验");
            recyclerView.setAdapter(null);
            recyclerView.setAdapter(threadAdapter);
            if (!CommonUtil.isCollectionEmpty(event.getHotThreads())) {
                itemView.setVisibility(View.VISIBLE);
                threadAdapter.setList(event.getHotThreads());
                tvEventTitle.setText(event.getTitle());
            } else {
                itemView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    // event type 2 is a diary event
    private boolean isDiaryEvent() {
        return communityEvent != null && communityEvent.getType() == 2;
    }

}
