package com.dratenia.hljcommonlibrary.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dratenia.hlj_permission.RequestExecutor;
import com.dratenia.hljcommonlibrary.R;
import com.dratenia.hljcommonlibrary.views.widgets.HljHorizontalProgressDialog;
import com.dratenia.hljcommonlibrary.views.widgets.HljRoundProgressDialog;

import java.util.List;
import java.util.Map;

/**
 * The common dialogs: confirm dialogs with one or two buttons, bottom menus and lists, progress
 * dialogs. A button closes its dialog and then calls its listener.
 */
public class DialogUtil {

    public static final int DEFAULT_DIALOG_STYLE = R.style.BubbleDialogTheme;

    private static final int COLOR_PRIMARY = Color.parseColor("#FF5A7C");
    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_HINT = Color.parseColor("#999999");

    public static Dialog createDialog(Context context, int layoutId) {
        Dialog dialog = new Dialog(context, DEFAULT_DIALOG_STYLE);
        dialog.setContentView(layoutId);
        return dialog;
    }

    public static Dialog createSingleButtonDialog(
            Context context, String msg, String confirmStr, View.OnClickListener listener) {
        return createSingleButtonDialog(context, null, msg, confirmStr, listener);
    }

    public static Dialog createSingleButtonDialog(
            Context context,
            String title,
            String msg,
            String confirmStr,
            View.OnClickListener listener) {
        return createButtonDialog(context,
                null,
                title,
                msg,
                TextUtils.isEmpty(confirmStr) ? "我知道了" : confirmStr,
                null,
                listener,
                null);
    }

    public static Dialog createDoubleButtonDialog(
            Context context,
            String msg,
            String confirmStr,
            String cancelStr,
            View.OnClickListener confirmListener) {
        return createDoubleButtonDialog(context, null, msg, confirmStr, cancelStr,
                confirmListener, null);
    }

    public static Dialog createDoubleButtonDialog(
            Context context,
            String msg,
            String confirmStr,
            String cancelStr,
            View.OnClickListener confirmListener,
            View.OnClickListener cancelListener) {
        return createDoubleButtonDialog(context,
                null,
                msg,
                confirmStr,
                cancelStr,
                confirmListener,
                cancelListener);
    }

    public static Dialog createDoubleButtonDialog(
            Context context,
            String title,
            String msg,
            String confirmStr,
            String cancelStr,
            View.OnClickListener confirmListener,
            View.OnClickListener cancelListener) {
        return createButtonDialog(context,
                null,
                title,
                msg,
                TextUtils.isEmpty(confirmStr) ? "确定" : confirmStr,
                TextUtils.isEmpty(cancelStr) ? "取消" : cancelStr,
                confirmListener,
                cancelListener);
    }

    public static Dialog createDialogWithIcon(
            Context context,
            Drawable icon,
            String msg,
            String confirmStr,
            String cancelStr,
            View.OnClickListener confirmListener,
            View.OnClickListener cancelListener) {
        return createButtonDialog(context,
                icon,
                null,
                msg,
                TextUtils.isEmpty(confirmStr) ? "确定" : confirmStr,
                TextUtils.isEmpty(cancelStr) ? "取消" : cancelStr,
                confirmListener,
                cancelListener);
    }

    /**
     * Says the page needs a newer app version.
     */
    public static void showAppUpgradeTipDialog(Context context, String msg) {
        // A lookup made without a context (a provider by path) has no window to show in.
        if (context == null) {
            return;
        }
        createSingleButtonDialog(context, msg, "我知道了", null).show();
    }

    public static Dialog createNoticeDlg(Context context, String notice) {
        return createSingleButtonDialog(context, "商家公告", notice, "我知道了", null);
    }

    /**
     * Confirms that an appointment was made.
     */
    public static Dialog createAppointmentDlg(Context context) {
        return createSingleButtonDialog(context,
                "预约成功",
                "商家会尽快与您联系，请保持电话畅通",
                "我知道了",
                null);
    }

    /**
     * Explains why a permission is needed: "去开启" goes on with the request, "取消" drops it.
     */
    public static void showAndRationalePermissionsDialog(
            Context context, final RequestExecutor executor, String msg) {
        Dialog dialog = createButtonDialog(context,
                null,
                null,
                msg,
                "去开启",
                "取消",
                v -> executor.execute(),
                v -> executor.cancel());
        dialog.setCancelable(false);
        dialog.show();
    }

    public static Dialog createProgressDialog(Context context) {
        return new HljRoundProgressDialog(context);
    }

    public static HljRoundProgressDialog getRoundProgress(Context context) {
        return new HljRoundProgressDialog(context);
    }

    public static HljHorizontalProgressDialog createUploadDialog(Context context) {
        return new HljHorizontalProgressDialog(context);
    }

    /**
     * A bottom menu with one row per entry, in the map's order, and a cancel row.
     */
    public static Dialog createBottomMenuDialog(
            Context context,
            Map<String, View.OnClickListener> menus,
            View.OnClickListener cancelListener) {
        final Dialog dialog = new Dialog(context, DEFAULT_DIALOG_STYLE);
        LinearLayout layout = verticalLayout(context);
        if (menus != null) {
            for (Map.Entry<String, View.OnClickListener> entry : menus.entrySet()) {
                layout.addView(button(context,
                        dialog,
                        entry.getKey(),
                        COLOR_TEXT,
                        entry.getValue()));
            }
        }
        layout.addView(button(context, dialog, "取消", COLOR_HINT, cancelListener));
        setBottomContent(dialog, layout);
        return dialog;
    }

    /**
     * The merchant's phone numbers; a tap dials the number.
     */
    public static Dialog createPhoneListDialog(final Context context, final List<String> phones) {
        return createPhoneListDialog(context, phones, (parent, view, position, id) -> {
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + phones.get(position)));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public static Dialog createPhoneListDialog(
            Context context, List<String> phones, AdapterView.OnItemClickListener listener) {
        return createListBottomDialog(context, phones, listener);
    }

    public static Dialog createListBottomDialog(
            Context context, List<String> items, AdapterView.OnItemClickListener listener) {
        return createBottomCheckListDialog(context, null, items, listener);
    }

    /**
     * A bottom list whose row equal to selected is marked as chosen.
     */
    public static Dialog createBottomCheckListDialog(
            Context context,
            final String selected,
            List<String> items,
            final AdapterView.OnItemClickListener listener) {
        final Dialog dialog = new Dialog(context, DEFAULT_DIALOG_STYLE);
        LinearLayout layout = verticalLayout(context);
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<String>(context,
                android.R.layout.simple_list_item_1,
                items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                view.setTextColor(TextUtils.equals(selected, getItem(position)) ?
                        COLOR_PRIMARY : COLOR_TEXT);
                return view;
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onItemClick(parent, view, position, id);
            }
        });
        layout.addView(listView);
        layout.addView(button(context, dialog, "取消", COLOR_HINT, null));
        setBottomContent(dialog, layout);
        return dialog;
    }

    private static Dialog createButtonDialog(
            Context context,
            Drawable icon,
            String title,
            String msg,
            String confirmStr,
            String cancelStr,
            View.OnClickListener confirmListener,
            View.OnClickListener cancelListener) {
        final Dialog dialog = new Dialog(context, DEFAULT_DIALOG_STYLE);
        LinearLayout layout = verticalLayout(context);
        int padding = CommonUtil.dp2px(context, 20);
        layout.setPadding(padding, padding, padding, padding / 2);
        if (icon != null) {
            ImageView ivIcon = new ImageView(context);
            ivIcon.setImageDrawable(icon);
            layout.addView(ivIcon);
        }
        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = text(context, title, 17, COLOR_TEXT);
            tvTitle.setId(R.id.tv_title);
            layout.addView(tvTitle);
        }
        if (!TextUtils.isEmpty(msg)) {
            TextView tvMsg = text(context, msg, 15, COLOR_TEXT);
            tvMsg.setId(R.id.tv_alert_msg);
            layout.addView(tvMsg);
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1);
        if (cancelStr != null) {
            TextView btnCancel = button(context, dialog, cancelStr, COLOR_HINT, cancelListener);
            btnCancel.setId(R.id.btn_cancel);
            buttons.addView(btnCancel, params);
        }
        TextView btnConfirm = button(context, dialog, confirmStr, COLOR_PRIMARY,
                confirmListener);
        btnConfirm.setId(R.id.btn_confirm);
        buttons.addView(btnConfirm, new LinearLayout.LayoutParams(params));
        layout.addView(buttons);
        dialog.setContentView(layout,
                new ViewGroup.LayoutParams(CommonUtil.getDeviceSize(context).x * 4 / 5,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        return dialog;
    }

    private static LinearLayout verticalLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        return layout;
    }

    private static TextView text(Context context, String text, int sp, int color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        int padding = CommonUtil.dp2px(context, 8);
        textView.setPadding(0, padding, 0, padding);
        return textView;
    }

    private static TextView button(
            Context context,
            final Dialog dialog,
            String text,
            int color,
            final View.OnClickListener listener) {
        TextView button = text(context, text, 16, color);
        int padding = CommonUtil.dp2px(context, 12);
        button.setPadding(0, padding, 0, padding);
        button.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        return button;
    }

    private static void setBottomContent(Dialog dialog, View content) {
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
