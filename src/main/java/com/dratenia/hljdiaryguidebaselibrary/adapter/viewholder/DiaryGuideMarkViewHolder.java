/*
 * Fills a FlowLayout with one tappable label per Mark in a list. Each bind first clears the
 * layout, then inflates a label for every mark and adds it in list order. A tap on a label opens
 * LinkMarkDetailActivity with the mark's name as the keyword. For example, a list of three marks
 * yields three labels.
 */
package com.dratenia.hljdiaryguidebaselibrary.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Mark;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljdiaryguidebaselibrary.R;
import com.dratenia.hljdiaryguidebaselibrary.R2;
import com.dratenia.hljdiaryguidebaselibrary.view.activity.LinkMarkDetailActivity;

import java.util.List;

/**
 * The bound item is the whole list of marks, not a single mark.
 */
public class DiaryGuideMarkViewHolder extends BaseViewHolder<List<Mark>> {

    @BindView(R2.id.mark_flow_layout)
    FlowLayout flowLayout;
    /**
     * Created on the first non-empty bind and reused on later binds.
     */
    private LayoutInflater inflater;

    /**
     * This constructor passes a null item view, so no views are bound and setViewData fails if it
     * is reached through this path as written.
     */
    protected DiaryGuideMarkViewHolder() {
        super(null);
    }

    @Override
    protected void setViewData(final Context mContext,
                               List<Mark> list,
                               int itemPosition,
                               int itemViewType) {
        // An empty or null list clears the layout and returns early, so no labels from an
        // earlier bind stay visible.
        if(CommonUtil.isCollectionEmpty(list)){
            flowLayout.removeAllViews();
            return;
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(mContext);
        }
        // Clearing before adding keeps a rebound holder from piling new labels on top of old ones.
        flowLayout.removeAllViews();
        for (final Mark mark : list) {
            // The label is inflated with no parent, so FlowLayout supplies its own layout params
            // in addView.
            View view = inflater.inflate(R.layout.tv_content___diary_guide,
                    null,
                    false);
            TextView tvMark = view.findViewById(R.id.tv_mark);
            // The mark name is substituted into the label_mark___cm format string.
            String text = mContext.getResources()
                    .getString(R.string.label_mark___cm, mark.getName());
            tvMark.setText(text);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is reported to the view tracker before the activity starts.
                    HljViewTracker.fireViewClickEvent(v);
                    Intent intent = new Intent(mContext, LinkMarkDetailActivity.class);
                    // LinkMarkDetailActivity reads this "mark_keyword" extra; the mark name is the
                    // only data passed.
                    intent.putExtra("mark_keyword", mark.getName());
                    mContext.startActivity(intent);
                }
            });
            flowLayout.addView(view);
        }
    }
}
