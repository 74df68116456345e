/*
 * Binds a merchant's intro video and privilege block into one list row, and in edit mode adds
 * review-status buttons for both. setViewData first shows or hides the video area, then puts the
 * privilege content into one of two containers depending on whether the video is shown, reusing a
 * privilege holder kept in the container's tag. The player reports state changes through
 * OnStateChange, which switches the cover and play icon; for state 2 it starts a 500 ms timer that
 * copies the shared MediaManager position into the seek bar. The holder observes the hosting
 * FragmentActivity's lifecycle so the timer is cancelled on destroy. Edit taps go to an
 * OnMerchantInfoEditListener the caller sets.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseVideo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.EmptySubscriber;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.views.widgets.cardview.CardView;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantHomeCheckStatus;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;
import com.dratenia.hljmerchanthomelibrary.views.widget.ReviewHelper;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.dratenia.hljvideolibrary.player.listvideo.MediaManager;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MerchantHomeVideoViewHolder extends BaseViewHolder<BaseVideo> implements
        LifecycleObserver, ListVideoPlayer.OnStateChangeListener {

    @BindView(R2.id.fl_privilege)
    FrameLayout flPrivilege;
    @BindView(R2.id.cv_video_content)
    CardView cvVideoContent;
    @BindView(R2.id.btn_edit_video)
    Button btnEditVideo;
    @BindView(R2.id.ll_edit_video)
    LinearLayout llEditVideo;
    @BindView(R2.id.btn_edit_privilege)
    Button btnEditPrivilege;
    @BindView(R2.id.ll_edit_privilege)
    LinearLayout llEditPrivilege;
    @BindView(R2.id.cl_video)
    ConstraintLayout clVideo;
    @BindView(R2.id.tv_more)
    TextView tvMore;
    @BindView(R2.id.gradient_view)
    View gradientView;
    @BindView(R2.id.fl_privilege_2)
    FrameLayout flPrivilege2;
    @BindView(R2.id.video_player)
    ListVideoPlayer videoPlayer;
    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.iv_play_tag)
    ImageView ivPlayTag;
    @BindView(R2.id.seek_bar)
    SeekBar seekBar;

    /**
     * Progress timer; each state change and onDestroy cancel it, so at most one runs per holder.
     */
    private Subscription updateProgressSub;
    /**
     * Fixed at construction; it supplies the privilege flags and the id for the story page,
     * independent of the bound video item.
     */
    private MerchantInfo merchant;
    private boolean isEdit;
    /**
     * Cover size is computed once per holder and used for the cropped image request.
     */
    private int coverWidth;
    private int coverHeight;

    private OnMerchantInfoEditListener onMerchantInfoEditListener;

    public MerchantHomeVideoViewHolder(
            ViewGroup viewGroup,
            MerchantInfo merchant,
            boolean isEdit) {
        this(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_merchant_home_video___mh, viewGroup, false), merchant, isEdit);
    }

    public MerchantHomeVideoViewHolder(
            View itemView,
            MerchantInfo merchant,
            boolean isEdit) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Screen width minus 12 dp on each side, e.g. a 1080 px screen at density 3 gives 1080 -
        // 72 = 1008 px.
        coverWidth = CommonUtil.getDeviceSize(getContext()).x - CommonUtil.dp2px(getContext(), 24);
        // Keeps a 351:197 aspect, e.g. 1008 * 197 / 351 = 565.7, rounded to 566 px.
        coverHeight = Math.round(coverWidth * 197.0f / 351.0f);
        setMerchant(merchant);
        // Must come after ButterKnife.bind because it touches tvMore, and before any bind because
        // showVideo and showPrivilege read isEdit.
        setEdit(isEdit);
        initTracker();
        registerLifecycle();
    }

    /**
     * Outside a FragmentActivity nothing calls onDestroy, so the timer is only cancelled by the
     * next state change.
     */
    private void registerLifecycle(){
        if (getContext()instanceof FragmentActivity){
            ((FragmentActivity)getContext()).getLifecycle()
                    .addObserver(this);
        }
    }

    private void initTracker() {
        HljVTTagger.buildTagger(clVideo)
                .tagName("merchant_home_video")
                .dataType("Video")
                .tag();
    }

    @Override
    protected void setViewData(
            Context context,
            BaseVideo data,
            int position,
            int totalCount) {
        setVideoView(data);
        // Privilege data comes from the merchant given at construction, not from the bound video.
        setPrivilegeView(merchant);
    }

    private void setVideoView(BaseVideo data) {
        // The area shows in edit mode even with no video, so the editor can add one.
        if (!showVideo()) {
            clVideo.setVisibility(View.GONE);
            return;
        } else {
            clVideo.setVisibility(View.VISIBLE);
        }
        // In edit mode data can be null; the area then stays visible with no source or cover.
        if (data != null) {
            videoPlayer.setOnStateChangeListener(this);
            videoPlayer.setSource(Uri.parse(data.getVideoPath()));
            Glide.with(getContext())
                    .load(ImagePath.buildPath(data.getCoverPath())
                            .width(coverWidth)
                            .height(coverHeight)
                            .cropPath())
                    .into(ivCover);
        }
    }

    private boolean showVideo() {
        // Outside edit mode the video appears only when the bound item has a non-empty video path.
        return isEdit || (getItem() != null && !TextUtils.isEmpty(getItem().getVideoPath()));
    }


    /**
     * Each state first cancels the progress timer, so only state 2 leaves one running; states not
     * listed change no views.
     */
    @Override
    public void OnStateChange(int state) {
        CommonUtil.unSubscribeSubs(updateProgressSub);
        switch (state) {
            case -1:
            case 0:
                ivCover.setVisibility(View.VISIBLE);
                ivPlayTag.setVisibility(View.VISIBLE);
                seekBar.setVisibility(View.GONE);
                break;
            case 1:
                ivCover.setVisibility(View.INVISIBLE);
                ivPlayTag.setVisibility(View.GONE);
                // Volume is set on the shared MediaManager, so it applies to whatever the manager
                // is playing.
                MediaManager.INSTANCE()
                        .setVolumeMin();
                break;
            case 2:
                ivCover.setVisibility(View.INVISIBLE);
                ivPlayTag.setVisibility(View.GONE);
                onSeekBarProgressChanged();
                break;
            case 3:
                ivCover.setVisibility(View.INVISIBLE);
                ivPlayTag.setVisibility(View.VISIBLE);
                break;
            case 4:
                // State 4 rewinds the seek bar and starts the same source again.
                seekBar.setProgress(0);
                videoPlayer.startVideo();
                break;
        }
    }

    private void onSeekBarProgressChanged(){
        CommonUtil.unSubscribeSubs(updateProgressSub);
        // Ticks start at once and repeat every 500 ms; dropped ticks are skipped, and observing on
        // the main thread is needed because the callback touches views.
        updateProgressSub = Observable.interval(0,
                500,
                TimeUnit.MILLISECONDS).onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptySubscriber<Long>(){
                    @Override
                    public void onNext(Long aLong) {
                        // The seek bar only appears once ticks arrive, so it stays hidden until
                        // progress can be shown.
                        if (seekBar.getVisibility() == View.GONE) {
                            seekBar.setVisibility(View.VISIBLE);
                        }
                        long duration = MediaManager.INSTANCE()
                                .getDuration();
                        // Guards the division below; with no known duration the bar keeps its last
                        // progress.
                        if (duration == 0) {
                            return;
                        }
                        long position = MediaManager.INSTANCE()
                                .getCurrentPosition();
                        // Integer percent, e.g. position 30000 ms of 120000 ms gives 25.
                        long percent = position * 100 / duration;
                        seekBar.setProgress((int) percent);
                        request(1);
                    }
                });
    }

    private void setPrivilegeView(MerchantInfo data) {
        ViewGroup parent = getPrivilegeView(data);
        if (parent == null) {
            return;
        }
        // The holder is cached on the container, so later binds reuse it; its edit flag is the one
        // current at first creation.
        MerchantHomePrivilegeViewHolder privilegeViewHolder = (MerchantHomePrivilegeViewHolder) parent
                .getTag();
        if (privilegeViewHolder == null) {
            privilegeViewHolder = new MerchantHomePrivilegeViewHolder(parent, isEdit, true);
            parent.setTag(privilegeViewHolder);
        }
        // The ultimate theme is only used in the standalone container shown when there is no
        // video.
        privilegeViewHolder.setShowUltimateTheme(parent == flPrivilege2);
        privilegeViewHolder.setView(data);
    }

    private ViewGroup getPrivilegeView(MerchantInfo data) {
        // With the video shown the privilege goes into flPrivilege, without it into flPrivilege2;
        // if neither applies both are hidden and null tells the caller to skip.
        if (showVideo() && showPrivilege(data)) {
            flPrivilege.setVisibility(View.VISIBLE);
            flPrivilege2.setVisibility(View.GONE);
            return flPrivilege;
        } else if (showPrivilege(data)) {
            flPrivilege.setVisibility(View.GONE);
            flPrivilege2.setVisibility(View.VISIBLE);
            return flPrivilege2;
        } else {
            flPrivilege.setVisibility(View.GONE);
            flPrivilege2.setVisibility(View.GONE);
            return null;
        }
    }

    /**
     * Edit mode always shows the block; otherwise any one flag or a non-empty tag list is enough.
     * In view mode data must be non-null since its flags are read directly.
     */
    private boolean showPrivilege(MerchantInfo data) {
        if (isEdit) {
            return true;
        }
        if (data.isBondSign()) {
            return true;
        }
        if (data.isMerchantPromise()) {
            return true;
        }
        if (data.isChargeBack()) {
            return true;
        }
        if (!CommonUtil.isCollectionEmpty(data.getMerchantTags())) {
            return true;
        }
        return false;
    }

    private void setMerchant(MerchantInfo merchant) {
        this.merchant = merchant;
    }

    private void setEdit(boolean edit) {
        isEdit = edit;
        tvMore.setVisibility(edit ? View.GONE : View.VISIBLE);
    }

    /**
     * Ignored outside edit mode; a null status is replaced by a default object so both buttons
     * still get a state.
     */
    public void setCheckStatus(MerchantHomeCheckStatus checkStatus) {
        if (!isEdit) {
            return;
        }
        if (checkStatus == null) {
            checkStatus = new MerchantHomeCheckStatus();
        }
        setVideoStatus(checkStatus);
        setPrivilegeStatus(checkStatus);
    }

    private void setVideoStatus(MerchantHomeCheckStatus checkStatus) {
        llEditVideo.setVisibility(View.VISIBLE);
        ReviewHelper.setReviewStatus(getContext(),
                checkStatus.getVideoReviewStatus(),
                false,
                btnEditVideo);
    }

    private void setPrivilegeStatus(MerchantHomeCheckStatus checkStatus) {
        llEditPrivilege.setVisibility(View.VISIBLE);
        // Combines the two privilege review statuses: 3 on either wins, else 0 on either, else -1;
        // e.g. status1 = 0 and status2 = 3 gives 3.
        int status1 = checkStatus.getPrivilegeReviewStatus(5);
        int status2 = checkStatus.getPrivilegeReviewStatus(6);
        int reviewStatus = -1;
        if (status1 == 3 || status2 == 3) {
            reviewStatus = 3;
        } else if (status1 == 0 || status2 == 0) {
            reviewStatus = 0;
        }
        ReviewHelper.setReviewStatus(getContext(), reviewStatus, true, btnEditPrivilege);
    }

    @OnClick(R2.id.cl_video)
    void onClickVideo() {
        // Only the customer build opens the story page, passing the merchant id under "id".
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if (merchant != null) {
            ARouter.getInstance()
                    .build("/merchant_lib/merchant_story_activity")
                    .withLong("id", merchant.getId())
                    .navigation(getContext());
        }
    }

    @OnClick(R2.id.ll_edit_video)
    void onEditVideo() {
        if (onMerchantInfoEditListener != null) {
            onMerchantInfoEditListener.onMerchantVideoEdit();
        }
    }

    @OnClick(R2.id.ll_edit_privilege)
    void onEditPrivilege() {
        if (onMerchantInfoEditListener != null) {
            onMerchantInfoEditListener.onMerchantInfoEdit();
        }
    }


    public void adapterTopWedding() {
        // 视频区域距离顶部间距设为 14dp
        ViewGroup.LayoutParams layoutParams = cvVideoContent.getLayoutParams();
        // Only margin layout params can take the top margin; other types are left unchanged.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginParams.topMargin = CommonUtil.dp2px(getContext(), 14);
        }
    }

    public void setOnMerchantInfoEditListener(
            OnMerchantInfoEditListener onMerchantInfoEditListener) {
        this.onMerchantInfoEditListener = onMerchantInfoEditListener;
    }
    /**
     * Runs when the host activity is destroyed, stopping the progress timer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(){
        CommonUtil.unSubscribeSubs(updateProgressSub);
    }

    /**
     * onMerchantVideoEdit fires from the video edit bar, onMerchantInfoEdit from the privilege
     * edit bar; neither fires if no listener is set.
     */
    public interface OnMerchantInfoEditListener {

        void onMerchantInfoEdit();

        void onMerchantVideoEdit();
    }
}
