/*
 * Displays one Work as a card with cover image, title, area, merchant name and price, and routes
 * three kinds of tap through ARouter. The "more" text opens a customer chat with the merchant's
 * user, the discount text opens the merchant detail page with an extra int_scroll_to_coupon of 1,
 * and the rest of the card opens the work detail. The cover height is fixed at 10/16 of the card
 * width, which is the screen width minus 32dp. The tracker superclass gets the tracked view from
 * trackerView and the source value from cpmSource.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerWorkViewHolder;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.makeramen.rounded.RoundedImageView;

public class DiaryMealViewHolder extends TrackerWorkViewHolder {

    /**
     * The whole item view is reported as the tracked view.
     */
    @Override
    public View trackerView() {
        return itemView;
    }

    @BindView(R2.id.image_icon)
    RoundedImageView imageIcon;
    @BindView(R2.id.text_discount)
    TextView textDiscount;
    @BindView(R2.id.text_title)
    TextView textTitle;
    @BindView(R2.id.text_local)
    TextView textLocal;
    @BindView(R2.id.text_info)
    TextView textInfo;
    @BindView(R2.id.text_price)
    TextView textPrice;
    @BindView(R2.id.text_more)
    TextView textMore;
    @BindView(R2.id.tv_merchant_hint)
    TextView tvMerchantHint;
    private int width;
    private int height;

    public DiaryMealViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.diary_detail_meal_item, parent, false));
    }

    public DiaryMealViewHolder(final View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Example: a 1080px-wide screen at density 3 gives 1080 - 96 = 984px of width and, with
        // integer division, 984 * 10 / 16 = 615px of height.
        width = CommonUtil.getDeviceSize(itemView.getContext()).x - CommonUtil.dp2px(itemView.getContext(), 32);
        height = width * 10 / 16;
        imageIcon.getLayoutParams().height = height;

        textMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // getItem() is read at tap time, so navigation uses the work that is currently
                // bound.
                ARouter.getInstance()
                        .build("/app/ws_customer_chat_activity")
                        .withLong("id", getItem().getMerchant()
                                .getUserId())
                        .navigation(v.getContext());
            }
        });

        textDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                ARouter.getInstance()
                        .build("/merchant_lib/merchant_detail_activity")
                        .withLong("id", getItem().getMerchantId())
                        .withInt("int_scroll_to_coupon", 1)
                        .withTransition(R.anim.slide_in_right, R.anim.activity_anim_default)
                        .navigation(v.getContext());
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                ARouter.getInstance()
                        .build("/app/work_detail_activity")
                        .withLong("id", getItem().getId())
                        .navigation(v.getContext());
            }
        });
    }

    @Override
    protected void setViewData(Context context, Work data, int position, int viewType) {
        // The cover is requested cropped to the width and height computed in the constructor.
        Glide.with(imageIcon)
                .load(ImagePath.buildPath(data.getCoverPath())
                        .width(width)
                        .height(height)
                        .cropPath())
                .into(imageIcon);
        textTitle.setText(data.getTitle());
        textLocal.setText(data.getAreaName(context));
        textInfo.setText(data.getMerchant()
                .getName());
        // The price is turned into a string with + "" before it fills the label_meal_price format.
        textPrice.setText(context.getString(R.string.label_meal_price, data.getShowPrice() + ""));
    }

    /**
     * Fixed source value that the tracker superclass reports for this card.
     */
    @Override
    public String cpmSource() {
        return "diary_detail";
    }
}
