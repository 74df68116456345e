/*
 * Renders the merchant section of a case as one card: logo, name, one line of marks, and for
 * four-role properties a star rating with a good-comment count. The constructor binds the views,
 * caps both flow layouts at a single line, sizes the logo, and wires a card click that opens
 * merchant detail by the bound merchant's id, but only while HljMerchantHome.isCustomer() is true.
 * setViewData hides the card when the case has no merchant. Otherwise it tags the card for view
 * tracking and resets the mark, comment and promise sections to GONE before choosing what to fill,
 * so a recycled row does not keep sections from its previous item.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.base_models.BaseProperty;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.CommonViewValueUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.CaseInfo;
import com.dratenia.hljmerchanthomelibrary.model.CaseMerchant;
import com.makeramen.rounded.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class CaseMerchantViewHolder extends BaseViewHolder<CaseInfo> {

    @BindView(R2.id.iv_icon)
    RoundedImageView ivIcon;
    @BindView(R2.id.tv_name)
    TextView         tvName;
    @BindView(R2.id.star_rating_bar)
    RatingBar        starRatingBar;
    @BindView(R2.id.tv_comment)
    TextView         tvComment;
    @BindView(R2.id.ll_comment)
    LinearLayout     llComment;
    @BindView(R2.id.mark_flow_layout)
    FlowLayout       markFlowLayout;
    @BindView(R2.id.promise_layout)
    FlowLayout       promiseLayout;
    @BindView(R2.id.tv_go_merchant)
    TextView         tvGoMerchant;
    @BindView(R2.id.rl_merchant)
    RelativeLayout   rlMerchant;

    /**
     * Logo edge length in pixels, 55dp converted once per holder; the same value sets the view's
     * layout size and the size of the cropped logo requested from ImagePath, so the loaded image
     * matches the view.
     */
    private int size;

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches item views itself; the
     * parent is still passed so the root's layout params are created.
     */
    public CaseMerchantViewHolder(ViewGroup parent) {

        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_case_merchant___mh, parent, false));
    }

    private CaseMerchantViewHolder(final View itemView) {

        super(itemView);
        // Must run before any bound field is touched; until it runs, every view field is null.
        ButterKnife.bind(this, itemView);
        Context context = itemView.getContext();
        // One line per flow layout keeps the card height fixed, whichever marks are shown.
        markFlowLayout.setMaxLineCount(1);
        promiseLayout.setMaxLineCount(1);
        rlMerchant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);//view点击事件监测
                // The click is still reported to the tracker before this check, so non-customer
                // builds record the tap but do not navigate.
                if (!HljMerchantHome.isCustomer()) {
                    return;
                }
                // getItem() returns the case bound most recently; it is null before the first
                // bind, and a case without a merchant has nothing to open.
                if (getItem() != null && getItem().getMerchant() != null) {
                    ARouter.getInstance()
                            .build("/merchant_lib/merchant_detail_activity")
                            .withLong("id", getItem().getMerchant()
                                    .getId())
                            .navigation(v.getContext());
                }
            }
        });
        size = CommonUtil.dp2px(context, 55);
        // Mutates the inflated params in place; this relies on inflate having been given a parent,
        // which is what created them.
        ivIcon.getLayoutParams().width = size;
        ivIcon.getLayoutParams().height = size;
    }

    @Override
    protected void setViewData(
            Context mContext, final CaseInfo data, int position, int viewType) {

        // A null case returns early and leaves whatever the recycled views last showed.
        if (data == null) {
            return;
        }
        CaseMerchant merchant = data.getMerchant();
        if (merchant != null) {
            // Tags the card with the merchant id so impressions and clicks are reported as a
            // Merchant under relate_package_list.
            HljVTTagger.buildTagger(rlMerchant)
                    .dataId(merchant.getId())
                    .dataType("Merchant")
                    .addDataExtra("cpm_source", "example_relate_package_list")
                    .tagName("relate_package_list")
                    .tag();
            rlMerchant.setVisibility(View.VISIBLE);
            tvName.setText(merchant.getName());
            Glide.with(mContext)
                    .load(ImagePath.buildPath(merchant.getLogoPath())
                            .width(size)
                            .height(size)
                            .cropPath())
                    .into(ivIcon);
            List<BaseMark> merchantTags = merchant.getMerchantTags();
            // Reset first; the branches below fill at most one of the two flow layouts.
            markFlowLayout.setVisibility(View.GONE);
            llComment.setVisibility(View.GONE);
            promiseLayout.setVisibility(View.GONE);
            // For four-role properties with an employed time, a single synthetic mark replaces the
            // merchant's tags: time "3y" with title "Lead" gives "3y·Lead", and an empty title
            // gives just "3y".
            if (BaseProperty.isFourRole(data.getPropertyId()) && !TextUtils.isEmpty(merchant.getEmployedTime())) {
                List<BaseMark> baseMarks = new ArrayList<>();
                BaseMark baseMark = new BaseMark();
                if (!TextUtils.isEmpty(merchant.getTitle())) {
                    baseMark.setName(merchant.getEmployedTime() + "·" + merchant.getTitle());
                } else {
                    baseMark.setName(merchant.getEmployedTime());
                }
                baseMarks.add(baseMark);
                CommonViewValueUtil.setMarksView(mContext, markFlowLayout, baseMarks);
            } else {
                // Otherwise merchant tags take priority, and promises are used only when there are
                // no tags; with neither, both flows stay GONE.
                if (!CommonUtil.isCollectionEmpty(merchantTags)) {
                    CommonViewValueUtil.setMarksView(mContext, markFlowLayout, merchantTags);
                } else if (!CommonUtil.isCollectionEmpty(merchant.getMerchantPromise())) {
                    CommonViewValueUtil.setMarksView(mContext,
                            promiseLayout,
                            merchant.getMerchantPromise());
                }
            }
            // The comment row depends only on the property check, so it appears even when no
            // employed-time mark was built.
            if (BaseProperty.isFourRole(data.getPropertyId())) {
                llComment.setVisibility(View.VISIBLE);
                tvComment.setText(merchant.getTotalGoodCount());
                starRatingBar.setRating(merchant.getCommentStatistics()
                        .getScore());
            }

        } else {
            // Without a merchant, the whole card is hidden rather than shown empty.
            rlMerchant.setVisibility(View.GONE);
        }
    }

}
