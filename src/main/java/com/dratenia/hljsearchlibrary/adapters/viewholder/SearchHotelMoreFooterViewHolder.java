/*
 * Footer row for a hotel result list that shows a title supplied by the caller; the constructor
 * tags the whole row as "find_more_button" for the view tracker, so every footer reports under
 * that name whatever its title says.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;

public class SearchHotelMoreFooterViewHolder extends BaseViewHolder<String> {

    @BindView(R2.id.tv_title)
    TextView tvTitle;

    public SearchHotelMoreFooterViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_hotel_recommend_result_footer_layout___search,
                        parent,
                        false));
    }

    /**
     * Private, so a footer is only made by inflating its layout through the ViewGroup constructor.
     */
    private SearchHotelMoreFooterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        HljVTTagger.buildTagger(itemView)
                .tagName("find_more_button")
                .tag();
    }

    @Override
    protected void setViewData(Context context, String title, int position, int viewType) {
        tvTitle.setText(title);
    }

}
