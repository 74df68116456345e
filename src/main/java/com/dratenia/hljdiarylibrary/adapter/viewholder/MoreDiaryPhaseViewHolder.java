/*
 * Shows a header row whose parts appear or hide according to an integer mode code. A tappable area
 * reports this row's adapter position to a listener. setViewData treats the codes 1, 2, 3 and any
 * other value differently, choosing visibility and top margin for each.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;

public class MoreDiaryPhaseViewHolder extends BaseViewHolder<Integer> {

    @BindView(R2.id.tv_phase_name)
    TextView tvPhaseName;
    @BindView(R2.id.header_layout)
    LinearLayout headerLayout;
    @BindView(R2.id.dragView)
    RelativeLayout dragView;
    @BindView(R2.id.line_layout)
    View lineLayout;
    private OnMoreDiaryClickListener onMoreDiaryClickListener;

    public interface OnMoreDiaryClickListener {
        void onMoreDiary(int position);
    }

    public void setOnMoreDiaryClickListener(OnMoreDiaryClickListener onMoreDiaryClickListener){
        this.onMoreDiaryClickListener = onMoreDiaryClickListener;
    }

    /**
     * Only this constructor installs the click listener; a holder built through the View
     * constructor gets none.
     */
    public MoreDiaryPhaseViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout
                .quality_diary_header_layout, parent, false));
        // The listener is read at click time, so setting it after construction still works. With
        // no listener set, only the tracker click event fires.
        dragView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if(onMoreDiaryClickListener != null){
                    onMoreDiaryClickListener.onMoreDiary(getAdapterPosition());
                }
            }
        });

    }

    public MoreDiaryPhaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(Context mContext, Integer model, int position, int viewType) {
        // model must be non-null because the comparisons unbox it. Codes 1 and 3 show the tap area
        // and pull the header up by 12 dp; other codes hide the tap area and use a 10 dp margin.
        // Codes 1 and 2 hide the header and line. So code 1 shows only the tap area, code 2 shows
        // none of the three, and code 3 shows all three.
        dragView.setVisibility(model != 3 && model != 1 ? View.GONE : View.VISIBLE);
        ((ViewGroup.MarginLayoutParams) headerLayout.getLayoutParams()).topMargin = CommonUtil
                .dp2px(mContext,model != 3 && model != 1 ? 10 : -12);
        headerLayout.setVisibility(model != 1 && model != 2 ? View.VISIBLE:View.GONE);
        lineLayout.setVisibility(model != 1 && model != 2 ? View.VISIBLE:View.GONE);
    }
}
