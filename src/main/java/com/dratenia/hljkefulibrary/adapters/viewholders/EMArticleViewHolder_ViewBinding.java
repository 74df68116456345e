/*
 * Assigns EMArticleViewHolder's title, digest and cover fields from the source view and sends
 * clicks on the content container to onClickArticle through a debouncing listener. unbind undoes
 * all of this and can run only once.
 */
package com.dratenia.hljkefulibrary.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljkefulibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class EMArticleViewHolder_ViewBinding implements Unbinder {
    private EMArticleViewHolder target;

    /**
     * Holds the clickable container so that unbind can remove its listener.
     */
    private View view2131427598;

    @UiThread
    public EMArticleViewHolder_ViewBinding(final EMArticleViewHolder target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDigest = Utils.findRequiredViewAsType(source, R.id.tv_digest, "field 'tvDigest'", TextView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
        // The container is only a click target, not a field, so it is found without a type cast.
        view = Utils.findRequiredView(source, R.id.cl_content, "method 'onClickArticle'");
        view2131427598 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickArticle();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EMArticleViewHolder target = this.target;
        // Clearing target right after this check makes a second unbind throw instead of nulling
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvDigest = null;
        target.ivCover = null;

        // Removing the listener drops the anonymous class, which holds a reference to the holder.
        view2131427598.setOnClickListener(null);
        view2131427598 = null;
    }
}
