/*
 * Lists the scenes of a video being made as selectable items, each showing its name, a completion
 * look and an uploaded picture. The adapter holds the scene list given at construction, a flag for
 * a trailing spacer and a listener. Each holder reads these while binding and reports a tap on an
 * unchecked scene by its position. Selection itself is left to the listener, which must update the
 * scenes' check state and notify the adapter for the row to redraw.
 */
package com.ixtefen.hljmvlibrary.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixtefen.hljmvlibrary.R;
import com.ixtefen.hljmvlibrary.R2;
import com.ixtefen.hljmvlibrary.models.MvVideoMakeBean;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.makeramen.rounded.RoundedImageView;

import java.util.List;

public class MvTemplateAdapter extends RecyclerView.Adapter<BaseViewHolder<MvVideoMakeBean.ScenesBean>> {

    private Context mContext;
    private int     imageWidth;  //原图宽
    private int     imageHeight; //原图高

    private List<MvVideoMakeBean.ScenesBean> mScenesBean;
    private boolean hasMusicBtn;

    /**
     * Changing the flag does not notify, so it shows on the next bind of the last row.
     */
    public void setHasMusicBtn(boolean hasMusicBtn) {
        this.hasMusicBtn = hasMusicBtn;
    }

    /**
     * The list is kept as given and must not be null, since getItemCount reads its size directly.
     */
    public MvTemplateAdapter(Context mContext, List<MvVideoMakeBean.ScenesBean> list) {
        this.mContext = mContext;
        this.mScenesBean = list;
    }

    public interface OnTemplateCheckedListener {
        void templateCheck(int position);
    }

    public void setOnTemplateCheckedListener(OnTemplateCheckedListener onTemplateCheckedListener) {
        this.onTemplateCheckedListener = onTemplateCheckedListener;
    }

    private OnTemplateCheckedListener onTemplateCheckedListener;

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MvTemplateAdapter.MvTemplateViewHolder(LayoutInflater.from(mContext).inflate(R.layout.mv_template_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof MvTemplateAdapter.MvTemplateViewHolder) {
            ((MvTemplateAdapter.MvTemplateViewHolder) holder).setViewData(mContext, mScenesBean.get(position), position, getItemViewType(position));
        }
    }

    @Override
    public int getItemCount() {
        return mScenesBean.size();
    }

    class MvTemplateViewHolder extends BaseViewHolder<MvVideoMakeBean.ScenesBean> {

        @BindView(R2.id.bg_rl)
        RelativeLayout mLayout;
        @BindView(R2.id.bg_iv)
        RoundedImageView mBgIv;
        @BindView(R2.id.tv_count)
        TextView      mTvCount;
        @BindView(R2.id.shadow_view)
        View          shadowView;
        @BindView(R2.id.space_view)
        Space         mSpace;

        public MvTemplateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void setViewData(final Context context, final MvVideoMakeBean.ScenesBean item, final int position, int viewType) {
            // The spacer shows only under the last scene and only when a music button is present.
            // With 4 scenes and the flag set, position 3 shows it and positions 0 to 2 hide it.
            if (position ==mScenesBean.size()-1&&hasMusicBtn){
                mSpace.setVisibility(View.VISIBLE);
            }else {
                mSpace.setVisibility(View.GONE);
            }
            mTvCount.setText(item.getName());
            // A checked scene gets the primary-coloured stroke and white text. An unchecked one
            // gets gray text when getAllCount equals getCompletionCount (for example 3 of 3),
            // black otherwise, and a transparent background.
            if (item.isCheck()) {
                //选中状态渲染
                shadowView.setBackgroundResource(R.drawable.sp_r5_stroke2_primary_solid_trans);
                mTvCount.setTextColor(context.getResources().getColor(R.color.colorWhite));
            } else {
                //取消选中状态渲染
                //已选过就变灰
                if (item.getAllCount() == item.getCompletionCount()) {
                    mTvCount.setTextColor(context.getResources().getColor(R.color.colorGray2));
                } else {
                    mTvCount.setTextColor(context.getResources().getColor(R.color.colorBlack3));
                }

                shadowView.setBackgroundColor(0);
            }

            // The picture is shown only for a finished scene, though the URL check below can still
            // hide it.
            if (item.getAllCount() == item.getCompletionCount()) {
                mBgIv.setVisibility(View.VISIBLE);
            } else {
                mBgIv.setVisibility(View.GONE);
            }

            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HljViewTracker.fireViewClickEvent(v);
                    if (onTemplateCheckedListener != null) {
                        // Tapping the already checked scene does nothing, so the listener only
                        // hears about a change of selection.
                        if (!item.isCheck()) {
                            onTemplateCheckedListener.templateCheck(position);
                        }
                    }
                }
            });


            // An empty upload URL hides the picture even when the scene is complete. Otherwise
            // Glide loads a cropped path, sized by imageWidth and imageHeight, into it.
            if (!TextUtils.isEmpty(item.getUserUploadPicUrl())) {
                Glide.with(context)
                        .load(ImagePath.buildPath(item.getUserUploadPicUrl())
                                .width(imageWidth)
                                .height(imageHeight)
                                .cropPath())
                        .into(mBgIv);
            }else {
                mBgIv.setVisibility(View.GONE);
            }
        }
    }
}
