/*
 * A full-screen single choice dialog that lists ICheckable entries in a RecyclerView. Callers
 * build it only through Builder, whose show() creates the dialog, attaches the listeners and the
 * list, then shows it. Tapping an entry either checks it alone and reports a confirm, or unchecks
 * it when it is already checked and cancelable, and then always closes the dialog. Tapping the
 * root area outside the entries also closes it.
 */
package com.dratenia.hljcomponentlibrary.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hlj_dialog.DialogHelper;
import com.dratenia.hljcommonlibrary.interfaces.ICheckable;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcomponentlibrary.R;
import com.dratenia.hljcomponentlibrary.R2;
import com.dratenia.hljcomponentlibrary.adapters.CommonCheckListAdapter;
import com.dratenia.hljcomponentlibrary.adapters.viewholders.dialog.CommonDialogSingleChoiceViewHolder;

import java.util.List;

/**
 * 通用单选对话框
 */
public class CommonSingleChoiceDialog extends Dialog {

    @BindView(R2.id.fl_dialog_root)
    ViewGroup flDialogRoot;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Created in initViews and read back in setItemChecked and setList, so the constructor must
     * finish before either runs.
     */
    private CommonCheckListAdapter mAdapter;

    private OnConfirmListener mOnConfirmListener;
    private OnCancelCheckListener mOnCancelCheckListener;

    /**
     * Private so that dialogs come only from Builder; the layout has to be set and bound before
     * initViews uses the bound views.
     */
    private CommonSingleChoiceDialog(@NonNull Context context) {
        super(context, R.style.BubbleDialogTheme);
        setContentView(R.layout.widget_common_diaog_single_choice___component);
        ButterKnife.bind(this);

        initAttrs();
        initViews();
    }

    private void initAttrs() {
        Window window = getWindow();
        if (window != null) {
            // The window fills the screen so the root view can take every tap outside the list and
            // close the dialog.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            window.setWindowAnimations(R.style.dialog_anim_rise_style);
        }
    }

    private void initViews() {
        // The top padding from DialogHelper leaves the upper part of the root free, so taps there
        // fall on the root and dismiss.
        flDialogRoot.setPadding(0, DialogHelper.dialogPaddingTop(), 0, 0);
        flDialogRoot.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            dismiss();
        });

        // With no item animator, changes to the entries redraw without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter = initAdapter());
    }

    private CommonCheckListAdapter initAdapter() {
        return new CommonCheckListAdapter() {
            @Override
            protected RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent) {
                // Each row reports its tap back here with its adapter position and entry.
                return new CommonDialogSingleChoiceViewHolder(
                        parent, (position, entry) -> setItemChecked(position, entry));
            }
        };
    }

    /**
     * Worked through for three entries with the one at position 1 unchecked: entries 0 and 2 are
     * unchecked, entry 1 is checked, onConfirm(1, entry) runs, and the dialog closes. If entry 1
     * was already checked and cancelable, only it is unchecked and onCancelCheck runs; if it was
     * checked but not cancelable, nothing changes. The dialog is dismissed in every case.
     */
    private void setItemChecked(int position, ICheckable entry) {
        if (!entry.isChecked()) {
            List<? extends ICheckable> entries = mAdapter.getData();
            for (int i = 0, size = entries.size(); i < size; i++) {
                ICheckable item = entries.get(i);
                // Setting each entry from the index comparison keeps exactly one entry checked,
                // matching by position rather than by object.
                item.setChecked(position == i);
            }

            if (mOnConfirmListener != null) {
                mOnConfirmListener.onConfirm(position, entry);
            }
        } else if (entry.isCheckCancelable()) {
            entry.setChecked(false);

            if (mOnCancelCheckListener != null) {
                mOnCancelCheckListener.onCancelCheck(position, entry);
            }
        }

        dismiss();
    }

    private void setList(List<? extends ICheckable> list) {
        mAdapter.setData(list);
    }

    private void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        mOnConfirmListener = onConfirmListener;
    }

    private void setOnCancelCheckListener(OnCancelCheckListener onCancelCheckListener) {
        mOnCancelCheckListener = onCancelCheckListener;
    }

    public interface OnConfirmListener {
        void onConfirm(int position, ICheckable entry);
    }

    public interface OnCancelCheckListener {
        void onCancelCheck(int position, ICheckable entry);
    }

    /**
     * Collects the context, entries and listeners; every field may stay unset, and the dialog
     * skips a null confirm or cancel listener.
     */
    public static class Builder {
        private Context context;
        private List<? extends ICheckable> list;
        private OnConfirmListener onConfirmListener;
        private OnCancelCheckListener onCancelCheckListener;
        private DialogInterface.OnDismissListener onDismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setList(List<? extends ICheckable> list) {
            this.list = list;
            return this;
        }

        public Builder setOnConfirmListener(OnConfirmListener onConfirmListener) {
            this.onConfirmListener = onConfirmListener;
            return this;
        }

        public Builder setOnCancelCheckListener(OnCancelCheckListener onCancelCheckListener) {
            this.onCancelCheckListener = onCancelCheckListener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        /**
         * Each call builds a new dialog; the dismiss listener set here also fires after a choice,
         * because every tap ends in dismiss.
         */
        public void show() {
            CommonSingleChoiceDialog dialog = new CommonSingleChoiceDialog(context);
            dialog.setOnConfirmListener(onConfirmListener);
            dialog.setOnCancelCheckListener(onCancelCheckListener);
            dialog.setOnDismissListener(onDismissListener);
            dialog.setList(list);
            dialog.show();
        }
    }
}
