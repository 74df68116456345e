/*
 * Lists dress categories as selectable rows and reports the tapped category to an
 * OnItemClickListener. setLabelList refills the adapter's own list and refreshes every row.
 * onBindViewHolder shows each category's isSelect flag through text colour and a visible indicator
 * image. The adapter never changes these flags itself, so a new selection shows only after the
 * flags are updated and setLabelList is called again.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.dress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.dress.DressProductCategory;

import java.util.ArrayList;
import java.util.List;

public class DressSelectAdapter extends RecyclerView.Adapter<DressSelectAdapter.MyHolder> {

    private Context mContext;

    private List<DressProductCategory> labelList;

    private OnItemClickListener mItemClickListener;

    public DressSelectAdapter(Context context) {
        // The list is created here and afterwards only cleared and refilled, so the adapter holds
        // its own list rather than the caller's.
        labelList = new ArrayList<>();
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setLabelList(List<DressProductCategory> list) {
        // A null list is ignored and the current rows stay.
        if(list != null) {
            if(labelList != null) {
                labelList.clear();
            }
            labelList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_dress_type_select___mh, null);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        final DressProductCategory label = labelList.get(position);
        holder.tvName.setText(label.getName());
        if(label.isSelect()) {
            holder.tvName.setTextColor(mContext.getResources()
                    .getColor(R.color.colorPrimary));
            holder.tvLabel.setVisibility(View.VISIBLE);
        } else {
            holder.tvName.setTextColor(mContext.getResources()
                    .getColor(R.color.colorBlack));
            // INVISIBLE instead of GONE keeps the indicator's space, so the row layout does not
            // shift when selection changes.
            holder.tvLabel.setVisibility(View.INVISIBLE);
        }
        // The first row hides its separator but still reserves its space.
        if(position == 0){
            holder.line.setVisibility(View.INVISIBLE);
        }else {
            holder.line.setVisibility(View.VISIBLE);
        }
        // A new listener is attached on each bind so that it captures the category at this
        // position; it calls mItemClickListener without a null check, so the listener must be set
        // before rows are tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HljViewTracker.fireViewClickEvent(view);
                mItemClickListener.onItemClick(label);

            }
        });
    }

    @Override
    public int getItemCount() {
        if(labelList == null) {
            return 0;
        }
        return labelList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_name)
        TextView tvName;
        @BindView(R2.id.tv_label)
        ImageView tvLabel;
        @BindView(R2.id.line)
        LinearLayout line;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(DressProductCategory label);
    }
}
