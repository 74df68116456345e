/*
 * Shows one album entry as a 16:9 cover with a title and a read count, and opens the album detail
 * screen with the entry's id when tapped. The constructor's type argument picks one of two widths
 * once per holder. Type 1 gets the wider cover, any other value the narrower one, and the card is
 * resized to the same width. setViewData then loads the image at whatever size the layout params
 * hold, so the requested image matches the slot chosen at creation.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.merchantstory.viewholder;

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
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantStorySubPage;

/**
 * @类描述   专辑
 */

public class MerchantSubPageViewHolder extends BaseViewHolder<MerchantStorySubPage> {

    @BindView(R2.id.img_cover)
    ImageView imgCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_read_count)
    TextView tvReadCount;
    @BindView(R2.id.card_layout)
    CardView cardLayout;

    /**
     * Both the narrow and the wide size are computed, but each holder uses only the pair its type
     * selects.
     */
    private int imgWidth;
    private int imgHeight;
    private int imgBigWidth;
    private int imgBigHeight;

    public MerchantSubPageViewHolder(View itemView, int type) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // The narrow width is the screen width minus 75dp. On a 1080px screen at density 3 that is
        // 1080 - 225 = 855px, and the height is 855 * 9 / 16 = 480, because integer division
        // truncates 480.9375.
        imgWidth = CommonUtil.getDeviceSize(itemView.getContext()).x - CommonUtil.dp2px(itemView
                .getContext(), 75);
        imgHeight = imgWidth * 9 / 16;
        // The wide width is the screen width minus 32dp. On the same screen that is 1080 - 96 =
        // 984px, and the height is 984 * 9 / 16 = 553.
        imgBigWidth = CommonUtil.getDeviceSize(itemView.getContext()).x - CommonUtil.dp2px
                (itemView
                        .getContext(), 32);
        imgBigHeight = imgBigWidth * 9 / 16;
        // Only type 1 selects the wide size. Any other value, including 0, falls through to the
        // narrow size.
        imgCover.getLayoutParams().width = type == 1 ? imgBigWidth : imgWidth;
        imgCover.getLayoutParams().height = type == 1 ? imgBigHeight : imgHeight;
        // The card width copies the chosen image width, and requestLayout makes the new width
        // apply on the next layout pass.
        cardLayout.getLayoutParams().width = imgCover.getLayoutParams().width;
        cardLayout.requestLayout();

        // The id comes from whatever item is bound when the row is tapped. With no bound item, the
        // tap is tracked and nothing else happens.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);

                MerchantStorySubPage subPage = getItem();
                if (subPage == null) {
                    return;
                }

                ARouter.getInstance()
                        .build("/app/sub_page_detail_activity")
                        .withLong("id", subPage.getId())
                        .navigation(itemView.getContext());
            }
        });
    }

    /**
     * Inflates the item layout without attaching it to the parent and passes the same type on to
     * the view constructor.
     */
    public MerchantSubPageViewHolder(ViewGroup parent, int type) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.merchant_sub_page_item___mh, parent, false), type);
    }

    @Override
    protected void setViewData(
            Context mContext, MerchantStorySubPage model, int position, int totalCount) {
        if (model == null) {
            return;
        }

        // Width and height are read back from the layout params set in the constructor, so the
        // image request follows the type chosen there.
        Glide.with(mContext)
                .load(ImagePath.buildPath(model.getListImg())
                        .width(imgCover.getLayoutParams().width)
                        .height(imgCover.getLayoutParams().height)
                        .path())
                .apply(new RequestOptions().placeholder(R.drawable.bg_r15_image_back)
                        .error(R.mipmap.icon_empty_image))
                .into(imgCover);

        tvTitle.setText(model.getTitle());
        // The watch count is formatted into the shared read-count string resource.
        tvReadCount.setText(mContext.getString(R.string.label_read_count___cm,
                model.getWatchCount()));
    }
}
