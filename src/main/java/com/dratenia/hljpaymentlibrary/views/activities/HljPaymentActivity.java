/*
 * onCreate turns the intent extras that PayConfig.pay writes under the ARG_ keys into the agent
 * list and the price, and onGoPay sends the order and then hands off to the chosen agent. The
 * outcome goes out through postResult, which posts at most once per screen, so the event from a
 * finished payment and the PAY_CANCEL that onDestroy sends cannot both reach the subscriber.
 * orderSub holds the one order request in flight.
 */
package com.dratenia.hljpaymentlibrary.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljpaymentlibrary.R;
import com.dratenia.hljpaymentlibrary.adapters.PaymentsAdapter;
import com.dratenia.hljpaymentlibrary.agents.PayAgents;
import com.dratenia.hljpaymentlibrary.api.PaymentApi;
import com.dratenia.hljpaymentlibrary.models.PayRxEvent;
import com.dratenia.hljpaymentlibrary.models.Payment;
import com.dratenia.hljpaymentlibrary.models.UnionPayment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import rx.Subscription;

/**
 * The pay-channel screen that PayConfig opens: lists the offered agents, places the order at the
 * config's path with the chosen agent, hands the answer to the agent and posts the outcome as a
 * PayRxEvent. Leaving the screen without paying posts PAY_CANCEL.
 */
public class HljPaymentActivity extends HljBaseActivity {

    public static final String ARG_PATH = "arg_path";
    public static final String ARG_PARAMS = "arg_params";
    public static final String ARG_PRICE = "arg_price";
    public static final String ARG_PAY_TYPES = "arg_pay_types";
    public static final String ARG_PAY_AGENTS = "arg_pay_agents";

    RecyclerView recyclerView;
    View progressBar;
    TextView tvPrice1;
    TextView tvPrice2;
    RelativeLayout bottomLayout;

    private String path;
    private String params;
    private double price;
    private PaymentsAdapter adapter;
    private Subscription orderSub;
    /**
     * Set by the first postResult; later calls, including the one from onDestroy, post nothing.
     */
    private boolean posted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hlj_payment___pay);
        ButterKnife.bind(this);
        path = getIntent().getStringExtra(ARG_PATH);
        params = getIntent().getStringExtra(ARG_PARAMS);
        price = getIntent().getDoubleExtra(ARG_PRICE, 0);
        List<String> payTypes = getIntent().getStringArrayListExtra(ARG_PAY_TYPES);
        List<String> payAgents = getIntent().getStringArrayListExtra(ARG_PAY_AGENTS);
        List<Payment> payments = new ArrayList<>();
        // Example: agents alipay, weixin and unionpay_yun with pay types [weixin] leave only
        // weixin; with no pay types all three stay.
        if (payAgents != null) {
            for (String agent : payAgents) {
                // The remote config's pay types, when given, narrow the default agents.
                if (!CommonUtil.isCollectionEmpty(payTypes) && !payTypes.contains(agent)) {
                    continue;
                }
                // unionpay_yun gets its own Payment subclass, and every other agent gets a plain
                // Payment.
                payments.add("unionpay_yun".equals(agent) ? new UnionPayment(agent) : new Payment(agent));
            }
        }
        // The first offered agent starts selected, so the screen can pay without a tap on the
        // list; an empty list leaves nothing selected and onGoPay stops at its toast.
        if (!payments.isEmpty()) {
            payments.get(0)
                    .setSelected(true);
        }
        tvPrice1.setText("¥");
        tvPrice2.setText(NumberFormatUtil.formatDouble2String(price));
        adapter = new PaymentsAdapter();
        adapter.setPayments(payments);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    void onGoPay() {
        final Payment payment = adapter.getSelectPayment();
        if (payment == null) {
            ToastUtil.showToast(this, "请选择支付方式", 0);
            return;
        }
        JsonObject body = new JsonObject();
        // The caller's params arrive as a JSON string; with none the body starts empty, and
        // pay_agent is then set on it, replacing any pay_agent already in the params.
        if (!CommonUtil.isEmpty(params)) {
            body = new JsonParser().parse(params)
                    .getAsJsonObject();
        }
        body.addProperty("pay_agent", payment.getPayAgent());
        // The earlier request is dropped first, so only the latest order's answer is handled.
        CommonUtil.unSubscribeSubs(orderSub);
        orderSub = PaymentApi.postOrder(path, body)
                .subscribe(HljHttpSubscriber.buildSubscriber(this)
                        .setProgressBar(progressBar)
                        .setDataNullable(true)
                        .setOnNextListener(new SubscriberOnNextListener<JsonElement>() {
                            @Override
                            public void onNext(JsonElement payParams) {
                                // Only a true answer from the agent counts as paid; anything else
                                // posts PAY_CANCEL, and both carry the order's answer.
                                boolean paid = PayAgents.pay(payment.getPayAgent(), path, price);
                                postResult(paid ? PayRxEvent.RxEventType.PAY_SUCCESS : PayRxEvent.RxEventType.PAY_CANCEL,
                                        payParams);
                                // Finishing runs onDestroy, whose PAY_CANCEL is then dropped
                                // because posted is already set.
                                finish();
                            }
                        })
                        .build());
    }

    private void postResult(PayRxEvent.RxEventType type, Object object) {
        if (posted) {
            return;
        }
        posted = true;
        RxBus.getDefault()
                .post(new PayRxEvent(type, object));
    }

    @Override
    protected void onDestroy() {
        CommonUtil.unSubscribeSubs(orderSub);
        // Leaving before any result posts PAY_CANCEL with no payload; the pending order request is
        // cancelled first, so its answer cannot post afterwards.
        postResult(PayRxEvent.RxEventType.PAY_CANCEL, null);
        super.onDestroy();
    }
}
