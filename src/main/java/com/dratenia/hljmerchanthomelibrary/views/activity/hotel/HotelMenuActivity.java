/*
 * Shows a hotel's menus as a horizontal, page-snapping list of cards with a tab strip, and keeps
 * the two in step. onCreate binds the views and reads the menu and merchant ids from the intent.
 * It then fetches the merchant's menu list and merchant summary; the menu response fills the
 * adapter and tabs and jumps to the requested menu. Scrolling the cards moves the selected tab and
 * scales cards near the edges, while picking a tab scrolls the cards to that menu's first item.
 * Both paths end in setCurrentMenu, which sends the chosen menu to the bottom bar, the chat bubble
 * and the fee text.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.models.merchant.HotelMenu;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.VTMetaData;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljcommonlibrary.views.widgets.TabView;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.HotelDetailMenuAdapter;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelMenuTabViewHolder;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelMerchant;
import com.dratenia.hljmerchanthomelibrary.support.HotelEM;
import com.dratenia.hljmerchanthomelibrary.views.widget.hotel.HotelMenuBottomView;
import com.dratenia.hljmerchanthomelibrary.views.widget.hotel.HotelMenuEasyChatBubbleView;

import java.util.List;

@Route(path = "/merchant_lib/hotel_menu_activity")
public class HotelMenuActivity extends HljBaseActivity {

    @BindView(R2.id.indicator)
    TabPageIndicator indicator;
    @BindView(R2.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R2.id.easy_chat_bubble_view)
    HotelMenuEasyChatBubbleView easyChatBubbleView;
    @BindView(R2.id.bottom_view)
    HotelMenuBottomView bottomView;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R2.id.tv_service_fee)
    TextView tvServiceFee;
    @BindView(R2.id.tv_addition)
    TextView tvAddition;
    @BindView(R2.id.nest_scroll_view)
    NestedScrollView nestScrollView;
    @Autowired(name = "menu_id")
    long menuId;
    @Autowired(name = "merchant_id")
    long merchantId;

    /**
     * Holds the menus from the last non-empty response and stays null until one arrives; the code
     * uses its indices as tab positions and as the adapter's group indices.
     */
    private List<HotelMenu> menus;
    private HotelDetailMenuAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Vertical offset of the outer NestedScrollView, in pixels; for customers, each scroll event
     * at or beyond it calls the chat bubble's overScrollDelta.
     */
    private int scrollStartDelta = 800;
    /**
     * These are kept so the in-flight guards and onFinish can reach the current requests.
     */
    private HljHttpSubscriber initSub;
    private HljHttpSubscriber getMerchantInfoSub;

    @Override
    public VTMetaData pageTrackData() {
        // Reads the extra directly, with 0 when it is absent, so tracking does not depend on
        // whether onCreate has set menuId yet.
        long menuId = getIntent().getLongExtra("menu_id", 0);
        return new VTMetaData(menuId, "Menu");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_menu___mh);
        // Views must be bound before initViews and the load callbacks use them.
        ButterKnife.bind(this);
        // Reads both ids again from the intent, with 0 as the default, before the requests below
        // use merchantId.
        initValues();
        initViews();
        initLoad();
        HotelEM.request(this, merchantId, getLifecycle(), null);
        getMerchantSimpleInfo();
    }

    private void initValues() {
        menuId = getIntent().getLongExtra("menu_id", 0);
        merchantId = getIntent().getLongExtra("merchant_id", 0);
    }

    private void initViews() {
        hideDividerView();
        emptyView.setHintText("该菜单不存在");
        indicator.setOnTabChangeListener(this::onTabScroll);
        indicator.setTabTrackerInterface((view, position) -> {
            // menus is null until the first menus arrive, so get can throw; the catch keeps a
            // tagging failure inside the tracker callback.
            try {
                HljVTTagger.buildTagger(view)
                        .atPosition(position)
                        .tagName("menu_list")
                        .dataId(menus.get(position)
                                .getId())
                        .dataType("Menu")
                        .tag();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every horizontal scroll step: it syncs the tab first, then rescales the
                // visible cards.
                onScrollTabChange(recyclerView);
                onScrolledTranslate(recyclerView);
            }

        });
        adapter = new HotelDetailMenuAdapter();
        layoutManager = new LinearLayoutManager(this);
        // A horizontal list with the PagerSnapHelper below makes each swipe settle on one card;
        // nested scrolling is turned off for this list inside the NestedScrollView.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setFocusable(false);
        recycleView.setNestedScrollingEnabled(false);
        recycleView.setHasFixedSize(true);
        recycleView.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(recycleView);
        recycleView.setAdapter(adapter);
        nestScrollView.setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    // Only customer users get the chat bubble reaction to vertical scrolling.
                    if (!CommonUtil.isCustomer()) {
                        return;
                    }
                    if (scrollY >= scrollStartDelta) {
                        easyChatBubbleView.overScrollDelta();
                    }
                });
    }

    /**
     * 缩小滚动item
     * @param recyclerView
     */
    private void onScrolledTranslate(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // With fewer than two items nothing is scaled, so a lone card keeps whatever scale it has.
        if (adapter == null || adapter.getItemCount() <= 1) {
            return;
        }
        int paddingLeft = recyclerView.getPaddingLeft();
        for (int i = 0, len = recyclerView.getChildCount(); i < len; i++) {
            // Each child is cast to ViewGroup, so item views must be ViewGroups.
            ViewGroup child = (ViewGroup) recyclerView.getChildAt(i);
            float persent;
            // Cards that reach past the left padding shrink toward their right edge. persent is
            // the fraction of the card's width beyond the padding, capped at 1, and scale is 1 -
            // 0.1 * persent. Example: paddingLeft 40, width 600 and left -260 give 300/600 = 0.5,
            // so scale is 0.95.
            if (child.getLeft() <= paddingLeft) {
                if (child.getLeft() >= paddingLeft - child.getWidth()) {
                    persent = (paddingLeft - child.getLeft()) * 1f / child.getWidth();
                } else {
                    persent = 1f;
                }
                child.setPivotX(child.getWidth());
                child.setPivotY(child.getHeight() * 0.5f);
                float scale = 1 - persent * 0.1f;
                child.setScaleX(scale);
                child.setScaleY(scale);
            } else {
                // Other cards grow from their left edge. persent is how much of the card lies
                // before the line at width minus paddingLeft, kept within 0 to 1, and scale is 0.9
                // + 0.1 * persent. Example: list width 680, paddingLeft 40, card width 600 and
                // left 340 give 300/600 = 0.5, so scale is 0.95; left 40 gives 1 and full size.
                if (child.getLeft() <= recyclerView.getWidth() - paddingLeft) {
                    persent = (recyclerView.getWidth() - paddingLeft - child.getLeft()) * 1f /
                            child.getWidth();
                } else {
                    persent = 0;
                }
                if (persent > 1) {
                    persent = 1;
                }
                child.setPivotX(0);
                child.setPivotY(child.getHeight() * 0.5f);
                float scale = 0.9f + persent * 0.1f;
                child.setScaleX(scale);
                child.setScaleY(scale);

            }
        }
    }

    private void initLoad() {
        // Starts a request only when none is in flight, so repeated calls do not stack duplicate
        // menu requests.
        if (initSub == null || initSub.isUnsubscribed()) {
            // The subscriber drives the empty view, content layout and progress bar from the
            // request's state and passes the list to setMenus.
            initSub = HljHttpSubscriber.buildSubscriber(this)
                    .setOnNextListener(new SubscriberOnNextListener<List<HotelMenu>>() {
                        @Override
                        public void onNext(List<HotelMenu> data) {
                            setMenus(data);
                        }
                    })
                    .setEmptyView(emptyView)
                    .setContentView(rlContent)
                    .setProgressBar(progressBar)
                    .build();
            // Menus are fetched by merchant id; menuId only chooses which tab opens first.
            MerchantApi.getHotelMenusObb(merchantId)
                    .subscribe(initSub);
        }
    }

    private void setMenus(List<HotelMenu> menus) {
        // An empty or missing list returns early and leaves menus, the adapter and the tabs as
        // they were.
        if (CommonUtil.isCollectionEmpty(menus)) {
            return;
        }
        this.menus = menus;
        adapter.setHotelMenu(menus);
        setViewPagerAndTabView(menus);
    }

    private void onScrollTabChange(RecyclerView recyclerView) {
        // Uses the leftmost attached child; a window x below zero means that card is partly
        // scrolled off to the left.
        View view = recyclerView.getChildAt(0);
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int position = recyclerView.getChildAdapterPosition(view);
        int curr = adapter.getGroupIndex(position);
        int next = adapter.getGroupIndex(position + 1);
        // A card partly off screen whose next adapter position belongs to another menu moves the
        // tab on to that menu. Example: the last item of group 0 sits at x -10, so curr goes from
        // 0 to 1.
        if (location[0] < 0 && curr != next) {
            curr++;
        }
        indicator.setCurrentItem(curr);
        setCurrentMenu(menus.get(curr));
    }

    private void onTabScroll(int index) {
        // getGroupOffset gives the adapter position of the menu's first item; a negative result
        // skips both the jump and the menu update.
        int position = adapter.getGroupOffset(index);
        if (position >= 0) {
            // Any fling is stopped first so it cannot carry the list past the target; offset 0
            // aligns that item with the list's start.
            recycleView.stopScroll();
            layoutManager.scrollToPositionWithOffset(position, 0);
            setCurrentMenu(menus.get(index));
        }
    }

    private void setViewPagerAndTabView(List<HotelMenu> menus) {
        // A single menu needs no tabs: the strip is hidden and that menu is shown directly.
        if (menus.size() == 1) {
            indicator.setVisibility(View.GONE);
            onTabScroll(0);
        } else {
            indicator.setVisibility(View.VISIBLE);
            // More than three menus set the indicator to mode 2, otherwise to mode 0; addTabItem
            // centers tabs only in mode 0.
            if (menus.size() > 3) {
                indicator.setTabMode(2);
            } else {
                indicator.setTabMode(0);
            }
            // The array only sets the tab count, one tab per menu; each tab gets a custom view in
            // addTabItem instead of a title.
            String[] strings = new String[menus.size()];
            indicator.setPagerAdapter(strings);
            int offset = -1;
            for (int i = 0, size = menus.size(); i < size; i++) {
                HotelMenu menu = menus.get(i);
                // offset ends at the last menu whose id equals menuId. Example: ids [5, 12, 9]
                // with menuId 12 give offset 1.
                if (menu.getId() == menuId) {
                    offset = i;
                }
                addTabItem(i, menu);
            }
            // When no menu matches, a toast says the menu does not exist and the first menu is
            // shown instead.
            if (offset == -1) {
                ToastUtil.showToast(this,
                        "该菜单不存在",
                        Toast.LENGTH_SHORT);
            }
            onTabScroll(Math.max(0, offset));
        }
    }

    private void addTabItem(int position, HotelMenu menu) {
        TabView tabView = (TabView) indicator.getTabView(position);
        // Positions for which the indicator returns no TabView are skipped.
        if (tabView == null) {
            return;
        }
        if (indicator.getTabMode() == 0) {
            tabView.setGravity(Gravity.CENTER);
        }
        tabView.setCustomView(R.layout.item_hotel_menu_tab___mh);
        HotelMenuTabViewHolder holder = new HotelMenuTabViewHolder(tabView.getCustomView());
        holder.setView(menu, position);
    }

    private void getMerchantSimpleInfo() {
        // Uses the same in-flight guard as initLoad; this subscriber only sets onNext and leaves
        // the page's loading views to the menu request.
        if (getMerchantInfoSub == null || getMerchantInfoSub.isUnsubscribed()) {
            getMerchantInfoSub = HljHttpSubscriber.buildSubscriber(this)
                    .setOnNextListener(new SubscriberOnNextListener<HotelMerchant>() {
                        @Override
                        public void onNext(HotelMerchant data) {
                            setMerchant(data);
                        }
                    })
                    .build();
            MerchantApi.getHotelMerchantSimple(merchantId)
                    .subscribe(getMerchantInfoSub);
        }
    }

    /**
     * The one place that switches the displayed menu; both tab selection and card scrolling call
     * it.
     */
    private void setCurrentMenu(HotelMenu menu) {
        bottomView.setMenu(menu);
        easyChatBubbleView.setMenu(menu);
        setMenuInfo(menu);
    }

    private void setMenuInfo(HotelMenu menu) {
        // A missing fee or addition is shown as fixed placeholder text instead of being left
        // blank.
        tvServiceFee.setText(TextUtils.isEmpty(menu.getServiceFeeStr()) ? "免费" : menu.getServiceFeeStr());
        tvAddition.setText(TextUtils.isEmpty(menu.getAddition()) ? "无" : menu.getAddition());
    }

    private void setMerchant(HotelMerchant merchant) {
        bottomView.setMerchant(merchant);
        // The bottom bar always gets the merchant; the chat bubble is set up and started only when
        // the merchant uses the chat platform.
        if (!merchant.isUserChatPlatform()) {
            return;
        }
        easyChatBubbleView.setMerchant(merchant);
        easyChatBubbleView.startChatBubble();
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Unsubscribes both requests so their callbacks no longer run after the activity finishes.
        CommonUtil.unSubscribeSubs(initSub, getMerchantInfoSub);
    }
}
