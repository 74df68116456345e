/*
 * Shows members in a five-column grid inside a FrameLayout and closes itself by sliding up out of
 * view. setList copies members into mStatus, which is the same list MemberAdapter wraps, and then
 * redraws the grid. Tapping a cell passes the member and its position to mOnItemSelectListener,
 * and the default listener moves the highlight through notifyData. convert reads
 * setComeFromPerson's flag when a cell is bound, so set it before items are drawn. Tapping the
 * layout itself calls hide, which notifies mOnDismissListener.
 */
package com.dratenia.hljmerchanthomelibrary.views.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.models.emcee.EmceeSelectMember;
import com.makeramen.rounded.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class EmceeMemberDialog extends FrameLayout {

    private Context             mContext;
    /**
     * MemberAdapter holds this list by reference, so it is changed in place and never reassigned.
     */
    private List<EmceeSelectMember> mStatus = new ArrayList<>();
    private View    mRootView;
    private MemberAdapter      mAdapter;
    private OnDismissListener  mOnDismissListener;
    /**
     * True only from the start to the end of the hide animation; while it is set, hide returns at
     * once.
     */
    private boolean isAnimating;
    private OnItemSelectListener  mOnItemSelectListener;
    private View     mBackground;
    /**
     * When true, members whose isShow is false get the no_show mark instead of a selection mark.
     */
    private boolean isComeFromPerson;

    public void setOnDismissListener(OnDismissListener listener) {
        this.mOnDismissListener = listener;
    }


    public EmceeMemberDialog(@NonNull Context context) {
        this(context, null);
    }

    public EmceeMemberDialog(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmceeMemberDialog(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.mRootView = this;
        initView();
        // Clicks that no child consumes land here and close the dialog.
        setOnClickListener(view -> {
            HljViewTracker.fireViewClickEvent(view);
            hide();
        });
    }
    
    public void setList(List<EmceeSelectMember> mStatus){
        // Clearing and refilling keeps the list instance the adapter holds; a null or empty
        // argument leaves the grid empty.
        this.mStatus.clear();
        if(!CommonUtil.isCollectionEmpty(mStatus)) {
            this.mStatus.addAll(mStatus);
        }
        mAdapter.notifyDataSetChanged();
    }
    
    private void initView() {
        inflate(mContext, R.layout.dialog_emcee_member, this);
        RecyclerView recycler = mRootView.findViewById(R.id.recycler);
        mBackground = mRootView.findViewById(R.id.background);

        // Five columns, which matches the five-way split of the cell width in convert.
        recycler.setLayoutManager(new GridLayoutManager(mContext, 5));
        mAdapter = new MemberAdapter(mStatus);
        recycler.setAdapter(mAdapter);

        // This default listener moves the highlight to the tapped position and redraws. Any later
        // call to setOnItemSelectListener replaces it.
        setOnItemSelectListener((emceeMember, position) -> mAdapter.notifyData(position));

    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        mOnItemSelectListener = listener;
    }

    public void setComeFromPerson(boolean isComeFromPerson) {
        this.isComeFromPerson = isComeFromPerson;
    }

    public void hide() {
        if (isAnimating) return;
        // Y moves from 0 to -1 of the view's own height, so the view slides up by its full height.
        TranslateAnimation toTop = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                -1);
        toTop.setDuration(300);
        toTop.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Makes the view visible for the slide even though hide has already set it to
                // GONE, and hides the background right away.
                isAnimating = true;
                setVisibility(VISIBLE);
                mBackground.setVisibility(GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // End state after the slide; clearing the flag lets hide run again.
                setVisibility(GONE);
                isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(toTop);
        // Runs right after the animation is started; onAnimationStart makes the view visible again
        // for the slide.
        setVisibility(GONE);
        // The dismiss callback runs at once and does not wait for onAnimationEnd.
        if(mOnDismissListener != null){
            mOnDismissListener.onDismiss();
        }

    }

    // 成员 适配器
    class MemberAdapter extends BaseQuickAdapter<EmceeSelectMember, BaseViewHolder> {

        MemberAdapter(@Nullable List<EmceeSelectMember> data) {
            super(R.layout.item_emcee_member, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final EmceeSelectMember item) {
            // Index in the data list. Subtracting the header count keeps it aligned with
            // mCurrentIndex and with the position passed to the listener.
            final int position = helper.getLayoutPosition() - getHeaderLayoutCount();
            TextView title = helper.getView(R.id.title);
            RoundedImageView member = helper.getView(R.id.img_select);
            View mainItem = helper.getView(R.id.item_main);
            View select = helper.getView(R.id.select);
            View doNotSee = helper.getView(R.id.no_show);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mainItem.getLayoutParams();
            // Side of the square cell: screen width minus 120dp, split five ways. A 1080px screen
            // at density 3 gives (1080 - 360) / 5 = 144px.
            int width = (CommonUtil.getDeviceSize(mContext).x - CommonUtil.dp2px(mContext, 120)) / 5;
            layoutParams.width = width;
            layoutParams.height = width;
            mainItem.setLayoutParams(layoutParams);
            title.setText(item.getName());
            // The photo is 2dp smaller than the cell and rounded with half its side, which makes
            // it a circle. For a 144px cell at density 3 that is 138px with radius 69. The image
            // URL asks for a crop of the same size.
            int photoWidth = width - CommonUtil.dp2px(mContext, 2);
            member.setCornerRadius(photoWidth / 2);
            String url = ImagePath.buildPath(item.getLogoPath())
                    .width(photoWidth)
                    .height(photoWidth)
                    .cropPath();
            Glide.with(mContext)
                    .load(url)
                    .into(member);
            // In person mode a hidden member never shows the selection mark, even at
            // mCurrentIndex.
            if(!item.isShow() &&  isComeFromPerson){
                select.setVisibility(INVISIBLE);
                doNotSee.setVisibility(VISIBLE);
            }else {
                doNotSee.setVisibility(INVISIBLE);
                if (position == mCurrentIndex) {
                    select.setVisibility(VISIBLE);
                }else {
                    select.setVisibility(INVISIBLE);
                }
            }


            mainItem.setOnClickListener(v -> {
                HljViewTracker.fireViewClickEvent(v);
                if(mOnItemSelectListener != null){
                    mOnItemSelectListener.onItemSelect(item, position);
                }
            });

        }

        /**
         * Starts at 0, so the first member is highlighted until another one is picked.
         */
        private int mCurrentIndex = 0;

        /**
         * Redraws every cell so the old mark is cleared and the new one appears.
         */
        void notifyData(int currentPosition) {
            this.mCurrentIndex = currentPosition;
            notifyDataSetChanged();
        }
    }

     public interface OnItemSelectListener {
        void onItemSelect(EmceeSelectMember emceeMember, int Position);
    }


    public interface OnDismissListener {
        void onDismiss();
    }
}
