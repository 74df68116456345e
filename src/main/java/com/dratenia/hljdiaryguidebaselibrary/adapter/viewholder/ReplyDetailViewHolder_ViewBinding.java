/*
 * Connects the views of a reply row to the fields of a ReplyDetailViewHolder and routes clicks on
 * four of those views to the holder's handlers. The constructor looks up each view by id and
 * checks its type, and Utils fails with the quoted description when a required view is absent.
 * Click listeners are DebouncingOnClickListener, which ignores rapid repeat clicks. unbind
 * reverses everything and may be called only once.
 */
package com.dratenia.hljdiaryguidebaselibrary.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout;
import com.dratenia.hljcommonviewlibrary.widgets.CommonAvatarView;
import com.dratenia.hljdiaryguidebaselibrary.R;

public class ReplyDetailViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind call fail.
   */
  private ReplyDetailViewHolder target;

  /**
   * Keeps the praise view so unbind can remove its click listener after the field on the holder
   * has been cleared.
   */
  private View view2131428120;

  /**
   * Keeps the author block view for the same listener removal in unbind.
   */
  private View view2131428136;

  /**
   * Keeps the reply button view for the same listener removal in unbind.
   */
  private View view2131427823;

  /**
   * Keeps the report view for the same listener removal in unbind.
   */
  private View view2131428874;

  @UiThread
  public ReplyDetailViewHolder_ViewBinding(final ReplyDetailViewHolder target, View source) {
    this.target = target;

    // Reused for each clickable view: find it, cast it into the holder's field, keep it in a field
    // here, then attach the listener.
    View view;
    target.tvReplyHint = Utils.findRequiredViewAsType(source, R.id.tv_reply_hint, "field 'tvReplyHint'", TextView.class);
    target.avatarLayout = Utils.findRequiredViewAsType(source, R.id.avatar_layout, "field 'avatarLayout'", CommonAvatarView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgOwnerLabel = Utils.findRequiredViewAsType(source, R.id.img_owner_label, "field 'imgOwnerLabel'", ImageView.class);
    target.tvProperty = Utils.findRequiredViewAsType(source, R.id.tv_property, "field 'tvProperty'", TextView.class);
    target.tvWeddingDate = Utils.findRequiredViewAsType(source, R.id.tv_wedding_date, "field 'tvWeddingDate'", TextView.class);
    // Bound as a plain View, so no type check is needed.
    target.tvCityLine = Utils.findRequiredView(source, R.id.tv_city_line, "field 'tvCityLine'");
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llHlj = Utils.findRequiredViewAsType(source, R.id.ll_hlj, "field 'llHlj'", LinearLayout.class);
    target.imgPraise = Utils.findRequiredViewAsType(source, R.id.img_praise, "field 'imgPraise'", ImageView.class);
    target.tvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'tvPraiseCount'", TextView.class);
    // The description names both the field and the handler, so an error for a missing view points
    // at both.
    view = Utils.findRequiredView(source, R.id.ll_praise, "field 'llPraise' and method 'onPraise'");
    target.llPraise = Utils.castView(view, R.id.ll_praise, "field 'llPraise'", CheckableLinearLayout.class);
    view2131428120 = view;
    // Clicks go to onPraise, which does its own login and null checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPraise();
      }
    });
    target.tvPraiseAnim = Utils.findRequiredViewAsType(source, R.id.tv_praise_anim, "field 'tvPraiseAnim'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user, "field 'llUser' and method 'onUser'");
    target.llUser = Utils.castView(view, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    view2131428136 = view;
    // Clicks go to onUser, which opens the author's page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUser();
      }
    });
    target.tvReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'tvReplyContent'", TextView.class);
    target.recyclerViewPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_view_photo, "field 'recyclerViewPhoto'", RecyclerView.class);
    target.imgQuote = Utils.findRequiredViewAsType(source, R.id.img_quote, "field 'imgQuote'", ImageView.class);
    target.llQuotePhoto = Utils.findRequiredViewAsType(source, R.id.ll_quote_photo, "field 'llQuotePhoto'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.go_reply_layout, "field 'goReplyLayout' and method 'onReplyReply'");
    target.goReplyLayout = Utils.castView(view, R.id.go_reply_layout, "field 'goReplyLayout'", LinearLayout.class);
    view2131427823 = view;
    // Clicks go to onReplyReply, as distinct from the whole-row click the holder sets itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReplyReply();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onReport'");
    target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", TextView.class);
    view2131428874 = view;
    // Clicks go to onReport.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReport();
      }
    });
    target.tvTimeSpec = Utils.findRequiredViewAsType(source, R.id.tv_time_spec, "field 'tvTimeSpec'", TextView.class);
    target.lineBot = Utils.findRequiredView(source, R.id.line_bot, "field 'lineBot'");
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call fails at the check above instead of
    // partway through.
    this.target = null;

    target.tvReplyHint = null;
    target.avatarLayout = null;
    target.tvName = null;
    target.imgOwnerLabel = null;
    target.tvProperty = null;
    target.tvWeddingDate = null;
    target.tvCityLine = null;
    target.tvCity = null;
    target.llContent = null;
    target.llHlj = null;
    target.imgPraise = null;
    target.tvPraiseCount = null;
    target.llPraise = null;
    target.tvPraiseAnim = null;
    target.llUser = null;
    target.tvReplyContent = null;
    target.recyclerViewPhoto = null;
    target.imgQuote = null;
    target.llQuotePhoto = null;
    target.goReplyLayout = null;
    target.tvReport = null;
    target.tvTimeSpec = null;
    target.lineBot = null;
    target.tvLevel = null;

    // Removing the listeners drops their references to the holder, and the kept views are then
    // released.
    view2131428120.setOnClickListener(null);
    view2131428120 = null;
    view2131428136.setOnClickListener(null);
    view2131428136 = null;
    view2131427823.setOnClickListener(null);
    view2131427823 = null;
    view2131428874.setOnClickListener(null);
    view2131428874 = null;
  }
}
