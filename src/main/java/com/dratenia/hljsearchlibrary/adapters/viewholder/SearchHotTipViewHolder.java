/*
 * Shows one hot search suggestion as a row whose title is styled by SpanUtil with the primary
 * color, and reports it to tracking through the guess-tracker base class. childDataExtra adds to
 * the base class's tracking extras a type label chosen from the tip's numeric type. tagName and
 * getKeywordGuess supply the tracking tag name and the keyword.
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
import com.dratenia.hljsearchlibrary.model.HotTip;

import java.util.HashMap;
import java.util.Map;

public class SearchHotTipViewHolder extends BaseSearchGuessTrackerViewHolder<HotTip> {

    @BindView(R2.id.tv_title)
    TextView tvTitle;


    public SearchHotTipViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_hot_tip_layout___search, parent, false));
    }

    private SearchHotTipViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);

    }

    @Override
    protected void setViewData(Context mContext, HotTip model, int position, int viewType) {
        // A null model or empty title leaves the title view empty.
        tvTitle.setText(null);
        if (model != null) {
            String keyword = model.getTitle();
            if (!TextUtils.isEmpty(keyword)) {
                // The color is resolved from mContext on each bind and passed to SpanUtil together
                // with the raw title.
                tvTitle.setText(SpanUtil.replaceSearchRegex(keyword,
                        ContextCompat.getColor(mContext, R.color.colorPrimary)));
            }
        }

    }

    @Override
    public Map<String, Object> childDataExtra(
            Context context, HotTip model, int position, int viewType) {
        // Starts from the base class's extras and falls back to a new map when the base returns
        // null, so a type can still be added.
        Map<String, Object> map = super.childDataExtra(context, model, position, viewType);
        if (null == map) {
            map = new HashMap<>();
        }
        String type = null;
        // maps the hot tip type to its tracking label
        switch (model.getType()) {
            case 1:
                type = "full_platform_user_history_search";
                break;
            case 2:
                type = "travel_destination";
                break;
            case 3:
                type = "article_label";
                break;
            case 4:
                type = "local_service_label";
                break;
            case 5:
                type = "local_related_words";
                break;
            case 6:
                type = "marriage_related_words";
                break;
            case 7:
                type = "community_related_words";
                break;
        }
        // A type outside 1 to 7, such as 0 or 8, adds no type key and returns the base extras
        // unchanged; type 3, for example, adds type=article_label.
        if (type != null) {
            map.put("type", type);
        }
        return map;
    }

    /**
     * Tracking tag name shared by every hot tip row.
     */
    @Override
    public String tagName() {
        return "hot_item";
    }

    /**
     * The keyword reported for tracking is the raw title, without the styling applied in
     * setViewData.
     */
    @Override
    protected String getKeywordGuess(HotTip data) {
        return data.getTitle();
    }

}
