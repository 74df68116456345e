/*
 * Lists the user's shipping addresses and, in select mode, returns the one tapped. onCreate reads
 * the mode flags, sets up the list and its adapter, and starts a single load. That load's
 * subscriber manages the progress bar, the empty view and the list view. A tap goes through
 * onAddressClick, which may ask for confirmation first, and then through returnAddress, which sets
 * the result and finishes. The adapter and the activity share the addresses list: the load fills
 * it, and the adapter reads it.
 */
package com.dratenia.cardmaster.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.cardmaster.R;
import com.dratenia.cardmaster.api.CommonApi;
import com.dratenia.hljcommonlibrary.models.product.ShippingAddress;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's shipping addresses. Opened with "select" (the trendy gift order and the integral
 * shop's gift), a tap on one returns it as the "address" extra; with "show_select_confirm" the
 * choice is confirmed first.
 */
@Route(path = "/app/shipping_address_list_activity")
public class ShippingAddressListActivity extends HljBaseActivity {

    /**
     * Filled once by the load; the adapter reads it by position, and its size is the item count.
     */
    private final List<ShippingAddress> addresses = new ArrayList<>();
    /**
     * Without select, taps on addresses do nothing.
     */
    private boolean select;
    private boolean showSelectConfirm;
    /**
     * Kept so onFinish can cancel the load if it is still running.
     */
    private HljHttpSubscriber loadSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hlj_common_recycler_view___cm);
        setTitle("收货地址");
        // Both flags default to false, which makes the list view-only.
        select = getIntent().getBooleanExtra("select", false);
        showSelectConfirm = getIntent().getBooleanExtra("show_select_confirm", false);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        HljEmptyView emptyView = findViewById(R.id.emptyView);
        ProgressBar progressBar = findViewById(R.id.progress_bar);
        final AddressAdapter adapter = new AddressAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The progress bar, empty view and list are handed to the subscriber, which handles their
        // display during the load.
        loadSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressBar(progressBar)
                .setEmptyView(emptyView)
                .setContentView(recyclerView)
                .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<ShippingAddress>>>() {
                    @Override
                    public void onNext(HljHttpData<List<ShippingAddress>> data) {
                        // An empty or null list adds nothing and leaves the adapter untouched.
                        if (!CommonUtil.isCollectionEmpty(data.getData())) {
                            addresses.addAll(data.getData());
                            // Fires only after addAll, so the adapter's item count already matches
                            // the new data.
                            adapter.notifyDataSetChanged();
                        }
                    }
                })
                .build();
        CommonApi.getShippingAddressesObb()
                .subscribe(loadSub);
    }

    private void onAddressClick(final ShippingAddress address) {
        // Checked on every tap, so in view-only mode rows are clickable but do nothing.
        if (!select) {
            return;
        }
        if (showSelectConfirm) {
            // The dialog shows the buyer's name and mobile, then the address's toString; the
            // confirm button returns the address, and the other button returns nothing.
            DialogUtil.createDoubleButtonDialog(this,
                    "确定使用该地址？\n" + address.getBuyerName() + " " + address.getMobile() + "\n" + address,
                    "确定",
                    "取消",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            returnAddress(address);
                        }
                    })
                    .show();
        } else {
            returnAddress(address);
        }
    }

    /**
     * Puts the address in the "address" extra with RESULT_OK and closes the screen.
     */
    private void returnAddress(ShippingAddress address) {
        Intent intent = new Intent();
        intent.putExtra("address", address);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Cancels the address load if it is still running.
        CommonUtil.unSubscribeSubs(loadSub);
    }

    private class AddressAdapter extends RecyclerView.Adapter<AddressViewHolder> {

        @NonNull
        @Override
        public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AddressViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_shipping_address___app, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AddressViewHolder holder, int position) {
            // The address is captured per bind, so a click returns that row's address.
            final ShippingAddress address = addresses.get(position);
            holder.tvBuyerName.setText(address.getBuyerName());
            holder.tvMobile.setText(address.getMobile());
            // Uses toString for the address text, the same text the confirmation dialog shows.
            holder.tvAddress.setText(address.toString());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAddressClick(address);
                }
            });
        }

        @Override
        public int getItemCount() {
            return addresses.size();
        }
    }

    /**
     * Finds the three text views once per row view, so binding only sets their text.
     */
    private static class AddressViewHolder extends RecyclerView.ViewHolder {
        TextView tvBuyerName;
        TextView tvMobile;
        TextView tvAddress;

        AddressViewHolder(View itemView) {
            super(itemView);
            tvBuyerName = itemView.findViewById(R.id.tv_buyer_name);
            tvMobile = itemView.findViewById(R.id.tv_mobile);
            tvAddress = itemView.findViewById(R.id.tv_address);
        }
    }
}
