/*
 * Fills a list row for one Work with its cover, title, at most three mark tags and count lines
 * that depend on type: 1 for sample photos and 2 for customer photos. setType must be called
 * before binding, because both setViewData and cpmSource read it. The context kept from the last
 * bind is reused when "look more" is tapped, which opens a chat with the work's merchant for
 * logged-in customers.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.sample.sampleviewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.models.Mark;
import com.dratenia.hljcommonlibrary.models.Merchant;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSTrack;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerWorkCaseViewHolder;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.makeramen.rounded.RoundedImageView;

import java.util.List;

public class SampleListViewHolder extends TrackerWorkCaseViewHolder {
    @BindView(R2.id.img_cover)
    RoundedImageView imgCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_other_count)
    TextView tvOtherCount;
    @BindView(R2.id.tv_wedding_dress_sample_count)
    TextView tvWeddingDressSampleCount;
    @BindView(R2.id.tv_case_sample_count)
    TextView tvCaseSampleCount;
    @BindView(R2.id.tv_look_more)
    TextView tvLookMore;
    @BindView(R2.id.line)
    View line;
    @BindView(R2.id.ll_wedding_dress)
    LinearLayout llWeddingDress;
    @BindView(R2.id.flow_marks)
    FlowLayout flowMarks;
    @BindView(R2.id.ll_content)
    LinearLayout llContent;

    /**
     * Size passed to the cover image crop request.
     */
    private int width;
    private int height;
    /**
     * Set on each bind so onLookMore can check login and navigate; it is null until the first
     * setViewData.
     */
    private Context mContext;

    private int type;

    public SampleListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    public String cpmSource() {
        // Type 2 reports the customer-photo list source; every other type reports the sample card
        // list.
        return type == 2 ? "customer_picture_list" : "sample_card_list";
    }

    @Override
    protected void setViewData(Context mContext, Work work, int position, int viewType) {
        this.mContext = mContext;
        // The context is stored before the null check, so it is available even for a null Work.
        if (work == null) {
            return;
        }
        Glide.with(imgCover)
                .load(ImagePath.buildPath(work.getCoverPath())
                        .width(width)
                        .height(height)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image))
                .into(imgCover);
        tvTitle.setText(work.getTitle());
        // Cleared first because holders are reused; this caps the tags at three the same way as
        // the header card.
        flowMarks.removeAllViews();
        if (!CommonUtil.isCollectionEmpty(work.getMarks())) {
            List<Mark> marks = work.getMarks()
                    .size() > 3 ? work.getMarks()
                    .subList(0, 3) : work.getMarks();
            for (Mark mark : marks) {
                View.inflate(mContext, R.layout.common_mark_item___cm, flowMarks);
                ((TextView) flowMarks.getChildAt(flowMarks.getChildCount() - 1)).setText(mark.getName());
            }
        }
        // Types other than 1 and 2 leave the count views as a previous bind set them.
        switch (type) {
            case 1:
                setWorkPhoto(work);
                break;
            case 2:
                setCasePhoto(work);
                break;
        }
    }

    /**
     * Hides the split block and shows one count line built from the "客照" label and the media item
     * count.
     */
    private void setCasePhoto(Work work) {
        //客照
        llWeddingDress.setVisibility(View.GONE);
        tvOtherCount.setVisibility(View.VISIBLE);
        tvOtherCount.setText(tvOtherCount.getResources()
                .getString(R.string.label_sample_count___mh,
                        "客照",
                        work.getMediaItemsCount()));
    }

    private void setWorkPhoto(Work work) {
        //样照
        if (work.getPropertyId() == 6L) {
            tvOtherCount.setVisibility(View.GONE);
            llWeddingDress.setVisibility(View.VISIBLE);
            tvWeddingDressSampleCount.setVisibility(View.VISIBLE);
            tvWeddingDressSampleCount.setText(tvWeddingDressSampleCount.getResources()
                    .getString(R.string.label_sample_count___mh,
                            "样照",
                            work.getMediaItemsCount()));
            //相关客照数量
            if (work.getSampleRelatedPicCount() > 0) {
                tvLookMore.setVisibility(View.GONE);
                tvCaseSampleCount.setVisibility(View.VISIBLE);
                tvCaseSampleCount.setText(tvCaseSampleCount.getResources()
                        .getString(R.string.label_sample_count___mh,
                                "客照",
                                work.getSampleRelatedPicCount()));
            } else {
                tvCaseSampleCount.setVisibility(View.GONE);
                tvLookMore.setVisibility(View.VISIBLE);
            }
            //样照数量与客照或更多同时显示时显示分隔线
            if (tvWeddingDressSampleCount.getVisibility() == View.VISIBLE && (tvCaseSampleCount.getVisibility()==View.VISIBLE || tvLookMore.getVisibility() == View.VISIBLE)) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.GONE);
            }

        } else {
            // Any other property shows one count line with the "样照" label.
            llWeddingDress.setVisibility(View.GONE);
            tvOtherCount.setVisibility(View.VISIBLE);
            tvOtherCount.setText(tvOtherCount.getResources()
                    .getString(R.string.label_sample_count___mh,
                            "样照",
                            work.getMediaItemsCount()));
        }
    }

    /**
     * Does nothing without a Work or merchant, or outside customer mode. It opens the chat route
     * only when AuthUtil.loginBindCheck returns true, passing the merchant's user id and a WSTrack
     * built from the merchant.
     */
    @OnClick(R2.id.tv_look_more)
    void onLookMore() {
        Work work = getItem();
        if (work == null || work.getMerchant() == null) {
            return;
        }
        Merchant merchant = work.getMerchant();
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if (AuthUtil.loginBindCheck(this.mContext)) {
            WSTrack wsTrack = WSTrack.getWSTrack(merchant);
            ARouter.getInstance()
                    .build("/app/ws_customer_chat_activity")
                    .withLong("id", merchant.getUserId())
                    .withParcelable("ws_track", wsTrack)
                    .navigation(this.mContext);
        }
    }
}
