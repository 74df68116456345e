/*
 * Shows one plan-case entry as a row of work cards inside a LinearLayout, and reuses the child
 * cards it already holds from one bind to the next. setViewData removes surplus children. Then,
 * for each slot, it inflates a card if none is there, keeps a per-card holder in the child's tag,
 * applies any stored theme colours and binds one Work. The testCity flag, fixed in the public
 * constructor, picks either the certified card (title plus price) or the plain card (title, place,
 * date), so one instance never mixes the two. Callers set theme colours and divider styling;
 * stored colours reach the cards only on the next bind.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.PlanCase;

import java.util.List;

/**
 * 婚期策划案例双列
 */
public class MerchantHomePlanCaseDoubleViewHolder extends BaseViewHolder<PlanCase> {

    /**
     * Divider whose initial visibility comes from the layout; setViewShadowColor and
     * setViewShadowResource both force it visible.
     */
    @BindView(R2.id.view_shadow)
    View viewShadow;

    @BindView(R2.id.top_space)
    View topSpace;

    @BindView(R2.id.plan_case_layout)
    LinearLayout planCaseLayout;

    /**
     * Zero means unset: a colour of 0 is never pushed to the cards, so fully transparent black
     * cannot be used as a theme colour.
     */
    @ColorInt
    private int themeTitleColor;  //案例图文标题颜色

    @ColorInt
    private int themePriceColor;  //案例价格颜色

    /**
     * Assigned in the public constructor after view binding; it decides both which card layout is
     * inflated and which holder class the child's tag is cast to.
     */
    private boolean mTestCity; //是不是测试城市

    public MerchantHomePlanCaseDoubleViewHolder(ViewGroup parent, boolean testCity) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.merchant_home_plan_case_double_item___mh, parent, false));
        mTestCity = testCity;
    }

    private MerchantHomePlanCaseDoubleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(Context mContext, PlanCase item, int position, int viewType) {
        // The extra top space appears only above the first row of the list.
        topSpace.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        int childCount = planCaseLayout.getChildCount();
        List<Work> works = item == null ? null : item.getWorks();
        int count = CommonUtil.getCollectionSize(works);
        // Drops trailing children beyond the number of works. For example, 3 existing cards and 2
        // works removes one view at index 2. With null or empty works the count is 0, so every
        // child is removed before two fresh placeholders are inflated.
        if (childCount > count) {
            planCaseLayout.removeViews(count, childCount - count);
        }
        // With no works the loop still runs twice, so the row shows two empty placeholder cards
        // fed null; otherwise there is one card per work, with no upper limit.
        for (int i = 0, size = count > 0 ? count : 2; i < size; i++) {
            View childView = planCaseLayout.getChildAt(i);
            if (mTestCity) {//测试城市
                // Reuses the child at this index when present; new children are appended, so child
                // indices stay aligned with work indices.
                if (childView == null) {
                    childView = View.inflate(mContext,
                            R.layout.merchant_home_plan_case_item_layout_certify___mh,
                            null);
                    planCaseLayout.addView(childView);
                }
                // The holder lives in the child's tag so that reused children keep their bound
                // views instead of binding again.
                MerchantHomePlanCaseItemCertifyViewHolder planCaseItemViewHolder =
                        (MerchantHomePlanCaseItemCertifyViewHolder) childView.getTag();
                if (planCaseItemViewHolder == null) {
                    planCaseItemViewHolder = new MerchantHomePlanCaseItemCertifyViewHolder(
                            childView);
                    childView.setTag(planCaseItemViewHolder);
                }
                // Both colours must be set; a title colour alone is ignored for certified cards.
                if (themeTitleColor != 0 && themePriceColor != 0) {
                    planCaseItemViewHolder.setThemeTextColor(themeTitleColor, themePriceColor);
                }
                // The empty check covers the placeholder case, where i is 0 or 1 and there is no
                // list to index.
                planCaseItemViewHolder.setView(mContext,
                        CommonUtil.isCollectionEmpty(works) ? null : works
                                .get(i),
                        i,
                        viewType);
            } else {
                if (childView == null) {
                    childView = View.inflate(mContext,
                            R.layout.merchant_home_plan_case_item_layout___mh,
                            null);
                    planCaseLayout.addView(childView);
                }
                MerchantHomePlanCaseItemViewHolder planCaseItemViewHolder =
                        (MerchantHomePlanCaseItemViewHolder) childView.getTag();
                if (planCaseItemViewHolder == null) {
                    planCaseItemViewHolder = new MerchantHomePlanCaseItemViewHolder(childView);
                    childView.setTag(planCaseItemViewHolder);
                }
                // Plain cards take only the title colour; the price colour plays no part here.
                if (themeTitleColor != 0) {
                    planCaseItemViewHolder.setThemeTextColor(themeTitleColor);
                }
                planCaseItemViewHolder.setView(mContext,
                        CommonUtil.isCollectionEmpty(works) ? null : works
                                .get(i),
                        i,
                        viewType);
            }
        }
    }

    /**
     * Only stores the colours; cards pick them up during the next setViewData, so call this before
     * binding.
     */
    public void setThemeTextColor(@ColorInt int titleColor, @ColorInt int priceColor) {
        this.themeTitleColor = titleColor;
        this.themePriceColor = priceColor;
    }

    /**
     * 设置分割线的颜色
     */
    public void setViewShadowColor(@ColorInt int color) {
        viewShadow.setVisibility(View.VISIBLE);
        viewShadow.setBackgroundColor(color);
    }

    /**
     * 设置分割线drawable
     */
    public void setViewShadowResource(@DrawableRes int drawableResId) {
        viewShadow.setVisibility(View.VISIBLE);
        viewShadow.setBackgroundResource(drawableResId);
    }

    /**
     * The cast requires the divider's parent to supply margin layout params; only the bottom
     * margin value is changed.
     */
    public void setViewShadowBottom(int bottom) {
        ((ViewGroup.MarginLayoutParams) viewShadow.getLayoutParams()).bottomMargin = bottom;
    }
}
