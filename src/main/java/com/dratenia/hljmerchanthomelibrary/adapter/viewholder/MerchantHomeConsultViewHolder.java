/*
 * Shows the merchant's consult text as a clickable row tagged for view tracking. A tap does
 * nothing unless the module is in customer mode, an item is bound and the login/bind check passes.
 * Otherwise it starts a privilege-message request for the merchant and opens the customer chat
 * screen as soon as that request starts. The request's Subscription is kept so a new tap cancels
 * the previous one, and it is also handed to the hosting HljBaseActivity when there is one.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.dratenia.hljchatlibrary.api.ChatApi;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSTrack;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.EmptySubscriber;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;

import rx.Subscription;

public class MerchantHomeConsultViewHolder extends BaseViewHolder<MerchantInfo> {

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.bottom_line)
    View bottomLine;

    /**
     * At most one request per holder: each tap unsubscribes the previous one before it starts a
     * new one.
     */
    private Subscription consultSub;

    public MerchantHomeConsultViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_merchant_home_consult___mh, parent, false));
    }

    private MerchantHomeConsultViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Set once in the constructor; the handler reads the currently bound item at click time.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                onClickConsult();
            }
        });
        initTracker();
    }

    private void initTracker() {
        HljVTTagger.buildTagger(itemView)
                .tagName("merchant_home_consult_gift")
                .hitTag();
    }

    @Override
    protected void setViewData(Context context, MerchantInfo data, int position, int viewType) {
        // Null data leaves the previously shown text in place.
        if (data == null) {
            return;
        }
        tvTitle.setText(data.getConsult());
    }

    public void setShowBottomLine(boolean showBottomLine) {
        bottomLine.setVisibility(showBottomLine ? View.VISIBLE : View.GONE);
    }

    private void onClickConsult() {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if (getItem() == null) {
            return;
        }
        if (!AuthUtil.loginBindCheck(getContext())) {
            return;
        }
        CommonUtil.unSubscribeSubs(consultSub);
        // The request is keyed by the merchant id, while the chat below is opened with the
        // merchant's user id.
        consultSub = ChatApi.getPrivilegeMessageObb(getItem().getId())
                .subscribe(new EmptySubscriber<JsonElement>() {

                    // open the chat as soon as the request starts, without waiting for its result
                    @Override
                    public void onStart() {
                        // getItem() is read again here, when the subscription starts.
                        ARouter.getInstance()
                                .build("/app/ws_customer_chat_activity")
                                .withBoolean("is_collapse_fast_reply", true)
                                .withLong("id", getItem().getUserId())
                                .withString("entrance", "consult_gift")
                                .withParcelable("ws_track",
                                        WSTrack.getWSTrack(getItem()))
                                .navigation(getContext());
                    }
                });
        // Only a HljBaseActivity host also gets the subscription; otherwise only consultSub keeps
        // it.
        if (getContext() instanceof HljBaseActivity) {
            ((HljBaseActivity) getContext()).insertSubFromOutSide(consultSub);
        }
    }

}
