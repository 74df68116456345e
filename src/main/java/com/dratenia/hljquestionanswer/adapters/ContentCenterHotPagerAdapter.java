/*
 * Shows hot discussions as pages, where each page stacks a group of items vertically. setData
 * supplies the list of groups and refreshes the pager. getView builds or reuses a vertical
 * LinearLayout for a page, empties it, and adds one inflated row per item through addView. Each
 * row's holder fills the label, title, content and counts. A tap on a row opens a topic detail or
 * a question detail screen, depending on the item's create type.
 */
package com.dratenia.hljquestionanswer.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.RecyclingPagerAdapter;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljquestionanswer.R;
import com.dratenia.hljquestionanswer.R2;
import com.dratenia.hljquestionanswer.models.ContentCenterInfo;

import java.util.List;

public class ContentCenterHotPagerAdapter extends RecyclingPagerAdapter {

    private Context mContext;
    /**
     * One inner list per page, indexed by the position passed to getView; it is kept by reference,
     * as setData stores it.
     */
    private List<List<ContentCenterInfo.HotDiscussBean>> mData;

    public ContentCenterHotPagerAdapter(Context context) {
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        // A recycled page container is reused; a new vertical, full-size LinearLayout is built
        // only when none is passed in.
        if (convertView == null) {
            convertView = new LinearLayout(mContext);
            ((LinearLayout) convertView).setOrientation(LinearLayout.VERTICAL);
            convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        ViewGroup vg = (ViewGroup) convertView;
        // Rows left from the container's earlier page are removed first, because a recycled
        // container may have shown another position.
        vg.removeAllViews();
        List<ContentCenterInfo.HotDiscussBean> hotDiscussBeans = mData.get(position);
        int count = hotDiscussBeans.size();
        for (int i = 0; i < count; i++) {
            // Only the final row gets the flag that hides its divider; for a page of 3 items, i =
            // 2 is the last.
            addView(vg, hotDiscussBeans.get(i), i == count - 1);
        }
        return convertView;
    }

    /**
     * Inflates with vg as parent for layout params but without attaching, then adds the row itself
     * after binding.
     */
    private void addView(ViewGroup vg, final ContentCenterInfo.HotDiscussBean bean, boolean lastLine) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_sub_content_center_hot, vg, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Rows are always freshly inflated, so hiding the divider here never needs to be undone
        // for reuse.
        if (lastLine) {
            viewHolder.line.setVisibility(View.GONE);
        }
        viewHolder.bindData(bean);
        vg.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracking event is fired before navigation, on every tap.
                HljViewTracker.fireViewClickEvent(v);
                // Create type 1 opens the topic detail route with the item id under "id"; any
                // other type opens question detail with the id under "questionId".
                if(bean.getCreateType() == 1){
                    ARouter.getInstance()
                            .build("/note_lib/topic_detail_activity")
                            .withLong("id", bean.getId())
                            .navigation(v.getContext());
                }else{
                    ARouter.getInstance()
                            .build("/question_answer_lib/question_detail_activity")
                            .withLong("questionId", bean.getId())
                            .navigation(v.getContext());
                }
            }
        });
    }

    @Override
    public int getCount() {
        return CommonUtil.getCollectionSize(mData);
    }

    public void setData(List<List<ContentCenterInfo.HotDiscussBean>> data) {
        mData = data;
        // Triggers the pager to rebuild its pages from the new groups.
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R2.id.tv_label)
        TextView tvLabel;
        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.tv_info)
        TextView tvInfo;
        @BindView(R2.id.tv_discuss_read_num)
        TextView tvDiscussReadNum;
        @BindView(R2.id.tv_status)
        TextView tvStatus;
        @BindView(R2.id.ll_status)
        LinearLayout llStatus;
        @BindView(R2.id.line)
        View line;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @SuppressLint("SetTextI18n")
        void bindData(ContentCenterInfo.HotDiscussBean item) {
            // Type 1 rows get the topic label, its background and a discuss action; all other rows
            // get the question label, and their action text depends on whether the item is already
            // answered.
            if (item.getCreateType() == 1) {
                tvLabel.setText("热门话题");
                tvLabel.setBackgroundResource(R.drawable.sp_r1_ff5c5c);
                tvStatus.setText("去讨论");
            } else {
                tvLabel.setText("推荐问题");
                tvLabel.setBackgroundResource(R.drawable.sp_r1_9579ff);
                tvStatus.setText(item.isAnswered() ? "去修改" : "写回答");
            }
            tvTitle.setText(item.getTitle());
            tvInfo.setText(item.getContent());
            // Answer and watch counts are each formatted by NumberFormatUtil.formatThanTenThousand
            // and joined into one line of discussions and reads.
            tvDiscussReadNum.setText(NumberFormatUtil.formatThanTenThousand(item.getAnswerCount()) + "讨论 · " +
                    NumberFormatUtil.formatThanTenThousand(item.getWatchCount()) + "阅读");
        }
    }
}
