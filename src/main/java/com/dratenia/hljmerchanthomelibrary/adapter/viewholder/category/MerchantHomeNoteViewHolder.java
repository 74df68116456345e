/*
 * Binds one merchant note into a list row: a date badge, an optional title, and either a grid of
 * up to three images or an inline video player with cover, volume toggle and progress bar.
 * setViewData chooses between an empty placeholder and the note view, then setPhotos picks the
 * image path or the video path. setVideoInfo wires the player, and its state callbacks in
 * OnStateChange switch the overlay views and start or stop a 500 ms progress timer. That timer
 * subscription is shared by OnStateChange, updatePlayTimeAndProgress and the lifecycle callback
 * onDestroy. Volume state lives in the shared MediaManager, so the wave icon shows a setting held
 * outside this holder.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder.category;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.base_models.BaseVideo;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.EmptySubscriber;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.AnimationImageView;
import com.dratenia.hljcommonlibrary.views.widgets.HljGridView;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantNote;
import com.dratenia.hljmerchanthomelibrary.views.widget.MerchantNoteGridInterface;
import com.dratenia.hljnotelibrary.views.activities.NoteDetailActivity;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.dratenia.hljvideolibrary.player.listvideo.MediaManager;
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker;
import com.dratenia.hljvideolibrary.utils.VideoUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeFieldType;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MerchantHomeNoteViewHolder extends BaseTrackerViewHolder<MerchantNote>
        implements LifecycleObserver, ListVideoPlayer.OnStateChangeListener {

    @BindView(R2.id.tv_date)
    TextView tvDate;
    @BindView(R2.id.tv_month)
    TextView tvMonth;
    @BindView(R2.id.tv_note_content)
    TextView tvNoteContent;
    @BindView(R2.id.images_layout)
    HljGridView imagesLayout;
    @BindView(R2.id.note_view)
    RelativeLayout noteView;
    @BindView(R2.id.empty_view)
    LinearLayout emptyView;
    @BindView(R2.id.video_player)
    ListVideoPlayer videoPlayer;
    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.iv_wave)
    AnimationImageView ivWave;
    @BindView(R2.id.fl_wave)
    FrameLayout flWave;
    @BindView(R2.id.seekBar)
    SeekBar seekBar;
    @BindView(R2.id.iv_flag_is_play)
    ImageView ivStart;
    @BindView(R2.id.rl_live_container)
    RelativeLayout rlLiveContainer;
    @BindView(R2.id.card_view)
    CardView cardView;
    @BindView(R2.id.empty_image)
    LinearLayout emptyImage;
    /**
     * Last video media found by setPhotos; setVideoInfo reads its cover and source.
     */
    private BaseVideo video;
    /**
     * Cover size in pixels, computed in setPhotos and reused for the cover image request.
     */
    private int coverWidth;
    private int coverHeight;
    private Context context;
    /**
     * Progress timer, cancelled on every state change, before each restart and on destroy.
     */
    private Subscription intervalSub;
    /**
     * When true, the video cover is shown but the player never gets a source, and taps on the
     * video area do nothing.
     */
    private boolean isEdit;

    /**
     * isEdit is assigned after the delegated constructor returns. The click lambda reads the field
     * at tap time, so it sees this value. The View constructor leaves isEdit false.
     */
    public MerchantHomeNoteViewHolder(ViewGroup view, boolean isRepeat) {
        this(LayoutInflater.from(view.getContext())
                .inflate(R.layout.merchant_home_note_item___mh, view, false));
        isEdit = isRepeat;
    }

    public MerchantHomeNoteViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        context = itemView.getContext();
        // Grid spacing is 4 dp and corner radius is 8 dp, both converted to pixels for this
        // device.
        MerchantNoteGridInterface imgGridInterface = new MerchantNoteGridInterface(CommonUtil.dp2px(
                itemView.getContext(),
                4));
        imgGridInterface.setCornerRadius(CommonUtil.dp2px(itemView.getContext(), 8));
        imagesLayout.setGridInterface(imgGridInterface);
        // A tap on any grid image is forwarded as a row click, so it opens the same detail screen.
        imagesLayout.setItemClickListener((itemView, position) -> {
            MerchantHomeNoteViewHolder.this.itemView.performClick();
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                goNoteDetailActivity();
            }
        });

        // Video area taps are ignored in edit mode and forwarded to the row in states 1 and 2; in
        // any other state they start playback.
        rlLiveContainer.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            if (isEdit) {
                return;
            }
            int currentState = videoPlayer.getCurrentState();
            // while preparing or playing, a tap opens the note instead
            if (currentState == 1 || currentState == 2) {
                itemView.performClick();
                return;
            }
            // Off Wi-Fi and without earlier 4G consent, a dialog asks first, and playback starts
            // only from its confirm callback.
            if (!ListVideoVisibleTracker.is4GPlay() && !VideoUtil.isWifiConnected(v.getContext())) {
                ListVideoVisibleTracker.show4GDialog(v.getContext(), v1 -> {
                    HljViewTracker.fireViewClickEvent(v1);
                    videoPlayer.startVideo();
                });
            } else {
                videoPlayer.startVideo();
            }

        });
        int childCount = emptyImage.getChildCount();
        // Each placeholder square is a third of the screen width less 88 dp. For example, 1080 px
        // at 3x density gives (1080 - 264) / 3 = 272 px for both width and height.
        int width = Math.round((CommonUtil.getDeviceSize(context).x - CommonUtil.dp2px(context, 88)) / 3);
        for (int i = 0; i < childCount; i++) {
            View view1 = emptyImage.getChildAt(i);
            view1.getLayoutParams().width = width;
            view1.getLayoutParams().height = width;
        }
        registerLifecycle();
    }

    /**
     * Adds this holder as an observer only when the context is a FragmentActivity, so that
     * onDestroy can cancel the progress timer; with any other context, only state changes cancel
     * it.
     */
    private void registerLifecycle() {
        if (getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle()
                    .addObserver(this);
        }
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    /**
     * Every row reports the same cpm_source value, regardless of note or position.
     */
    @Override
    public Map<String, Object> otherDataExtra(
            Context context, MerchantNote model, int position, int viewType) {
        Map<String, Object> map = new HashMap<>();
        map.put("cpm_source", "merchant_note_pos");
        return map;
    }

    @Override
    public String tagName() {
        return "note_item";
    }

    /**
     * Acts only for customer users and a note with a positive id, opening the note detail with
     * that id and an is_merchant_index flag of 1. Otherwise a click does nothing beyond the
     * tracking event.
     */
    private void goNoteDetailActivity() {
        if (HljMerchantHome.isCustomer()) {
            if (getItem() != null && getItem().getId() > 0) {
                Intent intent = new Intent(context, NoteDetailActivity.class);
                intent.putExtra("note_id", getItem().getId());
                intent.putExtra("is_merchant_index", 1);
                context.startActivity(intent);
            }
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void setViewData(Context mContext, MerchantNote merchantNote, int position, int viewType) {
        // A null note or an id of 0 shows the empty placeholder instead of the note.
        if (merchantNote == null || merchantNote.getId() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            noteView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            noteView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(merchantNote.getTitle())) {
                tvNoteContent.setText(merchantNote.getTitle());
                tvNoteContent.setVisibility(View.VISIBLE);
            } else {
                tvNoteContent.setVisibility(View.GONE);
            }
            DateTime merchantNoteDate = merchantNote.getCreatedAt();
            if (merchantNoteDate != null) {
                tvMonth.setText(merchantNoteDate.getMonthOfYear() + "月");
                int todayOfDay = Calendar.getInstance()
                        .get(Calendar.DAY_OF_YEAR);
                int noteOfDay = merchantNoteDate.get(DateTimeFieldType.dayOfYear());
                int todayOfYear = Calendar.getInstance()
                        .get(Calendar.YEAR);
                int noteOfYear = merchantNoteDate.get(DateTimeFieldType.year());
                // A matching day of year and year shows the today word at 16 sp. Any other date
                // shows its day of month at 20 sp; the 9th, for example, shows 9.
                if (noteOfDay == todayOfDay && todayOfYear == noteOfYear) {
                    tvDate.setText("今天");
                    tvDate.setTextSize(16);
                } else {
                    tvDate.setText(String.valueOf(merchantNoteDate.get(DateTimeFieldType.dayOfMonth())));
                    tvDate.setTextSize(20);
                }

            }
            setPhotos(merchantNote.getNoteMedia());
        }
    }

    /**
     * Any video media switches the row to the video layout, even when images are also present;
     * otherwise up to three images go into the grid.
     */
    private void setPhotos(List<BaseMedia> photos) {
        boolean isVideo = isContainVideo(photos);
        if (isVideo) {
            cardView.setVisibility(View.VISIBLE);
            rlLiveContainer.setVisibility(View.VISIBLE);
            imagesLayout.setVisibility(View.GONE);
            // The cover fills the screen width less 32 dp at 16:9. The integer product is divided
            // before rounding, so a width of 984 gives 984 * 9 / 16 = 553.
            coverWidth = CommonUtil.getDeviceSize(itemView.getContext()).x - CommonUtil.dp2px(itemView.getContext(), 32);
            coverHeight = Math.round(coverWidth * 9 / 16);
            cardView.getLayoutParams().height = coverHeight;
            cardView.getLayoutParams().width = coverWidth;
            ivCover.getLayoutParams().height = coverHeight;
            ivCover.getLayoutParams().width = coverWidth;
            // The loop does not break, so when there are several videos the last one is kept.
            for (BaseMedia media : photos) {
                if (media.getType() == 2) {
                    video = media.getVideo();
                }
            }
            setVideoInfo();
        } else {
            rlLiveContainer.setVisibility(View.GONE);
            if (CommonUtil.isCollectionEmpty(photos)) {
                imagesLayout.setVisibility(View.GONE);
            } else {
                imagesLayout.setVisibility(View.VISIBLE);
                ArrayList<Photo> photoList = new ArrayList<>();
                // Only the first three media are checked, and any without an image is skipped, so
                // the grid can get fewer than three photos even when more media exist.
                for (int i = 0; i < photos.size() && i < 3; i++) {
                    if (photos.get(i)
                            .getImage() != null) {
                        Photo photo = new Photo();
                        photo.setImagePath(photos.get(i)
                                .getImage()
                                .getImagePath());
                        photoList.add(photo);
                    }
                }
                imagesLayout.setDate(photoList);
            }

        }
    }

    /**
     * The cover loads even in edit mode; the early return skips only the volume icon and the
     * player's source and listener.
     */
    private void setVideoInfo() {
        if (video != null) {
            Glide.with(context)
                    .load(ImagePath.buildPath(video.getCoverPath())
                            .width(coverWidth)
                            .height(coverHeight)
                            .cropPath())
                    .into(ivCover);
            if (isEdit) {
                return;
            }
            changeWaveIcon();
            videoPlayer.setVisibility(View.VISIBLE);
            videoPlayer.setSource(Uri.parse(video.getVideoPath()));
            // From here on, player state changes drive OnStateChange.
            videoPlayer.setOnStateChangeListener(this);
        }

    }

    /**
     * Applies the shared volume state: 0 shows the closed icon and sets minimum volume, and any
     * other value shows the open icon and sets maximum volume. The icon is forced visible here,
     * and state handlers may hide it afterwards.
     */
    private void changeWaveIcon() {
        ivWave.setVisibility(View.VISIBLE);
        if (MediaManager.INSTANCE()
                .getCurrentVolState() == 0) {
            ivWave.setImageResource(R.drawable.icon_wave_s_closed);
            MediaManager.INSTANCE()
                    .setVolumeMin();
        } else {
            ivWave.setImageResource(R.drawable.icon_wave_s_open);
            MediaManager.INSTANCE()
                    .setVolumeMax();
        }
    }

    /**
     * True if any media has type 2, the same type setPhotos reads the video from; a null or empty
     * list gives false.
     */
    private boolean isContainVideo(List<BaseMedia> photos) {
        if (!CommonUtil.isCollectionEmpty(photos)) {
            for (BaseMedia media : photos) {
                if (media.getType() == 2) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Flips the shared volume state between 0 and 1, then applies it again to the icon and the
     * player volume.
     */
    @OnClick(R2.id.fl_wave)
    public void onWaveClick() {
        MediaManager mediaManager = MediaManager.INSTANCE();
        if (mediaManager.getCurrentVolState() == 0) {
            mediaManager.setCurrentVolState(1);
        } else {
            mediaManager.setCurrentVolState(0);
        }
        changeWaveIcon();

    }

    /**
     * Every state change refreshes the volume icon and cancels the progress timer first, so only
     * state 2 leaves a timer running.
     */
    @Override
    public void OnStateChange(int playState) {
        changeWaveIcon();
        CommonUtil.unSubscribeSubs(intervalSub);
        switch (playState) {
            // States -1 and 0 show the cover and start icon, and hide the wave icon and progress
            // bar.
            case -1:
            case 0: {
                ivCover.setVisibility(View.VISIBLE);
                ivStart.setVisibility(View.VISIBLE);
                ivWave.setVisibility(View.GONE);
                seekBar.setVisibility(View.GONE);
            }
            break;
            // State 3 hides the cover but keeps the start icon; the progress bar keeps its last
            // visibility and value.
            case 3: {
                ivCover.setVisibility(View.GONE);
                ivStart.setVisibility(View.VISIBLE);
                ivWave.setVisibility(View.VISIBLE);
            }
            break;
            // State 1 hides the cover and start icon and shows the progress bar reset to 0.
            case 1: {
                ivCover.setVisibility(View.GONE);
                ivStart.setVisibility(View.GONE);
                ivWave.setVisibility(View.VISIBLE);
                seekBar.setVisibility(View.VISIBLE);
                seekBar.setProgress(0);
            }
            break;
            // State 2 starts the progress timer, which makes the bar visible on its first tick.
            case 2: {
                updatePlayTimeAndProgress();
                ivCover.setVisibility(View.GONE);
                ivStart.setVisibility(View.GONE);
                ivWave.setVisibility(View.VISIBLE);
            }
            break;
            // State 4 resets the bar and calls startVideo again, so playback begins anew.
            case 4: {
                ivCover.setVisibility(View.GONE);
                ivStart.setVisibility(View.GONE);
                ivWave.setVisibility(View.VISIBLE);
                seekBar.setVisibility(View.VISIBLE);
                seekBar.setProgress(0);
                videoPlayer.startVideo();
            }
            break;
        }
    }

    private void updatePlayTimeAndProgress() {
        // Any earlier timer is cancelled before the new one starts, so at most one ticks at a
        // time.
        CommonUtil.unSubscribeSubs(intervalSub);
        // Ticks every 500 ms and is observed on the main thread; ticks that arrive while the
        // subscriber has no outstanding request are dropped.
        intervalSub = Observable.interval(500, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptySubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        if (seekBar.getVisibility() == View.GONE) {
                            seekBar.setVisibility(View.VISIBLE);
                        }
                        int currentPosition = MediaManager.INSTANCE()
                                .getCurrentPosition();
                        long duration = MediaManager.INSTANCE()
                                .getDuration();
                        // A zero duration is skipped to avoid dividing by zero.
                        if (duration == 0) {return;}
                        // Gives the percent played: position 15000 of duration 60000 gives 25.
                        long progress = currentPosition * 100 / duration;
                        seekBar.setProgress((int) progress);
                        // Asks for one more tick after each one is handled.
                        request(1);
                    }
                });
    }

    /**
     * Cancels the progress timer when the hosting activity is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        CommonUtil.unSubscribeSubs(intervalSub);
    }
}
