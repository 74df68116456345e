/*
 * Binds DiaryBookSettingFragment's annotated fields to views found in source by id, and routes
 * clicks on four views to the fragment's handlers. Each lookup is required, so a missing id or a
 * wrong view type fails during binding, and the error names the field from the given description.
 * The four clickable views are kept in fields so that unbind can remove their listeners. unbind
 * clears every field it set and can run only once.
 */
package com.dratenia.hljdiarylibrary.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.CommonDateThreeLevelPicker;
import com.dratenia.hljcommonlibrary.views.widgets.CommonTwoLevelPicker;
import com.dratenia.hljcommonlibrary.views.widgets.ExpandableLayout;
import com.dratenia.hljdiarylibrary.R;

public class DiaryBookSettingFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value afterwards marks the bindings as cleared.
     */
    private DiaryBookSettingFragment target;

    /**
     * Views that have listeners attached, kept only so unbind can detach them: the address row,
     * the date row, the cancel button and the save button.
     */
    private View view7f0b0788;
    private View view7f0b078a;
    private View view7f0b00c7;
    private View view7f0b00e8;

    @UiThread
    public DiaryBookSettingFragment_ViewBinding(final DiaryBookSettingFragment target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a click handler.
        View view;
        target.etDiaryBookTitle = Utils.findRequiredViewAsType(source, R.id.et_diary_book_title, "field 'etDiaryBookTitle'", EditText.class);
        target.tvWeddingAddress = Utils.findRequiredViewAsType(source, R.id.tv_wedding_address, "field 'tvWeddingAddress'", TextView.class);
        // The description names both the field and the handler, so a failed lookup reports both.
        view = Utils.findRequiredView(source, R.id.wedding_address_layout, "field 'weddingAddressLayout' and method 'onTvWeddingAddressClicked'");
        target.weddingAddressLayout = Utils.castView(view, R.id.wedding_address_layout, "field 'weddingAddressLayout'", RelativeLayout.class);
        view7f0b0788 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling the handler, here the
        // address panel toggle.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvWeddingAddressClicked();
            }
        });
        target.addressPicker = Utils.findRequiredViewAsType(source, R.id.address_picker, "field 'addressPicker'", CommonTwoLevelPicker.class);
        target.expandableLayoutAddress = Utils.findRequiredViewAsType(source, R.id.expandable_layout_address, "field 'expandableLayoutAddress'", ExpandableLayout.class);
        target.tvWeddingDate = Utils.findRequiredViewAsType(source, R.id.tv_wedding_date, "field 'tvWeddingDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.wedding_date_layout, "field 'weddingDateLayout' and method 'onTvWeddingDateClicked'");
        target.weddingDateLayout = Utils.castView(view, R.id.wedding_date_layout, "field 'weddingDateLayout'", RelativeLayout.class);
        view7f0b078a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvWeddingDateClicked();
            }
        });
        target.expandableLayoutDate = Utils.findRequiredViewAsType(source, R.id.expandable_layout_date, "field 'expandableLayoutDate'", ExpandableLayout.class);
        target.datePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'datePicker'", CommonDateThreeLevelPicker.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onBtnCancelClicked'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        view7f0b00c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnCancelClicked();
            }
        });
        // A plain View, so no type cast check is needed.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onBtnSaveClicked'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        view7f0b00e8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnSaveClicked();
            }
        });
        target.addressArrow = Utils.findRequiredViewAsType(source, R.id.address_arrow, "field 'addressArrow'", ImageView.class);
        target.weddingDateArrow = Utils.findRequiredViewAsType(source, R.id.wedding_date_arrow, "field 'weddingDateArrow'", ImageView.class);
        target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.diarySettingLayout = Utils.findRequiredViewAsType(source, R.id.diary_setting_layout, "field 'diarySettingLayout'", LinearLayout.class);
    }

    /**
     * Runs once per binding; a second call throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        DiaryBookSettingFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so any repeated call hits the exception above.
        this.target = null;

        target.etDiaryBookTitle = null;
        target.tvWeddingAddress = null;
        target.weddingAddressLayout = null;
        target.addressPicker = null;
        target.expandableLayoutAddress = null;
        target.tvWeddingDate = null;
        target.weddingDateLayout = null;
        target.expandableLayoutDate = null;
        target.datePicker = null;
        target.btnCancel = null;
        target.divider = null;
        target.btnSave = null;
        target.addressArrow = null;
        target.weddingDateArrow = null;
        target.rootView = null;
        target.progressBar = null;
        target.diarySettingLayout = null;

        // Removes the listeners, whose anonymous classes hold the fragment, so the views no longer
        // keep it reachable.
        view7f0b0788.setOnClickListener(null);
        view7f0b0788 = null;
        view7f0b078a.setOnClickListener(null);
        view7f0b078a = null;
        view7f0b00c7.setOnClickListener(null);
        view7f0b00c7 = null;
        view7f0b00e8.setOnClickListener(null);
        view7f0b00e8 = null;
    }
}
