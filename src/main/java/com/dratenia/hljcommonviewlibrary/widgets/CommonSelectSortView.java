/*
 * Shows a dropdown list of sort labels with a single selection, sliding the list in from above
 * over a translucent backdrop and sliding it out again after a pick or a tap outside. setData
 * copies the labels and records which one is selected; the adapter's item click moves the selected
 * flag, notifies the item-checked listener and hides the panel. show and hide share the isRunning
 * flag so neither starts while an animation is playing, and the dismiss listener fires only after
 * the hide animation ends and the view is gone.
 */
package com.dratenia.hljcommonviewlibrary.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Label;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.R;

import java.util.ArrayList;
import java.util.List;

public class CommonSelectSortView extends FrameLayout {
    private RecyclerView mRecyclerView;
    private List<Label> mList;
    private DialogInterface.OnDismissListener mOnDismissListener;
    /**
     * Index in mList of the currently selected label, or -1 when none is; item clicks use it to
     * clear the previous selection.
     */
    private int oldPosition = -1;

    public CommonSelectSortView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mList = new ArrayList<>();
        // initView must run before initData, since initData attaches the adapter to the
        // RecyclerView that initView creates.
        initView(context);
        initData();
    }

    public CommonSelectSortView(@NonNull Context context) {
        this(context,null);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener){
        this.mOnDismissListener = onDismissListener;
    }

    public void showTopLineView(){
        View topLine = new View(getContext());
        // Each call adds another 0.5dp line; being added after the list, it is drawn over the
        // list's top edge.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,CommonUtil.dp2px(getContext(),0.5f));
        topLine.setLayoutParams(layoutParams);
        topLine.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.colorLine));
        addView(topLine);
    }

    private void initView(@NonNull Context context) {
        // The 66dp bottom padding keeps the list off the lower strip, which remains part of the
        // clickable backdrop.
        setPadding(getPaddingLeft(),getPaddingTop(),getPaddingRight(), CommonUtil.dp2px(context,66));
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent_black13));
        setClickable(true);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setBackgroundColor(Color.WHITE);
        mRecyclerView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mRecyclerView);
        // A tap on the backdrop, anywhere the list does not take the touch, hides the panel; being
        // clickable, the frame keeps those touches from reaching views below.
        setOnClickListener((view) -> {
            HljViewTracker.fireViewClickEvent(view);
            hide();
        });
    }

    public void setData(List<Label> list){
        // A null or empty list is ignored, so the previous labels and selection stay shown.
        if (CommonUtil.isCollectionEmpty(list)){
            return;
        }
        mList.clear();
        mList.addAll(list);
        oldPosition = -1;
        // If several labels are flagged, the last one wins; indexOf returns the first equal
        // element, so with equal duplicates the earlier index is recorded.
        for (Label label : mList){
            if (label.isSelected()){
                oldPosition = mList.indexOf(label);
            }
        }
        // The adapter was built over this same mList instance, which is why the list is cleared
        // and refilled rather than replaced.
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Subclasses can supply another item layout, but it must still contain line_normal, text and
     * check_label, which convert looks up.
     */
    @LayoutRes
    protected int getLayoutItemId(){
        return R.layout.item_lv_pai_select_sort;
    }

    private void initData() {
        BaseQuickAdapter mAdapter = new BaseQuickAdapter<Label, BaseViewHolder>(getLayoutItemId(), mList) {
            @Override
            protected void convert(BaseViewHolder helper, Label item) {
                // The divider is hidden only on the first data row; subtracting the header count
                // keeps that true if headers are added.
                helper.getView(R.id.line_normal).setVisibility(helper.getLayoutPosition()-getHeaderLayoutCount()==0?GONE:VISIBLE);
                helper.setText(R.id.text,item.getName());
                helper.setChecked(R.id.check_label,item.isSelected());
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the row that is already selected just closes the panel without notifying the
            // listener.
            if (position == oldPosition){
                hide();
                return;
            }
            if(oldPosition != -1){
                // Example: with oldPosition 2 and a tap on row 0, label 2 is unselected, label 0
                // selected, and oldPosition becomes 0 before the listener receives label 0.
                mList.get(oldPosition).setSelected(false);
            }
            mList.get(position).setSelected(true);
            oldPosition = position;
            adapter.notifyDataSetChanged();
            if (onItemCheckedChangeListener != null){
                onItemCheckedChangeListener.onItemCheckedChange(mList.get(position));
            }
            hide();
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Set in onAnimationStart and cleared in onAnimationEnd; while it is true, show and hide
     * return at once, so a tap during a slide is dropped.
     */
    private boolean isRunning;

    public void hide() {
        if (isRunning){
            return;
        }
        // Moves the list from its place to one full list height upward, so it slides out above its
        // top edge.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        animation.setDuration(250);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isRunning = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isRunning = false;
                // The view is hidden only once the slide ends, and the dismiss listener receives
                // null because no dialog is involved.
                setVisibility(GONE);
                if (mOnDismissListener != null){
                    mOnDismissListener.onDismiss(null);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mRecyclerView.startAnimation(animation);
    }

    public void show() {
        if (isRunning){
            return;
        }
        // Made visible before animating so the slide-in from one list height above is actually
        // drawn.
        setVisibility(VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(Animation
                .RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation
                .RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(250);  // 动画时间
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isRunning = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isRunning = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mRecyclerView.startAnimation(animation);
    }

    @Override
    public boolean isShown(){
        // Unlike View.isShown, this checks only this view's own visibility, not that of its
        // ancestors.
        return getVisibility() == VISIBLE;
    }

    private OnItemCheckedChangeListener onItemCheckedChangeListener;
    public void setOnItemCheckedChangeListener(OnItemCheckedChangeListener listener){
        this.onItemCheckedChangeListener = listener;
    }

    public interface OnItemCheckedChangeListener{
        void onItemCheckedChange(Label label);
    }

}
