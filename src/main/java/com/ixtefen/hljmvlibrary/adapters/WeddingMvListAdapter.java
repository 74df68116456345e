/*
 * Shows MV templates in a RecyclerView as card rows, each with a cover image, title, tag,
 * popularity count and an inline ListVideoPlayer, optionally followed by one footer view. Callers
 * replace or append the data with setLiveBeans and addLiveBeans, and register listeners that the
 * rows call with their position when the make button or the collect icon is tapped. Positions 0 to
 * n-1 use ItemViewHolder (type 1), and position n is the footer (type 2) when footerView is set.
 * Every item holder writes the shared imageWidth and imageHeight fields from the screen width, and
 * setViewData reads them to size the cover image request.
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
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixtefen.hljmvlibrary.R;
import com.ixtefen.hljmvlibrary.models.MvTemplateListBean;
import com.ixtefen.hljmvlibrary.viewholder.TrackerMvListVideoHolder;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayerManager;
import com.dratenia.hljvideolibrary.player.listvideo.MediaManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeddingMvListAdapter extends RecyclerView.Adapter<BaseViewHolder<MvTemplateListBean>> {
    private Context context;
    /**
     * The caller's list is stored as is, so addLiveBeans appends into that same list object.
     */
    private List<MvTemplateListBean> liveBeans;
    /**
     * Card size in pixels, recomputed by each ItemViewHolder constructor; on one device every
     * holder computes the same values.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * Passed as the parent tag name when the make button is tagged for view tracking.
     */
    private String title;
    private VideoMakeClickListener videoMakeClickListener;
    private OnMvCollectClickListener onMvCollectClickListener;
    public void setVideoMakeClickListener(
            VideoMakeClickListener videoMakeClickListener) {
        this.videoMakeClickListener = videoMakeClickListener;
    }

    public void setOnMvCollectClickListener(
            OnMvCollectClickListener onMvCollectClickListener) {
        this.onMvCollectClickListener = onMvCollectClickListener;
    }
    /**
     * When non-null it adds exactly one extra row after the last item.
     */
    private View footerView;


    public WeddingMvListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list and redraws every row, footer included.
     */
    public void setLiveBeans(List<MvTemplateListBean> liveBeans) {
        this.liveBeans = liveBeans;
        notifyDataSetChanged();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<MvTemplateListBean> getLiveBeans() {
        return liveBeans;
    }

    /**
     * Null or empty input returns early. start is taken before addAll, so it is the old item
     * count; with 10 items and a footer it is 10, and the new rows are inserted ahead of the
     * footer, which moves to the end.
     */
    public void addLiveBeans(List<MvTemplateListBean> liveBeans) {
        if (CommonUtil.isCollectionEmpty(liveBeans)) {
            return;
        }
        int start = getItemCount() - getFootCount();
        this.liveBeans.addAll(liveBeans);
        notifyItemRangeInserted(start, liveBeans.size());
    }

    /**
     * No notify is sent here, so the footer row shows up only on the next data change or full
     * refresh.
     */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    @Override
    public int getItemCount() {
        // For example, 5 items plus a footer gives 6 rows.
        return CommonUtil.getCollectionSize(liveBeans) + getFootCount();
    }

    /**
     * Only the index just past the last item is the footer. Without a footer that index equals
     * getItemCount, which is never a valid position, so every row is type 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - getFootCount()) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public BaseViewHolder<MvTemplateListBean> onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
            default:
                // Inflated with a null parent, so the layout parameters of the XML root are not
                // applied. Unknown types also fall through to an item row.
                return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wedding_mv_item, null));
            case 2:
                // Wraps the single shared footerView instance.
                return new ExtraBaseViewHolder(footerView);
        }
    }

    private int getFootCount() {
        return footerView == null ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<MvTemplateListBean> holder, int position) {
        // Footer holders are skipped, so liveBeans.get is never called with the footer position,
        // which would be one past the end of the list.
        if (holder instanceof ItemViewHolder) {
            holder.setView(context, liveBeans.get(position), position, getItemViewType(position));
        }
    }

    class ItemViewHolder extends TrackerMvListVideoHolder {
        @BindView(R.id.iv_bg)
        ImageView mBackGroundIv;
        @BindView(R.id.tv_title)
        TextView mTitleTv;
        @BindView(R.id.video_player)
        ListVideoPlayer mLiveVideoPlayer;
        @BindView(R.id.img_start)
        ImageView imgStart;

        @BindView(R.id.card_layout)
        CardView mCardView;
        @BindView(R.id.tv_make)
        TextView mTvMake;
        @BindView(R.id.tv_time_length)
        TextView mTvTimeLength;
        @BindView(R.id.bottom_shadow_view)
        View mBottomShadowView;
        @BindView(R.id.is_new_iv)
        TextView isNewIv;
        @BindView(R.id.tv_count)
        TextView mTvCount;
        @BindView(R.id.bg_iv_layout)
        FrameLayout mBgIvLayout;
        @BindView(R.id.collect_iv)
        ImageView collectIv;

        @BindView(R.id.content)
        LinearLayout contentLayout;
        private View mItemView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            ButterKnife.bind(this, itemView);
            // Width is the screen width minus 34dp, and height keeps a 343:193 ratio with integer
            // truncation. On a 1080px screen at density 3: 1080 - 102 = 978, then 978*193/343 =
            // 550.
            imageWidth = CommonUtil.getDeviceSize(itemView.getContext()).x - CommonUtil.dp2px(itemView.getContext(), 34);
            imageHeight = imageWidth * 193 / 343;
            ViewGroup.LayoutParams layoutParams = mCardView.getLayoutParams();
            layoutParams.height = imageHeight;
            layoutParams.width = imageWidth;
            mCardView.setLayoutParams(layoutParams);

            // The collect icon is shown only when CommonUtil reports the merchant app; otherwise
            // it takes no space.
            if (CommonUtil.isMerchantApp()) {
                collectIv.setVisibility(View.VISIBLE);
            } else {
                collectIv.setVisibility(View.GONE);
            }

            // Set once per holder; the position, mould id and collect flag are read at click time,
            // so a recycled holder reports the item it currently shows.
            collectIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HljViewTracker.fireViewClickEvent(view);
                    if (onMvCollectClickListener != null) {
                        onMvCollectClickListener.onCollect(getItemPosition(), getItem().getMouldId(), getItem().isCollect());
                    }
                }
            });
        }

        /**
         * The whole row is the view reported to the tracker.
         */
        @Override
        public View trackerView() {
            return mItemView;
        }

        @Override
        public String tagName() {
            return "weddingmv_feeds_list_A";
        }

        /**
         * Returns a new map on each call holding one fixed source entry.
         */
        @Override
        public Map<String, Object> otherDataExtra(Context context, MvTemplateListBean data, int position, int type) {
            Map<String, Object> extra = new HashMap<>();
            extra.put("cpm_source", "weddingmv_feeds");
            return extra;
        }

        @Override
        protected void setViewData(Context context, MvTemplateListBean item, int position, int type) {
            // A null item returns before any view is touched.
            if (item == null) {
                return;
            }

            // Padding is 16dp on both sides and 8dp at the bottom; the top is 8dp for the first
            // row and 12dp for the others.
            contentLayout.setPadding(CommonUtil.dp2px(context, 16),
                    position==0 ? CommonUtil.dp2px(
                            context,
                            8) : CommonUtil.dp2px(context, 12), CommonUtil.dp2px(context, 16), CommonUtil.dp2px(context, 8));

            if (item.isCollect()) {
                collectIv.setImageResource(R.drawable.mv_icon_already_collect);
            } else {
                collectIv.setImageResource(R.drawable.mv_icon_un_collect);
            }

            // Retagged on each bind because a recycled holder's make button must carry the current
            // item's id and position.
            initMessageTracker();

            if (!CommonUtil.isEmpty(item.getTag())) {
                isNewIv.setVisibility(View.VISIBLE);
                isNewIv.setText(item.getTag());
            } else {
                isNewIv.setVisibility(View.GONE);
            }

            if (item.getPopularityCount() > 0) {
                mTvCount.setVisibility(View.VISIBLE);
                mTvCount.setText(context.getString(R.string.wedding_mv_popularity_count, item.getPopularityCount()));
            } else {
                mTvCount.setVisibility(View.GONE);
            }
            // The player ignores direct taps, so playback starts only through imgStart.
            mLiveVideoPlayer.setClickable(false);
            // A new listener is set on each bind and captures this item, replacing the one left by
            // the previous item.
            imgStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HljViewTracker.fireViewClickEvent(v);
                    // Uses the same source test as the branch below, so start is only attempted
                    // when a player source was set.
                    if (!TextUtils.isEmpty(item.getMuPath()) || !TextUtils.isEmpty(item.getUrl())) {
                        mLiveVideoPlayer.startVideo();
                    }
                }
            });
            // With neither path nor URL, only the static cover and shadow are shown and the player
            // is hidden.
            if (TextUtils.isEmpty(item.getMuPath()) && TextUtils.isEmpty(item.getUrl())) {
                mBackGroundIv.setVisibility(View.VISIBLE);
                mBottomShadowView.setVisibility(View.VISIBLE);
                mLiveVideoPlayer.setVisibility(View.GONE);

            } else {
                mLiveVideoPlayer.setHasController(true);
                mLiveVideoPlayer.setVisibility(View.VISIBLE);
                // muPath is preferred, and url is used only when muPath is empty.
                mLiveVideoPlayer.setSource(TextUtils.isEmpty(item.getMuPath()) ? Uri.parse(item.getUrl()) : Uri.parse(item.getMuPath()));
                mLiveVideoPlayer.setOnStateChangeListener(new ListVideoPlayer.OnStateChangeListener() {
                    @Override
                    public void OnStateChange(int newState) {
                        // States -1 and 0 restore the cover overlay and hide the controller.
                        // States 1 and 2 hide the overlay, raise the volume to maximum and show
                        // the controller. State 3 does the same without changing the volume. State
                        // 4 restores the overlay without touching the controller, and other states
                        // change nothing.
                        switch (newState) {
                            case -1:
                            case 0:
                                mBgIvLayout.setVisibility(View.VISIBLE);
                                mTvTimeLength.setVisibility(View.VISIBLE);
                                imgStart.setVisibility(View.VISIBLE);
                                mBottomShadowView.setVisibility(View.VISIBLE);

                                ListVideoPlayerManager.hideController();
                                break;
                            case 1:
                                mBgIvLayout.setVisibility(View.GONE);
                                mTvTimeLength.setVisibility(View.GONE);
                                imgStart.setVisibility(View.GONE);
                                mBottomShadowView.setVisibility(View.GONE);
                                MediaManager.INSTANCE().setVolumeMax();
                                ListVideoPlayerManager.showController();
                                break;
                            case 2:
                                mBgIvLayout.setVisibility(View.GONE);
                                mTvTimeLength.setVisibility(View.GONE);
                                imgStart.setVisibility(View.GONE);
                                mBottomShadowView.setVisibility(View.GONE);
                                MediaManager.INSTANCE().setVolumeMax();
                                ListVideoPlayerManager.showController();
                                break;
                            case 3:
                                mBgIvLayout.setVisibility(View.GONE);
                                mTvTimeLength.setVisibility(View.GONE);
                                imgStart.setVisibility(View.GONE);
                                mBottomShadowView.setVisibility(View.GONE);
                                ListVideoPlayerManager.showController();
                                break;
                            case 4:
                                mBgIvLayout.setVisibility(View.VISIBLE);
                                mTvTimeLength.setVisibility(View.VISIBLE);
                                imgStart.setVisibility(View.VISIBLE);
                                mBottomShadowView.setVisibility(View.VISIBLE);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
            // The cover is requested at the card's pixel size through a cropped image path, so the
            // image matches the box set in the constructor.
            Glide.with(context)
                    .load(ImagePath.buildPath(item.getImages())
                            .width(imageWidth)
                            .height(imageHeight)
                            .cropPath())
                    .into(mBackGroundIv);
            mTitleTv.setText(item.getName());
            mTvTimeLength.setText(item.getTimes());
        }

        /**
         * Any exception raised while tagging is printed and swallowed, so binding the row carries
         * on.
         */
        private void initMessageTracker() {
            try {
                HljVTTagger.buildTagger(mTvMake)
                        .tagName("to_create_mv_A")
                        .dataId(getItem().getMouldId())
                        .tagParentName(title)
                        .atPosition(getItemPosition())
                        .dataType("Video")
                        .hitTag();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * ButterKnife wires the tv_make click to this method; it passes the holder's adapter
         * position to the listener.
         */
        @OnClick(R.id.tv_make)
        void makeMv() {
            if (videoMakeClickListener != null) {
                videoMakeClickListener.makeVideo(getAdapterPosition());
            }
        }
    }

    /**
     * Called with the adapter position of the row whose make button was tapped.
     */
    public interface VideoMakeClickListener {
        public void makeVideo(int position);

    }

    /**
     * isCollectFlag is the collect state stored on the item at the time of the tap, not a toggled
     * value; the listener decides the new state.
     */
    public interface OnMvCollectClickListener {
        public void onCollect(int position, long id, boolean isCollectFlag);

    }
}
