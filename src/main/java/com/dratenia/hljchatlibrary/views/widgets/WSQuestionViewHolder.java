/*
 * Shows short sentences as tappable rows. WsChatAdapter creates a WsChatViewHolder for each row
 * and binds the sentence at that position. The divider under the last shown row is hidden. A tap
 * on a row fires a tracking event and then passes that row's sentence to the outer object's
 * popItemClickListener, if one is set.
 */
package com.dratenia.hljchatlibrary.views.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljchatlibrary.R;
import com.dratenia.hljchatlibrary.R2;
import com.dratenia.hljchatlibrary.models.ShortSentence;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;

import java.util.List;

public class WSQuestionViewHolder {

    @BindView(R2.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R2.id.root_layout)
    RelativeLayout rootLayout;
    private OnPopItemClickListener popItemClickListener;

    public class WsChatAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        private List<ShortSentence> shortSentences;
        private Context context;

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new WsChatViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.popwindow_select_chat_question_item___chat,
                            parent,
                            false));
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            // Only WsChatViewHolder rows are filled, and any other BaseViewHolder subtype is left
            // as it is.
            if (holder instanceof WsChatViewHolder) {
                WsChatViewHolder viewHolder = (WsChatViewHolder) holder;
                viewHolder.setView(shortSentences.get(position), position);
                // The divider is shown on every row except the last counted row, so with 6
                // sentences rows 0 to 2 show it and row 3 hides it.
                viewHolder.setShowLine(position < getItemCount() - 1);
            }
        }

        @Override
        public int getItemCount() {
            // Caps the row count at four, so 2 sentences give 2 rows and 7 sentences give 4 rows;
            // sentences past the fourth are never shown.
            return CommonUtil.getCollectionSize(shortSentences) <= 4 ? CommonUtil.getCollectionSize(
                    shortSentences) : 4;
        }
    }

    public class WsChatViewHolder extends BaseViewHolder<ShortSentence> {
        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.line)
        View line;

        WsChatViewHolder(View view) {
            super(view);
            // Fills tvTitle and line from the inflated row, so they are set before setViewData or
            // setShowLine reads them.
            ButterKnife.bind(this, view);
        }

        @Override
        protected void setViewData(Context mContext, final ShortSentence data, int position, int subPosition) {
            tvTitle.setText(data.getContent());
            // A new listener is set on every bind, so the data it captures always matches the
            // sentence this recycled row currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tracking event fires even when no listener is set.
                    HljViewTracker.fireViewClickEvent(v);
                    if (popItemClickListener != null) {
                        popItemClickListener.onPopItemClick(data);
                    }
                }
            });
        }

        public void setShowLine(boolean showLine) {
            // GONE is used rather than INVISIBLE, so a hidden divider takes up no space.
            line.setVisibility(showLine ? View.VISIBLE : View.GONE);
        }
    }

    public interface OnPopItemClickListener {
        void onPopItemClick(ShortSentence shortSentence);
    }
}
