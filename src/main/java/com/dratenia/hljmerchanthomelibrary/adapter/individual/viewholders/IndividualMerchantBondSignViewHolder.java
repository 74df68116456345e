/*
 * Shows a merchant's bond sign tag, its promise list, its charge-back line and a divider, and in
 * edit mode an edit entry with a review state. setViewData runs the four setters in turn. isEdit,
 * set through setEdit by the public constructor, decides whether an empty promise or charge-back
 * list shows a prompt instead of being hidden. A tap on the item opens the privilege guide page
 * for customers when a guide path exists, and a tap on the edit area opens the promise editor.
 * setCheckStatus turns the review states of two privileges into one status for the edit button.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.individual.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.MerchantPrivilege;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantHomeCheckStatus;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;
import com.dratenia.hljmerchanthomelibrary.views.widget.ReviewHelper;

import java.util.ArrayList;
import java.util.List;

public class IndividualMerchantBondSignViewHolder extends BaseViewHolder<MerchantInfo> {
    @BindView(R2.id.iv_bond_sign_tag)
    ImageView ivBondSignTag;
    @BindView(R2.id.fl_promise)
    FlowLayout flPromise;
    @BindView(R2.id.tv_promise_hint)
    TextView tvPromiseHint;
    @BindView(R2.id.tv_charge_back)
    TextView tvChargeBack;
    @BindView(R2.id.bottom_line)
    View bottomLine;
    @BindView(R2.id.btn_edit)
    Button btnEdit;
    @BindView(R2.id.ll_edit)
    LinearLayout llEdit;

    private boolean isEdit;

    public IndividualMerchantBondSignViewHolder(ViewGroup parent, boolean isEdit) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_individual_merchant_bond_sign___mh, parent, false));
        // Runs after the private constructor, because setEdit touches llEdit, which
        // ButterKnife.bind fills.
        setEdit(isEdit);
    }

    private IndividualMerchantBondSignViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(view -> {
            HljViewTracker.fireViewClickEvent(view);
            // Non-customer taps fire only the tracking event.
            if (!HljMerchantHome.isCustomer()) {
                return;
            }
            MerchantInfo info = getItem();
            if (info == null) {
                return;
            }
            MerchantPrivilege privilege = info.getPrivilege();
            if (privilege != null && !TextUtils.isEmpty(privilege.getGuidePath())) {
                ARouter.getInstance()
                        .build("/web_lib/web_activity")
                        .withString("path", privilege.getGuidePath())
                        .navigation(getContext());
            }
        });
    }

    @Override
    protected void setViewData(Context mContext, MerchantInfo model, int position, int viewType) {
        if (model == null) {
            return;
        }
        setBondSignView(model);
        setPromiseView(model);
        setChargeBackView(model);
        setShowBottomLine(model);
    }

    private void setBondSignView(MerchantInfo model) {
        if (model.isBondSign()) {
            ivBondSignTag.setVisibility(View.VISIBLE);
        }else{
            ivBondSignTag.setVisibility(View.GONE);
        }
    }

    /**
     * Edit mode with no promises shows a prompt. Any promises show the flow list. Otherwise the
     * hint appears only for a bond signed merchant.
     */
    private void setPromiseView(MerchantInfo model) {
        List<String> promises = model.getMerchantPromise();
        if (isEdit && CommonUtil.isCollectionEmpty(promises)) {
            tvPromiseHint.setVisibility(View.VISIBLE);
            tvPromiseHint.setText("请设置商家承诺");
            flPromise.setVisibility(View.GONE);
        }else if (!CommonUtil.isCollectionEmpty(promises)) {
            tvPromiseHint.setVisibility(View.GONE);
            flPromise.setVisibility(View.VISIBLE);
            setPromiseItemsView(promises);
        }else{
            if (model.isBondSign()) {
                tvPromiseHint.setVisibility(View.VISIBLE);
                tvPromiseHint.setText("该商家加入了放心购计划");
            }else{
                tvPromiseHint.setVisibility(View.GONE);
            }
            flPromise.setVisibility(View.GONE);
        }
    }

    /**
     * Reuses existing child views and trims extras. With 5 children and 3 promises, views 3 and 4
     * are removed and 0 to 2 are reused. With 2 children and 3 promises, one new item is inflated.
     */
    private void setPromiseItemsView(List<String> promises) {
        int childCount = flPromise.getChildCount();
        int promiseCount = promises.size();
        if (childCount > promiseCount) {
            flPromise.removeViews(promiseCount, childCount - promiseCount);
        }

        for (int i = 0; i < promiseCount; i++) {
            View promiseItemView = null;
            if (childCount > i) {
                promiseItemView = flPromise.getChildAt(i);
            }

            if (promiseItemView == null) {
                // View.inflate with a root attaches the new item to flPromise and returns the
                // root, so the new item is read back as its last child.
                View.inflate(getContext(),
                        R.layout.item_individual_merchant_bond_sign_promise___mh,
                        flPromise);

                promiseItemView = flPromise.getChildAt(flPromise.getChildCount() - 1);
            }

            promiseItemView.setVisibility(View.VISIBLE);
            TextView tv = promiseItemView.findViewById(R.id.tv_mark);
            tv.setText(promises.get(i));
        }
    }

    private void setChargeBackView(MerchantInfo model) {
        List<String> chargeBack = model.getChargeBack();
        // Same rule as the promises: edit mode turns an empty list into a prompt, and outside edit
        // mode an empty list hides the line.
        if (isEdit && CommonUtil.isCollectionEmpty(chargeBack)) {
            tvChargeBack.setVisibility(View.VISIBLE);
            tvChargeBack.setText("请设置订单可退");
        }else if (!CommonUtil.isCollectionEmpty(chargeBack)) {
            tvChargeBack.setVisibility(View.VISIBLE);
            tvChargeBack.setText(getChargeBackStr(model));
        }else{
            tvChargeBack.setVisibility(View.GONE);
        }
    }

    private String getChargeBackStr(MerchantInfo model) {
        // Copying keeps the inserted prefix out of the model's own list. For name N and items a
        // and b, the text is "N承诺·a·b".
        List<String> infos = new ArrayList<>(model.getChargeBack());
        infos.add(0, String.format("%s承诺", model.getName()));
        return TextUtils.join("·", infos);
    }

    /**
     * The divider shows when any of notice, coupons, consult or shop gift has content.
     */
    private void setShowBottomLine(MerchantInfo model) {
        boolean isNoticeStr = !TextUtils.isEmpty(model.getNoticeStr());
        boolean isCoupons = !CommonUtil.isCollectionEmpty(model.getCoupons());
        boolean isConsult = !TextUtils.isEmpty(model.getConsult());
        boolean isGifts = !TextUtils.isEmpty(model.getShopGift());
        bottomLine.setVisibility(
                isNoticeStr || isCoupons || isConsult || isGifts ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the edit area when true; false changes only the flag.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        if (isEdit) {
            llEdit.setVisibility(View.VISIBLE);
        }
    }

    public void setCheckStatus(MerchantHomeCheckStatus checkStatus) {
        // A null status is treated as an empty status object.
        checkStatus = checkStatus == null ? new MerchantHomeCheckStatus() : checkStatus;
        // Stays -1 when neither privilege is rejected or under review.
        int status = -1;
        int chargeBackStatus = checkStatus.getPrivilegeReviewStatus(5L);
        int merchantPromiseStatus = checkStatus.getPrivilegeReviewStatus(6L);
        // 3: rejected, 0: under review
        if (chargeBackStatus == 3 || merchantPromiseStatus == 3) {
            status = 3;
        }else if (chargeBackStatus == 0 || merchantPromiseStatus == 0) {
            status = 0;
        }
        ReviewHelper.setReviewStatus(getContext(), status, true, btnEdit);
    }

    @OnClick(R2.id.ll_edit)
    void onEdit() {
        ARouter.getInstance()
                .build("/app/edit_merchant_promise_activity")
                .navigation(getContext());
    }

    /**
     * Overrides the computed divider; a later setViewData recomputes it from the model.
     */
    public void setShowBottomLine(boolean hasItems) {
        bottomLine.setVisibility(hasItems ? View.VISIBLE : View.GONE);
    }
}
