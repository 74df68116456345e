/*
 * Collects a contact (a WeChat ID or a phone number, depending on type) and a message in a dialog
 * whose text fields write into an ExchangeDraft on every edit. On confirm, the draft becomes an
 * ExchangeRequest for the listener and is also sent to the server, after which the dialog closes.
 */
package com.dratenia.hljchatlibrary.views.widgets;

import android.app.Dialog;
import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.dratenia.hljchatlibrary.R2;
import com.dratenia.hljchatlibrary.api.ChatApi;
import com.dratenia.hljcommonlibrary.models.chat.ExchangeDraft;
import com.dratenia.hljcommonlibrary.models.chat.ExchangeRequest;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.EmptySubscriber;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;

import rx.Subscription;

public class ExchangeRequestDialog extends Dialog {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_contact_label)
    TextView tvContactLabel;
    @BindView(R2.id.et_contact)
    EditText etContact;
    @BindView(R2.id.et_prompt)
    EditText etPrompt;

    /**
     * Holds the latest text of both fields; it is written on each edit and read on confirm.
     */
    private ExchangeDraft draft;
    private Subscription updateExchangeInfoSub;
    private OnConfirmListener onConfirmListener;
    /**
     * 1 selects WeChat; any other value selects phone, both for which draft field the contact text
     * goes to and for the empty-contact prompt.
     */
    private int type;

    protected ExchangeRequestDialog() {
        super(null);
    }

    private boolean isWechat() {
        return type == 1;
    }

    /**
     * Writes the full current text each time, so the draft's wechat or phone value matches the
     * field.
     */
    @OnTextChanged(R2.id.et_contact)
    void onChangedContact(Editable contact) {
        if (isWechat()) {
            draft.setWechat(contact.toString());
        } else {
            draft.setPhone(contact.toString());
        }
    }

    @OnTextChanged(R2.id.et_prompt)
    void onChangedPrompt(Editable prompt) {
        draft.setPrompt(prompt.toString());
    }

    @OnClick(R2.id.tv_cancel)
    void onCancel() {
        dismiss();
    }

    @OnClick(R2.id.tv_confirm)
    void onConfirm() {
        // An empty contact shows a prompt asking for the WeChat ID or phone number and keeps the
        // dialog open; the message field is not checked.
        if (etContact.length() == 0) {
            ToastUtil.showToast(getContext(), isWechat() ? "请输入微信号" : "请输入手机号", 0);
            return;
        }
        if (onConfirmListener != null) {
            // The listener gets its request before the server update starts and before the dialog
            // is dismissed.
            onConfirmListener.onConfirm(convertDraftToRequest(type, draft));
        }
        updateExchangeInfo(draft);
        dismiss();
    }

    private ExchangeRequest convertDraftToRequest(
            int type,
            ExchangeDraft draft) {
        ExchangeRequest request = new ExchangeRequest();
        request.setType(type);
        // The contact choice reads the field type through isWechat, not the type parameter; when
        // called from onConfirm, both are the same.
        request.setContact(isWechat() ? draft.getWechat() : draft.getPhone());
        request.setPrompt(draft.getPrompt());
        return request;
    }

    private void updateExchangeInfo(ExchangeDraft draft) {
        // Any earlier update still pending is unsubscribed first. The reply is ignored, since it
        // goes to an EmptySubscriber.
        CommonUtil.unSubscribeSubs(updateExchangeInfoSub);
        updateExchangeInfoSub = ChatApi.updateMerchantExchangeInfoObb(draft)
                .subscribe(new EmptySubscriber());
        // When the dialog's context is an HljBaseActivity, the subscription is also handed to it
        // through insertSubFromOutSide.
        if (getContext() instanceof HljBaseActivity) {
            ((HljBaseActivity) getContext()).insertSubFromOutSide(updateExchangeInfoSub);
        }
    }

    public interface OnConfirmListener {
        void onConfirm(ExchangeRequest request);
    }
}
