/*
 * Lists CardThemeHome rows followed by one extra footer row, which always sits at the last
 * position. Rows of type 1 are built and bound by CardThemeTypeViewHolder. The footer, type 2, is
 * an ExtraBaseViewHolder. For merchants its hint texts are hidden and it has no click action.
 * Otherwise it shows the hints, is tagged for view tracking, and on click reports the click and
 * opens the feedback screen through ARouter.
 */
package com.dratenia.hljcardlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcardlibrary.HljCard;
import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljcardlibrary.adapter.viewholders.CardThemeTypeViewHolder;
import com.dratenia.hljcardlibrary.models.CardThemeHome;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;

import java.util.List;

public class CardTypeThemeAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    private List<CardThemeHome> mCardThemeList;

    public CardTypeThemeAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CardThemeHome> cardThemeList) {
        this.mCardThemeList = cardThemeList;
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // the last position is the footer
        if (position == getItemCount() - 1) {
            // With n themes the footer sits at index n; with an empty or unset list the footer is
            // the only row, at index 0.
            return 2;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        // The extra one is the footer, so it shows even when there is no data.
        return CommonUtil.getCollectionSize(mCardThemeList) + 1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        // Any type other than 2 gets a theme holder.
        if (viewType != 2) {
            return new CardThemeTypeViewHolder(parent);
        } else {

            View view = LayoutInflater.from(context)
                    .inflate(
                            R.layout.card_list_main_activity_no_more_foot,
                            parent,
                            false);
            TextView hintTv = (TextView) view.findViewById(R.id.hint_tv);
            TextView noMoreHint = (TextView) view.findViewById(R.id.no_more_hint);
            // For merchants no click listener is set, so the footer is purely visual.
            if (HljCard.isMerchant()) {
                hintTv.setVisibility(View.GONE);
                noMoreHint.setVisibility(View.GONE);
            } else {
                hintTv.setVisibility(View.VISIBLE);
                noMoreHint.setVisibility(View.VISIBLE);
                // The view is tagged before clicks can happen so that fireViewClickEvent has
                // tracking data for it.
                HljVTTagger.buildTagger(view)
                        .dataType("Card")
                        .tagName("feedback_btn")
                        .hitTag();

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HljViewTracker.fireViewClickEvent(view);
                        ARouter.getInstance()
                                .build("/app/feed_back_activity")
                                .navigation(context);
                    }
                });
            }
            return new ExtraBaseViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // The footer holder is skipped, so only positions 0 to n-1 reach the list and never index
        // past its end.
        if (holder instanceof CardThemeTypeViewHolder) {
            int viewType = getItemViewType(position);
            holder.setView(context, mCardThemeList.get(position), position, viewType);
        }

    }

}
