/*
 * Binds the title and description header of a case media list. Each bind shows the title row and
 * the description line only when their text is non-empty. Otherwise it hides them with GONE so
 * they take no space.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.CaseMedia;

public class CaseBigPhotoHeadTitleViewHolder extends BaseViewHolder<CaseMedia> {
    @BindView(R2.id.title_layout)
    LinearLayout titleLayout;

    @BindView(R2.id.tv_title)
    TextView tvTitle;

    @BindView(R2.id.tv_describe)
    TextView tvDescribe;

    /**
     * Inflates the header layout against the parent without attaching it, so the list can attach
     * it itself while the parent's layout params still apply.
     */
    public CaseBigPhotoHeadTitleViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_case_big_photo_title_header___mh,
                        parent,
                        false));
    }

    private CaseBigPhotoHeadTitleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(Context context, CaseMedia data, int position, int viewType) {
        // Visibility is set in both branches because a recycled holder may still show an earlier
        // item's state; a null or empty title hides the whole title layout, not just the text.
        if (TextUtils.isEmpty(data.getTitle())) {
            titleLayout.setVisibility(View.GONE);
        } else {
            tvTitle.setText(data.getTitle());
            titleLayout.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(data.getDesc())) {
            tvDescribe.setVisibility(View.GONE);
        } else {
            tvDescribe.setText(data.getDesc());
            tvDescribe.setVisibility(View.VISIBLE);
        }
    }
}
