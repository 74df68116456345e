/*
 * Hosts a single poster item view inside a frame that stays hidden until posters arrive. The
 * constructor reads margin, ratio, radius and parent-padding attributes, each defaulting to 0, and
 * hands them to a CommonPosterViewHolder whose itemView becomes the only child. When the context
 * is a FragmentActivity, the holder is also registered as a lifecycle observer. Callers set the
 * tag name and cpm source before setPosters, because setPosters copies both into the holder only
 * at the moment it renders the list.
 */
package com.dratenia.hljcommonviewlibrary.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.CommonPosterViewHolder;

import java.util.List;

public class CommonPosterView extends FrameLayout {

    private CommonPosterViewHolder posterViewHolder;
    private String tagName, cpmSource;

    public CommonPosterView(Context context) {
        this(context, null);
    }

    public CommonPosterView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CommonPosterView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        // defStyleAttr is passed through while defStyleRes is 0, so values come from the layout
        // attributes or the theme attribute only; they are read once and later reach the holder
        // only through this constructor call.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CommonPosterView, defStyleAttr, 0);
        int poster_left = typedArray.getDimensionPixelSize(R.styleable.CommonPosterView_poster_left,0);
        int poster_top = typedArray.getDimensionPixelSize(R.styleable.CommonPosterView_poster_top,0);
        int poster_right = typedArray.getDimensionPixelSize(R.styleable.CommonPosterView_poster_right,0);
        int poster_bottom = typedArray.getDimensionPixelSize(R.styleable.CommonPosterView_poster_bottom,0);
        float poster_ratio = typedArray.getFloat(R.styleable.CommonPosterView_poster_ratio,0f);
        int poster_radius = typedArray.getDimensionPixelSize(R.styleable.CommonPosterView_poster_radius,0);
        int parent_left = typedArray.getDimensionPixelSize(R.styleable.CommonPosterView_parent_left,0);
        int parent_right = typedArray.getDimensionPixelSize(R.styleable.CommonPosterView_parent_right,0);
        typedArray.recycle();

        posterViewHolder = new CommonPosterViewHolder(this,poster_left,poster_top,poster_right,poster_bottom,poster_ratio,poster_radius,parent_left,parent_right);

        // Clearing first ensures the holder's itemView ends up as child 0, which
        // setBackgroundColor relies on.
        removeAllViews();
        this.addView(posterViewHolder.itemView);
        // Hidden by default so an empty poster slot takes no space until setPosters receives a
        // non-empty list.
        this.setVisibility(GONE);

        if (getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle().addObserver(posterViewHolder);
        }
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setCpmSource(String cpmSource) {
        this.cpmSource = cpmSource;
    }

    public void setPosters(List<Poster> posters){
        // A null or empty list hides the view and leaves the holder's previous content untouched.
        if (CommonUtil.isCollectionEmpty(posters)){
            this.setVisibility(GONE);
            return;
        }
        this.setVisibility(VISIBLE);
        // Tag name and cpm source are pushed before setView so the holder has them while it
        // renders the posters.
        if (posterViewHolder!=null){
            posterViewHolder.setTagName(tagName);
            posterViewHolder.setCpmSource(cpmSource);
            posterViewHolder.setView(posters);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        // Child 0 is the holder's itemView, so the colour is applied to both the frame and the
        // poster content; the null check skips the child when there is none.
        View child = getChildAt(0);
        if (child!=null){
            child.setBackgroundColor(color);
        }
    }
}
