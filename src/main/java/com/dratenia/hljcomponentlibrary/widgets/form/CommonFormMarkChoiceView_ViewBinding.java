/*
 * Connects a CommonFormMarkChoiceView's label, RecyclerView and top line to child views found
 * under a source view by resource id, and clears them on unbind. Every id must exist in the source
 * with a matching view type. A binding can be unbound only once.
 */
package com.dratenia.hljcomponentlibrary.widgets.form;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcomponentlibrary.R;

public class CommonFormMarkChoiceView_ViewBinding implements Unbinder{
    private CommonFormMarkChoiceView target;

    @UiThread
    public CommonFormMarkChoiceView_ViewBinding(CommonFormMarkChoiceView target, View source){
        this.target = target;

        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.form_tv_label, "field 'tvLabel'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.form_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.topLine = Utils.findRequiredView(source, R.id.form_top_line, "field 'topLine'");
    }

    @Override
    @CallSuper
    public void unbind(){
        CommonFormMarkChoiceView target = this.target;
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes any later unbind call hit the null check and throw.
        this.target = null;

        target.tvLabel = null;
        target.recyclerView = null;
        target.topLine = null;
    }
}
