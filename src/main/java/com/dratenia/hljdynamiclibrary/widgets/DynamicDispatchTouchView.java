/*
 * Provides a RelativeLayout whose whole subtree can be cut off from touch input: while the flag
 * set by setDispatchTouch is true, dispatchTouchEvent returns false without passing events to its
 * children or handling them itself.
 */
package com.dratenia.hljdynamiclibrary.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class DynamicDispatchTouchView extends RelativeLayout{

  private boolean isDispatchTouch;

  public DynamicDispatchTouchView(Context context) {
    super(context);
  }

  public DynamicDispatchTouchView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DynamicDispatchTouchView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Returning false for a down event tells the parent that this view does not take the gesture,
    // so the parent can offer the touch to other views.
    if(isDispatchTouch){
      return false;
    }
    return super.dispatchTouchEvent(ev);
  }

  public void setDispatchTouch(boolean dispatchTouch) {
    isDispatchTouch = dispatchTouch;
  }
}
