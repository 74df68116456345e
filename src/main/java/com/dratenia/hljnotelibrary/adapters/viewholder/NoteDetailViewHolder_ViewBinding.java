/*
 * Connects NoteDetailViewHolder's annotated fields to the views in its layout and wires the
 * ll_praise area to onraisedClick. The constructor looks up each view by id and casts it, failing
 * when one is missing. unbind reverses the work and may run only once.
 */
package com.dratenia.hljnotelibrary.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljnotelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class NoteDetailViewHolder_ViewBinding implements Unbinder {
  private NoteDetailViewHolder target;

  private View llPraiseView;

  @UiThread
  public NoteDetailViewHolder_ViewBinding(final NoteDetailViewHolder target, View source) {
    this.target = target;

    View view;
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RoundedImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_praise, "method 'onraisedClick'");
    llPraiseView = view;
    // The debouncing listener drops taps that follow too closely on an earlier one, so a quick
    // double tap reports one praise.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onraisedClick();
      }
    });
  }

  /**
   * Clears every field and the click listener so the holder no longer holds the views. A second
   * call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    NoteDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.ivVideo = null;
    target.tvTitle = null;
    target.ivLogo = null;
    target.tvName = null;
    target.tvCount = null;
    target.ivPraise = null;

    llPraiseView.setOnClickListener(null);
    llPraiseView = null;
  }
}
