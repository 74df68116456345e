/*
 * Butter Knife binding for the work main fragment: the constructor fills the fragment's action
 * bar, tab indicator, view pager, content layout and help button fields. It wires debouncing click
 * listeners so that help_btn calls goToHelP and btn_back calls backClick. unbind nulls those
 * fields and detaches both listeners, and it may run only once.
 */
package com.ixtefen.hljmvlibrary.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtefen.hljmvlibrary.R;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;

public class MvWorkMainFragment_ViewBinding implements Unbinder {
  private MvWorkMainFragment target;

  /**
   * Kept only so that unbind can remove the help button listener.
   */
  private View view2131426962;

  private View view2131428708;

  @UiThread
  public MvWorkMainFragment_ViewBinding(final MvWorkMainFragment target, View source) {
    this.target = target;

    View view;
    target.mActionBarLayout = Utils.findRequiredViewAsType(source, R.id.ll_action_bar, "field 'mActionBarLayout'", RelativeLayout.class);
    target.mTabPageIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'mTabPageIndicator'", TabPageIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
    // help_btn is both a field and a click target, so it is found once as a plain View for the
    // listener and then cast to TextView for the field; castView throws if the view is of another
    // type.
    view = Utils.findRequiredView(source, R.id.help_btn, "field 'helpBtn' and method 'goToHelP'");
    target.helpBtn = Utils.castView(view, R.id.help_btn, "field 'helpBtn'", TextView.class);
    view2131426962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToHelP();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'backClick'");
    view2131428708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MvWorkMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBarLayout = null;
    target.mTabPageIndicator = null;
    target.mViewPager = null;
    target.mContent = null;
    target.helpBtn = null;

    // Listeners are removed so these views no longer call back into the fragment after unbinding.
    view2131426962.setOnClickListener(null);
    view2131426962 = null;
    view2131428708.setOnClickListener(null);
    view2131428708 = null;
  }
}
