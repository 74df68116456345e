/*
 * A dialog that confirms a bank card by having the user enter the small amount paid into it.
 * newInstance stores the card number and bank name, and onCreateView inflates the layout and binds
 * its views through ButterKnife. onActivityCreated loads the current user, then fills in the title
 * and a message showing the card's last four digits. The confirm button turns the typed amount
 * into a two-decimal string and posts it with the card number. Any response dismisses the dialog;
 * on a zero return code it also records the user as checked in shared preferences and calls
 * OnBindBankListener.onSuccess.
 */
package com.dratenia.hljcardcustomerlibrary.views.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dratenia.hljcardcustomerlibrary.R;
import com.dratenia.hljcardcustomerlibrary.R2;
import com.dratenia.hljcardcustomerlibrary.api.CustomerCardApi;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.SPUtils;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 小金额打款确认
 */

public class CheckSmallBandCardFragment extends DialogFragment {
    @BindView(R2.id.tv_alert_title)
    TextView tvAlertTitle;
    @BindView(R2.id.tv_alert_msg)
    TextView tvAlertMsg;
    @BindView(R2.id.tv_alert_tip)
    TextView tvAlertTip;
    @BindView(R2.id.et_cash)
    EditText etCash;
    @BindView(R2.id.btn_cancel)
    Button btnCancel;
    @BindView(R2.id.btn_confirm)
    Button btnConfirm;


    private String bankCardNumber;
    private String bankName;
    /**
     * Handle returned by ButterKnife.bind. onDestroyView uses it to clear the bound fields.
     */
    private Unbinder unbinder;
    private OnBindBankListener onBindBankListener;
    private HljHttpSubscriber checkSubscriber;
    /**
     * Loaded in onActivityCreated before initView. Its id is the key of the record written on
     * success.
     */
    private User currentUser;

    public interface OnBindBankListener {
        void onSuccess();
    }

    public void setOnBindBankListener(OnBindBankListener onBindBankListener) {
        this.onBindBankListener = onBindBankListener;
    }

    /**
     * These argument keys must match the ones read back in onCreate.
     */
    public static CheckSmallBandCardFragment newInstance(String bankCardNumber, String bankName) {
        Bundle args = new Bundle();
        args.putString("bank_card_number", bankCardNumber);
        args.putString("bank_name", bankName);
        CheckSmallBandCardFragment fragment = new CheckSmallBandCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BubbleDialogFragment);
        if (getArguments() != null) {
            bankCardNumber = getArguments().getString("bank_card_number");
            bankName = getArguments().getString("bank_name");
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_fragment_small_bank_check___card, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        currentUser = UserSession.getInstance().getUser(getContext());
        initView();
    }

    public void initView() {
        tvAlertTitle.setText("验证银行卡");
        tvAlertTitle.setVisibility(View.VISIBLE);


        String cardNumberTail = null;
        // Only a card longer than four characters gets a tail, so "6222001234" gives "1234". A
        // card of four or fewer characters, or none at all, passes null into the format string.
        if (!CommonUtil.isEmpty(bankCardNumber) && bankCardNumber.length() > 4) {
            cardNumberTail = bankCardNumber.substring(bankCardNumber.length() - 4);
        }
        tvAlertMsg.setText(getContext().getString(R.string.card_small_bank_tip, cardNumberTail));
    }

    public void hideKeyboard() {
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // 小额打款验证
    private void preCheckSmallBindObb(String cash) {
        CommonUtil.unSubscribeSubs(checkSubscriber);
        checkSubscriber = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<HljHttpResult<Object>>() {
                    @Override
                    public void onNext(HljHttpResult<Object> result) {
                        // The dialog is dismissed before the result is examined, so it also closes
                        // on failure. A nonzero code only adds a toast with the server message.
                        CheckSmallBandCardFragment.this.dismiss();
                        if (result.getStatus()
                                .getRetCode() != 0) {
                            String msg = result.getStatus()
                                    .getMsg();
                            ToastUtil.showToast(getContext(), msg, 0);
                            return;
                        }

                        // 记录当前用户的验证状态
                        Map<String, Long> map = new HashMap<>();
                        // The key is the user id as text, or "0" when no user is loaded, and the
                        // value is 0L. It is written under the preference name "sp_is_checked".
                        map.put((currentUser == null ? 0 : currentUser.getId()) + "", 0L);
                        SPUtils.putHashMapData(getContext(), "sp_is_checked", map);

                        if (onBindBankListener != null) {
                            onBindBankListener.onSuccess();
                        }
                    }
                })
                .build();
        CustomerCardApi.smallBindBankCheck(bankCardNumber, cash)
                .subscribe(checkSubscriber);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideKeyboard();
        // Clears the bound view fields. It must run once per bind, since a second unbind throws.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels an in-flight check so its callback does not act on a destroyed fragment.
        CommonUtil.unSubscribeSubs(checkSubscriber);
    }


    @OnClick(R2.id.btn_cancel)
    public void onBtnCancelClicked() {
        dismiss();
    }

    @OnClick(R2.id.btn_confirm)
    public void onBtnConfirmClicked() {
        // Empty input is ignored without any message.
        if (CommonUtil.isEmpty(etCash.getText()
                .toString())) {
            return;
        }

        Double inputCash;
        // Text that does not parse, such as "1.2.3", throws NumberFormatException. The exception
        // is swallowed, so nothing is sent and nothing is shown.
        try {
            inputCash = Double.parseDouble(etCash.getText()
                    .toString());
            // Locale.US forces a dot as the decimal separator whatever the device locale, and
            // "0.00" gives two decimals: "1.5" becomes "1.50", and "3" becomes "3.00".
            String newCash = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(inputCash);

            preCheckSmallBindObb(newCash);
        } catch (Exception e) {
        }
    }
}
