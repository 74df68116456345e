/*
 * Shows a merchant's request to exchange a WeChat id or a phone number, with an editable contact
 * the customer can confirm or refuse. The typed contact lives in an ExchangeDraft loaded from
 * preferences; the text watcher keeps it current, and after an agreed reply it is written back.
 * Confirm and refuse send the status and contact through ChatApi, and the callback updates the
 * request in place and redraws the view.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.dratenia.hljchatlibrary.R;
import com.dratenia.hljchatlibrary.R2;
import com.dratenia.hljchatlibrary.api.ChatApi;
import com.dratenia.hljchatlibrary.utils.CustomerExchangeDraftUtil;
import com.dratenia.hljcommonlibrary.models.chat.ExchangeDraft;
import com.dratenia.hljcommonlibrary.models.chat.ExchangeRequest;
import com.dratenia.hljcommonlibrary.models.chat.NewWSChat;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;

public class ChatCustomerExchangeRequestViewHolder extends ChatMessageBaseViewHolder {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R2.id.tv_contact_label)
    TextView tvContactLabel;
    @BindView(R2.id.et_contact)
    EditText etContact;

    @BindView(R2.id.tv_refuse)
    TextView tvRefuse;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Loaded on the first bind and reused afterwards, even when the holder is rebound to another
     * chat.
     */
    private ExchangeDraft draft;

    public ChatCustomerExchangeRequestViewHolder(ViewGroup itemView) {
        this(LayoutInflater.from(itemView.getContext())
                .inflate(R.layout.item_chat_customer_exchange_request___chat,
                        itemView,
                        false));
    }

    private ChatCustomerExchangeRequestViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    void setChatContent(NewWSChat item) {
        // The draft must be set before setRequestView, because getContactStr and the text watcher
        // both read it.
        super.setChatContent(item);
        draft = getLastDraft();
        setRequestView(item.getExchangeRequest());
    }

    private boolean isWechat() {
        return getChat().getExchangeRequest()
                .isWechat();
    }

    private void setRequestView(ExchangeRequest request) {
        if (isWechat()) {
            tvTitle.setText("收到商家交换微信的请求");
            tvContactLabel.setText("请确认微信号：");
            etContact.setHint(request.isDefault() ? "请输入微信号" : null);
            etContact.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            tvTitle.setText("收到商家交换手机号的请求");
            tvContactLabel.setText("请确认手机号：");
            etContact.setHint(request.isDefault() ? "请输入手机号" : null);
            etContact.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        if (!TextUtils.isEmpty(request.getPrompt())) {
            tvPrompt.setVisibility(View.VISIBLE);
            tvPrompt.setText(request.getPrompt());
        } else {
            tvPrompt.setVisibility(View.GONE);
        }
        // setText fires the text watcher, so onChangedContact copies the shown text into the draft
        // field for this kind; the cursor then moves to the end.
        etContact.setText(getContactStr(request));
        etContact.setSelection(etContact.length());
        // Editing and both buttons are enabled only while isDefault is true, so a request that was
        // already answered is shown read-only.
        etContact.setEnabled(request.isDefault());
        tvRefuse.setEnabled(request.isDefault());
        tvConfirm.setEnabled(request.isDefault());
    }

    /**
     * Order: the stored reply once the request is not default, then a saved WeChat id for WeChat
     * requests, then a saved phone, then the user field's phone. Example: a WeChat request with an
     * empty saved WeChat id and a saved phone shows that phone.
     */
    private String getContactStr(ExchangeRequest request) {
        if (!request.isDefault()) {
            return request.getReplyContact();
        }
        if (isWechat() && !TextUtils.isEmpty(draft.getWechat())) {
            return draft.getWechat();
        }
        if (!TextUtils.isEmpty(draft.getPhone())) {
            return draft.getPhone();
        }
        return user == null ? null : user.getPhone();
    }

    private ExchangeDraft getLastDraft() {
        if (draft != null) {
            return draft;
        }
        return CustomerExchangeDraftUtil.INSTANCE.getDraftFromPref(getContext());
    }

    @OnEditorAction(R2.id.et_contact)
    boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return true;
    }

    @OnTextChanged(R2.id.et_contact)
    void onChangedContact(Editable content) {
        if (isWechat()) {
            draft.setWechat(content.toString());
        } else {
            draft.setPhone(content.toString());
        }
    }

    @OnClick(R2.id.tv_refuse)
    void onRefuse() {
        confirmExchange(getChat().getId(),
                2,
                isWechat() ? draft.getWechat() : draft.getPhone());
    }

    @OnClick(R2.id.tv_confirm)
    void onConfirm() {
        if (etContact.length() == 0) {
            ToastUtil.showToast(getContext(), isWechat() ? "请输入微信号" : "请输入手机号", 0);
            return;
        }
        confirmExchange(getChat().getId(),
                1,
                isWechat() ? draft.getWechat() : draft.getPhone());
    }

    private void confirmExchange(long chatId, final int status, final String contact) {
        // An earlier request from this holder is unsubscribed first, so only the latest reply runs
        // the callback.
        CommonUtil.unSubscribeSubs(exchangeSub);
        exchangeSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        onConfirmExchangeCallback(status, contact);
                    }
                })
                .setProgressDialog(getContext())
                .build();
        ChatApi.exchangeMessageObb(chatId, status, contact)
                .subscribe(exchangeSub);
        if (getContext() instanceof HljBaseActivity) {
            ((HljBaseActivity) getContext()).insertSubFromOutSide(exchangeSub);
        }
    }

    private HljHttpSubscriber exchangeSub;

    private void onConfirmExchangeCallback(int status, String contact) {
        // The request is updated in place and then redrawn, which shows it read-only. The draft is
        // saved only when isAgree reports agreement, so a refusal leaves preferences unchanged.
        ExchangeRequest request = getChat().getExchangeRequest();
        request.setStatus(status);
        request.setReplyContact(contact);
        setRequestView(request);
        if (request.isAgree()) {
            updateExchangeInfo(draft);
        }
    }

    private void updateExchangeInfo(ExchangeDraft draft) {
        CustomerExchangeDraftUtil.INSTANCE.saveDraftToPref(getContext(), draft);
    }
}
