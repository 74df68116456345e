/*
 * Connects an MvProductionViewHolder to the views inside its item layout. The constructor looks up
 * each view by resource id, stores it in the holder's fields, and attaches debounced click
 * listeners that forward taps to the holder's edit, export, more, delete, share and downLoad
 * methods. Several views share one handler; for example, four separate delete areas all call
 * delete. The fourteen clickable views are also kept in this object's own fields, because unbind
 * needs them to detach the listeners after the holder's fields are cleared. unbind may run only
 * once; a second call throws.
 */
package com.ixtefen.hljmvlibrary.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtefen.hljmvlibrary.R;
import com.ixtefen.hljmvlibrary.widget.RxTextView;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;

/**
 * Implements ButterKnife's Unbinder, so the owner releases every view and listener through the
 * single unbind call.
 */
public class MvProductionViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to detect a repeated call.
   */
  private MvProductionViewHolder target;

  /**
   * Clickable views kept apart from the holder's fields, including delete_layout and
   * high_delete_layout, which have no holder field at all, so unbind can still remove their
   * listeners.
   */
  private View editBtnLayoutView;
  private View inPreviewLayoutView;
  private View previewEditBtnLayoutView;
  private View previewMoreBtnLayoutView;
  private View merchantDeleteLayoutView;
  private View merchantShareLayoutView;
  private View previewOutBtnLayoutView;
  private View secondEditLayoutView;
  private View secondExportView;
  private View secondDeleteLayoutView;
  private View highShareLayoutView;
  private View highDownloadLayoutView;
  private View deleteLayoutView;
  private View highDeleteLayoutView;

  /**
   * Touches views, so it belongs on the main thread. Each required lookup throws, naming the
   * described field or method, if the layout lacks that id or the view has the wrong type, so a
   * layout change that drops an id fails here at bind time rather than later as a null field.
   */
  @UiThread
  public MvProductionViewHolder_ViewBinding(
          final MvProductionViewHolder target, View source) {
    this.target = target;

    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'mCardView'",
            CardView.class);
    target.mListVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player,
            "field 'mListVideoPlayer'", ListVideoPlayer.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'",
            ImageView.class);
    target.mStartIv = Utils.findRequiredViewAsType(source, R.id.img_start, "field 'mStartIv'",
            ImageView.class);
    target.desTv = Utils.findRequiredViewAsType(source, R.id.des_tv, "field 'desTv'",
            TextView.class);
    // Kept as a plain View, so no type cast is checked for it.
    target.bottomShadowView = Utils.findRequiredView(source, R.id.bottom_shadow_view,
            "field 'bottomShadowView'");
    target.mEditLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'mEditLayout'",
            LinearLayout.class);
    // Clickable views are looked up untyped first and then cast for the field; the description
    // names both the field and the method, so an error points at both uses of the id.
    View view = Utils.findRequiredView(source, R.id.edit_btn_layout,
            "field 'mEditBtnLayout' and method 'edit'");
    target.mEditBtnLayout = Utils.castView(view, R.id.edit_btn_layout, "field 'mEditBtnLayout'",
            LinearLayout.class);
    // Stored here as well as in the holder, because unbind clears the holder field before
    // detaching the listener.
    editBtnLayoutView = view;
    // The anonymous listener captures the final target, so the view keeps the holder reachable
    // until unbind removes it. ButterKnife's debouncing listener ignores a repeat tap that arrives
    // before the main thread has finished handling the previous one, so a fast double tap calls
    // edit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    // export is reachable from three views: this one, preview_out_btn_layout and second_export.
    view = Utils.findRequiredView(source, R.id.in_preview_layout,
            "field 'mInPreviewLayout' and method 'export'");
    target.mInPreviewLayout = Utils.castView(view, R.id.in_preview_layout,
            "field 'mInPreviewLayout'", LinearLayout.class);
    inPreviewLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.export();
      }
    });
    target.mPreviewSuccessLayout = Utils.findRequiredViewAsType(source,
            R.id.preview_success_layout, "field 'mPreviewSuccessLayout'", LinearLayout.class);
    // Second of the three views that call edit; second_edit_layout is the third.
    view = Utils.findRequiredView(source, R.id.preview_edit_btn_layout,
            "field 'mPreviewEditBtnLayout' and method 'edit'");
    target.mPreviewEditBtnLayout = Utils.castView(view, R.id.preview_edit_btn_layout,
            "field 'mPreviewEditBtnLayout'", LinearLayout.class);
    previewEditBtnLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    // The only view wired to more.
    view = Utils.findRequiredView(source, R.id.preview_more_btn_layout,
            "field 'previewMoreLayout' and method 'more'");
    target.previewMoreLayout = Utils.castView(view, R.id.preview_more_btn_layout,
            "field 'previewMoreLayout'", LinearLayout.class);
    previewMoreBtnLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
    // delete is wired to four views in total; the last two, bound at the end, have no holder
    // field.
    view = Utils.findRequiredView(source, R.id.merchant_delete_layout,
            "field 'merchantDeleteLayout' and method 'delete'");
    target.merchantDeleteLayout = Utils.castView(view, R.id.merchant_delete_layout,
            "field 'merchantDeleteLayout'", LinearLayout.class);
    merchantDeleteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    // share is wired here and to high_share_layout.
    view = Utils.findRequiredView(source, R.id.merchant_share_layout,
            "field 'merchantShareLayout' and method 'share'");
    target.merchantShareLayout = Utils.castView(view, R.id.merchant_share_layout,
            "field 'merchantShareLayout'", LinearLayout.class);
    merchantShareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.preview_out_btn_layout,
            "field 'mPreviewOutBtnLayout' and method 'export'");
    target.mPreviewOutBtnLayout = Utils.castView(view, R.id.preview_out_btn_layout,
            "field 'mPreviewOutBtnLayout'", LinearLayout.class);
    previewOutBtnLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.export();
      }
    });
    view = Utils.findRequiredView(source, R.id.second_edit_layout,
            "field 'mSecondEditLayout' and method 'edit'");
    target.mSecondEditLayout = Utils.castView(view, R.id.second_edit_layout,
            "field 'mSecondEditLayout'", LinearLayout.class);
    secondEditLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    target.mSecondEdit = Utils.findRequiredViewAsType(source, R.id.second_edit, "field 'mSecondEdit'",
            LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.second_export,
            "field 'mSecondExport' and method 'export'");
    target.mSecondExport = Utils.castView(view, R.id.second_export, "field 'mSecondExport'",
            LinearLayout.class);
    secondExportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.export();
      }
    });
    view = Utils.findRequiredView(source, R.id.second_delete_layout,
            "field 'mSecondDeleteLayout' and method 'delete'");
    target.mSecondDeleteLayout = Utils.castView(view, R.id.second_delete_layout,
            "field 'mSecondDeleteLayout'", LinearLayout.class);
    secondDeleteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    target.mHighSuccessLayout = Utils.findRequiredViewAsType(source, R.id.high_success_layout,
            "field 'mHighSuccessLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.high_share_layout,
            "field 'mHighShareLayout' and method 'share'");
    target.mHighShareLayout = Utils.castView(view, R.id.high_share_layout,
            "field 'mHighShareLayout'", LinearLayout.class);
    highShareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    // The only view that calls downLoad.
    view = Utils.findRequiredView(source, R.id.high_download_layout,
            "field 'mHighDownloadLayout' and method 'downLoad'");
    target.mHighDownloadLayout = Utils.castView(view, R.id.high_download_layout,
            "field 'mHighDownloadLayout'", LinearLayout.class);
    highDownloadLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downLoad();
      }
    });
    // Typed as the library's RxTextView, so the view in the layout must be that class or a
    // subclass of it.
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'mStatusTv'",
            RxTextView.class);
    target.mPreviewOutBtn = Utils.findRequiredViewAsType(source, R.id.preview_out_btn,
            "field 'mPreviewOutBtn'", TextView.class);
    target.mPreviewOutIv = Utils.findRequiredViewAsType(source, R.id.preview_out_iv,
            "field 'mPreviewOutIv'", ImageView.class);
    target.mPreviewOutIvBlack = Utils.findRequiredViewAsType(source, R.id.preview_out_black_iv,
            "field 'mPreviewOutIvBlack'", ImageView.class);
    // Bound for its click only; the holder has no field for this view, so this object's field is
    // the sole reference unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.delete_layout, "method 'delete'");
    deleteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.high_delete_layout, "method 'delete'");
    highDeleteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  /**
   * CallSuper lets a subclass binding add its own cleanup but obliges it to call this method too.
   */
  @Override
  @CallSuper
  public void unbind() {
    MvProductionViewHolder target = this.target;
    // A second unbind throws here instead of failing later on an already-null listener field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as released while the rest of the method works through
    // the local copy.
    this.target = null;

    // Dropping the holder's references lets the views be collected even if the holder itself is
    // still held elsewhere.
    target.mCardView = null;
    target.mListVideoPlayer = null;
    target.mIvBg = null;
    target.mStartIv = null;
    target.desTv = null;
    target.bottomShadowView = null;
    target.mEditLayout = null;
    target.mEditBtnLayout = null;
    target.mInPreviewLayout = null;
    target.mPreviewSuccessLayout = null;
    target.mPreviewEditBtnLayout = null;
    target.previewMoreLayout = null;
    target.merchantDeleteLayout = null;
    target.merchantShareLayout = null;
    target.mPreviewOutBtnLayout = null;
    target.mSecondEditLayout = null;
    target.mSecondEdit = null;
    target.mSecondExport = null;
    target.mSecondDeleteLayout = null;
    target.mHighSuccessLayout = null;
    target.mHighShareLayout = null;
    target.mHighDownloadLayout = null;
    target.mStatusTv = null;
    target.mPreviewOutBtn = null;
    target.mPreviewOutIv = null;
    target.mPreviewOutIvBlack = null;

    // Detaching each listener breaks the view-to-holder link the anonymous listeners created;
    // nulling the field afterwards releases the view from this object.
    editBtnLayoutView.setOnClickListener(null);
    editBtnLayoutView = null;
    inPreviewLayoutView.setOnClickListener(null);
    inPreviewLayoutView = null;
    previewEditBtnLayoutView.setOnClickListener(null);
    previewEditBtnLayoutView = null;
    previewMoreBtnLayoutView.setOnClickListener(null);
    previewMoreBtnLayoutView = null;
    merchantDeleteLayoutView.setOnClickListener(null);
    merchantDeleteLayoutView = null;
    merchantShareLayoutView.setOnClickListener(null);
    merchantShareLayoutView = null;
    previewOutBtnLayoutView.setOnClickListener(null);
    previewOutBtnLayoutView = null;
    secondEditLayoutView.setOnClickListener(null);
    secondEditLayoutView = null;
    secondExportView.setOnClickListener(null);
    secondExportView = null;
    secondDeleteLayoutView.setOnClickListener(null);
    secondDeleteLayoutView = null;
    highShareLayoutView.setOnClickListener(null);
    highShareLayoutView = null;
    highDownloadLayoutView.setOnClickListener(null);
    highDownloadLayoutView = null;
    deleteLayoutView.setOnClickListener(null);
    deleteLayoutView = null;
    highDeleteLayoutView.setOnClickListener(null);
    highDeleteLayoutView = null;
  }
}
