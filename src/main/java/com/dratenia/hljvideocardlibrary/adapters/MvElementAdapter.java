/*
 * Shows the elements of one scene as fixed-size square tiles, binding each element either as an
 * image or video slot or as a text slot. The host supplies the list with setElementList, the
 * owning scene index with setScenPosition, and the two click listeners. onBindViewHolder passes
 * each ElementsBean to MvElementViewHolder.setViewData, which sets every view's state explicitly
 * on every bind because holders are recycled between rows. Clicks only report the element position
 * and the current scenPosition; the adapter never changes the list itself, so a visible change
 * needs new data passed to setElementList.
 */
package com.dratenia.hljvideocardlibrary.adapters;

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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.ElementsBean;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljvideocardlibrary.R;
import com.dratenia.hljvideocardlibrary.R2;

import java.io.File;
import java.util.List;

public class MvElementAdapter extends RecyclerView.Adapter<BaseViewHolder<ElementsBean>> {

    private Context mContext;
    private List<ElementsBean> mScenesBean;
    /**
     * Index of the scene these elements belong to; it is not displayed and is only passed back
     * through both click callbacks.
     */
    private int scenPosition;
    private OnUploadClickListener onUploadClickListener;
    private OnTextClickListener onTextClickListener;

    /**
     * Fired when the picture area of a tile is tapped, with the position captured at bind time and
     * the scenPosition current at tap time.
     */
    public interface OnUploadClickListener {
        void uploadClick(int position, int scenPosition);
    }

    /**
     * Fired when the text area of a tile is tapped, with the same two arguments as the upload
     * callback.
     */
    public interface OnTextClickListener {
        void onTextClick(int position, int scenPosition);
    }

    public MvElementAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the given list itself and redraws all rows; null is accepted and simply yields zero
     * items.
     */
    public void setElementList(List<ElementsBean> scenesBean) {
        this.mScenesBean = scenesBean;
        this.notifyDataSetChanged();
    }

    /**
     * Does not notify, because nothing visible depends on it; click handlers read the new value
     * from the next tap on.
     */
    public void setScenPosition(int scenPosition) {
        this.scenPosition = scenPosition;
    }

    public void setOnUploadClickListener(OnUploadClickListener onUploadClickListener) {
        this.onUploadClickListener = onUploadClickListener;
    }

    public void setOnTextClickListener(OnTextClickListener onTextClickListener) {
        this.onTextClickListener = onTextClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout; viewType is not used.
        return new MvElementViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.mv_element_item___card, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Every holder this adapter creates is an MvElementViewHolder, so the check only guards
        // against foreign holders.
        if (holder instanceof MvElementViewHolder) {
            ((MvElementViewHolder) holder).setViewData(mContext,
                    mScenesBean.get(position),
                    position,
                    getItemViewType(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so onBindViewHolder is never reached with a null
        // list.
        return CommonUtil.isCollectionEmpty(mScenesBean) ? 0 : mScenesBean.size();
    }

    class MvElementViewHolder extends BaseViewHolder<ElementsBean> {

        @BindView(R2.id.pic_iv)
        ImageView mPhotoIv;
        @BindView(R2.id.tv_content)
        TextView mContentTv;
        @BindView(R2.id.rl_pic)
        RelativeLayout mRlPic;
        @BindView(R2.id.text_layout)
        LinearLayout mTextLayout;
        @BindView(R2.id.status_tv)
        TextView mStatusTv;
        @BindView(R2.id.card_view)
        CardView cardView;
        @BindView(R2.id.shadow)
        View shadowView;
        @BindView(R2.id.index_tv)
        TextView indexTv;
        @BindView(R2.id.title_tv)
        TextView titleTv;
        @BindView(R2.id.video_second_tv)
        TextView videoSecondTv;
        @BindView(R2.id.video_second_layout)
        FrameLayout videoSecondLayout;
        private View mItemView;
        //图片宽度
        private int imageWidth;

        public MvElementViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            ButterKnife.bind(this, itemView);
            // Divides the screen width minus 28 dp into four equal columns; for example a 1080 px
            // screen where dp2px returns 84 gives (1080 - 84) / 4 = 249 px. Integer division drops
            // any remainder.
            imageWidth = (CommonUtil.getDeviceSize(mItemView.getContext()).x - CommonUtil.dp2px(
                    mItemView.getContext(),
                    28)) / 4;
            // The card and the photo are made square at that size once per holder; setViewData
            // later changes only the photo's own params.
            ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
            layoutParams.width = layoutParams.height = imageWidth;
            cardView.setLayoutParams(layoutParams);
            layoutParams = mPhotoIv.getLayoutParams();
            layoutParams.width = layoutParams.height = imageWidth;
            mPhotoIv.setLayoutParams(layoutParams);
        }

        @Override
        protected void setViewData(final Context context,
                                   ElementsBean data,
                                   final int position,
                                   int viewType) {
            // A null element returns early, leaving the recycled views showing whatever the
            // previous bind set.
            if (data == null) {
                return;
            }
            // Highlighted elements get a different card color and badge background; the badge
            // background can be replaced again below by the review-state drawables.
            if (data.isHighLight()) {
                cardView.setCardBackgroundColor(context.getResources()
                        .getColor(R.color.colorBlack2));
                indexTv.setBackground(context.getResources()
                        .getDrawable(R.drawable.bg_trans_20_color_777_right_r5));
            } else {
                cardView.setCardBackgroundColor(context.getResources().getColor(R.color.color_1c1c1c));
                indexTv.setBackground(context.getResources()
                        .getDrawable(R.drawable.bg_trans_20_color_333_right_r5));
            }

            // Badge rules: an image element (type 1) with a positive index shows that number, so
            // index 0 hides it; a text element (type 2) whose content type is 1 or 2 shows a
            // review label only for check status 1 or 3; everything else hides the badge.
            if (data.getIndex() > 0 && data.getElementType() == 1) {
                indexTv.setVisibility(View.VISIBLE);
                indexTv.setText(data.getIndex() + "");
            } else if (data.getElementType() == 2
                    && (data.getContentType() == 1 || data.getContentType() == 2)) {

                if (data.getCheckStatus() == 1) {
                    indexTv.setVisibility(View.VISIBLE);
                    indexTv.setBackground(context.getResources()
                            .getDrawable(R.drawable.bg_trans_20_color_ff9d00_right_r5));
                    indexTv.setText("审核中");
                } else if (data.getCheckStatus() == 3) {
                    indexTv.setVisibility(View.VISIBLE);
                    indexTv.setBackground(context.getResources()
                            .getDrawable(R.drawable.bg_trans_20_color_primary_right_r5));
                    indexTv.setText("审核未通过");
                } else {
                    indexTv.setVisibility(View.GONE);
                }
            } else {
                indexTv.setVisibility(View.GONE);
            }

            // Status 1 shows the in-progress text with the upload icon and status 2 the retry text
            // with the refresh icon, both over the shadow; any other status hides the text and the
            // shadow.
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

            // Listeners are rebuilt on every bind so they capture this bind's position, while
            // scenPosition is read from the adapter when the tap happens.
            mRlPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HljViewTracker.fireViewClickEvent(v);
                    if (onUploadClickListener != null) {
                        onUploadClickListener.uploadClick(position, scenPosition);
                    }
                }
            });
            mTextLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HljViewTracker.fireViewClickEvent(v);
                    if (onTextClickListener != null) {
                        onTextClickListener.onTextClick(position, scenPosition);
                    }
                }
            });

            // For image elements the source is chosen in order: the local output file, then the
            // remote content, then the support-video placeholder, then the default upload icon.
            if (data.getElementType() == 1) {
                mRlPic.setVisibility(View.VISIBLE);
                mTextLayout.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(data.getOutPath())){
                    // The size is changed on the existing LayoutParams object, so each branch
                    // resets both dimensions; loaded content fills the tile while the placeholder
                    // branches shrink the view.
                    mPhotoIv.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    mPhotoIv.getLayoutParams().height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    if(data.isVideo()){
                        // Picks a frame near the middle of the clip: 7 s gives 7 / 2 + 1 = 4 s,
                        // while 1 s gives 1 / 2 = 0, the first frame.
                        int second = data.getVideoSecond();
                        if (second >= 2) {
                            second = second / 2 + 1;
                        } else {
                            second = second / 2;
                        }
                        RequestOptions options = new RequestOptions();
                        // Glide's frame option takes microseconds, so 4 s becomes 4,000,000; the
                        // long literals keep the product from overflowing int for clips longer
                        // than about 2147 s.
                        options.frame(second * 1000L * 1000L);
                        options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                        options.fitCenter();
                        options.override(imageWidth,imageWidth);
                        // Loading asBitmap from a file Uri lets the frame option take a single
                        // still out of the local video file.
                        Glide.with(context)
                                .asBitmap()
                                .load(Uri.fromFile(new File(data.getOutPath())))
                                .apply(options)
                                .into(mPhotoIv);
                    }else {
                        // A non-video local output is loaded by its path, decoded to at most the
                        // tile square and fitted inside it.
                        Glide.with(context).load(data.getOutPath())
                                .apply(new RequestOptions().override(imageWidth,imageWidth).fitCenter())
                                .into(mPhotoIv);
                    }
                }else if (!CommonUtil.isEmpty(data.getContent())) {
                    mPhotoIv.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    mPhotoIv.getLayoutParams().height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    // Builds a sized URL with ImagePath from getShowContent and bounds Glide's
                    // decode to the same square.
                    String showUrl = ImagePath.buildPath(data.getShowContent())
                            .width(imageWidth)
                            .height(imageWidth)
                            .path();
                    Glide.with(context).load(showUrl)
                            .apply(new RequestOptions().override(imageWidth,imageWidth).fitCenter())
                            .into(mPhotoIv);
                } else if (data.isSupportVideo()) {
                    // Clearing first cancels any load still pending from an earlier bind, which
                    // could otherwise replace the placeholder when it finishes.
                    Glide.with(context).clear(mPhotoIv);
                    mPhotoIv.setImageResource(R.drawable.element_support_video_icon);
                    mPhotoIv.getLayoutParams().width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    mPhotoIv.getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                } else {
                    // The default upload icon is shown at a fixed 24 by 21 dp instead of filling
                    // the tile.
                    mPhotoIv.getLayoutParams().width = CommonUtil.dp2px(context, 24);
                    mPhotoIv.getLayoutParams().height = CommonUtil.dp2px(context, 21);
                    Glide.with(context).clear(mPhotoIv);
                    mPhotoIv.setImageResource(R.drawable.mv_default_upload_icon);
                }
            } else if (data.getElementType() == 2) {
                mRlPic.setVisibility(View.GONE);
                mTextLayout.setVisibility(View.VISIBLE);

                // Entered text is shown in white; when it is empty the template text is shown in a
                // dimmer color, and the title follows the same color.
                if(!CommonUtil.isEmpty(data.getContent())){
                    mContentTv.setText(data.getContent());
                    mContentTv.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    titleTv.setTextColor(context.getResources().getColor(R.color.colorWhite));
                }else {
                    mContentTv.setText(data.getTemplateContent());
                    mContentTv.setTextColor(context.getResources()
                            .getColor(R.color.colorBlack3));
                    titleTv.setTextColor(context.getResources()
                            .getColor(R.color.colorBlack3));
                }

                // The width limit is applied only for a positive word size; otherwise any limit
                // set by an earlier bind stays on this recycled view.
                if (data.getWordSize() > 0) {
                    mContentTv.setMaxEms(data.getWordSize());
                }

                // Applies the same review badge as the badge block above to text elements of
                // content type 1 or 2, hiding it for any other check status.
                if (data.getContentType() == 1 || data.getContentType() == 2) {
                    if (data.getCheckStatus() == 1) {
                        indexTv.setBackground(context.getResources()
                                .getDrawable(R.drawable.bg_trans_20_color_ff9d00_right_r5));
                        indexTv.setText("审核中");
                    } else if (data.getCheckStatus() == 3) {
                        indexTv.setBackground(context.getResources()
                                .getDrawable(R.drawable.bg_trans_20_color_primary_right_r5));
                        indexTv.setText("审核未通过");
                    } else {
                        indexTv.setVisibility(View.GONE);
                    }

                }


                // Content types 1 and 2 each get their own bracketed role title; every other type
                // hides the title.
                if(data.getContentType() == 1){
                    titleTv.setVisibility(View.VISIBLE);
                    titleTv.setText("【新郎】");
                }else if(data.getContentType() == 2){
                    titleTv.setVisibility(View.VISIBLE);
                    titleTv.setText("【新娘】");
                }else {
                    titleTv.setVisibility(View.GONE);
                }
            }

            if (data.getElementType() == 1) {
                // The duration badge is shown only for image-slot videos that already have a local
                // file or remote content.
                if ( data.isVideo() && (!TextUtils.isEmpty(data.getOutPath()) || !CommonUtil.isEmpty(data.getContent()))) {
                    videoSecondLayout.setVisibility(View.VISIBLE);
                    // Formats minutes and seconds with the minutes taken modulo 60, so 125 s gives
                    // 02:05 and 3725 s also gives 02:05.
                    String timeString = String.format("%02d:%02d",
                            (data.getVideoSecond() / 60) % 60,
                            data.getVideoSecond() % 60);
                    videoSecondTv.setText(timeString);
                } else {
                    videoSecondLayout.setVisibility(View.GONE);
                }
            } else {
                // Text elements always hide the duration badge, which matters when the view is
                // recycled from a video tile.
                videoSecondLayout.setVisibility(View.GONE);
            }
        }
    }
}
