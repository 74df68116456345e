/*
 * Presents up to two market filters as a pair of check boxes and reports the selected market ids
 * to a listener. setFilterMarkets takes the first two labels, hides the whole view for an empty or
 * null list, and sets vertical margins by search type. Each check change fires a tracker click and
 * then onCheckedChange, which reads both boxes and reports one id per side, using 0 for a side
 * that is unchecked or has no market.
 */
package com.dratenia.hljsearchlibrary.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.models.Label;
import com.dratenia.hljcommonlibrary.models.merchant.FinderMerchant;
import com.dratenia.hljcommonlibrary.models.search.SearchType;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchMarketView extends FrameLayout {
    @BindView(R2.id.left_check)
    CheckBox leftCheck;
    @BindView(R2.id.right_check)
    CheckBox rightCheck;
    @BindView(R2.id.market_layout)
    LinearLayout marketLayout;
    @BindView(R2.id.line)
    View line;
    /**
     * The market shown on each box, or null when the list had too few entries; onCheckedChange
     * treats null as id 0.
     */
    private Label leftSearchMarket;
    private Label rightSearchMarket;
    private OnCheckChangeListener onCheckChangeListener;

    public SearchMarketView(@NonNull Context context) {
        this(context, null);
    }

    public SearchMarketView(
            @NonNull Context context,
            @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchMarketView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.search_filter_tab_layout___search, this);
        ButterKnife.bind(this);
        // Android calls this listener for code-driven setChecked changes as well as taps, so those
        // are reported and tracked too.
        leftCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            HljViewTracker.fireViewClickEvent(leftCheck);
            onCheckedChange();
        });
        rightCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            HljViewTracker.fireViewClickEvent(rightCheck);
            onCheckedChange();
        });
    }

    public void setFilterMarkets(List<Label> markets, SearchType searchType, FinderMerchant merchant) {
        // Reset first so a shorter new list does not leave an old market attached to a hidden box.
        leftSearchMarket = null;
        rightSearchMarket = null;
        // The divider line is shown only when a merchant is given.
        line.setVisibility(merchant != null ? View.VISIBLE : View.GONE);
        int size = CommonUtil.getCollectionSize(markets);
        setVisibility(size == 0 ? GONE : VISIBLE);
        // The cast requires marketLayout to sit inside a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) marketLayout.getLayoutParams();
        // Merchant and work searches get 12 dp above and below, and product search gets 16 dp; any
        // other type keeps whatever margins were set before.
        if (searchType == SearchType.SEARCH_TYPE_MERCHANT || searchType == SearchType.SEARCH_TYPE_WORK) {
            layoutParams.topMargin = CommonUtil.dp2px(getContext(), 12);
            layoutParams.bottomMargin = CommonUtil.dp2px(getContext(), 12);
        } else if (searchType == SearchType.SEARCH_TYPE_PRODUCT) {
            layoutParams.topMargin = CommonUtil.dp2px(getContext(), 16);
            layoutParams.bottomMargin = CommonUtil.dp2px(getContext(), 16);
        }
        marketLayout.setLayoutParams(layoutParams);
        // A list of size 1 shows only the left box; size 2 or more fills both boxes, and further
        // entries are not shown.
        if (size > 0) {
            leftCheck.setVisibility(VISIBLE);
            leftSearchMarket = markets.get(0);
            leftCheck.setText(leftSearchMarket.getName());
            // 设置子控件数据
            Map<String, Object> map = new HashMap<>();
            map.put("tab", leftSearchMarket.getName());

            // Each visible box is tagged with its market name under "tab", so tracked clicks carry
            // that name.
            HljVTTagger.buildTagger(leftCheck)
                    .tagName("market_choose_item")
                    .addChildDataExtra(map)
                    .hitTag();

        } else {
            leftCheck.setVisibility(GONE);
        }
        if (size > 1) {
            rightCheck.setVisibility(VISIBLE);
            rightSearchMarket = markets.get(1);
            rightCheck.setText(rightSearchMarket.getName());
            // 设置子控件数据
            Map<String, Object> map = new HashMap<>();
            map.put("tab", rightSearchMarket.getName());

            HljVTTagger.buildTagger(rightCheck)
                    .tagName("market_choose_item")
                    .addChildDataExtra(map)
                    .hitTag();
        } else {
            rightCheck.setVisibility(GONE);
        }
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    /**
     * The ids come from the current check states: for example, left checked with id 7 and right
     * unchecked gives (7, 0), and both unchecked gives (0, 0). setFilterMarkets does not reset the
     * check states.
     */
    public void onCheckedChange() {
        long leftId = leftCheck.isChecked() && leftSearchMarket != null ? leftSearchMarket.getId() : 0;
        long rightId = rightCheck.isChecked() && rightSearchMarket != null ? rightSearchMarket.getId() : 0;
        if (onCheckChangeListener != null) {
            onCheckChangeListener.onCheckChanged(leftId, rightId);
        }
    }

    public interface OnCheckChangeListener {
        void onCheckChanged(long leftId, long rightId);
    }
}
