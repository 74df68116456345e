/*
 * Looks up the nine views of a PersonalDiaryBookViewHolder in a given view tree and stores them in
 * its fields, then nulls those fields on unbind. Each lookup throws if its id is missing or, where
 * a type is given, if the view has a different class. The holder's view fields are therefore set
 * only once this object has been built.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.widgets.CommonAvatarView;
import com.dratenia.hljdiarylibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class PersonalDiaryBookViewHolder_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the binding as released.
     */
    private PersonalDiaryBookViewHolder target;

    @UiThread
    public PersonalDiaryBookViewHolder_ViewBinding(PersonalDiaryBookViewHolder target,
            View source) {
        this.target = target;

        // The quoted field name serves to describe the field in the error raised when the id is
        // not found.
        target.tvDiaryPhaseInfo = Utils.findRequiredViewAsType(source,
                R.id.tv_diary_phase_info,
                "field 'tvDiaryPhaseInfo'",
                TextView.class);
        target.tvDiaryDetailInfo = Utils.findRequiredViewAsType(source,
                R.id.tv_diary_detail_info,
                "field 'tvDiaryDetailInfo'",
                TextView.class);
        target.tvWatchCount = Utils.findRequiredViewAsType(source,
                R.id.tv_watch_count,
                "field 'tvWatchCount'",
                TextView.class);
        target.tvPraiseCount = Utils.findRequiredViewAsType(source,
                R.id.tv_praise_count,
                "field 'tvPraiseCount'",
                TextView.class);
        target.tvReplyCount = Utils.findRequiredViewAsType(source,
                R.id.tv_reply_count,
                "field 'tvReplyCount'",
                TextView.class);
        target.tvCollectCount = Utils.findRequiredViewAsType(source,
                R.id.tv_collect_count,
                "field 'tvCollectCount'",
                TextView.class);
        target.countInfoLayout = Utils.findRequiredViewAsType(source,
                R.id.count_info_layout,
                "field 'countInfoLayout'",
                LinearLayout.class);
        target.imgEventDiary = Utils.findRequiredViewAsType(source,
                R.id.img_event_diary,
                "field 'imgEventDiary'",
                RoundedImageView.class);
        // The library widgets CommonAvatarView and RoundedImageView are type-checked the same way.
        // A layout using another class for these ids fails here rather than at first use.
        target.avatarView = Utils.findRequiredViewAsType(source,
                R.id.avatar_view,
                "field 'avatarView'",
                CommonAvatarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalDiaryBookViewHolder target = this.target;
        // A second call throws rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled, so the holder no longer references the view tree.
        target.tvDiaryPhaseInfo = null;
        target.tvDiaryDetailInfo = null;
        target.tvWatchCount = null;
        target.tvPraiseCount = null;
        target.tvReplyCount = null;
        target.tvCollectCount = null;
        target.countInfoLayout = null;
        target.imgEventDiary = null;
        target.avatarView = null;
    }
}
