/*
 * Shows one intent suggestion row in search results, with its title highlighted in the primary
 * color. It supplies the title to the base tracker holder as the guessed keyword and adds the
 * tip's type to the tracking payload that base builds. tagName gives the tag used for view
 * tracking.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.utils.SpanUtil;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;
import com.dratenia.hljsearchlibrary.model.IntentTip;

import java.util.HashMap;
import java.util.Map;

public class SearchIntentTipViewHolder extends BaseSearchGuessTrackerViewHolder<IntentTip> {

    @BindView(R2.id.tv_title)
    TextView tvTitle;

    public SearchIntentTipViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_intent_tip_layout___search, parent, false));
    }

    public SearchIntentTipViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected String getKeywordGuess(IntentTip item) {
        return item.getTitle();
    }

    @Override
    public Map<String, Object> childDataExtra(
            Context mContext, IntentTip item, int position, int listId) {
        // The parent may return null, so a fresh map is created to make sure the type can still be
        // added.
        Map<String, Object> data = super.childDataExtra(mContext, item, position, listId);
        if (data == null) {
            data = new HashMap<>();
        }
        // With a null item the parent's data is returned unchanged, or an empty map if the parent
        // gave none.
        if (item != null) {
            data.put("type", item.getType());
        }
        return data;
    }

    @Override
    protected void setViewData(Context mContext, IntentTip item, int position, int listId) {
        // A null item, or an empty title, leaves the title view empty.
        tvTitle.setText(null);
        if (item == null) {
            return;
        }
        String title = item.getTitle();
        if (!TextUtils.isEmpty(title)) {
            // Only non-empty titles are passed to SpanUtil.replaceSearchRegex, together with
            // colorPrimary resolved for the current context.
            tvTitle.setText(SpanUtil.replaceSearchRegex(title,
                    ContextCompat.getColor(mContext, R.color.colorPrimary)));
        }
    }

    /**
     * Tag name for this row's tracking.
     */
    @Override
    public String tagName() {
        return "intention_item";
    }
}
