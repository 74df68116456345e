/*
 * Renders a filter header for cases: an optional warning bar, an optional title and a row of
 * checkable tags, one per Mark. setViewData reuses tag views already in tagGroup, inflates more
 * when the list grows and removes extras when it shrinks, then checks the tag whose id equals
 * markId. A tap clears all tags in childViews and checks the tapped one. If the selection changed,
 * it stores the new id and reports it with mark type 2 to the OnWorkAndCaseFilterListener.
 * setDefaultSelectMarkId has to be called before binding for a preselection to show.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Mark;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ThemeUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableRelativeLayout;
import com.dratenia.hljcorewraplibrary.mvvm.ext.ViewExt;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.interfaces.OnWorkAndCaseFilterListener;
import com.dratenia.hljmerchanthomelibrary.model.PunishInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 案例筛选header
 */

public class MerchantHomeCaseMarkHeaderViewHolder extends BaseViewHolder<List<Mark>> {

    @BindView(R2.id.layout_warning)
    View layoutWarning;

    @BindView(R2.id.tag_container)
    View tagContainer;
    @BindView(R2.id.tag_group)
    ViewGroup tagGroup;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_warn)
    TextView tvWarn;

    /**
     * Holds the tag views of the current bind in list order; the click handler walks this list to
     * uncheck every tag.
     */
    private ArrayList<CheckableRelativeLayout> childViews;
    private OnWorkAndCaseFilterListener onWorkAndCaseFilterListener;
    /**
     * Passed as the second argument of every filter callback.
     */
    private final int markType = 2;//案例类型为2
    /**
     * While this is true, a tap checks the tapped tag and a tap on the selected tag is ignored.
     * Nothing in this class changes it.
     */
    private boolean isCanCheck = true;
    /**
     * Id of the selected mark. It stays 0 until setDefaultSelectMarkId or a tap sets it.
     */
    private long markId;

    private MerchantHomeCaseMarkHeaderViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, itemView);
        childViews = new ArrayList<>();
    }

    public MerchantHomeCaseMarkHeaderViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.merchant_home_case_marks_header___mh,
                        parent,
                        false));
    }

    /**
     * Same as the single-argument form, plus the listener that receives tag selections.
     */
    public MerchantHomeCaseMarkHeaderViewHolder(ViewGroup parent,
                                                OnWorkAndCaseFilterListener onWorkAndCaseFilterListener) {
        this(parent);
        this.onWorkAndCaseFilterListener = onWorkAndCaseFilterListener;
    }


    @Override
    protected void setViewData(Context mContext,
                               List<Mark> markArrayList,
                               int position,
                               int viewType) {
        //标签数量大于1 :全部+实际标签数量才显示
        if (CommonUtil.getCollectionSize(markArrayList) <= 1) {
            // Zero or one mark hides the whole tag area, so a lone tag is never shown.
            tagContainer.setVisibility(View.GONE);
        } else {
            tagContainer.setVisibility(View.VISIBLE);
            CheckableRelativeLayout flowItemView;
            // Emptied so it holds only the tags of this bind, not views from earlier binds.
            if (!CommonUtil.isCollectionEmpty(childViews)) {
                childViews.clear();
            }
            int childTagCount = tagGroup.getChildCount();
            int size = markArrayList.size();
            // Example: with 5 tag views left from a previous bind and 3 marks now, the views at
            // index 3 and 4 are removed and indexes 0 to 2 are reused.
            if (childTagCount > size) {
                //移除多余的TAG
                tagGroup.removeViews(size, childTagCount - size);
            }
            for (int i = 0; i < size; i++) {
                final Mark mark = markArrayList.get(i);
                if (childTagCount > i) {
                    flowItemView = (CheckableRelativeLayout) tagGroup.getChildAt(i);
                } else {
                    // Passing tagGroup as root attaches the new view and returns tagGroup, so the
                    // new tag is fetched as the last child.
                    View.inflate(mContext,
                            R.layout.service_comment_marks_flow_with_count_item___mh,
                            tagGroup);
                    flowItemView =
                            (CheckableRelativeLayout) tagGroup.getChildAt(tagGroup.getChildCount() - 1);
                }
                final CheckableRelativeLayout finalFlowItemView = flowItemView;
                // Reused views are rechecked as well, so a checked state from an earlier bind does
                // not linger.
                finalFlowItemView.setChecked(isCanCheck && markId == mark.getId());
                // The tag layout must hold the name text first and the count text second.
                TextView childTextView = (TextView) flowItemView.getChildAt(0);
                TextView childCountView = (TextView) flowItemView.getChildAt(1);
                childTextView.setText(mark.getName());
                // The first tag never shows a count. The others show "(n)" only when n is above
                // zero; for example, a count of 12 shows "(12)".
                if (i > 0 && mark.getCount() > 0) {
                    childCountView.setText(String.format(Locale.CHINA, "(%d)", mark.getCount()));
                    childCountView.setVisibility(View.VISIBLE);
                } else {
                    childCountView.setVisibility(View.GONE);
                }
                // Size, background and text colors are reapplied on each bind, to reused tags as
                // well as new ones.
                setCheckBoxState(flowItemView);
                finalFlowItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HljViewTracker.fireViewClickEvent(v);

                        // Unchecks every tag and then checks only the tapped one, so at most one
                        // tag stays checked.
                        for (CheckableRelativeLayout childLayout : childViews) {
                            childLayout.setChecked(false);
                        }
                        finalFlowItemView.setChecked(isCanCheck);
                        // Tapping the already selected tag stops here and sends no callback. With
                        // markId 7, tapping mark 7 again does nothing, while tapping mark 3 sets
                        // markId to 3 and reports (3, 2).
                        if (isCanCheck && markId == mark.getId()) {
                            return;
                        }
                        markId = mark.getId();
                        if (onWorkAndCaseFilterListener != null) {
                            onWorkAndCaseFilterListener.onWorkAndCaseFilter(markId, markType);
                        }
                    }
                });
                // Added to childViews so that later taps on any tag can uncheck this one.
                childViews.add(finalFlowItemView);

            }

        }
    }

    private void setCheckBoxState(final CheckableRelativeLayout view) {
        Context mContext = itemView.getContext();
        // The radius is 16dp, half of it (8dp) becomes the gap to the next tag, and each tag is
        // 32dp high.
        final int radius = CommonUtil.dp2px(mContext, 16);
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.height = CommonUtil.dp2px(mContext, 32);
        layoutParams.rightMargin = radius / 2;
        // The drawable comes from the theme attribute and falls back to the red mark selector. It
        // must be a StateListDrawable whose every state is a GradientDrawable, or the casts throw
        // ClassCastException.
        StateListDrawable stateListDrawable = (StateListDrawable) ContextCompat.getDrawable(
                mContext,
                ThemeUtil.getAttrValue(mContext,
                        R.attr.hljDrawableR15WorkMark,
                        R.drawable.sl_attr_color_r15_work_mark_red));
        for (Drawable drawable : ViewExt.getDrawables(stateListDrawable)) {
            GradientDrawable gradientDrawable = (GradientDrawable) drawable;
            gradientDrawable.setCornerRadius(radius);
        }
        view.setBackground(stateListDrawable);
        ColorStateList colorStateList =
                ThemeUtil.getAttrColorList(mContext, R.attr.hljWorkMarkColor);
        // Without a themed color list, both texts keep the colors set in the layout.
        if (colorStateList != null) {
            ((TextView) view.getChildAt(0)).setTextColor(colorStateList);
            ((TextView) view.getChildAt(1)).setTextColor(colorStateList);
        }
    }

    //设置标签id
    public void setDefaultSelectMarkId(long defaultSelectMarkId) {
        // Only the next setViewData and later tag taps read this value; tags already on screen are
        // not rechecked.
        this.markId = defaultSelectMarkId;
    }

    public void setTitleAndCount(String title) {
        // A null or empty title hides the title view.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
    }

    /**
     * Changes only the top padding; setBottom does the same for the bottom.
     */
    public void setTop(int top) {
        itemView.setPadding(itemView.getPaddingLeft(),
                top,
                itemView.getPaddingRight(),
                itemView.getPaddingBottom());
    }

    public void setBottom(int bottom) {
        itemView.setPadding(itemView.getPaddingLeft(),
                itemView.getPaddingTop(),
                itemView.getPaddingRight(),
                bottom);
    }

    public void setOnWorkAndCaseFilterListener(OnWorkAndCaseFilterListener onWorkAndCaseFilterListener) {
        this.onWorkAndCaseFilterListener = onWorkAndCaseFilterListener;
    }

    /**
     * A null info hides the warning bar. Otherwise the bar shows the info's name, and a tap opens
     * its route.
     */
    public void setCertifyInfo(@Nullable PunishInfo info) {
        if (info == null) {
            layoutWarning.setVisibility(View.GONE);
        } else {
            layoutWarning.setVisibility(View.VISIBLE);
            layoutWarning.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HljViewTracker.fireViewClickEvent(v);
                    // With an empty route, a tap fires only the tracking event.
                    if (TextUtils.isEmpty(info.getRoute())) {
                        return;
                    }
                    ARouter.getInstance()
                            .build(Uri.parse(info.getRoute()))
                            .navigation(getContext());
                }
            });
            tvWarn.setSelected(true);
            tvWarn.setText(info.getName());
        }
    }
}
