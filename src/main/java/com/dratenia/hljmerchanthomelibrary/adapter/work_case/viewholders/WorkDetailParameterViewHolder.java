/*
 * Shows one parameter group: a title, a top divider that can be hidden, and a vertical list of
 * child rows built from the model's children. setViewData reuses the child rows already in the
 * container, trims extras and inflates missing ones. Each row keeps its own
 * WorkDetailParameterChildViewHolder in its tag, so later binds do not create new holders.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.WorkParameter;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

public class WorkDetailParameterViewHolder extends BaseViewHolder<WorkParameter> {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.children_layout)
    LinearLayout childrenLayout;
    @BindView(R2.id.top_line)
    View topLine;

    public WorkDetailParameterViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.work_detail_parameter_item___mh, parent, false));

    }

    public WorkDetailParameterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(Context mContext, WorkParameter model, int position, int viewType) {
        if (model == null) {
            return;
        }
        tvTitle.setText(model.getTitle());
        // vCount is the child count before trimming. For example, 5 existing rows and 3 children
        // remove rows 3 and 4, while 1 row and 3 children reuse row 0 and inflate rows 1 and 2.
        int vCount = childrenLayout.getChildCount();
        int mCount = CommonUtil.getCollectionSize(model.getChildren());
        if (vCount > mCount) {
            childrenLayout.removeViews(mCount, vCount - mCount);
        }
        for (int i = 0; i < mCount; i++) {
            View v = null;
            if (vCount > i) {
                v = childrenLayout.getChildAt(i);
            }
            if (v == null) {
                // Inflating with the container as root attaches the new row to it, so the new row
                // is read back as the last child.
                View.inflate(mContext, R.layout.work_detail_parameter_child_item___mh, childrenLayout);
                v = childrenLayout.getChildAt(childrenLayout.getChildCount() - 1);
            }
            // A freshly inflated row has no tag, so its holder is created once here and cached.
            WorkDetailParameterChildViewHolder vh = (WorkDetailParameterChildViewHolder) v.getTag();
            if (vh == null) {
                vh = new WorkDetailParameterChildViewHolder(v);
                v.setTag(vh);
            }
            vh.setView(model.getChildren()
                    .get(i));
        }
    }

    public void setShowTopLine(boolean show) {
        topLine.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
