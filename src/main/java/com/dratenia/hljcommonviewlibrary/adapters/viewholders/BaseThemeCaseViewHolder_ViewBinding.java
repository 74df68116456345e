/*
 * Connects the 13 view fields of BaseThemeCaseViewHolder to views in a card layout and later
 * releases them. The constructor finds each field's view by id under the source view and casts it
 * to the field's type. unbind then nulls every field and forgets the holder. One instance serves
 * one holder, and unbind may run only once.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.MarkFlowLayout;
import com.dratenia.hljcommonviewlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class BaseThemeCaseViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private BaseThemeCaseViewHolder target;

  @UiThread
  public BaseThemeCaseViewHolder_ViewBinding(BaseThemeCaseViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing under source or the
    // view has the wrong class, so a layout lacking any of these views cannot be bound.
    target.caseImageLayout = Utils.findRequiredViewAsType(source, R.id.case_image_layout, "field 'caseImageLayout'", RelativeLayout.class);
    target.imgCaseCover1 = Utils.findRequiredViewAsType(source, R.id.img_case_cover_1, "field 'imgCaseCover1'", RoundedImageView.class);
    target.imgCaseCover2 = Utils.findRequiredViewAsType(source, R.id.img_case_cover_2, "field 'imgCaseCover2'", RoundedImageView.class);
    target.imgCaseCover3 = Utils.findRequiredViewAsType(source, R.id.img_case_cover_3, "field 'imgCaseCover3'", RoundedImageView.class);
    target.imgCaseCover4 = Utils.findRequiredViewAsType(source, R.id.img_case_cover_4, "field 'imgCaseCover4'", RoundedImageView.class);
    target.tvCaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_case_title, "field 'tvCaseTitle'", TextView.class);
    target.tagsLayout = Utils.findRequiredViewAsType(source, R.id.tags_layout, "field 'tagsLayout'", MarkFlowLayout.class);
    target.actionShareCase = Utils.findRequiredViewAsType(source, R.id.action_share_case, "field 'actionShareCase'", FrameLayout.class);
    target.imgCollectCase = Utils.findRequiredViewAsType(source, R.id.img_collect_case, "field 'imgCollectCase'", ImageView.class);
    target.tvCollectState = Utils.findRequiredViewAsType(source, R.id.tv_collect_state, "field 'tvCollectState'", TextView.class);
    target.actionCollectCase = Utils.findRequiredViewAsType(source, R.id.action_collect_case, "field 'actionCollectCase'", LinearLayout.class);
    target.tvCaseCategory = Utils.findRequiredViewAsType(source, R.id.tv_case_category, "field 'tvCaseCategory'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseThemeCaseViewHolder target = this.target;
    // A second call throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its references to the view tree.
    target.caseImageLayout = null;
    target.imgCaseCover1 = null;
    target.imgCaseCover2 = null;
    target.imgCaseCover3 = null;
    target.imgCaseCover4 = null;
    target.tvCaseTitle = null;
    target.tagsLayout = null;
    target.actionShareCase = null;
    target.imgCollectCase = null;
    target.tvCollectState = null;
    target.actionCollectCase = null;
    target.tvCaseCategory = null;
    target.llContent = null;
  }
}
