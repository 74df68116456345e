/*
 * Lists the scenes of a card video as selectable tiles. Each tile shows the scene name, a
 * highlight frame when its bean is checked, and the user's uploaded picture once its all-count
 * equals its completion-count. The list is passed to the constructor and kept as is, and
 * onBindViewHolder hands each ScenesBean to MvTemplateViewHolder.setViewData. Tapping an unchecked
 * tile only reports its position through OnTemplateCheckedListener; the checked state changes only
 * when the beans are updated and the adapter is notified.
 */
package com.dratenia.hljvideocardlibrary.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixtefen.hljmvlibrary.models.MvCardVideoMakeBean;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljvideocardlibrary.R;
import com.dratenia.hljvideocardlibrary.R2;
import com.makeramen.rounded.RoundedImageView;

import java.util.List;

public class MvTemplateAdapter extends RecyclerView.Adapter<BaseViewHolder<MvCardVideoMakeBean
        .ScenesBean>> {

    private Context mContext;
    private List<MvCardVideoMakeBean.ScenesBean> mScenesBean;
    private OnTemplateCheckedListener onTemplateCheckedListener;

    /**
     * Receives the tapped position; it is not called for a tile that is already checked.
     */
    public interface OnTemplateCheckedListener {
        void templateCheck(int position);
    }


    /**
     * Keeps the list reference as given, and getItemCount reads its size directly, so the list
     * must be non-null.
     */
    public MvTemplateAdapter(Context context, List<MvCardVideoMakeBean.ScenesBean> scenesBean) {
        this.mContext = context;
        this.mScenesBean = scenesBean;
    }


    public void setOnTemplateCheckedListener(OnTemplateCheckedListener onTemplateCheckedListener) {
        this.onTemplateCheckedListener = onTemplateCheckedListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MvTemplateViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.mv_template_item___card, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof MvTemplateViewHolder) {
            ((MvTemplateViewHolder) holder).setViewData(mContext,
                    mScenesBean.get(position),
                    position,
                    getItemViewType(position));
        }
    }

    @Override
    public int getItemCount() {
        return mScenesBean.size();
    }

    class MvTemplateViewHolder extends BaseViewHolder<MvCardVideoMakeBean.ScenesBean> {

        @BindView(R2.id.bg_iv)
        RoundedImageView mBgIv;
        @BindView(R2.id.tv_count)
        TextView mTvCount;
        @BindView(R2.id.bg_rl)
        RelativeLayout mLayout;
        @BindView(R2.id.shadow_view)
        View shadowView;

        public MvTemplateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void setViewData(Context context,
                                   MvCardVideoMakeBean.ScenesBean item,
                                   int position,
                                   int viewType) {

            mTvCount.setText(item.getName());

            // The checked tile gets a primary-colored stroke on the shadow view and a white name.
            // Otherwise the name turns gray when the counts match (3 of 3) and darker when they do
            // not (2 of 3), and the shadow background is reset to color 0, which is fully
            // transparent.
            if (item.isCheck()) {
                shadowView.setBackgroundResource(R.drawable.sp_r5_stroke2_primary_solid_trans);
                mTvCount.setTextColor(context.getResources().getColor(R.color.colorWhite));
            } else {
                if (item.getAllCount() == item.getCompletionCount()) {
                    mTvCount.setTextColor(context.getResources()
                            .getColor(R.color.colorGray2));
                } else {
                    mTvCount.setTextColor(context.getResources()
                            .getColor(R.color.colorBlack3));
                }
                shadowView.setBackgroundColor(0);
            }

            // The picture is visible only when the counts are equal; 2 of 3 hides it even if an
            // upload URL exists.
            if (item.getAllCount() == item.getCompletionCount()) {
                mBgIv.setVisibility(View.VISIBLE);
            } else {
                mBgIv.setVisibility(View.GONE);
            }

            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HljViewTracker.fireViewClickEvent(v);
                    // isCheck() is read on the bound bean at tap time, so a tile whose bean has
                    // since become checked stops reporting taps.
                    if (onTemplateCheckedListener != null && !item.isCheck()) {
                        onTemplateCheckedListener.templateCheck(position);
                    }
                }
            });

            // When there is no upload URL, any pending load is cleared and the previous image is
            // removed from a recycled view.
            if (!TextUtils.isEmpty(item.getUserUploadPicUrl())) {
                // Loads a cropped URL built by ImagePath from the imageWidth and imageHeight
                // fields declared below.
                Glide.with(context).load(ImagePath.buildPath(item.getUserUploadPicUrl())
                        .width(imageWidth)
                        .height(imageHeight)
                        .cropPath()).into(mBgIv);
            } else {
                Glide.with(context).clear(mBgIv);
                mBgIv.setImageDrawable(null);
            }
        }
    }

    //图片宽度
    private int imageWidth;
    //图片高度
    private int imageHeight;
}
