/*
 * Renders a group footer row with its title, an enabled state and an optional divider. Taps go to
 * a listener supplied at construction. A tap is dropped when there is no listener, no bound
 * footer, or when the footer is not clickable.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcommonviewlibrary.models.GroupAdapterFooter;

public class CommonGroupFooterViewHolder extends BaseViewHolder<GroupAdapterFooter> {

    @BindView(R2.id.foot_layout)
    LinearLayout footLayout;
    @BindView(R2.id.tv_all)
    TextView tvAll;
    @BindView(R2.id.divider)
    View divider;

    public CommonGroupFooterViewHolder(ViewGroup parent, GroupFooterClickListener listener) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.merchant_home_work_foot_layout___cv, parent, false));
        // The listener is stored after the delegated constructor has wired the click. This works
        // because the handler reads the field at tap time.
        this.listener = listener;
    }

    private GroupFooterClickListener listener;

    private CommonGroupFooterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        footLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (listener == null) {
                    return;
                }
                GroupAdapterFooter footer = getItem();
                // isClickable is checked again here, on top of the disabled layout set in
                // setViewData.
                if (footer == null || !footer.isClickable()) {
                    return;
                }
                listener.onFooterClick(footer);
            }
        });
    }

    @Override
    protected void setViewData(
            Context mContext, GroupAdapterFooter model, int position, int viewType) {
        // Disabling the layout mirrors the footer's clickable flag, so the row itself reflects it.
        footLayout.setEnabled(model.isClickable());
        tvAll.setText(model.getTitle());
        if (model.showDivider()) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
    }


    public interface GroupFooterClickListener {
        void onFooterClick(GroupAdapterFooter footer);
    }
}
