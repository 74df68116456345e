/*
 * Shows a form node as a select row holding a date and lets the user change it through a date
 * picker dialog. A tap opens the dialog set to the node's current value, or to the current time
 * when that value cannot be parsed. On confirm, the chosen day is written back into the node as
 * yyyy-MM-dd, the row text is refreshed and the date-set listener is told.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcomponentlibrary.interfaces.OnFormDateSetListener;
import com.dratenia.hljcomponentlibrary.models.FormNode;
import com.dratenia.hljcomponentlibrary.widgets.form.CommonFormSelectView;
import com.dratenia.widget_master.date_dialog.DatePickerDialog;

import java.util.Calendar;

import org.joda.time.DateTime;

public class FormEditDatePickerViewHolder extends BaseViewHolder<FormNode> {

    @BindView(R2.id.select_view)
    CommonFormSelectView selectView;

    private OnFormDateSetListener onDateSetListener;

    public FormEditDatePickerViewHolder(
            ViewGroup parent, OnFormDateSetListener onDateSetListener) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_form_edit_date_picker___cv, parent, false));
        this.onDateSetListener = onDateSetListener;
    }

    private FormEditDatePickerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(Context mContext, FormNode item, int position, int viewType) {
        if (item == null) {
            return;
        }
        selectView.setShowTopLine(position > 0);
        selectView.setLabelText(item.getText());
        selectView.setHint(item.getPlaceholder());
        selectView.setText(item.getValue());
        selectView.setCheckError(item.isWarn());
    }

    @OnClick(R2.id.select_view)
    void onDatePicker() {
        FormNode item = getItem();
        if (item == null) {
            return;
        }
        new DatePickerDialog.Builder(getContext()).setCancelable(true)
                .setCheckCurTime(false)
                .setRightText("确定")
                .setCurrentCalender(getCurrentCalendar(item.getValue()))
                .setConfirmListener(calendar -> onDatePickerConfirmCallback(new DateTime(
                        calendar)))
                .show();
    }

    /**
     * Changes the node in place, so the node already holds the new value when the listener is
     * called. The listener's second argument is always null here.
     */
    private void onDatePickerConfirmCallback(DateTime dateTime) {
        FormNode item = getItem();
        // The pattern keeps only year, month and day, so any time of day from the picker is
        // dropped.
        item.setValue(dateTime.toString("yyyy-MM-dd"));
        selectView.setText(item.getValue());
        if (onDateSetListener != null) {
            onDateSetListener.onFormDateSet(item, null);
        }
    }

    /**
     * Parses with Joda's ISO format, so a stored yyyy-MM-dd value reads back correctly. Text that
     * fails to parse throws, is logged, and is replaced by the current time.
     */
    private Calendar getCurrentCalendar(String dateString) {
        DateTime dateTime = null;
        try {
            dateTime = DateTime.parse(dateString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dateTime == null) {
            dateTime = DateTime.now();
        }
        // Copies the instant through epoch milliseconds into a Calendar in the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateTime.getMillis());
        return calendar;
    }
}
