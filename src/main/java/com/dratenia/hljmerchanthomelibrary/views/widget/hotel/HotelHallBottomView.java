/*
 * Bottom bar that shows follow, merchant, chat, message and schedule actions for a HotelHall and
 * its HotelHallMerchant, and sends each tap to the matching screen, dialer or dialog. It stays
 * hidden until setMerchant supplies a merchant. That merchant sets the follow state and decides
 * whether the chat button dials or opens messages, while setHall supplies the hall that the
 * message and schedule taps need. The constructor subscribes to follow-success events on RxBus so
 * the follow state tracks changes made elsewhere. When the host is a FragmentActivity, its
 * ON_DESTROY releases that subscription.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.hotel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.models.Support;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSTrack;
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.rxbus.RxFollowResult;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelHallMerchant;
import com.dratenia.hljmerchanthomelibrary.support.HotelEM;

import java.util.List;

import rx.Subscription;

public class HotelHallBottomView extends FrameLayout implements LifecycleObserver {
    @BindView(R2.id.follow_layout)
    CheckableLinearLayout followLayout;
    @BindView(R2.id.ll_msg)
    LinearLayout llMsg;
    @BindView(R2.id.tv_chat)
    TextView tvChat;
    /**
     * Null until setMerchant runs; the merchant, chat, message and schedule handlers skip their
     * work while it is null.
     */
    private HotelHallMerchant merchant;
    private HotelHall hall;

    /**
     * Kept so that registerRxBusEvent does not subscribe twice and onDestroy can release the
     * subscription.
     */
    private Subscription rxSubscription;

    public void setHall(HotelHall hall) {
        this.hall = hall;
    }

    /**
     * Returns early when followLayout has not been bound yet. For a merchant where isReptileHotel
     * is true, the chat button gets its consult label and the separate message button is hidden,
     * because onChat then opens messages itself. Otherwise the chat button dials and the message
     * button is shown.
     */
    public void setFollowView(HotelHallMerchant merchant) {
        if (followLayout == null) {
            return;
        }
        followLayout.setChecked(merchant.isCollected());
        if (merchant.isReptileHotel()) {
            tvChat.setText("在线咨询");
            llMsg.setVisibility(GONE);
        } else {
            tvChat.setText("电话");
            llMsg.setVisibility(VISIBLE);
        }
    }

    @OnClick(R2.id.follow_layout)
    public void onFollowLayoutClick() {
        // Taps are ignored when the app type is 2, the same check used in onMerchant, onCall,
        // onChatMsg and onSchedule.
        if (CommonUtil.getAppType() == 2) {
            return;
        }
        new HotelCollectHelper(getContext()).onFollow(merchant);
    }

    /**
     * Makes the bar visible and refreshes the follow and chat controls from this merchant, which
     * must not be null because setFollowView reads it directly.
     */
    public void setMerchant(HotelHallMerchant merchant) {
        this.merchant = merchant;
        setVisibility(VISIBLE);
        setFollowView(merchant);
    }

    public HotelHallBottomView(@NonNull Context context) {
        this(context, null);
    }

    public HotelHallBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotelHallBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View layout = inflate(context, R.layout.layout_hotel_hall_bottom___mh, this);
        ButterKnife.bind(this, layout);
        // Only a FragmentActivity host delivers lifecycle events, so onDestroy runs on its own
        // only there.
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).getLifecycle()
                    .addObserver(this);
        }
        // Hidden until setMerchant supplies data.
        setVisibility(GONE);
        registerRxBusEvent();
    }

    @OnClick(R2.id.ll_merchant)
    void onMerchant(View v) {
        if (CommonUtil.getAppType() == 2) {
            return;
        }
        if (merchant != null) {
            ARouter.getInstance()
                    .build("/merchant_lib/merchant_detail_activity")
                    .withLong("id", merchant.getId())
                    .navigation(v.getContext());
        }
    }

    /**
     * Picks the number to dial in this order: the HotelEM support phone when the merchant has
     * support, then a single contact phone dialed directly, then a chooser dialog when there are
     * several. An empty list shows a toast instead. For example, two contact phones open the list
     * dialog, and the tapped row's position indexes back into the same list.
     */
    private void onCall() {
        if (merchant == null) {
            return;
        }
        if (CommonUtil.getAppType() == 2) {
            return;
        }
        if (HotelEM.hasSupport(getContext(), merchant.getId())) {
            Support support = HotelEM.getSupport(getContext(), merchant.getId());
            // A missing support record gives an empty phone, which callUp then drops, but
            // phoneContacted is still called with it.
            String phone = support != null ? support.getPhone() : "";
            HotelEM.phoneContacted(getContext(), merchant.getName(), merchant.getId(), phone);
            callUp(phone);
            return;
        }
        final List<String> phones = merchant.getContactPhones();
        if (CommonUtil.isCollectionEmpty(phones)) {
            ToastUtil.showToast(getContext(), "商家没有留下联系电话", 0);
            return;
        }
        if (phones.size() == 1) {
            callUp(phones.get(0));
            return;
        }
        DialogUtil.createPhoneListDialog(
                getContext(),
                phones,
                (parent, view, position, id) -> callUp(phones.get(position)))
                .show();
    }

    private void registerRxBusEvent() {
        // Subscribes only when there is no live subscription, so repeated calls keep a single
        // listener.
        if (rxSubscription == null || rxSubscription.isUnsubscribed()) {
            rxSubscription = RxBus.getDefault()
                    .toObservable(RxEvent.class)
                    .subscribe(new RxBusSubscriber<RxEvent>() {
                        @Override
                        protected void onEvent(RxEvent rxEvent) {
                            if (rxEvent.getType() == RxEvent.RxEventType.FOLLOW_SUCCESS) {
                                Object o = rxEvent.getObject();
                                if (o instanceof RxFollowResult) {
                                    RxFollowResult result = (RxFollowResult) o;
                                    // Only events for this merchant's id count; the follow flag is
                                    // written back to the merchant and the controls are refreshed.
                                    if (merchant != null && merchant.getId() == result.getId()) {
                                        merchant.setCollected(result.isFollowed());
                                        setFollowView(merchant);
                                    }
                                }
                            }
                        }
                    });
        }
    }

    private void callUp(String phone) {
        // Dials only through an HljBaseActivity host and skips null, empty or whitespace-only
        // numbers; for example, "  " trims to empty and is dropped.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(phone.trim()) && getContext() instanceof HljBaseActivity) {
            ((HljBaseActivity) getContext()).callUp(phone);
        }
    }

    @OnClick(R2.id.tv_chat)
    void onChat() {
        // Unlike the other handlers, this one is gated on isCustomer rather than on the app type.
        if (!CommonUtil.isCustomer()) {
            return;
        }
        if (merchant == null) {
            return;
        }
        // Same branch as in setFollowView: the chat button opens messages for isReptileHotel
        // merchants and dials for all others.
        if (merchant.isReptileHotel()) {
            onChatMsg();
        } else {
            onCall();
        }
    }

    @OnClick(R2.id.ll_msg)
    void onChatMsg() {
        if (CommonUtil.getAppType() == 2) {
            return;
        }
        if (merchant == null) {
            return;
        }
        // The support path needs hall, so the tap is ignored until setHall has been called.
        if (HotelEM.hasSupport(getContext(), merchant.getId())) {
            if (hall == null) {
                return;
            }
            String message = "新人查看了";
            message += merchant.getName() + "（酒店ID：" + merchant.getId() + "）的宴会厅：";
            message += hall.getName() + "（" + hall.getBestTableNum() + "-" + hall.getMaxTableNum() + "桌）";
            HotelEM.jump(getContext(), hall, merchant.getId(), message);
            return;
        }
        // Without support, the login-bind check must pass before the chat screen opens with the
        // merchant's user id and a track built from hall.
        if (AuthUtil.loginBindCheck(getContext())) {
            WSTrack track = WSTrack.getWSTrack(hall);
            ARouter.getInstance()
                    .build("/app/ws_customer_chat_activity")
                    .withLong("id", merchant.getUserId())
                    .withParcelable("ws_track", track)
                    .navigation(getContext());
        }
    }

    @OnClick(R2.id.tv_schedule)
    void onSchedule() {
        if (CommonUtil.getAppType() == 2) {
            return;
        }
        if (merchant == null) {
            return;
        }
        // The calendar screen receives hall as a parcelable, so schedule taps do nothing until
        // setHall has been called.
        if (hall == null) {
            return;
        }
        if (AuthUtil.loginBindCheck(getContext())) {
            ARouter.getInstance()
                    .build("/merchant_lib/hotel_calendar_activity")
                    .withLong("merchant_id", merchant.getId())
                    .withLong("merchant_user_id", merchant.getUserId())
                    .withInt("user_chat_platform", merchant.getUserChatPlatform())
                    .withParcelable("hall", hall)
                    .navigation(getContext());
        }
    }

    /**
     * Called on the host's ON_DESTROY to drop the RxBus subscription, so follow events stop
     * reaching this view.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        CommonUtil.unSubscribeSubs(rxSubscription);
    }
}
