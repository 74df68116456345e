/*
 * Lists cancellation reasons as rows, each with a check icon and a divider line. Tapping a row's
 * icon passes that row's reason to an OnSelectListener. The checked or unchecked look comes only
 * from each reason's isSelect flag, which the adapter reads but never changes. A caller must
 * update the models and refresh the list to move the check.
 */
package com.dratenia.hljcardcustomerlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcardcustomerlibrary.R;
import com.dratenia.hljcardcustomerlibrary.R2;
import com.dratenia.hljcardcustomerlibrary.models.CancellationReason;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;

import java.util.List;

public class UserCancellationSuccessAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context mContext;
    private List<CancellationReason> cancellationReasons;
    private OnSelectListener onSelectListener;

    public UserCancellationSuccessAdapter(Context context) {
        this.mContext = context;
    }

    public void setCancellationReasons(List<CancellationReason> cancellationReasons) {
        // A null argument is ignored, so the reasons shown before stay on screen.
        if (cancellationReasons != null) {
            this.cancellationReasons = cancellationReasons;
            notifyDataSetChanged();
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_cancellation_success, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof MyHolder) {
            // The row position is passed as both the position and the sub-position.
            holder.setView(mContext, cancellationReasons.get(position), position, position);
        }
    }

    @Override
    public int getItemCount() {
        return CommonUtil.getCollectionSize(cancellationReasons);
    }

    class MyHolder extends BaseViewHolder<CancellationReason> {
        @BindView(R2.id.tv_content)
        TextView tvContent;
        @BindView(R2.id.iv_check)
        ImageView ivCheck;
        @BindView(R2.id.line)
        View line;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Only the check icon handles clicks, not the whole row.
            ivCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HljViewTracker.fireViewClickEvent(view);
                    // The holder's item is null until it has been bound, and a click then does
                    // nothing.
                    if (getItem() == null) {
                        return;
                    }
                    // The listener is called without a null check, so setOnSelectListener must be
                    // called before any icon can be tapped.
                    onSelectListener.onItemClick(getItem());
                }
            });
        }

        @Override
        protected void setViewData(Context mContext, CancellationReason model, int position,
                                   int subPosition) {
            if (model == null) {
                return;
            }
            // The divider is hidden under the last row only. With 3 reasons, position 2 hides it
            // and positions 0 and 1 show it.
            if (CommonUtil.getCollectionSize(cancellationReasons) - 1 == position) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            tvContent.setText(model.getTypeName());
            if (model.isSelect()) {
                ivCheck.setImageResource(R.mipmap.icon_check_round_primary_32_32);
            } else {
                ivCheck.setImageResource(R.mipmap.icon_check_round_gray_32_32);
            }
        }
    }

    public interface OnSelectListener {
        void onItemClick(CancellationReason item);
    }
}
