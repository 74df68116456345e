/*
 * Renders a merchant-home card from one MerchantInfo: a bond-sign badge, promise marks, a
 * charge-back line and a row of merchant tag marks, with separate layouts for edit mode and for
 * the themed style. The public constructor inflates the card and records isEdit.
 * setShowUltimateTheme recolours the fixed views at once and stores a flag that later setViewData
 * calls pass to the promise-mark children and the tag row, so it must run before binding for the
 * marks to use the theme. setViewData calls four independent setters, and each one sets its views'
 * visibility from isEdit and the model's lists.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.CommonViewValueUtil;
import com.dratenia.hljcommonlibrary.utils.ThemeUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;

import java.util.ArrayList;
import java.util.List;

public class MerchantHomePrivilegeViewHolder extends BaseViewHolder<MerchantInfo> {
    @BindView(R2.id.iv_bond_sign_tag)
    ImageView ivBondSignTag;
    @BindView(R2.id.fl_promise_marks)
    FlowLayout flPromiseMarks;
    @BindView(R2.id.tv_promise_hint)
    TextView tvPromiseHint;
    @BindView(R2.id.fl_merchant_marks)
    FlowLayout flMerchantMarks;
    @BindView(R2.id.tv_charge_back)
    TextView tvChargeBack;
    @BindView(R2.id.iv_arrow)
    ImageView ivArrow;

    /**
     * Set once in the public constructor, after the private constructor has bound the views. In
     * edit mode, empty sections show prompt text and the tag row is hidden.
     */
    private boolean isEdit;

    public MerchantHomePrivilegeViewHolder(
            ViewGroup parent, boolean isEdit, boolean showUltimateTheme) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_merchant_home_privilege___mh, parent, showUltimateTheme));
        this.isEdit = isEdit;
    }

    /**
     * Read by setPromiseMarksView and setMerchantMarksView at bind time. It stays false until
     * setShowUltimateTheme is called.
     */
    private boolean showUltimateTheme;

    private MerchantHomePrivilegeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Each tap is reported to the view tracker before any check, so taps that lead nowhere are
        // still tracked. Navigation needs a customer session, a bound item, a bond-signed merchant
        // and a non-empty guide path, and failing any of these simply returns.
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            if (!HljMerchantHome.isCustomer()) {
                return;
            }
            MerchantInfo info = getItem();
            if (info == null) {
                return;
            }
            if (!info.isBondSign() || TextUtils.isEmpty(info.getPrivilegeGuidePath())) {
                return;
            }
            // Opens the shared web activity route and passes the guide path under the "path" key.
            ARouter.getInstance()
                    .build("/web_lib/web_activity")
                    .withString("path", info.getPrivilegeGuidePath())
                    .navigation(getContext());
        });
    }

    @Override
    protected void setViewData(
            Context context, MerchantInfo merchantTheme, int position, int viewType) {
        // A null model leaves every view as the previous bind left it.
        if (merchantTheme == null) {
            return;
        }
        setBondSignView(merchantTheme);
        setPromiseView(merchantTheme);
        setChargeBackView(merchantTheme);
        setMerchantMarksView(merchantTheme);
    }

    private void setBondSignView(MerchantInfo merchantTheme) {
        this.ivBondSignTag.setVisibility(merchantTheme.isBondSign() ? View.VISIBLE : View.GONE);
        // Unlike the badge, the arrow also shows in edit mode, whatever the bond-sign flag is.
        this.ivArrow.setVisibility(isEdit || merchantTheme.isBondSign() ? View.VISIBLE : View.GONE);

    }

    private void setPromiseView(MerchantInfo merchantTheme) {
        // There are three cases. In edit mode with no promises, a prompt replaces the marks. With
        // any promises, the marks show and the hint hides, in edit mode or not. Otherwise (view
        // mode, no promises), the hint shows a fixed bond-sign line for bond-signed merchants and
        // is hidden for the rest.
        List<String> promises = merchantTheme.getMerchantPromise();
        if (isEdit && CommonUtil.isCollectionEmpty(promises)) {
            this.tvPromiseHint.setVisibility(View.VISIBLE);
            this.tvPromiseHint.setText("请设置商家承诺");
            this.flPromiseMarks.setVisibility(View.GONE);
        } else if (!CommonUtil.isCollectionEmpty(promises)) {
            this.tvPromiseHint.setVisibility(View.GONE);
            this.flPromiseMarks.setVisibility(View.VISIBLE);
            setPromiseMarksView(promises);
        } else {
            if (merchantTheme.isBondSign()) {
                this.tvPromiseHint.setVisibility(View.VISIBLE);
                this.tvPromiseHint.setText("该商家加入了放心购计划");
            } else {
                this.tvPromiseHint.setVisibility(View.GONE);
            }
            this.flPromiseMarks.setVisibility(View.GONE);
        }
    }

    private void setPromiseMarksView(List<String> promises) {
        // Existing child views are reused rather than rebuilt. With 5 children and 3 promises,
        // children 3 and 4 are removed and children 0 to 2 are rebound. With 1 child and 3
        // promises, child 0 is rebound and two new marks are inflated and appended.
        int oldViewCount = flPromiseMarks.getChildCount();
        int count = promises.size();
        if (oldViewCount > count) {
            flPromiseMarks.removeViews(count, oldViewCount - count);
        }
        for (int i = 0; i < count; i++) {
            View v = null;
            if (oldViewCount > i) {
                v = flPromiseMarks.getChildAt(i);
            }
            if (v == null) {
                // Inflating with the flow layout as root attaches the new mark and returns the
                // root, so the new child is fetched as the last one.
                View.inflate(getContext(), R.layout.item_merchant_home_promise_mark___mh,
                        flPromiseMarks);
                v = flPromiseMarks.getChildAt(flPromiseMarks.getChildCount() - 1);
            }
            v.setVisibility(View.VISIBLE);
            // Each child's holder is cached in its tag, so view binding runs once per child and a
            // reused child keeps its holder.
            MerchantHomePromiseMarkViewHolder holder = (MerchantHomePromiseMarkViewHolder) v.getTag();
            if (holder == null) {
                holder = new MerchantHomePromiseMarkViewHolder(v);
                v.setTag(holder);
            }
            // The theme is applied on every bind, before the text, so reused children follow the
            // current flag.
            holder.setShowUltimateTheme(showUltimateTheme);
            holder.setView(promises.get(i));
        }
    }

    private void setChargeBackView(MerchantInfo merchantTheme) {
        // Outside edit mode, a non-empty tag list hides the charge-back line and the tag row takes
        // its place. In edit mode the tags are ignored, and an empty charge-back list shows a
        // prompt instead.
        if (!isEdit && !CommonUtil.isCollectionEmpty(merchantTheme.getMerchantTags())) {
            this.tvChargeBack.setVisibility(View.GONE);
        } else {
            List<String> chargeBackList = merchantTheme.getChargeBack();
            if (isEdit && CommonUtil.isCollectionEmpty(chargeBackList)) {
                this.tvChargeBack.setVisibility(View.VISIBLE);
                this.tvChargeBack.setText("请设置订单可退");
            } else {
                if (!CommonUtil.isCollectionEmpty(chargeBackList)) {
                    this.tvChargeBack.setVisibility(View.VISIBLE);
                    this.tvChargeBack.setText(getChargeBackStr(merchantTheme));
                } else {
                    this.tvChargeBack.setVisibility(View.GONE);
                }
            }
        }
    }

    private String getChargeBackStr(MerchantInfo merchantTheme) {
        // The list is copied so that inserting the header does not change the model's own list.
        // For example, with charge-backs ["X", "Y"] the result is the formatted-name header, then
        // "·X·Y".
        List<String> backs = new ArrayList<>(merchantTheme.getChargeBack());
        backs.add(0, String.format("%s承诺", merchantTheme.getName()));
        return TextUtils.join("·", backs);
    }

    private void setMerchantMarksView(MerchantInfo merchantTheme) {
        // In edit mode the tag row is always hidden. Otherwise it is filled by the themed or the
        // plain marks helper, chosen by showUltimateTheme.
        if (isEdit) {
            this.flMerchantMarks.setVisibility(View.GONE);
        } else {
            if (showUltimateTheme) {
                CommonViewValueUtil.setMarksViewWithThemeV2(getContext(),
                        flMerchantMarks,
                        merchantTheme.getMerchantTags());
            } else {
                CommonViewValueUtil.setMarksViewV2(getContext(),
                        flMerchantMarks,
                        merchantTheme.getMerchantTags());
            }
        }
    }

    /**
     * In themed mode the badge, hint, charge-back text and arrow tint come from theme attributes,
     * with 0 as the fallback. Otherwise they use fixed drawables and colours.
     */
    public void setShowUltimateTheme(boolean showUltimateTheme) {
        this.showUltimateTheme = showUltimateTheme;
        if (showUltimateTheme) {
            ivBondSignTag.setImageResource(ThemeUtil.getAttrResourceId(getContext(),
                    R.attr.hljMerchantBuyAtEase,
                    0));
            tvPromiseHint.setTextColor(ThemeUtil.getAttrColor(getContext(),
                    R.attr.hljColorContentExt2,
                    0));
            tvChargeBack.setTextColor(ThemeUtil.getAttrColor(getContext(),
                    R.attr.hljColorContentExt2,
                    0));
            ImageUtil.tintDrawable(ivArrow.getDrawable(),
                    ThemeUtil.getAttrColor(getContext(), R.attr.hljColorContentExt3, 0));
        } else {
            ivBondSignTag.setImageResource(R.drawable.icon_merchant_buy_at_ease_tag);
            tvPromiseHint.setTextColor(ContextCompat.getColor(getContext(), R.color.colorGray));
            tvChargeBack.setTextColor(ContextCompat.getColor(getContext(), R.color.colorGray));
            ImageUtil.tintDrawable(ivArrow.getDrawable(),
                    ContextCompat.getColor(getContext(), R.color.colorGray2));
        }
    }
}
