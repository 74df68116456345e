/*
 * Connects a CommonFormSelectView's label, value text, top line and tag label to child views found
 * under a source view by resource id, and clears them on unbind. Every id must exist in the source
 * with a matching view type. unbind throws if it is called a second time on the same binding.
 */
package com.dratenia.hljcomponentlibrary.widgets.form;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcomponentlibrary.R;

public class CommonFormSelectView_ViewBinding implements Unbinder{
    private CommonFormSelectView target;

    @UiThread
    public CommonFormSelectView_ViewBinding(CommonFormSelectView target, View source){
        this.target = target;

        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.form_tv_label, "field 'tvLabel'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.form_tv_value, "field 'tvValue'", TextView.class);
        target.topLine = Utils.findRequiredView(source, R.id.form_top_line, "field 'topLine'");
        target.tvExtLabel = Utils.findRequiredViewAsType(source, R.id.form_tv_ext_label, "field 'tvExtLabel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind(){
        CommonFormSelectView target = this.target;
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a repeated unbind fails at the null check
        // instead of nulling the fields twice.
        this.target = null;

        target.tvLabel = null;
        target.tvValue = null;
        target.topLine = null;
        target.tvExtLabel = null;
    }
}
