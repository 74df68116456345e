/*
 * Connects a CommonFormSwitchView's label, switch and top line to child views found under a source
 * view by resource id, and clears them on unbind. Every id must exist in the source with a
 * matching view type, including NoToggleSwitchCompat for the switch. A binding can be unbound only
 * once.
 */
package com.dratenia.hljcomponentlibrary.widgets.form;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcomponentlibrary.R;
import com.dratenia.hljcomponentlibrary.widgets.NoToggleSwitchCompat;

public class CommonFormSwitchView_ViewBinding implements Unbinder{
    private CommonFormSwitchView target;

    @UiThread
    public CommonFormSwitchView_ViewBinding(CommonFormSwitchView target, View source){
        this.target = target;

        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.form_tv_label, "field 'tvLabel'", TextView.class);
        target.switchCompat = Utils.findRequiredViewAsType(source, R.id.form_switch_compat, "field 'switchCompat'", NoToggleSwitchCompat.class);
        target.topLine = Utils.findRequiredView(source, R.id.form_top_line, "field 'topLine'");
    }

    @Override
    @CallSuper
    public void unbind(){
        CommonFormSwitchView target = this.target;
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before the fields makes a second unbind throw at the null check
        // instead of silently doing nothing.
        this.target = null;

        target.tvLabel = null;
        target.switchCompat = null;
        target.topLine = null;
    }
}
