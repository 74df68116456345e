/*
 * Lets a merchant edit a hotel's deals: gift items attached to orders, a reach-gift text and a
 * multi-order discount text. onCreate binds the views, then initLoad fetches the current
 * HotelPreferential. setHotelView stores it as the single shared instance that the text watchers
 * write into, and renders the gift list and review status. Tapping the gift rows opens the
 * add-offer screen with that instance; the OK button sends it back and, on success, closes the
 * screen and posts a HOTEL_DEALS event. Any HOTEL_DEALS event received reloads the data, and
 * onFinish cancels the load, submit and bus subscriptions.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.api.hotel.HotelApi;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelPreferential;
import com.dratenia.hljmerchanthomelibrary.model.hotel.PreferentialMark;
import com.dratenia.hljmerchanthomelibrary.views.widget.ReviewHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * Reached through its ARouter path; hotelPreferential stays null until the first load delivers a
 * result to setHotelView.
 */
@Deprecated
@Route(path = "/merchant_lib/hotel_edit_deals_activity")
public class HotelEditDealsActivity extends HljBaseActivity {


    @BindView(R2.id.hlj_empty_view)
    HljEmptyView hljEmptyView;
    @BindView(R2.id.ll_add_order_gift)
    LinearLayout llAddOrderGift;
    @BindView(R2.id.ll_order_list)
    LinearLayout llOrderList;
    @BindView(R2.id.ll_manager_order)
    LinearLayout llManagerOrder;
    @BindView(R2.id.et_reach_gift)
    EditText etReachGift;
    @BindView(R2.id.et_more_dis)
    EditText etMoreDis;
    @BindView(R2.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.tv_status)
    TextView tvStatus;
    @BindView(R2.id.top_space)
    View topSpace;
    /**
     * Checked in registerRxBusEvent so that only one live bus subscriber exists at a time.
     */
    protected Subscription rxBusEventSub;
    /**
     * Each HTTP subscriber is cancelled before it is replaced, so at most one load and one submit
     * are pending.
     */
    private HljHttpSubscriber initSub;
    private HljHttpSubscriber submitSub;
    /**
     * Shared model that the text watchers edit in place and that onOkButtonClick sends as it is.
     */
    private HotelPreferential hotelPreferential;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_edit_deals___mh);
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        hideDividerView();
        initLoad();
        initError();
        setOkTextColor(ContextCompat.getColor(HotelEditDealsActivity.this, R.color.colorPrimary));
        registerRxBusEvent();
    }

    private void initError() {
        // A retry from the error view reruns the whole load.
        hljEmptyView.setNetworkErrorClickListener(() -> initLoad());
    }

    private void initLoad() {
        // Cancels any earlier load, so a retry or a bus-triggered reload cannot be overtaken by a
        // stale result.
        CommonUtil.unSubscribeSubs(initSub);
        // setDataNullable(true) lets a null result reach onNext, where setHotelView swaps in an
        // empty model; the empty view, scroll view and progress bar are handed to the subscriber
        // for its loading display.
        initSub = HljHttpSubscriber.buildSubscriber(HotelEditDealsActivity.this)
                .setOnNextListener(new SubscriberOnNextListener<HotelPreferential>() {
                    @Override
                    public void onNext(HotelPreferential hotelPreferential) {
                        setHotelView(hotelPreferential);
                    }
                })
                .setDataNullable(true)
                .setEmptyView(hljEmptyView)
                .setContentView(scrollView)
                .setProgressBar(progressBar)
                .build();
        HotelApi.getReferentialList()
                .subscribe(initSub);
    }

    private void setHotelView(HotelPreferential hotelPreferential) {
        // The OK button text is set only once data has arrived.
        setOkText("保存");
        // Assigned before the edit texts are filled: their setText calls fire the text watchers,
        // which write into this field, so it must already point at the new model.
        this.hotelPreferential = hotelPreferential;
        if (this.hotelPreferential == null) {
            this.hotelPreferential = new HotelPreferential();
        }
        setOrderGiftView(this.hotelPreferential);
        setReachGiftView(this.hotelPreferential);
        setMoreDisView(this.hotelPreferential);
        String statusStr = "";
        int type = -1;
        // Status 3 shows a pending-review message with type 0; status 4 shows a rejection message
        // followed by getReason() with type 3; any other status passes an empty string and type
        // -1.
        if (this.hotelPreferential.getStatus() == 3) {
            statusStr = " 审核中，审核通过你将收到通知";
            type = 0;
        } else if (this.hotelPreferential.getStatus() == 4) {
            statusStr = "审核未通过原因：" + this.hotelPreferential.getReason();
            type = 3;
        }

        ReviewHelper.setViewText(type, statusStr, tvStatus);
        // Read after ReviewHelper has updated tvStatus, so the spacer is shown only when the
        // status line is hidden.
        topSpace.setVisibility(tvStatus.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void setOrderGiftView(HotelPreferential hotelPreferential) {
        // Lists the custom mark first, when its name is non-empty, then every normal mark whose
        // isChoosed() is true.
        List<PreferentialMark> dataList = new ArrayList<>();
        List<PreferentialMark> normals = hotelPreferential.getNormal();
        PreferentialMark customMark = hotelPreferential.getCustom();
        if (customMark != null && !CommonUtil.isEmpty(customMark.getName())) {
            dataList.add(customMark);
        }
        if (!CommonUtil.isCollectionEmpty(normals)) {
            for (PreferentialMark preferentialMark : normals) {
                if (preferentialMark.isChoosed()) {
                    dataList.add(preferentialMark);
                }
            }
        }
        // With no marks, only the add prompt is visible; otherwise the manage section is shown and
        // the list rows are reused.
        if (CommonUtil.isCollectionEmpty(dataList)
                ) {
            llAddOrderGift.setVisibility(View.VISIBLE);
            llManagerOrder.setVisibility(View.GONE);
        } else {
            llAddOrderGift.setVisibility(View.GONE);
            llManagerOrder.setVisibility(View.VISIBLE);
            View orderItemView;
            int count = llOrderList.getChildCount();
            int realCount = dataList.size();
            // Drops surplus rows from the end: with 5 existing rows and 3 marks, rows 3 and 4 are
            // removed, leaving rows 0 to 2 for reuse.
            if (count > realCount) {
                llOrderList.removeViews(realCount, count - realCount);
            }
            for (int i = 0; i < realCount; i++) {
                // Existing rows are reused; with 1 row and 3 marks, index 0 is reused and indices
                // 1 and 2 are inflated.
                if (count > i) {
                    orderItemView = llOrderList.getChildAt(i);
                } else {
                    orderItemView = null;
                }
                if (orderItemView == null) {
                    View.inflate(HotelEditDealsActivity.this,
                            R.layout.hotel_add_offer_gift_view___mh,
                            llOrderList);
                    // Inflating with a parent attaches the new row to llOrderList and returns the
                    // parent, so the row is fetched as the last child.
                    orderItemView = llOrderList.getChildAt(llOrderList.getChildCount() - 1);
                }
                orderItemView.setVisibility(View.VISIBLE);
                TextView tvTitle = (TextView) orderItemView.findViewById(R.id.tv_title);
                TextView tvDes = (TextView) orderItemView.findViewById(R.id.tv_des);
                View line = orderItemView.findViewById(R.id.bottom_line);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) line.getLayoutParams();
                // The last row's divider spans the full width; every other row's divider is inset
                // by 16dp.
                params.leftMargin = i == realCount - 1 ? 0 : CommonUtil.dp2px(this, 16);
                line.setLayoutParams(params);
                PreferentialMark mark = dataList.get(i);
                tvTitle.setText(mark.getName());
                String des = mark.getExplain();
                tvDes.setText(des);
                // The explanation line is hidden when the mark has no explanation text.
                tvDes.setVisibility(CommonUtil.isEmpty(des) ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Both the add row and the manage text open the add-offer screen, passing the current model
     * under the key hotel_deal.
     */
    @OnClick({R2.id.ll_add_order_gift, R2.id.tv_order_manager})
    public void onAddOrderGift() {
        ARouter.getInstance()
                .build("/merchant_lib/hotel_add_offer_activity")
                .withParcelable("hotel_deal", hotelPreferential)
                .navigation(HotelEditDealsActivity.this);
    }

    /**
     * Fires on each keystroke and on setText, keeping the model's reach-gift value equal to the
     * field's text.
     */
    @OnTextChanged(value = R2.id.et_reach_gift, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onChangedReachGift(Editable editable) {
        hotelPreferential.setReachGift(editable.toString());
    }

    /**
     * Same as the reach-gift watcher, for the multi-order discount text.
     */
    @OnTextChanged(value = R2.id.et_more_dis, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onChangedMoreDis(Editable editable) {
        hotelPreferential.setMoreOrderDis(editable.toString());
    }

    private void setReachGiftView(HotelPreferential hotelPreferential) {
        etReachGift.setText(hotelPreferential.getReachGift());
    }

    private void setMoreDisView(HotelPreferential hotelPreferential) {
        etMoreDis.setText(hotelPreferential.getMoreOrderDis());
    }

    @Override
    public void onOkButtonClick() {
        hideKeyboard(null);
        // Cancels a pending submit so that repeated taps do not send overlapping edits.
        CommonUtil.unSubscribeSubs(submitSub);
        submitSub = HljHttpSubscriber.buildSubscriber(HotelEditDealsActivity.this)
                .setOnNextListener(new SubscriberOnNextListener<JsonElement>() {
                    @Override
                    public void onNext(JsonElement jsonElement) {
                        // On success the screen closes and a HOTEL_DEALS event goes out on the
                        // bus, so subscribers can reload.
                        finish();
                        RxBus.getDefault()
                                .post(new RxEvent(RxEvent.RxEventType.HOTEL_DEALS, null));
                    }
                })
                .setDataNullable(true)
                .build();
        HotelApi.editPreferentialMarks(hotelPreferential)
                .subscribe(submitSub);

    }


    protected void registerRxBusEvent() {
        // Subscribes only when there is no live subscription, so a repeat call does not add a
        // second handler.
        if (rxBusEventSub == null || rxBusEventSub.isUnsubscribed()) {
            rxBusEventSub = RxBus.getDefault()
                    .toObservable(RxEvent.class)
                    .subscribe(new RxBusSubscriber<RxEvent>() {
                        @Override
                        protected void onEvent(RxEvent rxEvent) {
                            switch (rxEvent.getType()) {
                                case HOTEL_DEALS:
                                    // A HOTEL_DEALS event reloads from the server; other event
                                    // types are ignored.
                                    initLoad();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Cancels all three subscriptions, so pending responses and bus events no longer reach
        // this screen.
        CommonUtil.unSubscribeSubs(initSub, submitSub, rxBusEventSub);
    }
}
