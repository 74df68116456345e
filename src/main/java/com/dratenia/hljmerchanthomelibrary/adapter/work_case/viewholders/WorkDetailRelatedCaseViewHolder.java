/*
 * Renders one related case as a list card. The constructor sizes the card to the screen and wires
 * the item click. setViewData fills the title, cover, optional inline video, marks and collect
 * state, and the annotated handlers react to play, share and collect taps. The collect handler
 * flips the case's collected flag before its request and flips it back if the request fails, so
 * the model and the icon stay in step. Across bindings the holder keeps only the cover size and
 * the latest collect subscription, which onDestroy cancels.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonElement;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseVideo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.CommonViewValueUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljhttplibrary.api.CommonApi;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.RelatedCase;
import com.dratenia.hljsharelibrary.utils.ShareDialogUtil;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayerManager;
import com.dratenia.hljvideolibrary.player.listvideo.MediaManager;

public class WorkDetailRelatedCaseViewHolder extends BaseViewHolder<RelatedCase> implements
        LifecycleObserver {
    @BindView(R2.id.card_view)
    CardView cardView;
    @BindView(R2.id.video_player)
    ListVideoPlayer videoPlayer;
    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.iv_play)
    ImageView ivPlay;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.marks_layout)
    FlowLayout marksLayout;
    @BindView(R2.id.iv_collect)
    ImageView ivCollect;
    @BindView(R2.id.tv_collect)
    TextView tvCollect;
    /**
     * Pixel size of the card and of the requested cover image, fixed once per holder in the
     * constructor and reused by every binding.
     */
    private int coverWidth;
    private int coverHeight;
    /**
     * Subscription of the latest collect or uncollect request; each new tap replaces it, and
     * onDestroy unsubscribes whatever it holds at that moment.
     */
    private HljHttpSubscriber collectSub;

    public WorkDetailRelatedCaseViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.work_detail_related_case_item___mh, parent, false));
    }

    public WorkDetailRelatedCaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The card spans the screen width less 32dp and keeps an 8:5 shape; e.g. a 1080px-wide
        // screen at density 3 gives 1080 − 96 = 984px wide and round(984 × 5 / 8) = 615px high.
        coverWidth = CommonUtil.getDeviceSize(itemView.getContext())
                .x - CommonUtil.dp2px(itemView.getContext(), 32);
        coverHeight = Math.round(coverWidth * 5 / 8f);
        cardView.getLayoutParams().width = coverWidth;
        cardView.getLayoutParams().height = coverHeight;
        marksLayout.setMaxLineCount(1);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported to the view tracker before the customer check, so taps are
                // tracked even when they lead nowhere.
                HljViewTracker.fireViewClickEvent(v);
                // Outside customer mode the item tap does nothing more; the share and collect
                // handlers use the same guard.
                if (!HljMerchantHome.isCustomer()) {
                    return;
                }
                // Opens the case detail screen with the bound case's id; with no case bound the
                // tap is ignored.
                RelatedCase relatedCase = getItem();
                if (relatedCase != null) {
                    ARouter.getInstance()
                            .build("/merchant_lib/case_detail_activity")
                            .withLong("id", relatedCase.getId())
                            .navigation(v.getContext());
                }
            }
        });
    }

    @Override
    protected void setViewData(Context context, RelatedCase data, int position, int type) {
        // Null data leaves whatever the previous binding showed on screen.
        if (data == null) {
            return;
        }
        tvTitle.setText(data.getTitle());
        BaseVideo video = data.getVideo();
        // The player is shown only when the case has a non-empty video path; otherwise the cover
        // is shown without a play icon and the player is hidden.
        if (video != null && !CommonUtil.isEmpty(video.getVideoPath())) {
            videoPlayer.setVisibility(View.VISIBLE);
            videoPlayer.setSource(Uri.parse(video.getVideoPath()));
            // Drives cover and play icon from the player's state codes: -1, 0 and 4 show both, 1
            // and 2 hide both, and 3 hides the cover but keeps the play icon; any other code
            // changes nothing. The listener is set again on each binding so it acts on the current
            // data.
            videoPlayer.setOnStateChangeListener(state -> {
                switch (state) {
                    case -1:
                    case 0:
                    case 4:
                        ivCover.setVisibility(View.VISIBLE);
                        ivPlay.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                    case 2:
                        ivCover.setVisibility(View.GONE);
                        ivPlay.setVisibility(View.GONE);
                        // Raises volume to the maximum through the shared media manager each time
                        // the player reports state 1 or 2.
                        MediaManager.INSTANCE()
                                .setVolumeMax();
                        break;
                    case 3:
                        ivCover.setVisibility(View.GONE);
                        ivPlay.setVisibility(View.VISIBLE);
                        break;
                }
            });
        } else {
            ivCover.setVisibility(View.VISIBLE);
            ivPlay.setVisibility(View.GONE);
            videoPlayer.setVisibility(View.GONE);
        }
        // The cover is loaded whether or not there is a video, cropped to the card size, with one
        // image used as both placeholder and error image.
        Glide.with(context)
                .load(ImagePath.buildPath(data.getCoverPath())
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);
        CommonViewValueUtil.setMarksView(context, marksLayout, data.getMarks());
        // Icon and label colour follow the case's collected flag; the collect handler calls this
        // again after each toggle and after a failed request.
        setCollectView(context, data);
    }

    private void setCollectView(
            Context context, RelatedCase data) {
        if (data.isCollected()) {
            ivCollect.setImageResource(R.mipmap.icon_collect_primary_28_28);
            tvCollect.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            ivCollect.setImageResource(R.mipmap.icon_collect_dark_gray_28_28);
            tvCollect.setTextColor(ContextCompat.getColor(context, R.color.colorBlack3));
        }
    }

    @OnClick(R2.id.iv_play)
    void onPlayVideo() {
        // Tapping the play icon hands this holder's player to the list player manager to start.
        ListVideoPlayerManager.playVideoView(videoPlayer);
    }

    @OnClick(R2.id.btn_share)
    void onShare(View v) {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        RelatedCase relatedCase = getItem();
        // Sharing needs both a bound case and its share info; if either is missing the tap does
        // nothing.
        if (relatedCase == null || relatedCase.getShareInfo() == null) {
            return;
        }
        ShareDialogUtil.onCommonShare(v.getContext(), relatedCase.getShareInfo());
    }

    @OnClick(R2.id.collect_layout)
    void onCollect(final View v) {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        final RelatedCase relatedCase = getItem();
        if (relatedCase == null) {
            return;
        }
        // If the login check fails the tap stops here and the collected flag is left as it was.
        if (!AuthUtil.loginBindCheck(v.getContext())) {
            return;
        }
        // The collect area stays disabled until the request succeeds or fails, so a second tap
        // cannot send a competing request.
        v.setEnabled(false);
        // Optimistic toggle: flag and icon change at once, and the request sent below is chosen
        // from the new flag.
        relatedCase.setCollected(!relatedCase.isCollected());
        setCollectView(v.getContext(), relatedCase);
        collectSub = HljHttpSubscriber.buildSubscriber(v.getContext())
                .setOnNextListener(new SubscriberOnNextListener<JsonElement>() {
                    @Override
                    public void onNext(JsonElement data) {
                        // On success the area is re-enabled and a toast reports the new state,
                        // picked from the flag that was already toggled.
                        v.setEnabled(true);
                        ToastUtil.showToast(v.getContext(),
                                relatedCase.isCollected() ? "收藏成功" : "取消收藏成功",
                                Toast.LENGTH_SHORT);
                    }
                })
                .setOnErrorListener(e -> {
                    v.setEnabled(true);
                    // On failure the flag is flipped back; the icon is redrawn only if this holder
                    // still shows the same case, because a recycled holder may now display another
                    // item.
                    relatedCase.setCollected(!relatedCase.isCollected());
                    if (getItem() == relatedCase) {
                        setCollectView(v.getContext(), relatedCase);
                    }
                })
                .setDataNullable(true)
                .build();
        // A newly set flag sends a collect request and a cleared one sends a cancel request; both
        // use the one subscriber built above.
        if (relatedCase.isCollected()) {
            CommonApi.collectWorkAndCaseObb(relatedCase.getId())
                    .subscribe(collectSub);
        } else {
            CommonApi.cancelCollectWorkAndCaseObb(relatedCase.getId())
                    .subscribe(collectSub);
        }

    }

    /**
     * Runs on ON_DESTROY of any lifecycle this holder is registered with, cancelling an unfinished
     * collect request.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        CommonUtil.unSubscribeSubs(collectSub);

    }
}
