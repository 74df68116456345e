/*
 * Shows a section of think tanks as a horizontal strip. The constructor sets up a horizontal
 * RecyclerView backed by a BaseSimpleRecyclerAdapter whose rows are QaHomeThinkTankItemViewHolder.
 * setViewData either hides the section for an empty list or hands the list to that adapter.
 * Tapping tv_more opens QaThinkTankListActivity using the context saved during binding.
 */
package com.dratenia.hljquestionanswer.adapters.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.BaseSimpleRecyclerAdapter;
import com.dratenia.hljquestionanswer.R;
import com.dratenia.hljquestionanswer.R2;
import com.dratenia.hljquestionanswer.activities.QaThinkTankListActivity;
import com.dratenia.hljquestionanswer.models.ThinkTank;

import java.util.List;

public class QaThinkTankViewListHolder extends BaseViewHolder<List<ThinkTank>> {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_more)
    TextView tvMore;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.cl_content)
    ConstraintLayout clContent;
    @BindView(R2.id.iv_right)
    ImageView ivRight;

    private Context context;
    private int allCount;

    /**
     * Created once in the constructor and reused for every bind of this holder.
     */
    BaseSimpleRecyclerAdapter<ThinkTank> adapter;

    @Override
    protected void setViewData(Context context, List<ThinkTank> data, int position, int subPosition) {
        // onViewClicked relies on this context, so the holder must have been bound before tv_more
        // can start the activity.
        this.context = context;
        // A null or empty list collapses the whole content area with GONE, which also frees its
        // space in the layout.
        if (CommonUtil.isCollectionEmpty(data)) {
            clContent.setVisibility(View.GONE);
        } else {
            // The more link and its arrow are shown or hidden together: an allCount of 5 shows
            // both, while 4 hides both.
            if (allCount > 4) {
                tvMore.setVisibility(View.VISIBLE);
                ivRight.setVisibility(View.VISIBLE);
            } else {
                tvMore.setVisibility(View.GONE);
                ivRight.setVisibility(View.GONE);
            }
            // Visibility is set back explicitly because a reused holder may have been hidden by an
            // earlier empty bind.
            clContent.setVisibility(View.VISIBLE);
            adapter.setData(data);
        }

    }

    @OnClick(R2.id.tv_more)
    public void onViewClicked() {
        Intent intent = new Intent(context, QaThinkTankListActivity.class);
        context.startActivity(intent);
    }

    public QaThinkTankViewListHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The strip scrolls sideways from the first item (reverseLayout false).
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(),
                LinearLayoutManager.HORIZONTAL,
                false));
        adapter = new BaseSimpleRecyclerAdapter<ThinkTank>() {
            @Override
            protected BaseViewHolder<ThinkTank> getItemViewHolder(ViewGroup parent) {
                return new QaHomeThinkTankItemViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.qa_home_think_tank_tag, parent, false));
            }
        };
        recyclerView.setAdapter(adapter);
    }

}
