/*
 * Binds one MyMvProductionBean to a card row in a list. It sizes the card and cover from the
 * screen width and picks a status label and a bottom action bar from the item's status. It then
 * shows either a static cover or an inline ListVideoPlayer whose state changes toggle the cover,
 * play button and description. setViewData stores the item, context and position in fields that
 * the ButterKnife click handlers read later. The handlers use them to block edit and delete for
 * some statuses and to pass actions to an OnItemCustomClickListener by position; each call to that
 * listener is skipped while it is null.
 */
package com.ixtefen.hljmvlibrary.viewholder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixtefen.hljmvlibrary.R;
import com.ixtefen.hljmvlibrary.R2;
import com.ixtefen.hljmvlibrary.models.MyMvProductionBean;
import com.ixtefen.hljmvlibrary.widget.RxTextView;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayerManager;
import com.dratenia.hljvideolibrary.player.listvideo.MediaManager;

public class MvProductionViewHolder extends BaseViewHolder<MyMvProductionBean> {
    @BindView(R2.id.iv_bg)
    ImageView mIvBg;
    @BindView(R2.id.start_mv_iv)
    ImageView mStartIv;
    @BindView(R2.id.video_player)
    ListVideoPlayer mListVideoPlayer;
    @BindView(R2.id.status_tv)
    RxTextView mStatusTv;
    @BindView(R2.id.edit_layout)
    LinearLayout mEditLayout;
    @BindView(R2.id.edit_btn_layout)
    LinearLayout mEditBtnLayout;
    @BindView(R2.id.preview_out_btn_layout)
    LinearLayout mPreviewOutBtnLayout;
    @BindView(R2.id.preview_more_layout)
    LinearLayout previewMoreLayout;
    @BindView(R2.id.preview_edit_btn_layout)
    LinearLayout mPreviewEditBtnLayout;
    @BindView(R2.id.high_success_layout)
    LinearLayout mHighSuccessLayout;
    @BindView(R2.id.bottom_shadow_view)
    View bottomShadowView;
    @BindView(R2.id.delete_layout)
    LinearLayout merchantDeleteLayout;
    @BindView(R2.id.share_layout)
    LinearLayout merchantShareLayout;
    @BindView(R2.id.preview_out_btn)
    TextView mPreviewOutBtn;
    @BindView(R2.id.preview_out_iv_black)
    ImageView mPreviewOutIvBlack;
    @BindView(R2.id.preview_success_layout)
    LinearLayout mPreviewSuccessLayout;
    @BindView(R2.id.in_preview_layout)
    LinearLayout mInPreviewLayout;
    @BindView(R2.id.preview_out_iv)
    ImageView mPreviewOutIv;
    @BindView(R2.id.second_edit_layout)
    LinearLayout mSecondEditLayout;
    @BindView(R2.id.second_edit)
    LinearLayout mSecondEdit;
    @BindView(R2.id.cv)
    CardView mCardView;
    @BindView(R2.id.high_share_layout)
    LinearLayout mHighShareLayout;
    @BindView(R2.id.second_delete_layout)
    LinearLayout mSecondDeleteLayout;
    @BindView(R2.id.high_download_layout)
    LinearLayout mHighDownloadLayout;
    @BindView(R2.id.second_export)
    LinearLayout mSecondExport;
    @BindView(R2.id.mv_des_tv)
    TextView desTv;
    /**
     * Context, item and position from the most recent setViewData call; the click handlers depend
     * on these, so they act on whatever item was bound last.
     */
    private Context context;
    private int mPosition;
    private OnItemCustomClickListener onItemCustomClickListener;

    private MyMvProductionBean myMvProductionBean;
    /**
     * Size of the cover image, recomputed on every bind from the layout type and reused for both
     * the image view's layout params and the Glide resize request.
     */
    private int coverWidth;
    private int coverHeight;
    private int imageWidth;
    private int imageHeight;

    /**
     * Inflates the row with attachToRoot false so the list can attach the view itself.
     */
    public MvProductionViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_mv_production_item, parent, false));
    }

    /**
     * Every action callback goes through this listener; until it is set, clicks other than the
     * blocked-status toasts do nothing.
     */
    public void setOnItemCustomClickListener(OnItemCustomClickListener onItemCustomClickListener) {
        this.onItemCustomClickListener = onItemCustomClickListener;
    }

    /**
     * Binds views, fixes the card size once per holder, and wires the description tap, which
     * reports getItemPosition rather than the stored mPosition field.
     */
    public MvProductionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Card width is the screen width minus 34dp; for example, a 1080px screen at 3x density
        // gives 1080 - 102 = 978.
        imageWidth = CommonUtil.getDeviceSize(itemView.getContext()).x - CommonUtil.dp2px(itemView
                .getContext(), 34);
        // Height keeps a 343:193 ratio with integer division: 978 * 193 / 343 = 550.
        imageHeight = imageWidth * 193 / 343;
        int h = imageHeight;
        ViewGroup.LayoutParams param = mCardView.getLayoutParams();
        param.height = h;
        param.width = imageWidth;
        mCardView.setLayoutParams(param);
        desTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HljViewTracker.fireViewClickEvent(view);
                if (onItemCustomClickListener != null) {
                    onItemCustomClickListener.onMvNameEdit(getItemPosition());
                }
            }
        });
    }

    /**
     * Resets every view the status can touch, because holders are recycled and earlier visibility
     * would otherwise leak into a new item.
     */
    @Override
    protected void setViewData(
            final Context context, final MyMvProductionBean item, int position, int subPosition) {
        if (item == null) {
            return;
        }
        // The description and its shadow appear only in the merchant app and only when the text is
        // non-empty; both are hidden together in every other case.
        if (!CommonUtil.isEmpty(item.getDes()) && CommonUtil.isMerchantApp()) {
            desTv.setVisibility(View.VISIBLE);
            desTv.setText(item.getDes());
            bottomShadowView.setVisibility(View.VISIBLE);
        } else {
            desTv.setVisibility(View.GONE);
            bottomShadowView.setVisibility(View.GONE);
        }


        // The status view gets the item and registers its bus subscription on each bind.
        mStatusTv.setItem(item);
        mStatusTv.registerRxBusEvent();
        //埋点
        initTracker(item.getMouldId());


        // The player is made non-clickable; playback is started only through mStartIv's listener.
        mListVideoPlayer.setClickable(false);
        this.context = context;
        this.myMvProductionBean = item;
        this.mPosition = position;
        final int status = item.getStatus();
        // Everything is hidden first so the switch below can show at most one bottom bar; status 3
        // and any status not listed leave them all hidden.
        inVisibleAllBottomLayout();
        ViewGroup.LayoutParams layoutParams = mIvBg.getLayoutParams();
        // Layout type 1 fills the whole card; any other type uses a narrow portrait cover.
        if (item.getLayoutType() == 1) {

            coverWidth = imageWidth;
            coverHeight = imageHeight;
            mListVideoPlayer.setScaleType(ListVideoPlayer.ScaleType.CENTER_CROP);
            layoutParams.height = imageHeight;
            layoutParams.width = imageWidth;
            mIvBg.setLayoutParams(layoutParams);
        } else {
            mListVideoPlayer.setScaleType(ListVideoPlayer.ScaleType.FIT_CENTER);

            // Portrait cover is 3/10 of the screen width at a 109:192 ratio; for a 1080px screen
            // that is 324 wide and 324 * 192 / 109 = 570 high.
            coverWidth = (CommonUtil.getDeviceSize(itemView.getContext()).x * 3) / 10;
            coverHeight = (coverWidth * 192) / 109;
            layoutParams.width = coverWidth;
            layoutParams.height = (coverWidth * 192) / 109;
            mIvBg.setLayoutParams(layoutParams);
        }

        // Tapping the start button does nothing unless at least one of the two video paths is
        // non-empty.
        mStartIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (!TextUtils.isEmpty(item.getMuPath())||!TextUtils.isEmpty(item.getMuLowPath())){
                    mListVideoPlayer.startVideo();
                }
            }
        });
        // Statuses 7 and 0 show different edit bars with the same orange label; statuses 4 and 5
        // share one bar and differ only in label text.
        switch (status) {
            case 7:
                mSecondEditLayout.setVisibility(View.VISIBLE);
                mStatusTv.setVisibility(View.VISIBLE);
                mStatusTv.setText("\u7f16\u8f91\u4e2d");
                mStatusTv.setBackground(context.getResources()
                        .getDrawable(R.drawable.bg_mv_in_edit_orange));
                break;
            case 0:
                mEditLayout.setVisibility(View.VISIBLE);
                mStatusTv.setVisibility(View.VISIBLE);
                mStatusTv.setText("\u7f16\u8f91\u4e2d");
                mStatusTv.setBackground(context.getResources()
                        .getDrawable(R.drawable.bg_mv_in_edit_orange));
                break;
            case 1:
                mInPreviewLayout.setVisibility(View.VISIBLE);
                mStatusTv.setVisibility(View.VISIBLE);
                // A positive progress becomes a whole percent; for example, 0.456 becomes 45. Zero
                // or negative progress shows a fixed label with no percent.
                if (item.getProgress() > 0) {
                    mStatusTv.setText("\u9884\u89c8\u751f\u6210\u4e2d\uff08" + (int) (item.getProgress() * 100) + "%\uff09");
                } else {
                    mStatusTv.setText("\u9884\u89c8\u751f\u6210\u4e2d\uff08\u6392\u961f\u4e2d\uff09");
                }
                mStatusTv.setBackground(context.getResources()
                        .getDrawable(R.drawable.bg_mv_in_preview_purple));
                break;
            case 2:
                mPreviewSuccessLayout.setVisibility(View.VISIBLE);
                mStatusTv.setVisibility(View.GONE);
                // In the merchant app, the more button is replaced with direct delete and share
                // buttons.
                if (CommonUtil.isMerchantApp()) {
                    previewMoreLayout.setVisibility(View.GONE);
                    merchantDeleteLayout.setVisibility(View.VISIBLE);
                    merchantShareLayout.setVisibility(View.VISIBLE);
                } else {
                    previewMoreLayout.setVisibility(View.VISIBLE);
                    merchantDeleteLayout.setVisibility(View.GONE);
                    merchantShareLayout.setVisibility(View.GONE);
                }
                // A download status of 1 shows plain download styling with the black icon; any
                // other value shows the primary-colour export styling, matching how export()
                // routes the tap.
                if (myMvProductionBean.getDownloadStatus() == 1) {
                    mPreviewOutBtn.setText("\u4e0b\u8f7d");
                    mPreviewOutBtn.setTextColor(this.context.getResources()
                            .getColor(R.color.colorBlack2));
                    mPreviewOutIv.setVisibility(View.GONE);
                    mPreviewOutIvBlack.setVisibility(View.VISIBLE);
                } else {
                    mPreviewOutBtn.setText("\u4e0b\u8f7d\u8d85\u6e05");
                    mPreviewOutBtn.setTextColor(this.context.getResources()
                            .getColor(R.color.colorPrimary));
                    mPreviewOutIv.setVisibility(View.VISIBLE);
                    mPreviewOutIvBlack.setVisibility(View.GONE);
                }
                break;
            case 3:
                mStatusTv.setVisibility(View.VISIBLE);
                if (item.getProgress() > 0) {
                    mStatusTv.setText(
                            "\u8d85\u6e05\u5bfc\u51fa\u4e2d\uff08" + (int) (item.getProgress() * 100) + "%\uff09");
                } else {
                    mStatusTv.setText("\u8d85\u6e05\u5bfc\u51fa\u4e2d\uff08\u6392\u961f\u4e2d\uff09");
                }
                mStatusTv.setBackground(context.getResources()
                        .getDrawable(R.drawable.bg_mv_in_preview_purple));
                break;
            case 4:
                mStatusTv.setVisibility(View.VISIBLE);
                mHighSuccessLayout.setVisibility(View.VISIBLE);
                mStatusTv.setText("\u8d85\u6e05");
                mStatusTv.setBackground(context.getResources()
                        .getDrawable(R.drawable.bg_mv_preview_success_green));
                break;
            case 5:
                mStatusTv.setVisibility(View.VISIBLE);
                mHighSuccessLayout.setVisibility(View.VISIBLE);
                mStatusTv.setText("\u6807\u6e05");
                mStatusTv.setBackground(context.getResources()
                        .getDrawable(R.drawable.bg_mv_preview_success_green));
                break;
        }
        // With no video path at all, only the static cover is shown and the player and start
        // button stay hidden.
        if (TextUtils.isEmpty(item.getMuPath()) && TextUtils.isEmpty(item.getMuLowPath())) {
            mIvBg.setVisibility(View.VISIBLE);
            mStartIv.setVisibility(View.GONE);
            mListVideoPlayer.setVisibility(View.GONE);
        } else {
            mStartIv.setVisibility(View.VISIBLE);
            mListVideoPlayer.setVisibility(View.VISIBLE);
            mListVideoPlayer.setHasController(true);
            // This overrides the scale type set earlier: type 2 becomes vertical fit-center and
            // every other type, type 1 included, becomes center-crop.
            if (item.getLayoutType() == 2) {
                mListVideoPlayer.setScaleType(ListVideoPlayer.ScaleType.FIT_CENTER);
                mListVideoPlayer.setmVertical(true);
            } else {
                mListVideoPlayer.setScaleType(ListVideoPlayer.ScaleType.CENTER_CROP);
                mListVideoPlayer.setmVertical(false);
            }
            // The main path is preferred, and the low path is used only when the main one is
            // empty.
            mListVideoPlayer.setSource(Uri.parse(TextUtils.isEmpty(item.getMuPath()) ? item
                    .getMuLowPath() : item.getMuPath()));
            // Player states -1 and 0 bring back the cover and start button; states 1, 2 and 3 hide
            // every overlay; state 4 also hides the player itself.
            mListVideoPlayer.setOnStateChangeListener(new ListVideoPlayer.OnStateChangeListener() {
                @Override
                public void OnStateChange(int i) {
                    switch (i) {
                        case -1:
                        case 0:
                            mIvBg.setVisibility(View.VISIBLE);
                            mStartIv.setVisibility(View.VISIBLE);
                            // The description is restored only for merchant-app items whose text
                            // is non-empty, matching the bind-time rule.
                            desTv.setVisibility(!CommonUtil.isEmpty(item.getDes()) && CommonUtil
                                    .isMerchantApp() ? View.VISIBLE : View.GONE);
                            bottomShadowView.setVisibility(!CommonUtil.isEmpty(item.getDes()) &&
                                    CommonUtil.isMerchantApp() ? View.VISIBLE : View.GONE);
                            ListVideoPlayerManager.hideController();
                            break;
                        case 1:
                            mIvBg.setVisibility(View.GONE);
                            mStartIv.setVisibility(View.GONE);
                            desTv.setVisibility(View.GONE);
                            bottomShadowView.setVisibility(View.GONE);
                            // States 1 and 2 push the shared media volume to maximum; state 3
                            // leaves the volume unchanged.
                            MediaManager.INSTANCE().setVolumeMax();
                            // Only state 1 makes the player visible again, undoing the hide done
                            // by state 4.
                            mListVideoPlayer.setVisibility(View.VISIBLE);
                            ListVideoPlayerManager.showController();
                            break;
                        case 2:
                            mIvBg.setVisibility(View.GONE);
                            mStartIv.setVisibility(View.GONE);
                            desTv.setVisibility(View.GONE);
                            bottomShadowView.setVisibility(View.GONE);
                            MediaManager.INSTANCE().setVolumeMax();
                            ListVideoPlayerManager.showController();
                            break;
                        case 3:
                            mIvBg.setVisibility(View.GONE);
                            mStartIv.setVisibility(View.GONE);
                            desTv.setVisibility(View.GONE);
                            bottomShadowView.setVisibility(View.GONE);
                            ListVideoPlayerManager.showController();
                            break;
                        case 4:
                            mIvBg.setVisibility(View.VISIBLE);
                            mStartIv.setVisibility(View.VISIBLE);
                            desTv.setVisibility(!CommonUtil.isEmpty(item.getDes()) && CommonUtil
                                    .isMerchantApp() ? View.VISIBLE : View.GONE);
                            bottomShadowView.setVisibility(!CommonUtil.isEmpty(item.getDes()) &&
                                    CommonUtil.isMerchantApp() ? View.VISIBLE : View.GONE);
                            // After this the player stays hidden until state 1 arrives or the row
                            // is bound again.
                            mListVideoPlayer.setVisibility(View.GONE);
                            break;
                    }
                }
            });
        }
        // The static images are used when the status is 7, when there is no video path, or when
        // the cover second is empty. Otherwise the cover is a frame query on the video path; for
        // example, a cover second of "3" appends "?vframe/jpg/offset/3/rotate/auto".
        String imagePath = item.getStatus() == 7 || TextUtils.isEmpty(TextUtils.isEmpty(item
                .getMuPath()) ? item.getMuLowPath() : item.getMuPath()) || TextUtils.isEmpty(
                item.getCoverSecond()) ? item.getImages() : ((TextUtils.isEmpty(item.getMuPath()) ? item
                .getMuLowPath() : item.getMuPath()) + "?vframe/jpg/offset/" + item
                .getCoverSecond() + "/rotate/auto");
        // The crop path and the override both use the cover size, so the decoded bitmap matches
        // the layout params set above.
        Glide.with(context)
                .load(ImagePath.buildPath(imagePath)
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().override(coverWidth, coverHeight))
                .into(mIvBg);
    }

    /**
     * Edit is refused with a toast for status 1 and status 3, and the toast appears even when no
     * listener is set.
     */
    @OnClick({R2.id.edit_btn_layout, R2.id.preview_edit_btn_layout, R2.id.second_edit_layout})
    void edit() {
        if (myMvProductionBean.getStatus() == 1) {
            ToastUtil.showToast(context, "\u9884\u89c8\u751f\u6210\u4e2d\uff0c\u4e0d\u53ef\u7f16\u8f91", 0);
            return;
        }
        if (myMvProductionBean.getStatus() == 3) {
            ToastUtil.showToast(context, "\u5bfc\u51fa\u4e2d\uff0c\u4e0d\u53ef\u7f16\u8f91", 0);
            return;
        }
        if (onItemCustomClickListener != null) {
            onItemCustomClickListener.onEdit(mPosition);
        }
    }

    /**
     * Share forwards the position from the last bind; it has no status check.
     */
    @OnClick({R2.id.high_share_layout, R2.id.share_layout})
    void share() {
        if (onItemCustomClickListener != null) {
            onItemCustomClickListener.onShare(mPosition);
        }
    }

    /**
     * Delete uses the same status 1 and 3 refusal as edit, with its own toast text.
     */
    @OnClick({R2.id.delete_btn, R2.id.high_delete_layout, R2.id.second_delete_layout,
            R2.id.delete_layout})
    void delete() {
        if (myMvProductionBean.getStatus() == 1) {
            ToastUtil.showToast(context, "\u9884\u89c8\u751f\u6210\u4e2d\uff0c\u4e0d\u53ef\u5220\u9664", 0);
            return;
        }
        if (myMvProductionBean.getStatus() == 3) {
            ToastUtil.showToast(context, "\u5bfc\u51fa\u4e2d\uff0c\u4e0d\u53ef\u5220\u9664", 0);
            return;
        }
        if (onItemCustomClickListener != null) {
            onItemCustomClickListener.onDelete(mPosition);
        }
    }

    /**
     * The more button is visible only outside the merchant app, in status 2.
     */
    @OnClick(R2.id.preview_more_layout)
    void more() {
        if (onItemCustomClickListener != null) {
            onItemCustomClickListener.onMore(mPosition);
        }
    }

    /**
     * Routing is by download status first, then by remaining count. For example, a download status
     * of 0 with a residual count of 2 calls onFreeExport, and with a count of 0 it calls onExport.
     */
    @OnClick({R2.id.preview_out_btn_layout, R2.id.in_preview_layout, R2.id.second_export})
    void export() {
        if (onItemCustomClickListener == null) {
            return;
        }
        if (myMvProductionBean.getDownloadStatus() == 1) {
            onItemCustomClickListener.onDownload(mPosition);
        } else {
            if (myMvProductionBean.getResidualCount() > 0) {
                onItemCustomClickListener.onFreeExport(mPosition);
            } else {
                onItemCustomClickListener.onExport(mPosition);
            }
        }
    }

    /**
     * Calls onDownload directly, without the residual-count check that export() performs.
     */
    @OnClick(R2.id.high_download_layout)
    void downLoad() {
        if (onItemCustomClickListener != null) {
            onItemCustomClickListener.onDownload(mPosition);
        }
    }

    /**
     * Tags all three export entry points with the same name, type and mould id. This is redone on
     * every bind, so a recycled view carries the current item's id.
     */
    private void initTracker(long mouldId) {//埋点
        HljVTTagger.buildTagger(mPreviewOutBtnLayout)
                .tagName("to_load")
                .dataId(mouldId)
                .dataType("Video")
                .hitTag();
        HljVTTagger.buildTagger(mInPreviewLayout)
                .tagName("to_load")
                .dataId(mouldId)
                .dataType("Video")
                .hitTag();
        HljVTTagger.buildTagger(mSecondExport)
                .tagName("to_load")
                .dataId(mouldId)
                .dataType("Video")
                .hitTag();

    }

    /**
     * Hides the five bottom bars shown by the status switch; the merchant delete and share buttons
     * are set only in status 2.
     */
    private void inVisibleAllBottomLayout() {
        mEditLayout.setVisibility(View.GONE);
        mPreviewSuccessLayout.setVisibility(View.GONE);
        mInPreviewLayout.setVisibility(View.GONE);
        mSecondEditLayout.setVisibility(View.GONE);
        mHighSuccessLayout.setVisibility(View.GONE);
    }

    /**
     * Each callback gets a list position. onMvNameEdit receives getItemPosition, while every other
     * callback receives the position stored at bind time.
     */
    public interface OnItemCustomClickListener {
        void onShare(int position);

        void onDelete(int position);

        void onEdit(int position);

        void onDownload(int position);

        void onExport(int position);

        void onMvNameEdit(int position);

        void onMore(int position);

        void onFreeExport(int position);//免费导出
    }
}
