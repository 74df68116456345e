/*
 * Connects a reply-list item layout to the fields and click handlers of
 * DiaryAndGuideListReplyViewHolder. The constructor looks up every view by id and assigns it to
 * the holder. Five clickable areas (praise, user, more comments, user reply, go-reply) get
 * listeners that call the matching holder method. unbind then drops every view reference and
 * removes those five listeners. It must run once, after construction: a second call throws because
 * the target is already cleared.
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

public class DiaryAndGuideListReplyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. It is set to null by unbind, and unbind checks it for
   * null to detect a repeated call.
   */
  private DiaryAndGuideListReplyViewHolder target;

  /**
   * These five fields keep the views that received click listeners. unbind needs them to remove
   * the listeners, because by then the matching holder fields have already been nulled.
   */
  private View llPraiseView;
  private View llUserView;
  private View tvMoreCommentView;
  private View llUserReplyView;
  private View goReplyLayoutView;

  @UiThread
  public DiaryAndGuideListReplyViewHolder_ViewBinding(DiaryAndGuideListReplyViewHolder target,
      View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, so one instance is both stored on the
    // holder and given a listener.
    View view;
    // findRequiredView throws if the id is absent from the source layout, and the quoted
    // description goes into that error. Required views therefore fail at bind time instead of
    // later as nulls.
    target.replyTopLine = Utils.findRequiredView(source, R.id.reply_top_line, "field 'replyTopLine'");
    target.tvGetReplyCount = Utils.findRequiredViewAsType(source, R.id.tv_get_reply_count, "field 'tvGetReplyCount'", TextView.class);
    target.avatarLayout = Utils.findRequiredViewAsType(source, R.id.avatar_layout, "field 'avatarLayout'", CommonAvatarView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgOwnerLabel = Utils.findRequiredViewAsType(source, R.id.img_owner_label, "field 'imgOwnerLabel'", ImageView.class);
    target.tvProperty = Utils.findRequiredViewAsType(source, R.id.tv_property, "field 'tvProperty'", TextView.class);
    target.tvWeddingDate = Utils.findRequiredViewAsType(source, R.id.tv_wedding_date, "field 'tvWeddingDate'", TextView.class);
    target.tvCityLine = Utils.findRequiredView(source, R.id.tv_city_line, "field 'tvCityLine'");
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llHlj = Utils.findRequiredViewAsType(source, R.id.ll_hlj, "field 'llHlj'", LinearLayout.class);
    target.imgPraise = Utils.findRequiredViewAsType(source, R.id.img_praise, "field 'imgPraise'", ImageView.class);
    target.tvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'tvPraiseCount'", TextView.class);
    // The clickable view is fetched untyped first, then cast. A layout whose ll_praise is not a
    // CheckableLinearLayout fails here with the description in the message.
    view = Utils.findRequiredView(source, R.id.ll_praise, "field 'llPraise' and method 'onPraise'");
    target.llPraise = Utils.castView(view, R.id.ll_praise, "field 'llPraise'", CheckableLinearLayout.class);
    llPraiseView = view;
    // The debouncing listener suppresses rapid repeated clicks. Each accepted click calls onPraise
    // on the holder captured from the constructor parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPraise();
      }
    });
    target.tvPraiseAnim = Utils.findRequiredViewAsType(source, R.id.tv_praise_anim, "field 'tvPraiseAnim'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user, "field 'llUser' and method 'onUser'");
    target.llUser = Utils.castView(view, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    llUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUser();
      }
    });
    target.tvReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'tvReplyContent'", TextView.class);
    target.recyclerViewPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_view_photo, "field 'recyclerViewPhoto'", RecyclerView.class);
    target.tvQuoteHint = Utils.findRequiredViewAsType(source, R.id.tv_quote_hint, "field 'tvQuoteHint'", TextView.class);
    target.imgQuote = Utils.findRequiredViewAsType(source, R.id.img_quote, "field 'imgQuote'", ImageView.class);
    target.llQuotePhoto = Utils.findRequiredViewAsType(source, R.id.ll_quote_photo, "field 'llQuotePhoto'", LinearLayout.class);
    target.commentListLayout = Utils.findRequiredViewAsType(source, R.id.comment_list_layout, "field 'commentListLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_more_comment, "field 'tvMoreComment' and method 'onMoreComment'");
    target.tvMoreComment = Utils.castView(view, R.id.tv_more_comment, "field 'tvMoreComment'", TextView.class);
    tvMoreCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_reply, "field 'llUserReply' and method 'onUserReply'");
    target.llUserReply = Utils.castView(view, R.id.ll_user_reply, "field 'llUserReply'", LinearLayout.class);
    llUserReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserReply();
      }
    });
    // The handler name onGpReply is used exactly as the holder declares it.
    view = Utils.findRequiredView(source, R.id.go_reply_layout, "field 'goReplyLayout' and method 'onGpReply'");
    target.goReplyLayout = Utils.castView(view, R.id.go_reply_layout, "field 'goReplyLayout'", LinearLayout.class);
    goReplyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGpReply();
      }
    });
    target.tvTimeSpec = Utils.findRequiredViewAsType(source, R.id.tv_time_spec, "field 'tvTimeSpec'", TextView.class);
    target.lineBot = Utils.findRequiredView(source, R.id.line_bot, "field 'lineBot'");
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryAndGuideListReplyViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the holder's fields, so any later call hits the check above.
    this.target = null;

    // Nulling every bound field releases the holder's references to the item's views.
    target.replyTopLine = null;
    target.tvGetReplyCount = null;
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
    target.tvQuoteHint = null;
    target.imgQuote = null;
    target.llQuotePhoto = null;
    target.commentListLayout = null;
    target.tvMoreComment = null;
    target.llUserReply = null;
    target.goReplyLayout = null;
    target.tvTimeSpec = null;
    target.lineBot = null;
    target.tvLevel = null;

    // Listeners are removed through the saved views; target.llPraise and the other holder fields
    // are already null at this point.
    llPraiseView.setOnClickListener(null);
    llPraiseView = null;
    llUserView.setOnClickListener(null);
    llUserView = null;
    tvMoreCommentView.setOnClickListener(null);
    tvMoreCommentView = null;
    llUserReplyView.setOnClickListener(null);
    llUserReplyView = null;
    goReplyLayoutView.setOnClickListener(null);
    goReplyLayoutView = null;
  }
}
