/*
 * Fills a think tank card on the home screen. It shows the name, a cover image cropped and sized
 * to imageWidth by imageHeight, a line of answer and like counts, a background color taken from
 * the model, and up to three capability tags. Tracking uses the whole item view under a fixed tag
 * name.
 */
package com.dratenia.hljquestionanswer.adapters.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljquestionanswer.R;
import com.dratenia.hljquestionanswer.R2;
import com.dratenia.hljquestionanswer.models.ThinkTank;
import com.makeramen.rounded.RoundedImageView;

public class QaHomeThinkTankItemViewHolder extends BaseTrackerViewHolder<ThinkTank> {
    @BindView(R2.id.img_cover)
    RoundedImageView imgCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_question)
    TextView tvQuestion;
    @BindView(R2.id.rl_content)
    CardView rlContent;
    @BindView(R2.id.cl_content)
    ConstraintLayout clContent;
    @BindView(R2.id.ll_tab_layout)
    LinearLayout llTabLayout;
    /**
     * Cover size in pixels, passed both to the cropped image path and to Glide's override so the
     * requested image and the decoded bitmap match.
     */
    protected int imageWidth;
    protected int imageHeight;

    public QaHomeThinkTankItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(Context mContext, ThinkTank model, int position, int viewType) {
        tvTitle.setText(model.getThinkTankName());
        Glide.with(mContext)
                .load(ImagePath.buildPath(model.getEnterPic())
                        .width(imageWidth)
                        .height(imageHeight)
                        .cropPath())
                .apply(new RequestOptions().override(imageWidth, imageHeight)
                        .placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(imgCover);
        tvQuestion.setText(mContext.getString(R.string.think_tank_questions__qa,
                CommonUtil.getCount(model.getAnswersTotal()),
                CommonUtil.getCount(model.getLikesTotal())));

        // A missing or empty background falls back to a fixed color. Any other value must be a
        // string that Color.parseColor accepts, such as #RRGGBB, or it throws
        // IllegalArgumentException.
        String color = model.getBackground();
        if (TextUtils.isEmpty(color)) {
            color = "#98019a";
        }
        clContent.setBackgroundColor(Color.parseColor(color));
        // Clearing first keeps a recycled holder from showing the previous card's tags.
        llTabLayout.removeAllViews();
        for (int i = 0; i < CommonUtil.getCollectionSize(model.getCapacityTagList()); i++) {
            View view = View.inflate(getContext(), R.layout.qa_home_think_tank_tag, null);
            ((TextView) view.findViewById(R.id.tv_tag_name)).setText(model.getCapacityTagList()
                    .get(i));
            llTabLayout.addView(view);
            // Stops after index 2, so at most three tags are shown. With five tags, indexes 0, 1
            // and 2 are added before the break; with two tags, both are added and the loop ends
            // normally.
            if (i == 2) {
                break;
            }
        }
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    public String tagName() {
        return "expert_group_card";
    }
}
