/*
 * Fills the five view fields of AreaFilterViewHolder from a source view and forwards clicks on the
 * background layout to onMenuBgLayoutClicked. unbind clears those fields and the listener, and a
 * second call throws.
 */
package com.dratenia.hljcommonviewlibrary.widgets;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;

public class AreaFilterViewHolder_ViewBinding implements Unbinder {
    private AreaFilterViewHolder target;

    /**
     * Keeps the background view so that its listener can be removed after the target's field is
     * set to null.
     */
    private View view2131428072;

    @UiThread
    public AreaFilterViewHolder_ViewBinding(
            final AreaFilterViewHolder target,
            View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view's type does not match.
        target.leftMenuList = Utils.findRequiredViewAsType(source, R.id.left_menu_list, "field 'leftMenuList'", ListView.class);
        target.rightMenuList = Utils.findRequiredViewAsType(source, R.id.right_menu_list, "field 'rightMenuList'", ListView.class);
        target.listMenuLayout = Utils.findRequiredViewAsType(source, R.id.list_menu_layout, "field 'listMenuLayout'", LinearLayout.class);
        target.menuInfoLayout = Utils.findRequiredViewAsType(source, R.id.menu_info_layout, "field 'menuInfoLayout'", FrameLayout.class);
        // The background is fetched untyped first, because the same reference is both cast into
        // the field and given the click listener.
        view = Utils.findRequiredView(source, R.id.menu_bg_layout, "field 'menuBgLayout' and method 'onMenuBgLayoutClicked'");
        target.menuBgLayout = Utils.castView(view, R.id.menu_bg_layout, "field 'menuBgLayout'", RelativeLayout.class);
        view2131428072 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuBgLayoutClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AreaFilterViewHolder target = this.target;
        // Guards against a second unbind, since target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftMenuList = null;
        target.rightMenuList = null;
        target.listMenuLayout = null;
        target.menuInfoLayout = null;
        target.menuBgLayout = null;

        // Removing the listener drops the anonymous class's reference to the holder.
        view2131428072.setOnClickListener(null);
        view2131428072 = null;
    }
}
