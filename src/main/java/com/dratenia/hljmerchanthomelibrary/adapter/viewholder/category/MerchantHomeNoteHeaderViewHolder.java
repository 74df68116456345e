/*
 * Shows a recency label above a merchant's note list, based on the bound note's creation date.
 * setViewData compares the note's day of year and year, read from its Joda DateTime, with the
 * device's current Calendar day and year. It then sets the text and visibility of tvDescribe; a
 * null note hides the label. Field binding runs in the private constructor, which the public one
 * reaches after inflating the header layout.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantNote;

import java.util.Calendar;

import org.joda.time.DateTime;
import org.joda.time.DateTimeFieldType;

public class MerchantHomeNoteHeaderViewHolder extends BaseViewHolder<MerchantNote> {
    @BindView(R2.id.tv_describe)
    TextView tvDescribe;

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout params and the list
     * adds the view itself.
     */
    public MerchantHomeNoteHeaderViewHolder(ViewGroup viewGroup) {
        this(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.merchant_home_note_header_layout___mh, viewGroup, false));

    }

    private MerchantHomeNoteHeaderViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override
    protected void setViewData(Context mContext, MerchantNote model, int position, int viewType) {
        if (model != null) {
            DateTime merchantNoteDate = model.getCreatedAt();
            if (merchantNoteDate != null) {
                int currentDayOfYear = Calendar.getInstance()
                        .get(Calendar.DAY_OF_YEAR);
                int merchantNoteDayOfYear = merchantNoteDate.get(DateTimeFieldType.dayOfYear());
                int merchantNoteYear = merchantNoteDate.get(DateTimeFieldType.year());
                int currentYear = Calendar.getInstance()
                        .get(Calendar.YEAR);
                // The same day of year in the same year gives the today text.
                if (merchantNoteDayOfYear == currentDayOfYear && currentYear == merchantNoteYear) {
                    tvDescribe.setText("最近发布于今天");
                    tvDescribe.setVisibility(View.VISIBLE);
                } else if (currentYear > merchantNoteYear) {
                    tvDescribe.setVisibility(View.GONE);
                } else {
                    // The gap is today's day of year minus the note's. For example, day 105 minus
                    // day 100 gives 5 and the days-ago text with 5; a gap of 20 gives the one-week
                    // text; a gap of 40 hides the label.
                    int distanceDay = currentDayOfYear - merchantNoteDayOfYear;
                    if (distanceDay > 30) {
                        tvDescribe.setVisibility(View.GONE);
                    } else if (distanceDay > 7) {
                        tvDescribe.setText("最近发布一周前");
                        tvDescribe.setVisibility(View.VISIBLE);
                    } else if (distanceDay > 0) {
                        tvDescribe.setText(String.format("最近发布%s天前", distanceDay));
                        tvDescribe.setVisibility(View.VISIBLE);
                    } else {
                        tvDescribe.setVisibility(View.GONE);
                    }

                }
            }
        } else {
            tvDescribe.setVisibility(View.GONE);
        }

    }
}
