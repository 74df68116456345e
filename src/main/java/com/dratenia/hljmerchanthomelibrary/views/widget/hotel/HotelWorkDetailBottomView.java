package com.dratenia.hljmerchanthomelibrary.views.widget.hotel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.Support;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSTrack;
import com.dratenia.hljcommonlibrary.models.merchant.HotelWork;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.support.HotelEM;

import java.util.List;

/**
 * Bottom bar of a hotel work detail page, showing price and table count with call and chat
 * buttons; it stays hidden until setHotelWork is called.
 */
public class HotelWorkDetailBottomView extends FrameLayout {

    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.tv_table_num)
    TextView tvTableNum;
    @BindView(R2.id.tv_price_decimal)
    TextView tvPriceDecimal;
    private HotelWork hotelWork;
    private BaseServerMerchant merchant;

    public HotelWorkDetailBottomView(@NonNull Context context) {
        this(context, null);
    }

    public HotelWorkDetailBottomView(
            @NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotelWorkDetailBottomView(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.hotel_work_detail_bottom_layout___mh, this);
        ButterKnife.bind(this);
        // Starts hidden so an empty bar never shows before data arrives.
        setVisibility(GONE);
    }

    public void setHotelWork(HotelWork hotelWork) {
        // Becomes visible even when hotelWork is null, in which case the previously shown texts
        // and merchant are kept.
        setVisibility(VISIBLE);
        this.hotelWork = hotelWork;
        if (hotelWork != null) {
            merchant = hotelWork.getMerchant();

            double price = hotelWork.getPrice();
            // The cast truncates toward zero, so 1288.5 shows "1288" here and ".50" in the decimal
            // view.
            int priceInt = (int) price;
            tvPrice.setText(String.valueOf(priceInt));
            // Only a fractional part shows the decimal view; whole prices such as 1288.0 hide it.
            if (price > priceInt) {
                tvPriceDecimal.setVisibility(VISIBLE);
                //拿到金额价格的小数部分，只保留2位小数
                String priceDecimal =
                        CommonUtil.formatDouble2StringWithTwoFloat(price - priceInt);
                // The formatted fraction looks like "0.50"; dropping the first character leaves
                // ".50" to follow the integer text.
                tvPriceDecimal.setText(priceDecimal.substring(1));
            } else {
                tvPriceDecimal.setVisibility(GONE);
            }


            tvTableNum.setText(String.valueOf(hotelWork.getTableNum()));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // For non-customer builds every touch is refused, so neither button nor any child gets the
        // event.
        if (!CommonUtil.isCustomer()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @OnClick(R2.id.btn_call)
    public void onBtnCallClick() {
        // The click handlers repeat the customer check for clicks that reach them without a
        // dispatched touch.
        if (!CommonUtil.isCustomer()) {
            return;
        }
        if (merchant == null) {
            return;
        }
        // Merchants with a support entry are called through that support phone and the contact is
        // recorded first; the merchant's own phone list is skipped.
        if (HotelEM.hasSupport(getContext(), merchant.getId())) {
            Support support = HotelEM.getSupport(getContext(), merchant.getId());
            // A missing support entry yields an empty phone, which callUp ignores after the
            // contact is still recorded.
            String phone = support != null ? support.getPhone() : "";
            HotelEM.phoneContacted(getContext(), merchant.getName(), merchant.getId(), phone);
            callUp(phone);
            return;
        }
        final List<String> phoneList = merchant.getContactPhones();
        if (CommonUtil.isCollectionEmpty(phoneList)) {
            ToastUtil.showToast(getContext(), "商家没有留下联系电话", 0);
            return;
        }
        // A single number is dialled directly; two or more open a picker dialog.
        if (phoneList.size() == 1) {
            callUp(phoneList.get(0));
            return;
        }
        DialogUtil.createPhoneListDialog(getContext(), phoneList, (parent, view, position, id) -> {
            String phone = phoneList.get(position);
            callUp(phone);
        })
                .show();
    }

    private void callUp(String phone) {
        // Blank or whitespace-only numbers are dropped without feedback.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(phone.trim())) {
            return;
        }
        // Dialling is delegated to the hosting activity; in any other context the click does
        // nothing.
        if (getContext() instanceof HljBaseNoBarActivity) {
            ((HljBaseNoBarActivity) getContext()).callUp(phone);
        }
    }

    @OnClick(R2.id.btn_chat)
    public void onBtnChatClick() {
        if (!CommonUtil.isCustomer()) {
            return;
        }
        if (merchant == null) {
            return;
        }
        // Merchants with support go to the support chat with a prefilled message naming the hotel
        // and its ID.
        if (HotelEM.hasSupport(getContext(), merchant.getId())) {
            String msg =
                    "新人查看了" + merchant.getName() + "（酒店ID：" + merchant.getId() + "） 并发起了私信。";
            HotelEM.jump(getContext(), hotelWork, merchant.getId(), msg);
            return;
        }
        // The ordinary chat opens only after the login/bind check passes, and is addressed by the
        // merchant's user id rather than the merchant id.
        if (AuthUtil.loginBindCheck(getContext())) {
            WSTrack wsTrack = WSTrack.getWSTrack(hotelWork);
            ARouter.getInstance()
                    .build("/app/ws_customer_chat_activity")
                    .withLong("id", merchant.getUserId())
                    .withParcelable("ws_track", wsTrack)
                    .withInt("source", 11)
                    .navigation(getContext());
        }
    }
}
