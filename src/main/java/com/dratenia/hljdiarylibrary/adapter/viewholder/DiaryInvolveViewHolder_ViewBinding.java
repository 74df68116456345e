/*
 * Connects DiaryInvolveViewHolder to its layout. The constructor finds five required views, stores
 * them in the holder's fields and sends clicks on the diary-book link to onDiaryBook through a
 * debouncing listener. The link view is also kept in diaryBookView so that unbind can detach that
 * listener. unbind clears every bound field and may run once; a second call throws
 * IllegalStateException.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.OverScrollRecyclerView;
import com.dratenia.hljdiarylibrary.R;

public class DiaryInvolveViewHolder_ViewBinding implements Unbinder {
    private DiaryInvolveViewHolder target;

    /**
     * Kept only so that unbind can remove the click listener from this view.
     */
    private View diaryBookView;

    @UiThread
    public DiaryInvolveViewHolder_ViewBinding(final DiaryInvolveViewHolder target, View source) {
        this.target = target;

        View view;
        target.tvUserNameContent = Utils.findRequiredViewAsType(source,
                R.id.tv_user_name_content,
                "field 'tvUserNameContent'",
                TextView.class);
        target.tvDiaryCountContent = Utils.findRequiredViewAsType(source,
                R.id.tv_diary_count_content,
                "field 'tvDiaryCountContent'",
                TextView.class);
        target.overRecyclerView = Utils.findRequiredViewAsType(source,
                R.id.over_recycler_view,
                "field 'overRecyclerView'",
                OverScrollRecyclerView.class);
        target.llContentList = Utils.findRequiredViewAsType(source,
                R.id.ll_content_list,
                "field 'llContentList'",
                LinearLayout.class);
        // Fetched as a plain View first because it serves both the field and the click method;
        // castView then checks its type.
        view = Utils.findRequiredView(source,
                R.id.ll_go_diary_book,
                "field 'llGoDiaryBook' and method 'onDiaryBook'");
        target.llGoDiaryBook =
                Utils.castView(view, R.id.ll_go_diary_book, "field 'llGoDiaryBook'", LinearLayout.class);
        diaryBookView = view;
        // DebouncingOnClickListener ignores repeated clicks in quick succession, so
        // target.onDiaryBook runs once per burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDiaryBook();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DiaryInvolveViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvUserNameContent = null;
        target.tvDiaryCountContent = null;
        target.overRecyclerView = null;
        target.llContentList = null;
        target.llGoDiaryBook = null;

        // Removing the listener means the view no longer calls back into the released holder.
        diaryBookView.setOnClickListener(null);
        diaryBookView = null;
    }
}
