/*
 * Applies a height or width, given as numeric text, to a view's layout params.
 */
package com.dratenia.hljdynamiclibrary.utils;

import android.view.View;

public class DynamicViewHelper {

    public static void setDynamicActionValue(View view,String action,String value){
        if(value==null)return;
        // Parses as float and truncates, so "120.7" sets 120; non-numeric text throws
        // NumberFormatException, and any other action is ignored.
        int pxValue = (int) Float.parseFloat(value);
        switch (action){
            case "action_height":
                view.getLayoutParams().height
                        = pxValue;
                break;
            case "action_width":
                view.getLayoutParams().width
                        = pxValue;
                break;
        }
    }

}
