/*
 * Shows a list of question tags as tappable chips in a flow layout, followed by one extra chip
 * that switches between a collapsed view of three lines and an expanded view of five. setViewData
 * stores the context and list, resets to collapsed and builds the chips through initMarkView. The
 * extra chip flips isOpen and calls initMarkView again on the stored list, so each switch discards
 * and recreates every chip. Tapping a tag chip opens QAMarkDetailActivity with that tag's id, and
 * MarkViewHolder styles a single chip. A poster image above the chips is shown only when a poster
 * is present.
 */
package com.dratenia.hljquestionanswer.adapters.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.QaFlowMarkLayout;
import com.dratenia.hljquestionanswer.R;
import com.dratenia.hljquestionanswer.R2;
import com.dratenia.hljquestionanswer.activities.QAMarkDetailActivity;
import com.dratenia.hljquestionanswer.models.QaMark;

import java.util.List;

public class QaHomeMarkListViewHolder extends BaseViewHolder<List<QaMark>> {
    @BindView(R2.id.iv_poster)
    ImageView ivPoster;
    @BindView(R2.id.flow_layout)
    QaFlowMarkLayout flowLayout;
    private Context context;
    /**
     * Read by setViewData to choose the poster image's visibility; when null the image is hidden
     * and nothing is loaded.
     */
    private Poster poster;
    private int leftMargin;
    /**
     * Whether the tag area is expanded; reset to false on every bind so a recycled holder starts
     * collapsed, and flipped by the extra chip.
     */
    private boolean isOpen;
    /**
     * Kept so the extra chip's listener can rebuild from the same list without a new bind.
     */
    private List<QaMark> qaMarkList;

    @Override
    protected void setViewData(Context mContext, List<QaMark> models, int position, int viewType) {
        this.context = mContext;
        this.qaMarkList = models;
        isOpen = false;
        initMarkView(models);
        if (poster == null) {
            ivPoster.setVisibility(View.GONE);
        } else {
            ivPoster.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(poster.getPath())
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                            .error(R.mipmap.icon_empty_image))
                    .into(ivPoster);
        }
    }

    private void initChildViewTracker(View markMoreView) {
        try {
            HljVTTagger.buildTagger(markMoreView)
                    .tagName("find_more_label_btn")
                    .hitTag();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initMarkView(List<QaMark> qaMarkList) {
        // Removing all children first keeps each rebuild from stacking duplicate chips, including
        // the previous extra chip.
        flowLayout.removeAllViews();
        // With no tags the layout is left empty and no extra chip is added.
        if (CommonUtil.isCollectionEmpty(qaMarkList)) {
            return;
        }
        if (isOpen) {
            flowLayout.setMaxLineCount(5);
        } else {
            flowLayout.setMaxLineCount(3);
        }
        flowLayout.setVisibility(View.VISIBLE);
        for (int i = 0, size = qaMarkList.size(); i < size; i++) {
            final QaMark mark = qaMarkList.get(i);
            View itemView = View.inflate(getContext(), R.layout.community_hot_mark_item___cv, null);
            new MarkViewHolder(itemView).setViewData(mark);
            // Tags the chip with the tag id so the click event fired in the listener reports which
            // tag was tapped.
            HljVTTagger.buildTagger(itemView)
                    .dataId(mark.getId())
                    .dataType("Topic_Tag")
                    .tagName("theme_list_qa_label_item")
                    .tag();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HljViewTracker.fireViewClickEvent(v);
                    // Uses the context stored by setViewData; mark is the final copy captured for
                    // this chip.
                    Intent intent = new Intent(context, QAMarkDetailActivity.class);
                    intent.putExtra("id", mark.getId());
                    context.startActivity(intent);
                }
            });
            flowLayout.addView(itemView);
        }
        View more = View.inflate(getContext(), R.layout.qa_hot_mark_more_item, null);
        TextView tvMarkName = more.findViewById(R.id.tv_mark_name);
        ImageView iv_icon = more.findViewById(R.id.iv_icon);
        // The label and arrow offer the next action: when expanded, the collapse label with an up
        // arrow; otherwise the expand label with a down arrow.
        if (isOpen) {
            tvMarkName.setText("收起");
            iv_icon.setImageResource(R.mipmap.icon_arrow_up_gray_23_12);
        } else {
            iv_icon.setImageResource(R.mipmap.icon_arrow_down_gray_23_12);
            tvMarkName.setText("展开更多");
        }
        // The extra chip is added after every tag chip and after the layout has been told the open
        // state.
        flowLayout.setOpen(isOpen);
        flowLayout.addView(more);
        initChildViewTracker(more);
        more.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                {
                    // Both branches flip isOpen before rebuilding, so initMarkView picks the new
                    // line limit (5 when opening, 3 when closing) and the matching label and
                    // arrow.
                    if (isOpen) {
                        isOpen = false;
                        initMarkView(QaHomeMarkListViewHolder.this.qaMarkList);
                    } else {
                        isOpen = true;
                        initMarkView(QaHomeMarkListViewHolder.this.qaMarkList);
                    }
                }
            }
        });
    }

    public QaHomeMarkListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    class MarkViewHolder {
        @BindView(R2.id.img_hot_tag)
        ImageView imgHotTag;
        @BindView(R2.id.tv_mark_name)
        TextView tvMarkName;
        @BindView(R2.id.item_view)
        LinearLayout itemView;
        @BindView(R2.id.img_hot_rank)
        ImageView imgHotRank;
        private int itemWidth;

        MarkViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Half of the screen width left after 132dp. For example, on a 1080px-wide screen
            // where 132dp is 396px, this gives (1080 - 396) / 2 = 342.
            itemWidth = (CommonUtil.getDeviceSize(view.getContext()).x - CommonUtil.dp2px(view.getContext(),
                    132)) / 2;
        }

        public void setViewData(QaMark qaMark) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tvMarkName.getLayoutParams();
            // Hot tags get the hot icon, no left text margin and a highlighted background; other
            // tags hide the icon and use the outer holder's leftMargin with a plain background.
            if (qaMark.isHotTopic()) {
                params.leftMargin = 0;
                imgHotTag.setVisibility(View.VISIBLE);
                imgHotTag.setImageResource(R.mipmap.icon_qa_home_mark_hot);
                itemView.setBackgroundResource(R.drawable.sp_r3_fff4ed);
            } else {
                params.leftMargin = leftMargin;
                imgHotTag.setVisibility(View.GONE);
                itemView.setBackgroundResource(R.drawable.sp_r3_f6f6f7);
            }
            // Setting the edited params back requests a new layout, so the changed margin takes
            // effect.
            tvMarkName.setLayoutParams(params);
            tvMarkName.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBlack2));
            tvMarkName.setText(qaMark.getName());
        }
    }
}
