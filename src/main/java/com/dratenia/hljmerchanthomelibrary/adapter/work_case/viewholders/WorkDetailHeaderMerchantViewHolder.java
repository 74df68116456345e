/*
 * Binds a merchant summary card in a work-detail header: logo, name, grade badge, bond badge,
 * counts, score, tags, one address block and a row of promise labels. setViewData fills the views
 * from one DetailWorkMerchant, then hands off to setAddressView, setMarksView and setPromiseView.
 * The address and promise helpers reuse views created by earlier binds, so a recycled holder does
 * not keep adding to its layout. Clicks on the card and on the promise area read the bound item
 * through getItem. They route to another screen only when HljMerchantHome.isCustomer() returns
 * true.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseProperty;
import com.dratenia.hljcommonlibrary.models.MerchantPrivilege;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.CommonViewValueUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.DetailWorkMerchant;
import com.makeramen.rounded.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class WorkDetailHeaderMerchantViewHolder extends BaseViewHolder<DetailWorkMerchant> {

    @BindView(R2.id.iv_logo)
    RoundedImageView ivLogo;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.img_level)
    ImageView imgLevel;
    @BindView(R2.id.img_buy_at_ease)
    ImageView imgBuyAtEase;
    @BindView(R2.id.tv_works_count)
    TextView tvWorksCount;
    @BindView(R2.id.tv_fans_count)
    TextView tvFansCount;
    @BindView(R2.id.tv_comments_count)
    TextView tvCommentsCount;
    @BindView(R2.id.tv_score)
    TextView tvScore;
    @BindView(R2.id.marks_layout)
    FlowLayout marksLayout;
    @BindView(R2.id.fl_address)
    FrameLayout flAddress;
    @BindView(R2.id.fl_address2)
    FrameLayout flAddress2;
    @BindView(R2.id.promise_content_layout)
    FlowLayout promiseContentLayout;
    @BindView(R2.id.promise_layout)
    ConstraintLayout promiseLayout;

    /**
     * Logo width in pixels: 70dp converted once per holder. It is passed to ImagePath as the
     * requested width of the cropped logo, so the image fetched matches the view size.
     */
    private int logoSize;

    public WorkDetailHeaderMerchantViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.work_detail_header_merchant_item___mh, parent, false));
    }

    public WorkDetailHeaderMerchantViewHolder(final View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        logoSize = CommonUtil.dp2px(itemView.getContext(), 70);

        // The tracker event fires on every click, before the customer check, so taps are recorded
        // even when no navigation follows. Navigation passes the bound merchant's id under the key
        // "id", and nothing happens while no item is bound.
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            if (!HljMerchantHome.isCustomer()) {
                return;
            }
            DetailWorkMerchant item = getItem();
            if (item != null) {
                ARouter.getInstance()
                        .build("/merchant_lib/merchant_detail_activity")
                        .withLong("id", item.getId())
                        .navigation(v.getContext());
            }
        });
    }

    @Override
    protected void setViewData(Context mContext, DetailWorkMerchant item, int position, int viewType) {
        // A null item returns before any view is touched, so every view keeps whatever an earlier
        // bind put in it.
        if (item == null) {
            return;
        }

        // logo
        Glide.with(mContext)
                .load(ImagePath.buildPath(item.getLogoPath())
                        .width(logoSize)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .dontAnimate())
                .into(ivLogo);

        // 名称
        tvName.setText(item.getName());

        // 等级
        int levelRes = 0;
        // Only grades 2, 3 and 4 map to a badge. Any other grade, for example 0 or 5, leaves
        // levelRes at 0, and the check below then hides the badge instead of showing an empty
        // image.
        switch (item.getGrade()) {
            case 2:
                levelRes = R.mipmap.icon_merchant_level2_32_32;
                break;
            case 3:
                levelRes = R.mipmap.icon_merchant_level3_32_32;
                break;
            case 4:
                levelRes = R.mipmap.icon_merchant_level4_32_32;
                break;
        }
        if (levelRes != 0) {
            imgLevel.setVisibility(View.VISIBLE);
            imgLevel.setImageResource(levelRes);
        } else {
            imgLevel.setVisibility(View.GONE);
        }

        // 无忧购
        imgBuyAtEase.setVisibility(item.isBondSign() ? View.VISIBLE : View.GONE);

        // 作品数量
        if (BaseProperty.isJewelry(item.getPropertyId())) {
            // The same active-works count gets a different suffix depending on whether the
            // property is jewelry. A count of 12 shows 12 followed by the jewelry suffix, or 12
            // followed by the other suffix for every other property.
            tvWorksCount.setText(String.format("%s成品",item.getActiveWorksPcount()));
        } else {
            tvWorksCount.setText(String.format("%s套餐",item.getActiveWorksPcount()));
        }

        // 粉丝数量
        tvFansCount.setText(String.format("%s关注",item.getFansCount()));

        // 评论数量
        tvCommentsCount.setText(String.format("%s评价",item.getCommentsCount()));

        // 评价
        tvScore.setText(String.format(
                "%s分",CommonUtil.formatDouble2StringWithOneFloat(item.getCommentStatistics()
                .getScore())));

        // 地址信息
        setAddressView(item);

        // 标签
        setMarksView(mContext, item);

        // 签约和保证金卡片
        setPromiseView(mContext, item);
    }

    /**
     * Shows exactly one of the two address containers and hides the other: flAddress when the
     * merchant has no tags, flAddress2 when it has at least one. The holder for the chosen
     * container is created on first use and cached in that container's tag, so later binds reuse
     * it. Each container keeps its own holder.
     */
    private void setAddressView(DetailWorkMerchant item) {
        FrameLayout addressLayout;
        if (CommonUtil.isCollectionEmpty(item.getMerchantTags())) {
            flAddress.setVisibility(View.VISIBLE);
            flAddress2.setVisibility(View.GONE);
            addressLayout = flAddress;
        } else {
            flAddress2.setVisibility(View.VISIBLE);
            flAddress.setVisibility(View.GONE);
            addressLayout = flAddress2;
        }
        WorkDetailHeaderMerchantAddressViewHolder holder =
                (WorkDetailHeaderMerchantAddressViewHolder) addressLayout.getTag();
        if (holder == null) {
            holder = new WorkDetailHeaderMerchantAddressViewHolder(addressLayout);
            addressLayout.setTag(holder);
        }
        holder.setView(item);
    }

    private void setMarksView(Context mContext, DetailWorkMerchant merchant) {
        CommonViewValueUtil.setMarksView(mContext, marksLayout, merchant.getMerchantTags());
    }

    /**
     * Builds the promise labels from the privilege's promise and charge-back lists. If both are
     * present, it takes up to two promises plus the first charge-back: promises [a,b,c,d] with
     * charge-backs [x,y] give [a,b,x]. With only promises it takes up to three, giving [a,b,c].
     * With only charge-backs it takes all of them uncapped, giving [x,y]. A null privilege counts
     * as both lists being empty.
     */
    private void setPromiseView(Context mContext, DetailWorkMerchant merchant) {
        List<String> promiseList = new ArrayList<>();
        List<String> merchantPromise = null;
        List<String> deportValue = null;
        if (merchant.getPrivilege() != null) {
            MerchantPrivilege privilege = merchant.getPrivilege();
            merchantPromise = privilege.getMerchantPromise();
            deportValue = privilege.getChargeBack();

        }
        if (!CommonUtil.isCollectionEmpty(merchantPromise) && !CommonUtil.isCollectionEmpty(
                deportValue)) {
            promiseList.addAll(merchantPromise.subList(0, Math.min(2, merchantPromise.size())));
            promiseList.add(deportValue.get(0));
        } else if (!CommonUtil.isCollectionEmpty(merchantPromise)) {
            promiseList.addAll(merchantPromise.subList(0, Math.min(3, merchantPromise.size())));
        } else if (!CommonUtil.isCollectionEmpty(deportValue)) {
            promiseList.addAll(deportValue);
        }

        // With no labels, the whole promise card is hidden and its existing children are left as
        // they are for a later bind.
        if (CommonUtil.isCollectionEmpty(promiseList)) {
            promiseLayout.setVisibility(View.GONE);
            return;
        }

        promiseLayout.setVisibility(View.VISIBLE);

        // Children from a previous bind are reused. Surplus ones are removed from the end: 5
        // existing children and 3 labels removes indices 3 and 4. Missing ones are inflated one at
        // a time below.
        final int exitViewCount = promiseContentLayout.getChildCount();
        int count = promiseList.size();
        if (exitViewCount > count) {
            promiseContentLayout.removeViews(count, exitViewCount - count);
        }
        for (int i = 0; i < count; i++) {
            TextView itemPromiseTV = null;
            if (exitViewCount > i) {
                itemPromiseTV = (TextView) promiseContentLayout.getChildAt(i);
            }
            // View.inflate with a root attaches the new view to promiseContentLayout and returns
            // that root. The new label is therefore fetched as the last child, and the cast relies
            // on the privilege item layout's root being a TextView.
            if (itemPromiseTV == null) {
                View.inflate(mContext,
                        R.layout.work_detail_header_merchant_privilege_item___mh,
                        promiseContentLayout);
                itemPromiseTV = (TextView) promiseContentLayout.getChildAt(
                        promiseContentLayout.getChildCount() - 1);
            }
            // Visibility and text are set on every pass, so a reused child always shows the
            // current label whatever its earlier state was.
            itemPromiseTV.setVisibility(View.VISIBLE);
            itemPromiseTV.setText(promiseList.get(i));
        }
    }

    /**
     * Opens the web screen with the privilege's guide path under the key "path". It does so only
     * for customers and only while an item is bound. It is reached through the debounced listener
     * that the binding class attaches.
     */
    @OnClick(R2.id.promise_layout)
    void onPromiseClick(View view) {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        DetailWorkMerchant item = getItem();
        if (item != null) {
            ARouter.getInstance()
                    .build("/web_lib/web_activity")
                    .withString("path", item.getPrivilege()
                            .getGuidePath())
                    .navigation(view.getContext());
        }
    }
}
