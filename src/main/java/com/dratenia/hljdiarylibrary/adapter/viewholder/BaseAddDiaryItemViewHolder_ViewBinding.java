/*
 * Looks up the five views of the add-item row and stores them into the holder's package-visible
 * fields, then nulls them again on unbind. Each lookup is required, so a layout missing one of
 * these ids fails at construction with an error naming the field. The image lookup also checks
 * that the view really is an ImageView. unbind works only once; a second call throws because
 * target has already been cleared.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;

public class BaseAddDiaryItemViewHolder_ViewBinding implements Unbinder {
    private BaseAddDiaryItemViewHolder target;

    @UiThread
    public BaseAddDiaryItemViewHolder_ViewBinding(
            BaseAddDiaryItemViewHolder target, View source) {
        this.target = target;

        target.imgShowAddItem = Utils.findRequiredViewAsType(source,
                R.id.img_show_add_item,
                "field 'imgShowAddItem'",
                ImageView.class);
        target.addTitleView = Utils.findRequiredView(source,
                R.id.add_title_view,
                "field 'addTitleView'");
        target.addContentView = Utils.findRequiredView(source,
                R.id.add_content_view,
                "field 'addContentView'");
        target.addPhotoView = Utils.findRequiredView(source,
                R.id.add_photo_view,
                "field 'addPhotoView'");
        target.selectAddTypeLayout = Utils.findRequiredView(source,
                R.id.select_add_type_layout,
                "field 'selectAddTypeLayout'");
    }

    /**
     * Subclass bindings that override unbind must call this method so the five base fields are
     * cleared as well.
     */
    @CallSuper
    @Override
    public void unbind() {
        BaseAddDiaryItemViewHolder target = this.target;
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        // Clearing target first is what makes any later unbind call hit the exception above.
        this.target = null;

        target.imgShowAddItem = null;
        target.addTitleView = null;
        target.addContentView = null;
        target.addPhotoView = null;
        target.selectAddTypeLayout = null;
    }
}
