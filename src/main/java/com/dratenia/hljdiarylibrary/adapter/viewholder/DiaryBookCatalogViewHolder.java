/*
 * Catalog row of a diary book: shows one diary's title prefixed with its list number and reports
 * clicks on the whole row to a listener given at creation. The click handler records the click
 * through HljViewTracker before passing the adapter position and bound item on.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;

public class DiaryBookCatalogViewHolder extends BaseViewHolder<DiaryDetail> {

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    private OnItemClickListener onItemClickListener;

    public DiaryBookCatalogViewHolder(
            ViewGroup viewGroup, OnItemClickListener onItemClickListener) {
        this(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.diary_book_catalog___diary, viewGroup, false));
        // Assigned after this(...) returns; the click lambda reads the field at click time, so it
        // still sees this listener although it was registered in the private constructor.
        this.onItemClickListener = onItemClickListener;
    }

    private DiaryBookCatalogViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        view.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(getAdapterPosition(), getItem());
            }
        });
    }

    @Override
    protected void setViewData(Context mContext, DiaryDetail model, int position, int viewType) {
        // The string takes a 1-based number and the title, so position 0 is shown as number 1.
        tvTitle.setText(tvTitle.getContext()
                .getString(R.string.label_diary_book_catalog_position___diary,
                        position + 1,
                        model.getTitle()));
    }
}
