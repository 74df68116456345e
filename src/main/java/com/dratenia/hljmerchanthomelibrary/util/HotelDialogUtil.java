/*
 * Builds two membership-info dialogs from a HotelMemberInfo explanation text, both three quarters
 * of the screen width, with a close icon and a tracked click on every button. Each method returns
 * the dialog without showing it, so the caller must call show(). One offers an action button
 * forwarded to a plain click listener; the other collects a phone number, prefilled from the
 * logged-in user, and passes it to OnSubmitClickListener.
 */
package com.dratenia.hljmerchanthomelibrary.util;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelMemberInfo;

public class HotelDialogUtil {
    public static Dialog createVipDialog(
            final Context context,
            HotelMemberInfo memberInfo,
            final View.OnClickListener onClickListener) {
        final Dialog dialog = new Dialog(context, DialogUtil.DEFAULT_DIALOG_STYLE);
        dialog.setContentView(R.layout.dialog_hotel_unopen_vip_info___mh);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Integer arithmetic: a device 1080 pixels wide gives 1080 * 3 / 4 = 810 pixels.
            params.width = CommonUtil.getDeviceSize(context).x * 3 / 4;
            window.setAttributes(params);
        }

        TextView textContent = dialog.findViewById(R.id.tv_content);
        textContent.setText(memberInfo.getExplain());
        TextView textOpenVip = dialog.findViewById(R.id.tv_open_vip);
        dialog.findViewById(R.id.iv_close)
                .setOnClickListener(v -> {
                    HljViewTracker.fireViewClickEvent(v);
                    dialog.dismiss();
                });
        // The listener runs before dismiss, and the dialog closes even when no listener was given.
        textOpenVip.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
            dialog.dismiss();
        });
        // Lets the explanation text scroll within its view.
        textContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        return dialog;
    }

    public static Dialog useVipDialog(
            final Context context,
            HotelMemberInfo memberInfo,
            OnSubmitClickListener onClickListener) {
        final Dialog dialog = new Dialog(context, DialogUtil.DEFAULT_DIALOG_STYLE);
        dialog.setContentView(R.layout.dialog_hotel_open_vip_info___mh);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = CommonUtil.getDeviceSize(context).x * 3 / 4;
            window.setAttributes(params);
        }

        TextView textContent = dialog.findViewById(R.id.tv_content);
        textContent.setText(memberInfo.getExplain());
        textContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        final EditText editPhone = dialog.findViewById(R.id.et_phone);
        User user = UserSession.getInstance()
                .getUser(context);
        // Prefills only for a user with a positive id; otherwise the field starts empty.
        if (user != null && user.getId() > 0) {
            editPhone.setText(user.getPhone());
            // Moves the cursor to the end of the prefilled number.
            editPhone.setSelection(editPhone.length());
        }
        dialog.findViewById(R.id.iv_close)
                .setOnClickListener(v -> {
                    HljViewTracker.fireViewClickEvent(v);
                    dialog.dismiss();
                });

        TextView textSubmit = dialog.findViewById(R.id.tv_submit);
        // Gives the submit button a view-tracking tag name before its clicks are fired below.
        HljVTTagger.buildTagger(textSubmit)
                .tagName("member_privilege_submit_btn")
                .hitTag();
        textSubmit.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            // An empty field shows a prompt toast and keeps the dialog open. The check runs before
            // trimming, so a field of only spaces passes and is delivered as an empty string.
            if (editPhone.length() == 0) {
                ToastUtil.showToast(context, "请输入手机号", 0);
                return;
            }
            if (onClickListener != null) {
                onClickListener.onSubmitClick(editPhone.getText()
                        .toString()
                        .trim());
            }
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * Receives the trimmed phone number when submit is pressed with a non-empty field.
     */
    public interface OnSubmitClickListener {
        void onSubmitClick(String phone);
    }
}
