/*
 * Connects a MerchantHomeV2NoteViewHolder to its inflated item view. The constructor finds six
 * required views by id, checks their types and stores them in the holder's fields. It also
 * attaches a click listener to the praise count view that forwards to the holder's onClickPraise.
 * unbind undoes this only once: it clears the fields, detaches the listener, and throws
 * IllegalStateException if it is called again.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.homev2.viewholders;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class MerchantHomeV2NoteViewHolder_ViewBinding implements Unbinder {
  private MerchantHomeV2NoteViewHolder target;

  /**
   * Holds the praise view apart from target.tvPraisedCount so unbind can still remove its listener
   * after the holder's fields have been cleared.
   */
  private View praisedCountView;

  @UiThread
  public MerchantHomeV2NoteViewHolder_ViewBinding(final MerchantHomeV2NoteViewHolder target, View
    source) {
    this.target = target;

    View view;
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'",
      RoundedImageView.class);
    target.ivVideoTag = Utils.findRequiredViewAsType(source, R.id.iv_video_tag, "field " +
      "'ivVideoTag'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
      TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'",
      RoundedImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'",
      TextView.class);
    // The view is found once and then cast, because it is both a bound field and a click source.
    // The description names both uses so that a missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.tv_praised_count, "field 'tvPraisedCount' and " +
      "method 'onClickPraise'");
    target.tvPraisedCount = Utils.castView(view, R.id.tv_praised_count, "field 'tvPraisedCount'",
      CheckedTextView.class);
    praisedCountView = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps, so one burst of taps calls
    // onClickPraise once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPraise();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantHomeV2NoteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared first, so a second unbind hits the check above
    // instead of running again.
    this.target = null;

    target.ivCover = null;
    target.ivVideoTag = null;
    target.tvTitle = null;
    target.ivAvatar = null;
    target.tvNick = null;
    target.tvPraisedCount = null;

    // Removing the listener drops the anonymous class's reference to the holder along with the
    // click behaviour.
    praisedCountView.setOnClickListener(null);
    praisedCountView = null;
  }
}
