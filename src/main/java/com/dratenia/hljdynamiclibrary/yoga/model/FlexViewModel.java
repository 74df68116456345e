/*
 * Forwards each property unchanged to YogaModelHelper, with redraw off.
 */
package com.dratenia.hljdynamiclibrary.yoga.model;

import android.view.View;

public class FlexViewModel extends BaseViewModel {
    @Override
    public void appViewProperty(View view, String property, String value) {
        YogaModelHelper.applyViewModel(view,property,value,false);
    }

}
