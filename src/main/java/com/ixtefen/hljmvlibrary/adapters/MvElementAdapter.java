/*
 * Feeds a RecyclerView with square tiles, one per element of a scene, each showing either a
 * picture or video slot or a text slot. The owner sets the element list, the index of the current
 * scene and two optional click listeners. Binding draws each tile from its element's type, status,
 * highlight flag, local output path and uploaded content. Taps on the picture area or the text
 * area are passed back with the tile's position and the scene index held at the time of the tap.
 */
package com.ixtefen.hljmvlibrary.adapters;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixtefen.hljmvlibrary.R;
import com.ixtefen.hljmvlibrary.R2;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.ElementsBean;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;

import java.io.File;
import java.util.List;

public class MvElementAdapter extends RecyclerView.Adapter<BaseViewHolder<ElementsBean>> {

    private Context mContext;
    /**
     * Elements to show. It may be null, in which case the grid is empty.
     */
    private List<ElementsBean> mScenesBean;
    /**
     * Scene index passed to both listeners. It is read when a tile is tapped, so changing it also
     * affects tiles that are already bound.
     */
    private int scenPosition;
    private OnUploadClickListener onUploadClickListener;
    private OnTextClickListener onTextClickListener;

    public MvElementAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the given list itself rather than a copy and redraws every tile, so later edits to
     * that list need another call or notify before they show.
     */
    public void setElementList(List<ElementsBean> scenesBeans) {
        this.mScenesBean = scenesBeans;
        notifyDataSetChanged();
    }

    public void setScenPosition(int position) {
        this.scenPosition = position;
    }

    public void setOnUploadClickListener(OnUploadClickListener onUploadClickListener) {
        this.onUploadClickListener = onUploadClickListener;
    }

    public void setOnTextClickListener(OnTextClickListener onTextClickListener) {
        this.onTextClickListener = onTextClickListener;
    }

    @NonNull
    @Override
    public BaseViewHolder<ElementsBean> onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        return new MvElementViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.mv_element_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof MvElementViewHolder) {
            ((MvElementViewHolder) holder).setViewData(mContext,
                    mScenesBean.get(position),
                    position,
                    getItemViewType(position));
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 0, so binding never reads from a null list.
        return CommonUtil.isCollectionEmpty(mScenesBean) ? 0 : mScenesBean.size();
    }

    /**
     * One tile; its size is fixed when the holder is created and its content is reset on each
     * bind.
     */
    class MvElementViewHolder extends BaseViewHolder<ElementsBean> {

        @BindView(R2.id.rl_pic)
        RelativeLayout mRlPic;
        @BindView(R2.id.pic_iv)
        ImageView mPhotoIv;
        @BindView(R2.id.text_layout)
        LinearLayout mTextLayout;
        @BindView(R2.id.tv_content)
        TextView mContentTv;
        @BindView(R2.id.status_tv)
        TextView mStatusTv;
        @BindView(R2.id.shadow)
        View shadowView;
        @BindView(R2.id.index_tv)
        TextView indexTv;

        @BindView(R2.id.video_second_tv)
        TextView videoSecondTv;
        @BindView(R2.id.video_second_layout)
        FrameLayout videoSecondLayout;
        @BindView(R2.id.card_view)
        CardView cardView;
        private View mItemView;
        /**
         * Side of the square tile in pixels, computed once per holder.
         */
        private int imageWidth;

        public MvElementViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            ButterKnife.bind(this, itemView);
            // A quarter of the screen width after taking off 28dp; for example a 1080px wide
            // screen at density 3 loses 84px, giving (1080 - 84) / 4 = 249px per tile.
            imageWidth = (CommonUtil.getDeviceSize(itemView.getContext()).x - CommonUtil.dp2px(
                    itemView.getContext(),
                    28)) / 4;

            ViewGroup.LayoutParams params = cardView.getLayoutParams();
            params.height = params.width = imageWidth;
            cardView.setLayoutParams(params);

            ViewGroup.LayoutParams photoParams = mPhotoIv.getLayoutParams();
            // The image view takes the same square tile size as the card.
            photoParams.height = photoParams.width = imageWidth;
            mPhotoIv.setLayoutParams(photoParams);
        }

        @Override
        protected void setViewData(Context context, ElementsBean data, int position, int subPosition) {
            // A null element leaves the recycled views showing whatever was bound to them last.
            if (data == null) {
                return;
            }

            // Both branches set the card colour and the index badge background, so a recycled tile
            // never keeps the previous element's highlight look.
            if(data.isHighLight()){
                cardView.setCardBackgroundColor(context.getResources().getColor(R.color.colorBlack2));
                indexTv.setBackground(context.getResources().getDrawable(R.drawable.bg_trans_20_color_777_right_r5));
            }else{
                cardView.setCardBackgroundColor(context.getResources().getColor(R.color.color_1c1c1c));
                indexTv.setBackground(context.getResources().getDrawable(R.drawable.bg_trans_20_color_333_right_r5));
            }

            // The index badge is shown only for picture elements (type 1) with a positive index.
            if (data.getIndex() > 0 && data.getElementType() == 1) {
                indexTv.setVisibility(View.VISIBLE);
                indexTv.setText("" + data.getIndex());
            } else {
                indexTv.setVisibility(View.GONE);
            }
            // Statuses 1 and 2 each show the status label with their own icon and raise the shadow
            // overlay; any other status hides both.
            if (data.getStatus() == 1) {
                mStatusTv.setVisibility(View.VISIBLE);
                mStatusTv.setText("上传中...");
                mStatusTv.setCompoundDrawablesWithIntrinsicBounds(null,
                        context.getResources().getDrawable(R.drawable.upload___mv),
                        null,
                        null);
                shadowView.setVisibility(View.VISIBLE);
            } else if (data.getStatus() == 2) {
                mStatusTv.setVisibility(View.VISIBLE);
                mStatusTv.setText("点击重新上传");
                mStatusTv.setCompoundDrawablesWithIntrinsicBounds(null,
                        context.getResources().getDrawable(R.drawable.refresh___mv),
                        null,
                        null);
                shadowView.setVisibility(View.VISIBLE);
            } else {
                mStatusTv.setVisibility(View.GONE);
                shadowView.setVisibility(View.GONE);
            }

            // New listeners replace the old ones on every bind. position is captured as it was at
            // bind time, while scenPosition is read when the tap happens.
            mRlPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HljViewTracker.fireViewClickEvent(view);
                    if (onUploadClickListener != null) {
                        onUploadClickListener.uploadClick(position, scenPosition);
                    }
                }
            });
            mTextLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HljViewTracker.fireViewClickEvent(view);
                    if (onTextClickListener != null) {
                        onTextClickListener.onTextClick(position, scenPosition);
                    }
                }
            });
            // Type 1 shows the picture area and hides the text; type 2 does the reverse; any other
            // type leaves visibility as the previous bind set it.
            if (data.getElementType() == 1) {
                mRlPic.setVisibility(View.VISIBLE);
                mTextLayout.setVisibility(View.GONE);
                // Image source order: the local output path first, then uploaded content, then the
                // video placeholder, then the default upload icon.
                if (!TextUtils.isEmpty(data.getOutPath())) {
                    // -1 is MATCH_PARENT, so real media fills the tile.
                    mPhotoIv.getLayoutParams().width = -1;
                    mPhotoIv.getLayoutParams().height = -1;
                    if (data.isVideo()) {
                        int videoSecond = data.getVideoSecond();
                        // Picks a frame near the middle of the clip: 5 seconds gives 5 / 2 + 1 = 3
                        // and 1 second gives 0, so clips under two seconds use the first frame.
                        int imageSecond = videoSecond >= 2 ? videoSecond / 2 + 1 : videoSecond / 2;
                        RequestOptions options = new RequestOptions();
                        // Glide takes the frame time in microseconds, so 3 seconds becomes
                        // 3,000,000.
                        options.frame(imageSecond * 1000L * 1000L);
                        options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                        options.fitCenter().override(imageWidth,imageWidth);
                        Glide.with(context)
                                .asBitmap()
                                .load(Uri.fromFile(new File(data.getOutPath())))
                                .apply(options)
                                .into(mPhotoIv);
                    } else {
                        Glide.with(context)
                                .load(data.getOutPath())
                                .apply(new RequestOptions().override(imageWidth,imageWidth).fitCenter())
                                .into(mPhotoIv);
                    }
                } else if (!CommonUtil.isEmpty(data.getContent())) {
                    mPhotoIv.getLayoutParams().width = -1;
                    mPhotoIv.getLayoutParams().height = -1;
                    // Builds a sized image address from the display content, requested at the
                    // tile's width and height.
                    String path = ImagePath.buildPath(data.getShowContent())
                            .width(imageWidth)
                            .height(imageWidth)
                            .path();
                    Glide.with(context)
                            .load(path)
                            .apply(new RequestOptions().override(imageWidth,imageWidth).fitCenter())
                            .into(mPhotoIv);
                } else if (data.isSupportVideo()) {
                    // Clearing Glide first stops a pending load from an earlier bind from
                    // replacing the placeholder. -2 (WRAP_CONTENT) keeps the icon at its own size.
                    Glide.with(context).clear(mPhotoIv);
                    mPhotoIv.setImageResource(R.drawable.element_support_video_icon);
                    mPhotoIv.getLayoutParams().width = -2;
                    mPhotoIv.getLayoutParams().height = -2;
                } else {
                    // The default upload icon is drawn at a fixed 24 by 21 dp instead of filling
                    // the tile.
                    mPhotoIv.getLayoutParams().width = CommonUtil.dp2px(context, 24);
                    mPhotoIv.getLayoutParams().height = CommonUtil.dp2px(context, 21);
                    Glide.with(context).clear(mPhotoIv);
                    mPhotoIv.setImageResource(R.drawable.mv_default_upload_icon);
                }
            } else if (data.getElementType() == 2) {
                mRlPic.setVisibility(View.GONE);
                mTextLayout.setVisibility(View.VISIBLE);
                // Entered text shows in white. Without it, the template text is shown in a
                // different colour.
                if (!CommonUtil.isEmpty(data.getContent())) {
                    mContentTv.setText(data.getContent());
                    mContentTv.setTextColor(context.getResources().getColor(R.color.colorWhite));
                } else {
                    mContentTv.setText(data.getTemplateContent());
                    mContentTv.setTextColor(context.getResources().getColor(R.color.colorBlack3));
                }
                // Limits the text width, in ems, to the element's word size when one is set.
                if (data.getWordSize() > 0) {
                    mContentTv.setMaxEms(data.getWordSize());
                }
            }

            // The duration shows only for video picture elements that have either a local output
            // or uploaded content, so empty video slots show no duration.
            if (data.getElementType() == 1 &&
                    data.isVideo() &&
                    !(TextUtils.isEmpty(data.getOutPath()) && CommonUtil.isEmpty(data.getContent()))) {
                videoSecondLayout.setVisibility(View.VISIBLE);
                // Formats seconds as minutes:seconds. 125 gives 02:05, and minutes wrap at 60, so
                // 3725 also gives 02:05.
                String videoSecondText = String.format("%02d:%02d",
                        (data.getVideoSecond() / 60) % 60,
                        data.getVideoSecond() % 60);
                videoSecondTv.setText(videoSecondText);
            } else {
                videoSecondLayout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Fired when a tile's picture area is tapped, with the tile position and the current scene
     * index.
     */
    public interface OnUploadClickListener {
        void uploadClick(int position, int scenePosition);
    }

    /**
     * Fired when a tile's text area is tapped, with the tile position and the current scene index.
     */
    public interface OnTextClickListener {
        void onTextClick(int position, int scenePosition);
    }
}
