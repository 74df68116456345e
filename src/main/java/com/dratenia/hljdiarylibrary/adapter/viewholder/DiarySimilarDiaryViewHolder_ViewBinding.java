/*
 * Connects DiarySimilarDiaryViewHolder to its layout. It finds each view by id into the holder's
 * fields and hooks three containers to the holder's click methods. The header calls allDiary,
 * while both the card body and the author row call onDiaryContent. The clickable views are also
 * kept here, so unbind can clear their listeners after the holder's fields are nulled. A second
 * unbind throws IllegalStateException.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class DiarySimilarDiaryViewHolder_ViewBinding implements Unbinder {
  private DiarySimilarDiaryViewHolder target;

  /**
   * Kept so unbind can remove the header's click listener, because the holder's own field is
   * already null by then.
   */
  private View llAllDiaryView;

  private View llRelevanceDiaryContentView;

  private View llRelevanceDiaryUserView;

  @UiThread
  public DiarySimilarDiaryViewHolder_ViewBinding(final DiarySimilarDiaryViewHolder target,
      View source) {
    this.target = target;

    // Reused for each clickable view. The view is first found as a plain View so its listener can
    // be set, then cast to the field's declared type.
    View view;
    target.tvPropertyName = Utils.findRequiredViewAsType(source, R.id.tv_property_name, "field 'tvPropertyName'", TextView.class);
    // The description text names both the field and the method; it appears only in the error
    // raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_all_diary, "field 'llAllDiary' and method 'allDiary'");
    target.llAllDiary = Utils.castView(view, R.id.ll_all_diary, "field 'llAllDiary'", LinearLayout.class);
    llAllDiaryView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still within
    // its debounce window, so a quick double tap does not navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allDiary();
      }
    });
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_relevance_diary_content, "field 'llRelevanceDiaryContent' and method 'onDiaryContent'");
    target.llRelevanceDiaryContent = Utils.castView(view, R.id.ll_relevance_diary_content, "field 'llRelevanceDiaryContent'", RelativeLayout.class);
    llRelevanceDiaryContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiaryContent();
      }
    });
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", RoundedImageView.class);
    target.tvNameRelevance = Utils.findRequiredViewAsType(source, R.id.tv_name_relevance, "field 'tvNameRelevance'", TextView.class);
    target.tvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'tvPraiseCount'", TextView.class);
    target.tvPraiseCountHint = Utils.findRequiredViewAsType(source, R.id.tv_praise_count_hint, "field 'tvPraiseCountHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_relevance_diary_user, "field 'llRelevanceDiaryUser' and method 'onDiaryContent'");
    target.llRelevanceDiaryUser = Utils.castView(view, R.id.ll_relevance_diary_user, "field 'llRelevanceDiaryUser'", LinearLayout.class);
    llRelevanceDiaryUserView = view;
    // Calls the same method as the card body, so tapping either area opens the similar diary.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiaryContent();
      }
    });
    target.llRelevanceDiary = Utils.findRequiredViewAsType(source, R.id.ll_relevance_diary, "field 'llRelevanceDiary'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiarySimilarDiaryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPropertyName = null;
    target.llAllDiary = null;
    target.imgCover = null;
    target.tvTitle = null;
    target.tvHint = null;
    target.llRelevanceDiaryContent = null;
    target.imgAvatar = null;
    target.tvNameRelevance = null;
    target.tvPraiseCount = null;
    target.tvPraiseCountHint = null;
    target.llRelevanceDiaryUser = null;
    target.llRelevanceDiary = null;

    // Listeners are removed so the views stop referencing the holder through the anonymous
    // listeners, which capture it.
    llAllDiaryView.setOnClickListener(null);
    llAllDiaryView = null;
    llRelevanceDiaryContentView.setOnClickListener(null);
    llRelevanceDiaryContentView = null;
    llRelevanceDiaryUserView.setOnClickListener(null);
    llRelevanceDiaryUserView = null;
  }
}
