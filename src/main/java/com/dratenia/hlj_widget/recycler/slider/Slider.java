/*
 * Horizontal RecyclerView with overscroll glow and item animations turned off, whose item spacing
 * comes from one HItemDecoration built from a SliderBuilder. Callers usually go through bind,
 * which sets the adapter and then the spacing. setAttr can be called again later to replace the
 * spacing. Subclasses read the active settings through getSliderBuilder.
 */
package com.dratenia.hlj_widget.recycler.slider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hlj_widget.recycler.decoration.HItemDecoration;
import com.dratenia.hlj_widget.recycler.slider.model.SliderBuilder;
import com.dratenia.hlj_widget.utils.Utils;

/**
 * 不支持grid
 **/
public class Slider extends RecyclerView {

    protected Context mContext;
    private SliderBuilder sliderBuilder;

    public Slider(@NonNull Context context) {
        this(context, null);
    }

    public Slider(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Slider(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initRecycler();
    }

    private void initRecycler() {
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setItemAnimator(null);
        setHasFixedSize(Boolean.TRUE);
        setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void setLayoutManager(LayoutManager layoutManager) {
        // The constructor installs a horizontal LinearLayoutManager, so any later call finds one
        // present and throws, and the orientation cannot be changed afterwards.
        if (this.getLayoutManager() == null) {
            super.setLayoutManager(layoutManager);
        } else {
            throw new RuntimeException("LayoutManager has been set up,do not call this methodQAQ!!");
        }
    }

    public <VH extends ViewHolder> void bind(Adapter<VH> adapter, SliderBuilder builder) {
        setAdapter(adapter);
        setAttr(builder);
    }

    public void setAttr(SliderBuilder builder) {
        this.sliderBuilder = builder;
        // Read back through the getter so that a null builder falls back to the defaults.
        SliderBuilder sliderBuilder = getSliderBuilder();
        //清除原有设置
        int count = getItemDecorationCount();
        if (count > 0) {
            // Removing from the last index down keeps the remaining indices valid while the list
            // shrinks.
            for (int i = count - 1; i >= 0; i--) {
                removeItemDecorationAt(i);
            }
        }
        //重设
        addItemDecoration(new HItemDecoration(0,
                sliderBuilder.getFirst(),
                sliderBuilder.getLast(),
                sliderBuilder.getLeft(),
                sliderBuilder.getRight(),
                sliderBuilder.getTop(),
                sliderBuilder.getBottom()));
    }

    protected SliderBuilder getSliderBuilder(){
        // While no builder is set, a new default builder is made on every call and is not stored.
        if(sliderBuilder== null){
            return new SliderBuilder(1F, Utils.dpToPx(16), Utils.dpToPx(16),Utils.dpToPx(4), Utils.dpToPx(4),0, 0);
        }
        return sliderBuilder;
    }

}
