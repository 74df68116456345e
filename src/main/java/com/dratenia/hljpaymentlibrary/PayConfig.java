package com.dratenia.hljpaymentlibrary;

import android.app.Activity;
import android.content.Intent;

import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljpaymentlibrary.models.PayRxEvent;
import com.dratenia.hljpaymentlibrary.views.activities.HljPaymentActivity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import rx.Subscriber;

/**
 * One payment: the order path and params, the price, the pay types and agents offered, and the subscriber
 * told the outcome (PayRxEvent). pay() opens the pay-channel screen (HljPaymentActivity), which places the
 * order with the chosen agent; what the agent does not answer as paid stays unpaid (PAY_CANCEL).
 */
public class PayConfig {

    private static final Set<Subscriber<PayRxEvent>> HOOKED = Collections.newSetFromMap(new WeakHashMap<>());

    private final Activity activity;
    private final JSONObject params;
    private final String path;
    private final double price;
    private final List<String> payTypes;
    private final List<String> payAgents;
    private final Subscriber<PayRxEvent> subscriber;

    private PayConfig(Builder builder) {
        this.activity = builder.activity;
        this.params = builder.params;
        this.path = builder.path;
        this.price = builder.price;
        this.payTypes = builder.payTypes;
        this.payAgents = builder.payAgents;
        this.subscriber = builder.subscriber;
    }

    public void pay() {
        // The pay screen posts the outcome on RxBus. A caller keeps one subscriber for all its
        // payments (and unsubscribes it when it finishes), so it is hooked on once.
        if (subscriber != null && !subscriber.isUnsubscribed() && HOOKED.add(subscriber)) {
            RxBus.getDefault()
                    .toObservable(PayRxEvent.class)
                    .subscribe(subscriber);
        }
        Intent intent = new Intent(activity, HljPaymentActivity.class);
        intent.putExtra(HljPaymentActivity.ARG_PATH, path);
        intent.putExtra(HljPaymentActivity.ARG_PARAMS, params == null ? null : params.toString());
        intent.putExtra(HljPaymentActivity.ARG_PRICE, price);
        intent.putStringArrayListExtra(HljPaymentActivity.ARG_PAY_TYPES, new ArrayList<>(payTypes));
        intent.putStringArrayListExtra(HljPaymentActivity.ARG_PAY_AGENTS, new ArrayList<>(payAgents));
        activity.startActivity(intent);
    }

    public String getPath() {
        return path;
    }

    public double getPrice() {
        return price;
    }

    public static class Builder {
        private final Activity activity;
        private JSONObject params;
        private String path;
        private double price;
        private List<String> payTypes = new ArrayList<>();
        private List<String> payAgents = new ArrayList<>();
        private Subscriber<PayRxEvent> subscriber;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder params(JSONObject params) {
            this.params = params;
            return this;
        }

        public Builder path(String path) {
            this.path = path;
            return this;
        }

        public Builder price(double price) {
            this.price = price;
            return this;
        }

        public Builder payAgents(List<String> payTypes, List<String> payAgents) {
            if (payTypes != null) {
                this.payTypes = payTypes;
            }
            if (payAgents != null) {
                this.payAgents = payAgents;
            }
            return this;
        }

        public Builder subscriber(Subscriber<PayRxEvent> subscriber) {
            this.subscriber = subscriber;
            return this;
        }

        public PayConfig build() {
            return new PayConfig(this);
        }
    }
}
