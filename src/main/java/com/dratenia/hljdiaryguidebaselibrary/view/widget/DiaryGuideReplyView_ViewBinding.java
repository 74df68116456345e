/*
 * Connects DiaryGuideReplyView's annotated fields and click handlers to views under a source view,
 * and detaches them in unbind. Four clickable views are looked up, cast, stored on the target,
 * given a debounced click listener and remembered in this class's view fields: the reply button,
 * the message layout, and the praise and collect buttons. The other eight fields are each looked
 * up and cast in a single call. unbind clears all twelve target fields and the four listeners, and
 * may be called only once.
 */
package com.dratenia.hljdiaryguidebaselibrary.view.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearButton;
import com.dratenia.hljdiaryguidebaselibrary.R;

public class DiaryGuideReplyView_ViewBinding implements Unbinder {
  /**
   * unbind clears this, and a null value means the bindings are gone.
   */
  private DiaryGuideReplyView target;

  /**
   * view2131296628 keeps the reply button, view2131297214 the message layout, view2131296534 the
   * praise button and view2131296533 the collect button. Each is kept so unbind can remove its
   * listener.
   */
  private View view2131296628;

  private View view2131297214;

  private View view2131296533;

  private View view2131296534;

  @UiThread
  public DiaryGuideReplyView_ViewBinding(final DiaryGuideReplyView target, View source) {
    this.target = target;

    View view;
    // findRequiredView or castView throws with this description text if the id is missing or has
    // another type. Since init binds from the constructor, such layout mismatches surface when the
    // bar is built.
    view = Utils.findRequiredView(source, R.id.btn_reply, "field 'btnReply' and method 'onReply'");
    target.btnReply = Utils.castView(view, R.id.btn_reply, "field 'btnReply'", Button.class);
    view2131296628 = view;
    // This is a debounced listener: after one click, further clicks on any debounced view are
    // ignored until the re-enable posted to the main thread runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReply();
      }
    });
    target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessage'", ImageView.class);
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tvMessageCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.message_layout, "field 'messageLayout' and method 'onMessage'");
    // The stored view is the LinearLayout container, so a tap anywhere on it reaches onMessage.
    target.messageLayout = Utils.castView(view, R.id.message_layout, "field 'messageLayout'", LinearLayout.class);
    view2131297214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessage();
      }
    });
    target.imgThumbUp = Utils.findRequiredViewAsType(source, R.id.img_thumb_up, "field 'imgThumbUp'", ImageView.class);
    target.tvPraiseLabel = Utils.findRequiredViewAsType(source, R.id.tv_praise_label, "field 'tvPraiseLabel'", TextView.class);
    target.tvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'tvPraiseCount'", TextView.class);
    // The praise button is kept in view2131296534 so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.checkable_praised, "field 'checkablePraised' and method 'onPraise'");
    target.checkablePraised = Utils.castView(view, R.id.checkable_praised, "field 'checkablePraised'", CheckableLinearButton.class);
    view2131296534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPraise();
      }
    });
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.imgCollect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    target.tvCollectLabel = Utils.findRequiredViewAsType(source, R.id.tv_collect_label, "field 'tvCollectLabel'", TextView.class);
    // The collect button is kept in view2131296533, the last of the four listener-holding views.
    view = Utils.findRequiredView(source, R.id.checkable_collect, "field 'checkableCollect' and method 'onCollect'");
    target.checkableCollect = Utils.castView(view, R.id.checkable_collect, "field 'checkableCollect'", CheckableLinearButton.class);
    view2131296533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollect();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryGuideReplyView target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnReply = null;
    target.imgMessage = null;
    target.tvMessageCount = null;
    target.messageLayout = null;
    target.imgThumbUp = null;
    target.tvPraiseLabel = null;
    target.tvPraiseCount = null;
    target.checkablePraised = null;
    target.tvAdd = null;
    target.imgCollect = null;
    target.tvCollectLabel = null;
    target.checkableCollect = null;

    // Detaching the listeners removes the anonymous classes, and with them these views' reference
    // to the target.
    view2131296628.setOnClickListener(null);
    view2131296628 = null;
    view2131297214.setOnClickListener(null);
    view2131297214 = null;
    view2131296534.setOnClickListener(null);
    view2131296534 = null;
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
  }
}
