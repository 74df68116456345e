/*
 * Shows the membership offer. onCreate loads the intro page from the remote config and fetches the
 * price. onOpenMember starts a payment through PayConfig with that price and the pay types from
 * the remote config. The price request and the payment share the price field: until the price has
 * arrived, a tap on "open" does nothing.
 */
package com.dratenia.cardmaster.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.cardmaster.R;
import com.dratenia.cardmaster.models.config.ApolloConfig;
import com.dratenia.cardmaster.models.config.ApolloMember;
import com.dratenia.cardmaster.utils.ApolloConfigUtil;
import com.dratenia.hljcardlibrary.api.CardApi;
import com.dratenia.hljcardlibrary.models.OpenMemberPrice;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljpaymentlibrary.PayConfig;
import com.dratenia.hljpaymentlibrary.models.PayRxEvent;
import com.example.suncloud.hljweblibrary.views.widgets.TbsWebView;

import org.json.JSONObject;

import butterknife.ButterKnife;
import rx.Subscriber;
import rx.Subscription;

/**
 * The membership offer: the member intro page (remote config's member introUrl), the price, and
 * "open" which pays through PayConfig. Only a payment that succeeds makes the user a member
 * (RxEvent OPEN_MEMBER_SUCCESS); any other answer leaves things as they were.
 */
@Route(path = "/app/open_member_activity")
public class OpenMemberActivity extends HljBaseActivity {

    TbsWebView webView;
    View bottomLine;
    TextView tvOpenStatesTip;
    TextView tvOpenStates;
    LinearLayout memberBottomView;
    TextView tvMemberOriginalPrice2;
    RelativeLayout actionOpenMember;

    /**
     * Null until the price request returns; onOpenMember reads it.
     */
    private OpenMemberPrice price;
    private Subscription priceSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_member___app);
        ButterKnife.bind(this);
        // Reads the locally held remote config; the page is loaded only when a member section with
        // a non-empty introUrl exists.
        ApolloMember member = ApolloConfigUtil.INSTANCE.getApolloConfig(this)
                .getMember();
        if (member != null && !CommonUtil.isEmpty(member.getIntroUrl())) {
            webView.loadUrl(member.getIntroUrl());
        }
        // Keeps the subscription so onFinish can cancel it if the screen closes first.
        priceSub = CardApi.getOpenMemberMoney()
                .subscribe(HljHttpSubscriber.buildSubscriber(this)
                        .setOnNextListener(new SubscriberOnNextListener<OpenMemberPrice>() {
                            @Override
                            public void onNext(OpenMemberPrice data) {
                                price = data;
                                // Fills the price label from the pay money string as it arrives.
                                tvOpenStates.setText(getString(R.string.label_open_member_price___app,
                                        data.getPayMoney()));
                            }
                        })
                        .build());
    }

    void onOpenMember(View view) {
        // Does nothing before the price has loaded, or when AuthUtil.loginBindCheck returns false.
        if (price == null || !AuthUtil.loginBindCheck(this)) {
            return;
        }
        // The order is created at this path with an empty JSON body; only the price and the pay
        // agents vary.
        new PayConfig.Builder(this).params(new JSONObject())
                .path("hms/eInvitation/appApi/member/order")
                .price(Double.parseDouble(price.getPayMoney()))
                .payAgents(ApolloConfigUtil.INSTANCE.getApolloConfig(this)
                        .getPayTypes(), ApolloConfig.getPayAgents())
                .subscriber(new Subscriber<PayRxEvent>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(PayRxEvent event) {
                        // Only PAY_SUCCESS acts: it broadcasts OPEN_MEMBER_SUCCESS on the RxBus
                        // and closes the screen. Other event types are ignored.
                        if (event.getType() == PayRxEvent.RxEventType.PAY_SUCCESS) {
                            RxBus.getDefault()
                                    .post(new RxEvent(RxEvent.RxEventType.OPEN_MEMBER_SUCCESS, null));
                            finish();
                        }
                    }
                })
                .build()
                .pay();
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Cancels the price request if it is still running.
        CommonUtil.unSubscribeSubs(priceSub);
    }
}
