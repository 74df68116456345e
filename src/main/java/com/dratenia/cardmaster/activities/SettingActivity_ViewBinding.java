/*
 * Wires the views of a SettingActivity layout to the activity's fields and click handlers, and
 * undoes that wiring in unbind. The constructor looks up each id under source and stores it into
 * the matching field of target. Clickable rows are also kept in a private field and given a
 * debounced listener that calls one handler method on target. unbind must run at most once, after
 * construction; it nulls the target's fields and then detaches every listener through the kept
 * views.
 */
package com.dratenia.cardmaster.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.cardmaster.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled and whose handlers are called; unbind sets it to null, which
   * is how a second unbind is detected.
   */
  private SettingActivity target;

  /**
   * Kept only so unbind can remove the click listener; there is one such field per clickable view,
   * eight in all.
   */
  private View layoutInformationView;
  private View accountLayoutView;
  private View layoutSuggestView;
  private View layoutCommentView;
  private View layoutAboutView;
  private View layoutCacheClearView;
  private View btnLogoutView;
  private View layoutAccountSecurityView;

  /**
   * Must run on the UI thread. A lookup throws an IllegalStateException if the id is missing under
   * source or the view is not the expected class. The message names the field or method from the
   * description string, so a layout change breaks binding at once rather than leaving a null
   * field.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_information, "field 'layoutInformation' and method 'onInformation'");
    target.layoutInformation = Utils.castView(view, R.id.layout_information, "field 'layoutInformation'", LinearLayout.class);
    layoutInformationView = view;
    // A debounced click disables clicks until the main thread runs a posted re-enable, and any
    // click in that window is dropped, so a double tap calls onInformation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInformation();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_layout, "field 'accountLayout' and method 'onAccount'");
    target.accountLayout = Utils.castView(view, R.id.account_layout, "field 'accountLayout'", LinearLayout.class);
    accountLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_suggest, "field 'layoutSuggest' and method 'onSuggest'");
    target.layoutSuggest = Utils.castView(view, R.id.layout_suggest, "field 'layoutSuggest'", LinearLayout.class);
    layoutSuggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSuggest();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_comment, "field 'layoutComment' and method 'omComment'");
    target.layoutComment = Utils.castView(view, R.id.layout_comment, "field 'layoutComment'", LinearLayout.class);
    layoutCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.omComment();
      }
    });
    // Bound as a plain View with no listener, so any view type at that id is accepted.
    target.newVersionsView = Utils.findRequiredView(source, R.id.new_versions_view, "field 'newVersionsView'");
    view = Utils.findRequiredView(source, R.id.layout_about, "field 'layoutAbout' and method 'onAbout'");
    target.layoutAbout = Utils.castView(view, R.id.layout_about, "field 'layoutAbout'", LinearLayout.class);
    layoutAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAbout();
      }
    });
    target.lineLayout = Utils.findRequiredView(source, R.id.line_layout, "field 'lineLayout'");
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'tvCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_cache_clear, "field 'layoutCacheClear' and method 'onCacheClear'");
    target.layoutCacheClear = Utils.castView(view, R.id.layout_cache_clear, "field 'layoutCacheClear'", LinearLayout.class);
    layoutCacheClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCacheClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onLogout'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogout();
      }
    });
    // This row has a handler but no field on target, so the view lives only in
    // layoutAccountSecurityView and unbind has no target field to clear for it.
    view = Utils.findRequiredView(source, R.id.layout_account_security, "method 'onAccountSecuriry'");
    layoutAccountSecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccountSecuriry();
      }
    });
  }

  /**
   * Subclasses overriding this must call it. Reading target into a local and nulling this.target
   * first makes any later call throw instead of touching the activity again.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutInformation = null;
    target.accountLayout = null;
    target.layoutSuggest = null;
    target.layoutComment = null;
    target.newVersionsView = null;
    target.layoutAbout = null;
    target.lineLayout = null;
    target.tvCacheSize = null;
    target.layoutCacheClear = null;
    target.btnLogout = null;

    // Listeners are removed through the kept views because the target fields above are already
    // null; this also stops a later click from calling a handler on the unbound activity.
    layoutInformationView.setOnClickListener(null);
    layoutInformationView = null;
    accountLayoutView.setOnClickListener(null);
    accountLayoutView = null;
    layoutSuggestView.setOnClickListener(null);
    layoutSuggestView = null;
    layoutCommentView.setOnClickListener(null);
    layoutCommentView = null;
    layoutAboutView.setOnClickListener(null);
    layoutAboutView = null;
    layoutCacheClearView.setOnClickListener(null);
    layoutCacheClearView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    layoutAccountSecurityView.setOnClickListener(null);
    layoutAccountSecurityView = null;
  }
}
