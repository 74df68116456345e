/*
 * Shows one merchant as a fixed-width card in a horizontal ranked list. The constructor sizes the
 * card to a third of the screen and wires a tap that opens the merchant detail route. setViewData
 * fills in the name, the logo, the answer and like counts, and a rank badge from the bound
 * ThinkTankMerchant. For tracking, the whole item view is reported under the tag merchant_card.
 */
package com.dratenia.hljquestionanswer.adapters.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljquestionanswer.R;
import com.dratenia.hljquestionanswer.R2;
import com.dratenia.hljquestionanswer.models.ThinkTankMerchant;
import com.makeramen.rounded.RoundedImageView;

public class QaThinkTankMerchantViewHolder extends BaseTrackerViewHolder<ThinkTankMerchant> {
    private final int width;
    /**
     * Pixel edge length for the logo request, computed once from 44 dp.
     */
    protected int logoSize;

    private Context context;
    @BindView(R2.id.img_cover)
    RoundedImageView imgCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_question)
    TextView tvQuestion;
    @BindView(R2.id.tv_praise)
    TextView tvPraise;
    @BindView(R2.id.card_view)
    CardView cardView;
    @BindView(R2.id.iv_rank)
    ImageView ivRank;

    public QaThinkTankMerchantViewHolder(ViewGroup container) {
        this(LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_qa_think_tank_merchant___qa, container, false));
    }

    public QaThinkTankMerchantViewHolder(View itemView) {
        super(itemView);
        // Fills the @BindView fields, so it must run before any of them is touched.
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        // three cards share the screen width
        width = (CommonUtil.getDeviceSize(context).x - CommonUtil.dp2px(context, 24)) / 3;
        logoSize = CommonUtil.dp2px(context, 44);
        // The item view must already have layout params. The ViewGroup constructor inflates with
        // the parent and attachToRoot false, which gives it some.
        itemView.getLayoutParams().width = width;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HljViewTracker.fireViewClickEvent(view);
                // getItem() is read when the tap happens, so the id sent is the item bound at that
                // moment, not at construction.
                ARouter.getInstance()
                        .build("/merchant_lib/merchant_detail_activity")
                        .withLong("id", getItem().getId())
                        .navigation(view.getContext());
            }
        });
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    protected void setViewData(Context context, ThinkTankMerchant data, int position, int subPosition) {
        tvTitle.setText(data.getName());
        // The logo is requested square at logoSize on both sides, so one pixel size serves every
        // card.
        Glide.with(context)
                .load(ImagePath.buildPath(data.getLogoPath())
                        .width(logoSize)
                        .height(logoSize)
                        .cropPath())
                .into(imgCover);
        tvQuestion.setText(context.getString(R.string.think_tank_mechant_questions__qa,
                CommonUtil.getCount(data.getAnswersNum())));
        tvPraise.setText(context.getString(R.string.think_tank_mechant_praise__qa,
                CommonUtil.getCount(data.getLikesNum())));

        // Only positions 0, 1 and 2 set a badge. For any other position, ivRank keeps whatever
        // image it already shows.
        switch (position) {
            case 0:
                ivRank.setImageResource(R.mipmap.icon_think_tank_rank_one___qa);
                break;
            case 1:
                ivRank.setImageResource(R.mipmap.icon_think_tank_rank_two___qa);
                break;
            case 2:
                ivRank.setImageResource(R.mipmap.icon_think_tank_rank_three___qa);
                break;
        }

    }

    @Override
    public String tagName() {
        return "merchant_card";
    }
}
