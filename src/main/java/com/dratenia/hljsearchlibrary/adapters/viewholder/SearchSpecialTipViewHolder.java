/*
 * Shows one hot-search suggestion: its title, styled through SpanUtil in the primary color, next
 * to a hot icon. On top of the guess-tracking behaviour of the base class, this holder supplies
 * the title as the guessed keyword and a fixed tag name. It also adds a type label to the tracking
 * extras when the model's type code is a known one.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * 热门搜索推荐
 */
public class SearchSpecialTipViewHolder extends BaseSearchGuessTrackerViewHolder<HotTip> {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_hot)
    ImageView ivHot;

    public SearchSpecialTipViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_hot_tip_layout___search, parent, false));
    }

    private SearchSpecialTipViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        // The icon is shown once here, and binding never hides it again.
        ivHot.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setViewData(Context mContext, HotTip model, int position, int viewType) {
        // A null model, or an empty title, leaves the title view empty.
        tvTitle.setText(null);
        if (model != null) {
            String title = model.getTitle();
            if (!TextUtils.isEmpty(title)) {
                // The title runs through SpanUtil.replaceSearchRegex with the primary color, and
                // the styled result replaces the cleared text.
                CharSequence spannableString = SpanUtil.replaceSearchRegex(title,
                        ContextCompat.getColor(mContext, R.color.colorPrimary));
                tvTitle.setText(spannableString);
            }
        }
    }

    @Override
    public Map<String, Object> childDataExtra(Context mContext,
                                              HotTip model,
                                              int position,
                                              int id) {
        // Starting from the base class extras keeps their keys. A null result is replaced with an
        // empty map so that the type can still be added.
        Map<String, Object> map = super.childDataExtra(mContext, model, position, id);
        if (map == null) {
            map = new HashMap<>();
        }
        String typeStr = null;
        // Types 1, 2 and 3 map to local, article and community. Any other type code leaves the map
        // without a type key rather than storing null.
        switch (model.getType()) {
            case 1:
                typeStr = "local";
                break;
            case 2:
                typeStr = "article";
                break;
            case 3:
                typeStr = "community";
                break;
        }
        if(typeStr!=null) {
            map.put("type", typeStr);
        }
        return map;
    }

    @Override
    protected String getKeywordGuess(HotTip model) {
        // The displayed title is also the keyword reported to the base tracker, so the two always
        // match.
        return model.getTitle();
    }

    @Override
    public String tagName() {
        return "key_item";
    }
}
