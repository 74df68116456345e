/*
 * Butter Knife binding for CardTemplateActivity. The constructor looks up the tab indicator, view
 * pager and hint layout by id in the given source view and assigns them to the activity's fields.
 * unbind clears those fields and may run only once.
 */
package com.dratenia.hljcardlibrary.views.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;

public class CardTemplateActivity_ViewBinding implements Unbinder {
    private CardTemplateActivity target;

    @UiThread
    public CardTemplateActivity_ViewBinding(CardTemplateActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view has another type; the description string names
        // the field in that error.
        target.tabIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'tabIndicator'", TabPageIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardTemplateActivity target = this.target;
        // A second unbind throws, since the first one already cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabIndicator = null;
        target.viewPager = null;
        target.hintLayout = null;
    }
}
