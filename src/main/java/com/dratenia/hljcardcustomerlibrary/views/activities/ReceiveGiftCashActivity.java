/*
 * Keeps two controls in step: the cash and gift buttons with their triangle markers in the header,
 * and a two-page ViewPager below. selectType is the one place that sets the current type. It runs
 * from either button, from a page swipe and once at start, so buttons, markers, pager and
 * currentType agree after each change. Each page is a ReceiveCashFragment created with its
 * position as its type. The card image opens the full list for whichever type is current.
 */
package com.dratenia.hljcardcustomerlibrary.views.activities;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcardcustomerlibrary.R;
import com.dratenia.hljcardcustomerlibrary.R2;
import com.dratenia.hljcardcustomerlibrary.views.fragments.ReceiveCashFragment;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearButton;
import com.dratenia.hljcommonlibrary.views.widgets.ScrollableLayout;
import com.makeramen.rounded.RoundedImageView;

import org.joda.time.DateTime;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Gifts received: the totals of cash gifts and gifts in the header, one page per type below
 * (0 cash, 1 gifts). The pages (ReceiveCashFragment) report their totals through refreshHeadView
 * and the time of their latest gift through setLatestTimeOfType.
 */
public class ReceiveGiftCashActivity extends HljBaseActivity {

    /**
     * These values are also pager positions: page 0 is cash and page 1 is gifts, because getItem
     * passes its position as the type.
     */
    public static final int TYPE_CASH = 0;
    public static final int TYPE_GIFT = 1;

    /**
     * The annotations use R2 ids because R fields in a library module are not constants;
     * ButterKnife.bind in onCreate fills these views.
     */
    @BindView(R2.id.tv_total)
    TextView tvTotal;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.cash_view)
    LinearLayout cashView;
    @BindView(R2.id.tv_total_cash)
    TextView tvTotalCash;
    @BindView(R2.id.cb_cash)
    CheckableLinearButton cbCash;
    @BindView(R2.id.tv_total_gift)
    TextView tvTotalGift;
    @BindView(R2.id.cb_gift)
    CheckableLinearButton cbGift;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    @BindView(R2.id.iv_card_view)
    RoundedImageView ivCardView;
    @BindView(R2.id.poster_layout)
    LinearLayout posterLayout;
    @BindView(R2.id.cash_triangle)
    ImageView cashTriangle;
    @BindView(R2.id.gift_triangle)
    ImageView giftTriangle;
    @BindView(R2.id.scrollable_layout)
    ScrollableLayout mScrollableLayout;

    /**
     * Latest gift time per type, keyed by TYPE_CASH or TYPE_GIFT; a second report for the same
     * type replaces the first.
     */
    private final SparseArray<DateTime> latestTimes = new SparseArray<>();
    /**
     * The type last chosen; onNoticeClicked passes it on to the list screen.
     */
    private int currentType = TYPE_CASH;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_gift_cash___ccl);
        // Must run before the listeners and selectType below, which use the bound views.
        ButterKnife.bind(this);
        setTitle(R.string.title_activity_receive_gift_cash___ccl);
        cbCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType(TYPE_CASH);
            }
        });
        cbGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType(TYPE_GIFT);
            }
        });
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return ReceiveCashFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                // Fixed at two pages, one per type.
                return 2;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A swipe also goes through selectType, so the header buttons and markers follow
                // the page.
                selectType(position);
            }
        });
        // Runs after the adapter is set, so the pager check in selectType passes and page 0 shows
        // with cash checked.
        selectType(TYPE_CASH);
    }

    private void selectType(int type) {
        currentType = type;
        cbCash.setChecked(type == TYPE_CASH);
        cbGift.setChecked(type == TYPE_GIFT);
        // INVISIBLE rather than GONE keeps the hidden marker's space, so the header does not shift
        // when switching.
        cashTriangle.setVisibility(type == TYPE_CASH ? View.VISIBLE : View.INVISIBLE);
        giftTriangle.setVisibility(type == TYPE_GIFT ? View.VISIBLE : View.INVISIBLE);
        // The pager moves only if it has an adapter and the type is a valid page; with 2 pages,
        // types 0 and 1 pass, and any other value leaves the pager where it is.
        if (viewPager.getAdapter() != null && type < viewPager.getAdapter()
                .getCount()) {
            viewPager.setCurrentItem(type);
        }
    }

    /**
     * Each total is formatted with CommonUtil.formatDouble2String before it is shown.
     */
    public void refreshHeadView(double totalMoney, double cashMoney, double giftMoney) {
        tvTotal.setText(CommonUtil.formatDouble2String(totalMoney));
        tvTotalCash.setText(CommonUtil.formatDouble2String(cashMoney));
        tvTotalGift.setText(CommonUtil.formatDouble2String(giftMoney));
    }

    public void setLatestTimeOfType(int type, DateTime time) {
        latestTimes.put(type, time);
    }

    @OnClick(R2.id.iv_card_view)
    void onNoticeClicked() {
        // Example: after a swipe to the gifts page, currentType is 1, so the list opens with
        // arg_type 1 and the gifts title.
        ARouter.getInstance()
                .build("/customer_card_lib/cash_gift_list_activity")
                .withInt("arg_type", currentType)
                .navigation(this);
    }
}
