/*
 * Runs a two-step phone sign-in. The user picks a dialing region, types a number and asks for a
 * code by text or by voice, then submits number, code and region together. A successful code
 * request reveals the code field and starts a 60-second countdown that locks the resend and voice
 * buttons. Each request is held in its own Subscription, so a tap made while one is in flight is
 * dropped. Both subscriptions and the timer are cancelled when the view is destroyed, and a login
 * that returns a user is passed to the host activity through OnLoginListener.
 */
package com.dratenia.cardmaster.fragments.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dratenia.cardmaster.R;
import com.dratenia.cardmaster.api.CommonApi;
import com.dratenia.cardmaster.models.login.CertifyPostBody;
import com.dratenia.cardmaster.models.login.LoginResult;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljloginlibrary.actvity.SelectLoginRegionActivity;
import com.dratenia.hljloginlibrary.model.CountryCode;
import com.dratenia.hljsharelibrary.HljShare;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.Subscription;

/**
 * Sign in by phone: the phone (with its region), a code sent by SMS or by a voice call, then the
 * login with both. QQ, WeChat and Weibo sign-in need their apps on the phone.
 */
public class PhoneLoginFragment extends Fragment {

    /**
     * The host activity implements this to receive a login result that contains a user.
     */
    public interface OnLoginListener {
        void onLogin(LoginResult result);
    }

    /**
     * Lets onActivityResult tell the region picker's reply apart from other results.
     */
    private static final int REQUEST_REGION = 11;
    /**
     * Sixty seconds in milliseconds: how long a requested code locks out another request.
     */
    private static final long COUNT_DOWN = 60 * 1000;

    EditText etPhone;
    ImageButton btnSmsCertify;
    TextView tvCountDown;
    Button btnResend;
    View phoneLine;
    EditText etCertify;
    Button btnVoiceCertify;
    RelativeLayout certifyEditLayout;
    TextView tvRegion;
    RelativeLayout phoneEditLayout;
    ImageButton btnCertifyCheck;
    ImageButton btnQq;
    ImageButton btnWechat;
    ImageButton btnWeibo;

    /**
     * Dialing prefix without the plus sign. It starts as 86, is replaced by the region picker's
     * choice, and is sent with the login.
     */
    private String region = "86";
    private CountDownTimer countDownTimer;
    private Subscription certifySub;
    private Subscription loginSub;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone_login___app, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvRegion.setText("+" + region);
        // The code field stays hidden until a code request succeeds, and the confirm button stays
        // disabled until onCertifyEdit sees enough characters.
        certifyEditLayout.setVisibility(View.GONE);
        btnCertifyCheck.setEnabled(false);
        return view;
    }

    void onSelectRegion() {
        startActivityForResult(new Intent(getContext(), SelectLoginRegionActivity.class),
                REQUEST_REGION);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed picker reply that carries data changes the region; a cancelled pick
        // keeps the current one.
        if (requestCode == REQUEST_REGION && resultCode == Activity.RESULT_OK && data != null) {
            CountryCode code = data.getParcelableExtra("select_region");
            if (code != null) {
                region = code.getCode();
                tvRegion.setText("+" + region);
            }
        }
    }

    /**
     * The SMS, resend and voice buttons: asks for a code for the phone given, then counts down
     * until another may be asked for.
     */
    void onGetCertify(View view) {
        final String phone = etPhone.getText()
                .toString()
                .trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(getContext(), null, R.string.hint_phone_empty___app);
            return;
        }
        // While a code request is in flight, further taps return here, so repeated taps send a
        // single request.
        if (!CommonUtil.isUnsubscribed(certifySub)) {
            return;
        }
        // The voice button asks for a spoken code; the SMS and resend buttons both ask for a text
        // message.
        String flag = view.getId() == R.id.btn_voice_certify ? CertifyPostBody
                .FLAG_LOGIN_CERTIFY_VOICE : CertifyPostBody.FLAG_LOGIN_CERTIFY_MSG;
        certifySub = CommonApi.postCertifyObb(phone, flag)
                .subscribe(HljHttpSubscriber.buildSubscriber(getContext())
                        .setProgressDialog(getContext())
                        .setOnNextListener(new SubscriberOnNextListener<HljHttpResult>() {
                            @Override
                            public void onNext(HljHttpResult result) {
                                // A nonzero return code shows the server's message and returns
                                // before any countdown starts. A reply without a status is treated
                                // as success.
                                if (result.getStatus() != null && result.getStatus()
                                        .getRetCode() != 0) {
                                    ToastUtil.showToast(getContext(),
                                            result.getStatus()
                                                    .getMsg(),
                                            0);
                                    return;
                                }
                                certifyEditLayout.setVisibility(View.VISIBLE);
                                startCountDown();
                            }
                        })
                        .build());
    }

    /**
     * btnSmsCertify is hidden and this fragment never shows it again. Resend and voice stay
     * disabled until the timer finishes.
     */
    private void startCountDown() {
        btnSmsCertify.setVisibility(View.GONE);
        btnResend.setEnabled(false);
        btnVoiceCertify.setEnabled(false);
        tvCountDown.setVisibility(View.VISIBLE);
        // Cancelling the earlier timer keeps two countdowns from writing the label and re-enabling
        // the buttons at different times.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(COUNT_DOWN, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, truncated: 45,700 ms left is shown as 45.
                tvCountDown.setText(getString(R.string.label_count_down___app,
                        millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                tvCountDown.setVisibility(View.GONE);
                btnResend.setEnabled(true);
                btnVoiceCertify.setEnabled(true);
            }
        }.start();
    }

    void onCertifyEdit(CharSequence code) {
        // Four or more characters enable the confirm button: "123" leaves it disabled and "1234"
        // enables it. The length has no upper limit and the characters are not checked.
        btnCertifyCheck.setEnabled(code.length() >= 4);
    }

    void onCertifyCheck() {
        // As with the code request, taps made while a login is in flight do nothing.
        if (!CommonUtil.isUnsubscribed(loginSub)) {
            return;
        }
        // Phone and code are read and trimmed at submit time and sent with the region currently
        // selected.
        loginSub = CommonApi.loginObb(etPhone.getText()
                .toString()
                .trim(),
                etCertify.getText()
                        .toString()
                        .trim(),
                region)
                .subscribe(HljHttpSubscriber.buildSubscriber(getContext())
                        .setProgressDialog(getContext())
                        .setOnNextListener(new SubscriberOnNextListener<LoginResult>() {
                            @Override
                            public void onNext(LoginResult result) {
                                // The result is passed on only if it contains a user and the host
                                // implements OnLoginListener; otherwise the screen stays as it is.
                                if (result.getUser() != null && getActivity() instanceof OnLoginListener) {
                                    ((OnLoginListener) getActivity()).onLogin(result);
                                }
                            }
                        })
                        .build());
    }

    /**
     * Creates a Tencent client with the shared QQ key and shows a notice when QQ single sign-on is
     * not supported on this device.
     */
    void onQQLogin() {
        Tencent tencent = Tencent.createInstance(HljShare.QQKEY, getContext());
        if (!tencent.isSupportSSOLogin(getActivity())) {
            ToastUtil.showToast(getContext(), null, R.string.unfind_qq___share);
        }
    }

    void onWeXinLogin() {
        // The WeChat client is created and registered under the shared app key before the
        // installed-app check runs.
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), HljShare.WEIXINKEY, true);
        api.registerApp(HljShare.WEIXINKEY);
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast(getContext(), null, R.string.unfind_weixin___share);
            return;
        }
        // The authorization request asks for the user-info scope and tags itself with the state
        // "login".
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        api.sendReq(req);
    }

    /**
     * Weibo sign-in needs the Weibo app, which this build has no SDK for.
     */
    void onWeiboLogin() {
        ToastUtil.showToast(getContext(), null, R.string.unfind_weibo___app);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so its callbacks cannot reach views of the destroyed layout, then
        // cancels both pending requests before the binding is released.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        CommonUtil.unSubscribeSubs(certifySub, loginSub);
        unbinder.unbind();
    }
}
