/*
 * Connects CommunityThreadMarkViewHolder to its layout. ButterKnife.bind in that holder's
 * constructor creates this object, whose constructor finds each bound view by id under source and
 * stores it in the holder's field; unbind clears those fields again.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class CommunityThreadMarkViewHolder_ViewBinding implements Unbinder {
    private CommunityThreadMarkViewHolder target;

    /**
     * Every lookup is required. A missing id, or a view of another class for the typed lookups,
     * throws with the quoted field name, so the layout must hold all eighteen ids.
     */
    @UiThread
    public CommunityThreadMarkViewHolder_ViewBinding(
            CommunityThreadMarkViewHolder target,
            View source) {
        this.target = target;

        // The avatar must be a RoundedImageView in the layout.
        target.imgAvatar = Utils.findRequiredViewAsType(source,
                R.id.img_avatar,
                "field 'imgAvatar'",
                RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source,
                R.id.tv_name,
                "field 'tvName'",
                TextView.class);
        target.tvTime =
                Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_title,
                "field 'tvTitle'",
                TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source,
                R.id.tv_content,
                "field 'tvContent'",
                TextView.class);
        // The three cover views are bound here, and the holder's constructor then resizes them, so
        // these lookups must succeed first.
        target.imgCover =
                Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
        target.imgCover2 =
                Utils.findRequiredViewAsType(source, R.id.img_cover2, "field 'imgCover2'", ImageView.class);
        target.imgCover3 =
                Utils.findRequiredViewAsType(source, R.id.img_cover3, "field 'imgCover3'", ImageView.class);
        target.tvPhotosCount = Utils.findRequiredViewAsType(source,
                R.id.tv_photos_count,
                "field 'tvPhotosCount'",
                TextView.class);
        // coversLayout must be a FrameLayout; the holder hides or shows it as one group.
        target.coversLayout = Utils.findRequiredViewAsType(source,
                R.id.covers_layout,
                "field 'coversLayout'",
                FrameLayout.class);
        target.imgSingleCover = Utils.findRequiredViewAsType(source,
                R.id.img_single_cover,
                "field 'imgSingleCover'",
                ImageView.class);
        target.tvMarkCommentCount = Utils.findRequiredViewAsType(source,
                R.id.tv_mark_comment_count,
                "field 'tvMarkCommentCount'",
                TextView.class);
        target.tvMarkPraiseCount = Utils.findRequiredViewAsType(source,
                R.id.tv_mark_praise_count,
                "field 'tvMarkPraiseCount'",
                TextView.class);
        // Plain View lookup with no class check.
        target.lineLayout = Utils.findRequiredView(source, R.id.line_layout, "field 'lineLayout'");
        target.tvMarkTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_mark_title,
                "field 'tvMarkTitle'",
                TextView.class);
        target.llMark = Utils.findRequiredViewAsType(source,
                R.id.ll_mark,
                "field 'llMark'",
                LinearLayout.class);
        // Field name and id differ; the id tv_mark_name_no_click is what links this field to the
        // layout.
        target.tvNameClick = Utils.findRequiredViewAsType(source,
                R.id.tv_mark_name_no_click,
                "field 'tvNameClick'",
                TextView.class);
        target.llMarkClick = Utils.findRequiredViewAsType(source,
                R.id.ll_mark_click,
                "field 'llMarkClick'",
                LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityThreadMarkViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Leaves all eighteen view fields null. The holder's setViewData dereferences them, so it
        // must not run after unbind.
        target.imgAvatar = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.imgCover = null;
        target.imgCover2 = null;
        target.imgCover3 = null;
        target.tvPhotosCount = null;
        target.coversLayout = null;
        target.imgSingleCover = null;
        target.tvMarkCommentCount = null;
        target.tvMarkPraiseCount = null;
        target.lineLayout = null;
        target.tvMarkTitle = null;
        target.llMark = null;
        target.tvNameClick = null;
        target.llMarkClick = null;
    }
}
