/*
 * Assigns the outer holder's label, nested list and divider from a view tree. Each lookup fails
 * with a message naming the field if the id is missing or the view has the wrong type. It must run
 * before the holder configures recyclerView, which the holder's constructor does right after
 * binding. unbind clears all three fields and throws if called again.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.form;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;

public class FormEditDoubleOptionViewHolder_ViewBinding implements Unbinder {
    private FormEditDoubleOptionViewHolder target;

    @UiThread
    public FormEditDoubleOptionViewHolder_ViewBinding(
            FormEditDoubleOptionViewHolder target,
            View source
    ) {
        this.target = target;

        target.tvLabel = Utils.findRequiredViewAsType(
                source,
                R.id.form_tv_label,
                "field 'tvLabel'",
                TextView.class
        );
        target.recyclerView = Utils.findRequiredViewAsType(
                source,
                R.id.form_recycler_view,
                "field 'recyclerView'",
                RecyclerView.class
        );
        // The divider is used only as a View, so no type check is made.
        target.topLine = Utils.findRequiredView(source, R.id.form_top_line, "field 'topLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        FormEditDoubleOptionViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvLabel = null;
        target.recyclerView = null;
        target.topLine = null;
    }
}
