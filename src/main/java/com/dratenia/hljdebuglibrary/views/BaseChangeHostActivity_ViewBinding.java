/*
 * Connects BaseChangeHostActivity's two list fields and user name field to views found by id under
 * a root view, and clears them again on unbind. Each lookup is required, so a layout that lacks
 * one of the ids, or has a view of the wrong type, fails during binding instead of leaving a null
 * field.
 */
package com.dratenia.hljdebuglibrary.views;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdebuglibrary.R;

public class BaseChangeHostActivity_ViewBinding implements Unbinder {
    private BaseChangeHostActivity target;

    @UiThread
    public BaseChangeHostActivity_ViewBinding(BaseChangeHostActivity target, View source) {
        this.target = target;

        target.configRecyclerView = Utils.findRequiredViewAsType(source, R.id.config_recycler_view, "field 'configRecyclerView'", RecyclerView.class);
        target.hostRecyclerView = Utils.findRequiredViewAsType(source, R.id.host_recycler_view, "field 'hostRecyclerView'", RecyclerView.class);
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseChangeHostActivity target = this.target;
        // Unbinding works only once. The target reference is cleared first, so a second call
        // throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.configRecyclerView = null;
        target.hostRecyclerView = null;
        target.etUserName = null;
    }
}
