/*
 * Shows one group header: a title, an optional description, an arrow, and top and bottom dividers,
 * all driven by a GroupAdapterHeader. The public constructor inflates the header layout into the
 * parent without attaching it, then stores the click listener. The private constructor binds the
 * views and wires the click handler. setViewData copies the model into the views on each bind, and
 * a tap reaches the listener only when the bound header is clickable.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcommonviewlibrary.models.GroupAdapterHeader;

public class CommonGroupHeaderViewHolder extends BaseViewHolder<GroupAdapterHeader> {

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_describe)
    TextView tvDescribe;
    @BindView(R2.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R2.id.header_layout)
    LinearLayout headerLayout;
    @BindView(R2.id.top_divider)
    View topDivider;
    @BindView(R2.id.divider)
    View divider;

    /**
     * Set only after the private constructor has finished, so the click handler reads this field
     * at tap time instead of capturing it.
     */
    private GroupHeaderClickListener listener;

    public CommonGroupHeaderViewHolder(ViewGroup parent, GroupHeaderClickListener listener) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.common_group_adapter_header___cv, parent, false));
        // This runs after the click handler is installed; a tap can only happen later, by which
        // time the listener is in place.
        this.listener = listener;
    }

    private CommonGroupHeaderViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // With a null listener the tap is only tracked.
                if (listener == null) {
                    return;
                }
                GroupAdapterHeader header = getItem();
                // Clickability is checked again here as well as through setEnabled, and a null
                // item is ignored.
                if (header != null && header.isClickable()) {
                    listener.onHeaderClick(header);
                }
            }
        });
    }

    @Override
    protected void setViewData(Context mContext, GroupAdapterHeader model, int position, int viewType) {
        // The model must not be null, because it is dereferenced at once; a non-clickable header
        // is disabled and its arrow removed from the layout.
        headerLayout.setEnabled(model.isClickable());
        ivArrow.setVisibility(model.isClickable() ? View.VISIBLE : View.GONE);
        tvTitle.setText(model.getTitle());
        // A non-positive size leaves the size from the layout or an earlier bind unchanged; a
        // positive one is applied in sp.
        if (model.getTextSize() > 0) {
            tvTitle.setTextSize(model.getTextSize());
        }
        if (!CommonUtil.isEmpty(model.getDescribe())) {
            tvDescribe.setVisibility(View.VISIBLE);
            tvDescribe.setText(model.getDescribe());
        } else {
            tvDescribe.setVisibility(View.GONE);
        }
        // The model applies its own padding to the header layout.
        model.setLayoutPadding(headerLayout);
        if (model.showDivider()) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
        if (model.showTopDivider()) {
            topDivider.setVisibility(View.VISIBLE);
        } else {
            topDivider.setVisibility(View.GONE);
        }
    }

    public interface GroupHeaderClickListener {
        void onHeaderClick(GroupAdapterHeader model);
    }
}
