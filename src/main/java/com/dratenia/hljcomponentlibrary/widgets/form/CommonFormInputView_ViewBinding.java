/*
 * Connects a CommonFormInputView's view fields to the child views found under a source view by
 * resource id, and clears them again on unbind. The constructor looks up every field with
 * findRequiredView or findRequiredViewAsType, so the source layout must already contain each of
 * these ids with a matching view type. unbind then sets the same fields back to null. Each binding
 * object can be unbound only once.
 */
package com.dratenia.hljcomponentlibrary.widgets.form;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcomponentlibrary.R;

public class CommonFormInputView_ViewBinding implements Unbinder{
    private CommonFormInputView target;

    @UiThread
    public CommonFormInputView_ViewBinding(CommonFormInputView target, View source){
        this.target = target;

        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.form_tv_label, "field 'tvLabel'", TextView.class);
        target.etValue = Utils.findRequiredViewAsType(source, R.id.form_et_value, "field 'etValue'", EditText.class);
        target.etDisableValue = Utils.findRequiredViewAsType(source, R.id.form_et_disable_value, "field 'etDisableValue'", EditText.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.form_tv_unit, "field 'tvUnit'", TextView.class);
        target.topLine = Utils.findRequiredView(source, R.id.from_top_line, "field 'topLine'");
        target.formSelectUnit = Utils.findRequiredViewAsType(source, R.id.form_select_unit, "field 'formSelectUnit'", TextView.class);
        target.groupOption2 = Utils.findRequiredViewAsType(source, R.id.group_option_2, "field 'groupOption2'", Group.class);
    }

    @Override
    @CallSuper
    public void unbind(){
        CommonFormInputView target = this.target;
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The stored target is cleared before the fields are nulled, so a second unbind call finds
        // it null and throws instead of running again.
        this.target = null;

        // The fields nulled here are exactly those set in the constructor, so a field added there
        // needs a matching line here.
        target.tvLabel = null;
        target.etValue = null;
        target.etDisableValue = null;
        target.tvUnit = null;
        target.topLine = null;
        target.formSelectUnit = null;
        target.groupOption2 = null;
    }
}
