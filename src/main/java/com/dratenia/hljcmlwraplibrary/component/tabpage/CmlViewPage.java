/*
 * ViewPager that implements Weex's gesture-observable interface but never keeps a gesture
 * listener. Registration discards its argument and the getter always returns null, so no Weex
 * gesture object is attached to this pager.
 */
package com.dratenia.hljcmlwraplibrary.component.tabpage;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.taobao.weex.ui.view.gesture.WXGesture;
import com.taobao.weex.ui.view.gesture.WXGestureObservable;

public class CmlViewPage extends ViewPager implements WXGestureObservable{
    public CmlViewPage(@NonNull Context context) {
        super(context);
    }

    public CmlViewPage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WXGesture getGestureListener() {
        //禁用weex的滑动事件
        return null;
    }

    @Override
    public void registerGestureListener(@Nullable WXGesture wxGesture) {
    }
}
