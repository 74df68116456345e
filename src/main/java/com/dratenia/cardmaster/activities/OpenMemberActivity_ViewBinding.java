/*
 * Binds OpenMemberActivity's web view, status texts and membership price view from the layout.
 * Taps on both the bottom bar and the open-member action go to one handler, onOpenMember, which
 * receives the tapped view. unbind may be called only once, and it nulls the seven fields and
 * removes both click listeners.
 */
package com.dratenia.cardmaster.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.suncloud.hljweblibrary.views.widgets.TbsWebView;
import com.dratenia.cardmaster.R;

public class OpenMemberActivity_ViewBinding implements Unbinder {
  private OpenMemberActivity target;

  /**
   * Both clickable views are stored so unbind can remove their listeners. The other five fields
   * need no cleanup beyond nulling.
   */
  private View boundMemberBottomView;

  private View boundActionOpenMember;

  @UiThread
  public OpenMemberActivity_ViewBinding(final OpenMemberActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", TbsWebView.class);
    // bottomLine is used as a plain View, so findRequiredView needs no cast.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.tvOpenStatesTip = Utils.findRequiredViewAsType(source, R.id.tv_open_states_tip, "field 'tvOpenStatesTip'", TextView.class);
    target.tvOpenStates = Utils.findRequiredViewAsType(source, R.id.tv_open_states, "field 'tvOpenStates'", TextView.class);
    view = Utils.findRequiredView(source, R.id.member_bottom_view, "field 'memberBottomView' and method 'onOpenMember'");
    target.memberBottomView = Utils.castView(view, R.id.member_bottom_view, "field 'memberBottomView'", LinearLayout.class);
    boundMemberBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 gives onOpenMember the view that was tapped, since two views share this
        // handler.
        target.onOpenMember(p0);
      }
    });
    target.tvMemberOriginalPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_member_original_price2, "field 'tvMemberOriginalPrice2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_open_member, "field 'actionOpenMember' and method 'onOpenMember'");
    target.actionOpenMember = Utils.castView(view, R.id.action_open_member, "field 'actionOpenMember'", RelativeLayout.class);
    boundActionOpenMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenMember(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenMemberActivity target = this.target;
    // Throws instead of returning quietly, so a double unbind shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.bottomLine = null;
    target.tvOpenStatesTip = null;
    target.tvOpenStates = null;
    target.memberBottomView = null;
    target.tvMemberOriginalPrice2 = null;
    target.actionOpenMember = null;

    // Removing the listeners stops later taps from reaching the activity captured by the
    // constructor.
    boundMemberBottomView.setOnClickListener(null);
    boundMemberBottomView = null;
    boundActionOpenMember.setOnClickListener(null);
    boundActionOpenMember = null;
  }
}
