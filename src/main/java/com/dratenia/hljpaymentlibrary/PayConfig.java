package com.dratenia.hljpaymentlibrary;

import android.app.Activity;

import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljpaymentlibrary.agents.PayAgents;
import com.dratenia.hljpaymentlibrary.models.PayRxEvent;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * One payment: the order path and params, the price, the pay types and agents offered, and the subscriber
 * told the outcome (PayRxEvent). pay() hands the order to the first offered agent; what the agent does not
 * answer as paid stays unpaid (PAY_CANCEL).
 */
public class PayConfig {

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
        String agent = payAgents == null || payAgents.isEmpty() ? null : payAgents.get(0);
        boolean paid = agent != null && PayAgents.pay(agent, path, price);
        PayRxEvent event = new PayRxEvent(paid ? PayRxEvent.RxEventType.PAY_SUCCESS : PayRxEvent.RxEventType.PAY_CANCEL,
                null);
        RxBus.getDefault().post(event);
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.onNext(event);
        }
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
