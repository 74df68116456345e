/*
 * Shows a bottom-sheet dialog that asks the user to confirm a contact phone number for a merchant,
 * then posts it to the server. newInstance packs the popup type, a FollowPrivilege and the
 * merchant id into arguments. onActivityCreated reads them back, fills the title, content, gift
 * rows and phone fields, then tags views for tracking. The phoneNum field is seeded from the
 * logged-in user and kept in step with the edit box by a TextWatcher, and confirm sends that value
 * once the box holds exactly 11 characters. On destroy the pending request is cancelled, and type
 * 0 also posts a coupon event on the RxBus.
 */
package com.dratenia.hljcommonviewlibrary.views.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dratenia.hljcommonlibrary.models.FollowPrivilege;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.views.widgets.ShadowLayout;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljhttplibrary.api.CommonApi;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;

/**
 * 定制填写手机号
 */
public class CustomInfoDialogFragment extends DialogFragment {
    @BindView(R2.id.phone_num_edt)
    EditText phoneNumEdt;
    @BindView(R2.id.title_tv)
    TextView titleTv;
    @BindView(R2.id.talk_gift_tv)
    TextView talkGiftTv;
    @BindView(R2.id.shop_gift_tv)
    TextView shopGiftTv;
    @BindView(R2.id.shadow_layout)
    ShadowLayout mShadowLayout;
    @BindView(R2.id.bottom_pay_tv)
    TextView confirmTv;
    @BindView(R2.id.shop_gift_layout)
    LinearLayout shopGiftLayout;
    @BindView(R2.id.talk_gift_layout)
    LinearLayout talkGiftLayout;
    @BindView(R2.id.edit_layout)
    LinearLayout editLayout;
    @BindView(R2.id.phone_init_layout)
    LinearLayout phoneInitLayout;
    @BindView(R2.id.phone_num_init_tv)
    TextView phoneNumInitTv;
    @BindView(R2.id.content_tv)
    TextView contentTv;
    @BindView(R2.id.content_layout)
    LinearLayout contentLayout;

    private Unbinder unbinder;
    /**
     * Also picks the request tag in onConfirmPhone: 0 sends receive_coupon and every other value
     * sends focus_merchant.
     */
    private int type;//0领优惠弹窗 1关注成功弹窗
    /**
     * Supplies the two gift texts; when null, both gift rows are hidden.
     */
    private FollowPrivilege mPrivilege;
    /**
     * Merchant the phone is confirmed for; it stays 0 when the fragment has no arguments.
     */
    private long merchantId;
    /**
     * Number actually sent on confirm: set from the user's profile in initViews and overwritten on
     * every edit of phoneNumEdt.
     */
    private String phoneNum;

    /**
     * The in-flight confirm request; it is replaced on each confirm and cancelled in onDestroy.
     */
    private HljHttpSubscriber confirmSub;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is built, or it has no effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BubbleDialogFragment);
    }

    /**
     * Values go into the arguments bundle so they survive the fragment being recreated; initValue
     * reads them back under the same keys.
     */
    public static CustomInfoDialogFragment newInstance(
            int type,
            FollowPrivilege privilege,
            long merchantId) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putParcelable("privilege", privilege);
        bundle.putLong("merchantId", merchantId);
        CustomInfoDialogFragment fragment = new CustomInfoDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.dialog_custom_infomation_layout, container, false);
        // Binds views and click handlers; the returned unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initValue must run before initViews, which reads type and mPrivilege.
        initValue();
        initViews();
        initTracker();

    }

    /**
     * Tags the confirm container as a hit target and the content block as the popup for view
     * tracking; any exception is printed and swallowed, so a tracking failure cannot stop the
     * dialog from showing.
     */
    private void initTracker() {
        try {
            HljVTTagger.buildTagger(mShadowLayout)
                    .tagName("contact_convert_confirm_btn")
                    .hitTag();
            HljVTTagger.buildTagger(contentLayout)
                    .tagName("contact_convert_popup")
                    .tag();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick(R2.id.shadow_layout)
    void confirm() {
        hideKeyboard();
        // The length check runs on the visible text, but onConfirmPhone sends phoneNum, which
        // matches that text both after prefilling and after any edit.
        if (phoneNumEdt.getText()
                .length() != 11) {
            ToastUtil.showToast(getContext(), "手机号错误，请确认", 0);
            return;
        }
        onConfirmPhone();
    }

    @OnClick(R2.id.edit_phone_tv)
    void editPhoneNum() {
        // Swaps the masked number row for the editable box.
        phoneInitLayout.setVisibility(View.GONE);
        editLayout.setVisibility(View.VISIBLE);

    }

    private void onConfirmPhone() {
        // Cancels any earlier request so a repeated tap does not leave two in flight; a progress
        // dialog shows while it runs, and the dialog is dismissed from onNext.
        CommonUtil.unSubscribeSubs(confirmSub);
        confirmSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setProgressDialog(DialogUtil.createProgressDialog(getContext()))
                .setOnNextListener(o -> {
                    dismiss();
                })
                .build();
        // Type 0 maps to receive_coupon; any other type, including 1, maps to focus_merchant.
        String text = type == 0 ? "receive_coupon" : "focus_merchant";
        CommonApi.postConfirmPhone(merchantId, text, phoneNum)
                .subscribe(confirmSub);
    }

    @OnClick(R2.id.close_iv)
    void clearEdt() {
        // Clearing fires the TextWatcher, which empties phoneNum and disables the confirm
        // container.
        phoneNumEdt.setText("");
    }

    public void hideKeyboard() {
        //隐藏软键盘
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void initValue() {
        // Without arguments the defaults stay: type 0, no privilege and merchant 0.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            mPrivilege = getArguments().getParcelable("privilege");
            merchantId = getArguments().getLong("merchantId");
        }
    }

    private void initViews() {
        // Anchors the dialog to the bottom at full width and lets a tap outside cancel it.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialog_anim_rise_style);
            getDialog().setCanceledOnTouchOutside(true);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Types other than 0 and 1 leave the title and content as the layout defines them.
        switch (type) {
            case 0:
                titleTv.setText("领取成功，请确认领劵信息");
                contentTv.setText(
                        getString(R.string.text_custom_info_dialog_receive_string));
                break;
            case 1:
                titleTv.setText("关注成功，领取您的专属顾问");
                contentTv.setText(
                        getString(R.string.text_custom_info_dialog_follow_string));
                break;
        }
        // A gift row is shown only when its text is non-empty; with no privilege, both rows are
        // hidden.
        if (mPrivilege != null) {
            if (!CommonUtil.isEmpty(mPrivilege.getConsultGift())) {
                talkGiftLayout.setVisibility(View.VISIBLE);
                talkGiftTv.setText(mPrivilege.getConsultGift());
            } else {
                talkGiftLayout.setVisibility(View.GONE);
            }
            if (!CommonUtil.isEmpty(mPrivilege.getShopGift())) {
                shopGiftLayout.setVisibility(View.VISIBLE);
                shopGiftTv.setText(mPrivilege.getShopGift());
            } else {
                shopGiftLayout.setVisibility(View.GONE);
            }
        } else {
            talkGiftLayout.setVisibility(View.GONE);
            shopGiftLayout.setVisibility(View.GONE);
        }
        User user = UserSession.getInstance()
                .getUser(getContext());
        // With a stored phone, the masked row stays visible and the edit box is prefilled;
        // otherwise the edit box is shown directly. Masking keeps the first three characters and
        // everything from the eighth on, so 13812345678 becomes 138****5678.
        if (user != null && !CommonUtil.isEmpty(user.getPhone())) {
            String phoneNum = user.getPhone()
                    .substring(0, 3) + "****" + user.getPhone()
                    .substring(7, user.getPhone()
                            .length());
            phoneNumInitTv.setText("手机： " + phoneNum);
            phoneNumEdt.setVisibility(View.VISIBLE);
            String name = user.getPhone();
            phoneNumEdt.setText(name);
            // Puts the cursor after the prefilled number.
            phoneNumEdt.setSelection(name.length());
            this.phoneNum = user.getPhone();
        } else {
            phoneNumEdt.setVisibility(View.VISIBLE);
            phoneInitLayout.setVisibility(View.GONE);
            editLayout.setVisibility(View.VISIBLE);
        }
        // The watcher is added after the prefill, so setting the initial text does not trigger it;
        // its button styling first applies on the first edit.
        phoneNumEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(
                    CharSequence s,
                    int start,
                    int count,
                    int after) {

            }

            @Override
            public void onTextChanged(
                    CharSequence s,
                    int start,
                    int before,
                    int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps phoneNum equal to the text, then styles and enables the confirm container
                // only while the text is non-empty; shadow colour 0 is fully transparent.
                phoneNum = phoneNumEdt.getText()
                        .toString();
                if (CommonUtil.isEmpty(phoneNumEdt.getText()
                        .toString())) {
                    confirmTv.setBackgroundResource(R.drawable.sp_r25_color_gray3);
                    mShadowLayout.setEnabled(false);
                    mShadowLayout.setShadowColor(0);
                } else {
                    confirmTv.setBackgroundResource(R.drawable.sp_r50_primary);
                    mShadowLayout.setEnabled(true);
                    int shadowColor = Color.parseColor("#4dFF264A");
                    mShadowLayout.setShadowColor(shadowColor);
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted whenever a type 0 dialog is destroyed, whether or not the confirm request
        // succeeded.
        if (type == 0) {
            RxBus.getDefault()
                    .post(new RxEvent(RxEvent.RxEventType.LIVE_RECEIVE_COUPON, null));
        }
        // Stops a request that is still running so its callback does not dismiss a destroyed
        // fragment.
        CommonUtil.unSubscribeSubs(confirmSub);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners set up in onCreateView.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
