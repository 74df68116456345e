/*
 * Binds MerchantStoryDescDiaryViewHolder to its layout. The constructor finds the diary container
 * and the "all" text view, and wires a click on the text view to onAllDiary. The clicked view is
 * also kept in its own field, so unbind can detach the listener after the holder's fields are
 * cleared.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.merchantstory.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantStoryDescDiaryViewHolder_ViewBinding implements Unbinder {
    private MerchantStoryDescDiaryViewHolder target;

    private View tvDiaryAllView;

    @UiThread
    public MerchantStoryDescDiaryViewHolder_ViewBinding(MerchantStoryDescDiaryViewHolder target,
                                                        View source) {
        this.target = target;

        target.llDiaryList = Utils.findRequiredViewAsType(source,
                R.id.ll_diary_list,
                "field 'llDiaryList'",
                LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_diary_all, "field 'tvDiaryAll' and method " +
                "'onAllDiary'");
        target.tvDiaryAll = Utils.castView(view, R.id.tv_diary_all, "field 'tvDiaryAll'",
                TextView.class);
        tvDiaryAllView = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives before its reset
        // runs on the main thread, so a quick double tap starts the list once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAllDiary();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Throws if unbind already ran; later the listener is removed so the text view no longer
        // refers to the holder.
        MerchantStoryDescDiaryViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llDiaryList = null;
        target.tvDiaryAll = null;

        tvDiaryAllView.setOnClickListener(null);
        tvDiaryAllView = null;
    }
}
