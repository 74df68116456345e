/*
 * Builds a date picker dialog that sits along the bottom edge, using a fluent Builder that
 * collects labels, colors, year range, picker type and a starting Calendar, then inflates the
 * wheel layout in create(). The Builder registers itself as the picker's listener, so each wheel
 * change lands in tempCalendar. The confirm button later copies that value into the builder's
 * calendar and passes it to ConfirmListener. Setters must run before create() or show(), because
 * create() reads the fields once while wiring the views.
 */
package com.dratenia.widget_master.date_dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.widget_master.R;
import com.dratenia.widget_master.Utils;

import java.util.Calendar;
import java.util.GregorianCalendar;

import kankan.wheel.widget.DTPicker;
import kankan.wheel.widget.DatePickerView2;

public class DatePickerDialog extends Dialog {
    /**
     * Private, so dialogs are only made by Builder, which supplies the theme and the content view.
     */
    private DatePickerDialog(
            @NonNull Context context,
            int themeResId) {
        super(context, themeResId);
    }

    /**
     * Holds the configuration and also receives the picker's callbacks; tempCalendar lives on the
     * builder rather than on a dialog, so it outlives each dialog made from the same Builder.
     */
    public static class Builder implements DTPicker.OnPickerDateTimeListener {

        private Context context;
        private boolean centerVisibility = true;
        private boolean leftVisibility = true;
        private boolean rightVisibility = true;
        private CharSequence centerText;
        private CharSequence leftText;
        private CharSequence rightText;
        /**
         * Color fields use 0 to mean unset: create() keeps the layout's own color when they are 0,
         * so a color whose int value is 0 can never be applied.
         */
        private int centerTextColor;
        private int leftTextColor;
        private int rightTextColor;
        private int topColor;
        private ConfirmListener listener;
        /**
         * Output object: create() seeds the picker with it, and confirm overwrites its time in
         * place before passing it to the listener.
         */
        private Calendar calendar;
        /**
         * Forwarded unchanged to the picker's setType in create().
         */
        private int type = 1;
        /**
         * Last value reported by the picker; it is null until the first callback, and confirm uses
         * it only when it is non-null.
         */
        private GregorianCalendar tempCalendar;
        /**
         * A value of 0 means unset for both range fields; create() substitutes 2000 and 49 and
         * writes them back into the fields.
         */
        private int startYear;
        private int maxLimit;
        /**
         * Defaults to false, so unless it is set the dialog ignores both back presses and outside
         * touches, since create() applies it to both.
         */
        private boolean cancelable;

        public Builder(Context context) {
            this.context = context;
            calendar = Calendar.getInstance();
        }

        public Builder setConfirmListener(ConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setRightText(CharSequence rightText) {
            this.rightText = rightText;
            return this;
        }

        /**
         * 选择的开始年份
         */
        public Builder setStartYear(int startYear) {
            this.startYear = startYear;
            return this;
        }

        /**
         * 选择范围
         */
        public Builder setMaxLimit(int maxLimit) {
            this.maxLimit = maxLimit;
            return this;
        }

        /**
         * 点击外部是否可以取消
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 设置当前的输出时间对象
         */
        public Builder setCurrentCalender(Calendar calendar) {
            // A null argument is ignored, so calendar never becomes null, which confirm relies on
            // for setTime and onConfirm; the reference is kept as is, so confirming changes the
            // caller's Calendar.
            if (calendar != null) {
                this.calendar = calendar;
            }
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        /**
         * True by default: confirm then rejects any picked time at or before the current moment.
         */
        private boolean checkCurTime = true;

        public Builder setCheckCurTime(boolean checkCurTime) {
            this.checkCurTime = checkCurTime;
            return this;
        }

        /**
         * Each call builds a new dialog and view tree, but every dialog shares this builder's
         * calendar and tempCalendar.
         */
        public DatePickerDialog create() {
            final DatePickerDialog dialog = new DatePickerDialog(
                    context,
                    R.style.BubbleDialogTheme);
            View dialogView = View.inflate(context, R.layout.widget_date_wheel_picker2, null);
            DatePickerView2 datePickerView = (DatePickerView2) dialogView.findViewById(
                    R.id.widget_date_picker);
            if (startYear == 0) {
                startYear = 2000;
            }
            if (maxLimit == 0) {
                maxLimit = 49;
            }
            datePickerView.setType(type);
            datePickerView.setYearLimit(startYear, maxLimit);
            datePickerView.setCurrentCalender(calendar);
            datePickerView.hideLabels();
            // Registers the builder itself, so wheel changes arrive in onPickerDateAndTime below.
            datePickerView.setOnPickerDateTimeListener(this);
            ViewGroup.LayoutParams lp = datePickerView.getLayoutParams();
            // Fixes the picker height at 192 dp converted to pixels; with a density of 3.0 that is
            // 576 px.
            lp.height = Math.round(context.getResources()
                    .getDisplayMetrics().density * 192);
            // Only a non-zero color replaces the top bar background from the layout.
            if(topColor!=0) {
                dialogView.findViewById(R.id.rl_top)
                        .setBackgroundColor(topColor);
            }
            //左边
            TextView closeView = (TextView) dialogView.findViewById(R.id.widget_close);
            if (leftVisibility) {
                closeView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(leftText)) {
                    closeView.setText(leftText);
                }
                if (leftTextColor != 0) {
                    closeView.setTextColor(leftTextColor);
                }
                // The left button only dismisses the dialog and never notifies ConfirmListener.
                closeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HljViewTracker.fireViewClickEvent(v);
                        dialog.dismiss();
                    }
                });
            } else {
                closeView.setVisibility(View.GONE);
            }
            //右边
            TextView confirmView = (TextView) dialogView.findViewById(R.id.widget_confirm);
            if (rightVisibility) {
                confirmView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(rightText)) {
                    confirmView.setText(rightText);
                }
                if (rightTextColor != 0) {
                    confirmView.setTextColor(rightTextColor);
                }
                confirmView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HljViewTracker.fireViewClickEvent(v);
                        // Keeps the dialog open with a toast when the picked instant is not in the
                        // future; for example, picking the current minute fails because its
                        // seconds are 0 and now is already past that instant. The check is skipped
                        // when no wheel value was reported or checkCurTime is false.
                        if (tempCalendar != null && checkCurTime && System.currentTimeMillis() >= tempCalendar
                                .getTime()
                                .getTime()) {
                            Toast.makeText(context, "选择时间不能小于当前时间", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Dismisses before notifying; if no wheel value was reported, the listener
                        // gets calendar unchanged.
                        dialog.dismiss();
                        if (tempCalendar != null) {
                            calendar.setTime(tempCalendar.getTime());
                        }
                        if (listener != null) {
                            listener.onConfirm(calendar);
                        }
                    }
                });
            } else {
                confirmView.setVisibility(View.GONE);
            }
            //中间
            TextView centerView = (TextView) dialogView.findViewById(R.id.widget_center);
            if (centerVisibility) {
                centerView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(centerText)) {
                    centerView.setText(centerText);
                }
                if (centerTextColor != 0) {
                    centerView.setTextColor(centerTextColor);
                }
            } else {
                centerView.setVisibility(View.GONE);
            }
            dialog.setContentView(dialogView);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            // The width is set to the full device width and the gravity to bottom, so the dialog
            // shows as a full-width sheet along the bottom edge.
            Window dialogWindow = dialog.getWindow();
            // 获得窗口属性
            WindowManager.LayoutParams lp2 = dialogWindow.getAttributes();
            lp2.width = Utils.getDeviceSize(context).x;
            dialogWindow.setGravity(Gravity.BOTTOM);
            // 将属性设置给窗体
            dialogWindow.setAttributes(lp2);
            dialogWindow.setWindowAnimations(R.style.dialog_anim_rise_style);
            return dialog;
        }

        /**
         * Builds a fresh dialog through create(), shows it at once and returns it.
         */
        public DatePickerDialog show() {
            DatePickerDialog dialog = create();
            dialog.show();
            return dialog;
        }

        /**
         * Month is shifted down by one because Calendar months are zero-based, so 3 becomes index
         * 2 (March); seconds stay 0 from the constructor, because the later set() calls leave them
         * untouched.
         */
        @Override
        public void onPickerDateAndTime(
                int year,
                int month,
                int day,
                int hour,
                int minute) {
            if (tempCalendar == null) {
                tempCalendar = new GregorianCalendar(year, month - 1, day, hour, minute);
            } else {
                tempCalendar.set(year, month - 1, day, hour, minute);
            }
        }
    }

    /**
     * Receives the builder's calendar after a confirm; every confirm passes the same object, so a
     * kept reference sees later changes.
     */
    public interface ConfirmListener {
        void onConfirm(Calendar calendar);
    }

}
