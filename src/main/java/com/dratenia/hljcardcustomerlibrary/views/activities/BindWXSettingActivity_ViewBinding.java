/*
 * Binds BindWXSettingActivity's views after its layout is inflated. The constructor looks up each
 * required id in source and casts it into the activity's field, and for clickable views it
 * attaches a debouncing listener that forwards to an activity method. Click views are also kept in
 * private fields so unbind can detach their listeners. Construct once per activity instance and
 * call unbind at most once: unbind clears the activity's view fields and listeners, and a second
 * call throws.
 */
package com.dratenia.hljcardcustomerlibrary.views.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcardcustomerlibrary.R;

public class BindWXSettingActivity_ViewBinding<T extends BindWXSettingActivity>
        implements Unbinder {
    /**
     * The bound activity, set to null at the end of unbind; the null check at the start of unbind
     * relies on that.
     */
    protected T target;

    /**
     * Views that received a click listener, held only so unbind can remove those listeners; views
     * bound purely as fields are not tracked.
     */
    private View modifyNameView;
    private View bindGroomView;
    private View bindBrideView;
    private View otherCertificationView;
    private View changeCertificationView;
    private View changeBankView;

    /**
     * source must contain every listed id. findRequiredView throws if one is missing and castView
     * throws if a view has the wrong type, and the quoted text names the field or method in the
     * message.
     */
    public BindWXSettingActivity_ViewBinding(
            final T target,
            View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_modify_name, "field 'tvModifyName' and method 'onModifyName'");
        target.tvModifyName = Utils.castView(view, R.id.tv_modify_name, "field 'tvModifyName'", TextView.class);
        modifyNameView = view;
        // The debouncing listener ignores a repeat click that arrives before the previous one has
        // been handled, so a fast double tap calls onModifyName once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onModifyName();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bind_groom, "field 'btnBindGroom' and method 'onBindGroomClicked'");
        target.btnBindGroom = Utils.castView(view, R.id.btn_bind_groom, "field 'btnBindGroom'", Button.class);
        bindGroomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindGroomClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bind_bride, "field 'btnBindBride' and method 'onBindBrideClicked'");
        target.btnBindBride = Utils.castView(view, R.id.btn_bind_bride, "field 'btnBindBride'", Button.class);
        bindBrideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindBrideClicked();
            }
        });
        // Routes to onChangeBank, the same handler as tv_change_bank below. Both pass the clicked
        // view v, while the other handlers here take no argument.
        view = Utils.findRequiredView(source, R.id.tv_other_certification, "field 'tvOtherCertification' and method 'onChangeBank'");
        target.tvOtherCertification = Utils.castView(view, R.id.tv_other_certification, "field 'tvOtherCertification'", TextView.class);
        otherCertificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChangeBank(v);
            }
        });
        // Views without a click handler are found and cast in one call and need no tracking field.
        target.unbindWxLayout = Utils.findRequiredViewAsType(source, R.id.unbind_wx_layout, "field 'unbindWxLayout'", ScrollView.class);
        target.tvWxInfo = Utils.findRequiredViewAsType(source, R.id.tv_wx_info, "field 'tvWxInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_change_certification, "field 'btnChangeCertification' and method 'onChangeWxBind'");
        target.btnChangeCertification = Utils.castView(view, R.id.btn_change_certification, "field 'btnChangeCertification'", Button.class);
        changeCertificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChangeWxBind();
            }
        });
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_change_bank, "field 'tvChangeBank' and method 'onChangeBank'");
        target.tvChangeBank = Utils.castView(view, R.id.tv_change_bank, "field 'tvChangeBank'", TextView.class);
        changeBankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChangeBank(v);
            }
        });
        target.tvWithdrawBankTip = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_bank_tip, "field 'tvWithdrawBankTip'", TextView.class);
        target.bindWxLayout = Utils.findRequiredViewAsType(source, R.id.bind_wx_layout, "field 'bindWxLayout'", RelativeLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    /**
     * Nulls the activity's view fields, then removes each tracked listener, then drops target. The
     * anonymous listeners capture target, so removing them stops the view tree from keeping the
     * activity reachable through them.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvModifyName = null;
        target.btnBindGroom = null;
        target.btnBindBride = null;
        target.tvOtherCertification = null;
        target.unbindWxLayout = null;
        target.tvWxInfo = null;
        target.btnChangeCertification = null;
        target.tvHint = null;
        target.tvChangeBank = null;
        target.tvWithdrawBankTip = null;
        target.bindWxLayout = null;
        target.progressBar = null;

        modifyNameView.setOnClickListener(null);
        modifyNameView = null;
        bindGroomView.setOnClickListener(null);
        bindGroomView = null;
        bindBrideView.setOnClickListener(null);
        bindBrideView = null;
        otherCertificationView.setOnClickListener(null);
        otherCertificationView = null;
        changeCertificationView.setOnClickListener(null);
        changeCertificationView = null;
        changeBankView.setOnClickListener(null);
        changeBankView = null;

        // Cleared last, so a repeated unbind hits the null check and throws instead of
        // dereferencing the nulled tracking fields.
        this.target = null;
    }
}
