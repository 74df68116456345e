/*
 * Builds a dialog with one wheel picker of strings, anchored to the bottom of the screen. The
 * caller gives the Builder a list of items, a starting index and an optional confirm listener,
 * then calls create or show. create inflates the layout, loads the picker and wires the close and
 * confirm buttons. It then sets the content view and stretches the window to the device width. The
 * constructor is private, so instances come only from the Builder.
 */
package com.dratenia.hljcommonlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.wheelpickerlibrary.picker.SingleWheelPicker;
import com.dratenia.hljcommonlibrary.R;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;

import java.util.ArrayList;
import java.util.List;

public class SinglePickerDialog extends Dialog {
    private SinglePickerDialog(@NonNull Context context, int style) {
        super(context, style);
    }

    public interface SinglePickerDialogConfirmListener {
        void onConfirm(int index);
    }

    public static class Builder {
        private Context context;
        /**
         * Owned by the builder. setItems copies entries into it, so later changes to the caller's
         * list don't reach the picker.
         */
        private List<String> mList = new ArrayList<>();
        private int index;
        private SinglePickerDialogConfirmListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Replaces any earlier items. An empty list leaves mList empty. The index is stored
         * unchecked and passed straight to the picker.
         */
        public Builder setItems(@NonNull List<String> texts, int index) {
            mList.clear();
            if (texts.size() > 0) {
                mList.addAll(texts);
            }
            this.index = index;
            return this;
        }

        public Builder setConfirmListener(SinglePickerDialogConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public SinglePickerDialog create() {
            final SinglePickerDialog dialog = new SinglePickerDialog(context,
                    R.style.BubbleDialogTheme);
            View layout = View.inflate(context, R.layout.single_wheel_picker___cm, null);
            Window window = dialog.getWindow();

            final SingleWheelPicker picker = layout.findViewById(R.id.picker);
            // Items and index are read when create runs, so setItems calls after create don't
            // affect an already built dialog.
            picker.setItems(mList, index);

            TextView close = layout.findViewById(R.id.close);
            TextView confirm = layout.findViewById(R.id.confirm);

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HljViewTracker.fireViewClickEvent(v);
                    dialog.dismiss();
                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HljViewTracker.fireViewClickEvent(v);
                    // Dismisses first and then reads the picker's current item at click time. The
                    // listener therefore gets the row the user left selected, not the starting
                    // index.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onConfirm(picker.getCurrentItem());
                    }
                }
            });

            dialog.setContentView(layout);

            // Sets the width to the device's full x size and pins the window to the bottom, so the
            // picker shows as a full-width sheet with the rise animation.
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = CommonUtil.getDeviceSize(context).x;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(wl);
            window.setWindowAnimations(R.style.dialog_anim_rise_style);
            return dialog;
        }

        /**
         * Builds a new dialog on every call and keeps no reference to it, so the builder can't
         * later dismiss it.
         */
        public void show() {
            create().show();
        }
    }
}
