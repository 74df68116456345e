/*
 * Connects a BaseMerchantHotelViewHolder to the views of its item layout. The constructor looks up
 * each required child of the source view by id and stores it in the matching holder field, and
 * unbind sets those same fields back to null. Both methods write the holder's fields directly, so
 * adding or removing a bound view means changing the constructor and unbind together.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.hotel;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljcommonviewlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class BaseMerchantHotelViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled; unbind sets this to null, which is how a second unbind call
     * is detected.
     */
    private BaseMerchantHotelViewHolder target;

    /**
     * Runs on the UI thread. If an id is missing from source, or a view has the wrong type, the
     * lookup fails with an exception that names the field from its quoted description, so a layout
     * lacking any of these ids cannot be bound.
     */
    @UiThread
    public BaseMerchantHotelViewHolder_ViewBinding(BaseMerchantHotelViewHolder target, View source) {
        this.target = target;

        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", RoundedImageView.class);
        target.tvVRTag = Utils.findRequiredViewAsType(source, R.id.tv_vr_tag, "field 'tvVRTag'", TextView.class);
        target.imgLevelIcon = Utils.findRequiredViewAsType(source, R.id.img_level_icon, "field 'imgLevelIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvScoreHint = Utils.findRequiredViewAsType(source, R.id.tv_score_hint, "field 'tvScoreHint'", TextView.class);
        target.tvCommentCount = Utils
                .findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
        target.tvKind = Utils.findRequiredViewAsType(source, R.id.tv_kind, "field 'tvKind'", TextView.class);
        target.tvBusinessArea = Utils
                .findRequiredViewAsType(source, R.id.tv_business_area, "field 'tvBusinessArea'", TextView.class);
        // The two divider lines are looked up as plain View without a type check, so any view
        // class may carry these ids.
        target.tvBusinessAreaLine = Utils.findRequiredView(source, R.id.tv_business_area_line,
                "field 'tvBusinessAreaLine'");
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
        target.tvAreaLine = Utils.findRequiredView(source, R.id.tv_area_line, "field 'tvAreaLine'");
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.areaLayout = Utils.findRequiredViewAsType(source, R.id.area_layout, "field 'areaLayout'",
                LinearLayout.class);
        target.tvPrivilege1 = Utils.findRequiredViewAsType(source, R.id.tv_privilege_1, "field 'tvPrivilege1'",
                TextView.class);
        target.tvPrivilege2 = Utils.findRequiredViewAsType(source, R.id.tv_privilege_2, "field 'tvPrivilege2'",
                TextView.class);
        target.privilegeLayout = Utils.findRequiredViewAsType(source, R.id.privilege_layout, "field 'privilegeLayout'",
                LinearLayout.class);
        // FlowLayout comes from the common library, so the layout must use that class for
        // marks_layout or the typed lookup fails.
        target.marksLayout = Utils.findRequiredViewAsType(source, R.id.marks_layout, "field 'marksLayout'",
                FlowLayout.class);
        target.tvTableNum = Utils.findRequiredViewAsType(source, R.id.tv_table_num, "field 'tvTableNum'",
                TextView.class);
        target.tvHotelPrice = Utils.findRequiredViewAsType(source, R.id.tv_hotel_price, "field 'tvHotelPrice'",
                TextView.class);
        target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'",
                LinearLayout.class);
        target.tvAchievement = Utils.findRequiredViewAsType(source, R.id.tv_achievement, "field 'tvAchievement'",
                TextView.class);
        target.achievementLayout = Utils.findRequiredViewAsType(source, R.id.achievement_layout, "field " +
                "'achievementLayout'", LinearLayout.class);
        target.ivAchievement = Utils.findRequiredViewAsType(source, R.id.iv_achievement, "field 'ivAchievement'",
                RoundedImageView.class);
        // Only the ViewStub placeholder is captured; the recommend section itself is not inflated
        // here.
        target.stubRecommend = Utils.findRequiredViewAsType(source, R.id.stub_recommend, "field 'stubRecommend'",
                ViewStub.class);
    }

    /**
     * Subclasses overriding this must call super, as CallSuper marks, and it may succeed only once
     * per binding.
     */
    @Override
    @CallSuper
    public void unbind() {
        BaseMerchantHotelViewHolder target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that this binding no longer holds a reference to the
        // holder.
        this.target = null;

        // Dropping each view reference lets the item's view tree be collected even if the holder
        // lives on. The fields are null afterwards, so the holder must not touch them after
        // unbind.
        target.imgLogo = null;
        target.tvVRTag = null;
        target.imgLevelIcon = null;
        target.tvName = null;
        target.tvScore = null;
        target.tvScoreHint = null;
        target.tvCommentCount = null;
        target.tvKind = null;
        target.tvBusinessArea = null;
        target.tvBusinessAreaLine = null;
        target.tvArea = null;
        target.tvAreaLine = null;
        target.tvDistance = null;
        target.areaLayout = null;
        target.tvPrivilege1 = null;
        target.tvPrivilege2 = null;
        target.privilegeLayout = null;
        target.marksLayout = null;
        target.tvTableNum = null;
        target.tvHotelPrice = null;
        target.priceLayout = null;
        target.tvAchievement = null;
        target.achievementLayout = null;
        target.ivAchievement = null;
        target.stubRecommend = null;
    }
}
