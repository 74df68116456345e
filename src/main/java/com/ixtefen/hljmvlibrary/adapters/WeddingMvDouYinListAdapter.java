/*
 * Shows a list of video templates in a staggered grid, with an optional footer view after the last
 * item. Each item card shows a cover image, title, description, duration and a "new" badge, and it
 * plays the template's video when the start icon is tapped. Player state callbacks switch the
 * cover overlay on or off. A tap on the make button passes the item's adapter position to a
 * VideoMakeClickListener. Each holder constructor writes the card size into adapter fields, and
 * every later Glide request reads those fields.
 */
package com.ixtefen.hljmvlibrary.adapters;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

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

public class WeddingMvDouYinListAdapter extends RecyclerView.Adapter<BaseViewHolder<MvTemplateListBean>> {
    private Context context;
    private List<MvTemplateListBean> liveBeans;
    private View footerView;
    private VideoMakeClickListener videoMakeClickListener;
    private String title;
    /**
     * imageWidth and imageHeight are set by each ItemViewHolder constructor and read in
     * setViewData to size the cover request.
     */
    private int imageWidth;
    private int imageHeight;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoMakeClickListener(VideoMakeClickListener videoMakeClickListener) {
        this.videoMakeClickListener = videoMakeClickListener;
    }

    public WeddingMvDouYinListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference, so addLiveBeans later appends to this same list.
     */
    public void setLiveBeans(List<MvTemplateListBean> liveBeans) {
        this.liveBeans = liveBeans;
        notifyDataSetChanged();
    }

    public List<MvTemplateListBean> getLiveBeans() {
        return liveBeans;
    }

    /**
     * Appends after the last item, before the footer, and expects setLiveBeans to have already
     * supplied a list that supports addAll. Example: 10 items plus a footer give a count of 11, so
     * startPosition is 10. Adding 5 items reports positions 10 to 14 as inserted, and the footer
     * moves to 15.
     */
    public void addLiveBeans(List<MvTemplateListBean> liveBeans){
        if(CommonUtil.isCollectionEmpty(liveBeans)){
            return;
        }
        int startPosition = getItemCount() - getFootCount();
        this.liveBeans.addAll(liveBeans);
        notifyItemRangeInserted(startPosition, liveBeans.size());
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    @Override
    public int getItemCount() {
        return CommonUtil.getCollectionSize(liveBeans)
                + getFootCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index liveBeans.size(). With 3 items and a footer, the count is 4 and
        // position 3 gets type 2. Without a footer, that index equals getItemCount and is never
        // requested, so every position gets type 1.
        if(position == getItemCount() - getFootCount()){
            return 2;
        }
        return 1;
    }

    @Override
    public BaseViewHolder<MvTemplateListBean> onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case 2:
                // The single footer view gets match_parent width (-1) and wrap_content height
                // (-2).
                ExtraBaseViewHolder holder = new ExtraBaseViewHolder(footerView);
                holder.itemView.setLayoutParams(new StaggeredGridLayoutManager.LayoutParams(
                        -1, -2));
                return holder;
                default:
                    // The item is inflated with a null parent, so the root's XML layout params are
                    // not applied. The holder constructor then sizes the card in code.
                    return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wedding_mv_douyin_item,null));
        }
    }
    private int getFootCount() {
        return footerView == null ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<MvTemplateListBean> holder, int position) {
        if (holder instanceof ItemViewHolder){
            // Only item holders are bound, and the footer gets no data. Because the footer comes
            // after the items, position indexes liveBeans directly.
            holder.setView(context,liveBeans.get(position),position,getItemViewType(position));
        }

    }

    class ItemViewHolder extends TrackerMvListVideoHolder {
        @BindView(R.id.iv_bg)
        ImageView mBackGroundIv;
        @BindView(R.id.tv_title)
        TextView mTitleTv;
        @BindView(R.id.video_player)
        ListVideoPlayer mLiveVideoPlayer;
        @BindView(R.id.card_layout)
        CardView mCardView;
        @BindView(R.id.img_start)
        ImageView imgStart;
        @BindView(R.id.tv_des)
        TextView mTvDesc;
        @BindView(R.id.tv_make)
        TextView mTvMake;
        @BindView(R.id.tv_time_length)
        TextView mTvTimeLength;
        @BindView(R.id.bottom_shadow_view)
        View mBottomShadowView;
        @BindView(R.id.is_new_iv)
        TextView isNewIv;
        /**
         * Tag name that this holder reports for view tracking.
         */
        @Override
        public String tagName() {
            return "weddingmv_feeds_list_A";
        }
        private View mItemView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            ButterKnife.bind(this, itemView);
            // Two columns: the screen width minus 40dp, split in half. Example: on a 1080px screen
            // at density 3, 40dp is 120px, so the width is (1080 - 120) / 2 = 480. The height is
            // 480 * 298 / 168 = 851 after integer division. Multiplying before dividing keeps
            // precision.
            imageWidth = (CommonUtil.getDeviceSize(itemView.getContext()).x - CommonUtil.dp2px(itemView.getContext(), 40))/2;
            imageHeight = imageWidth * 298 /168;
            ViewGroup.LayoutParams layoutParams = mCardView.getLayoutParams();
            layoutParams.height = imageHeight;
            layoutParams.width = imageWidth;
            // The make button is made exactly as wide as the card above it.
            mTvMake.getLayoutParams().width = imageWidth;

            mCardView.setLayoutParams(layoutParams);
        }

        @Override
        public View trackerView() {
            return mItemView;
        }


        @Override
        public Map<String, Object> otherDataExtra(Context context, MvTemplateListBean item, int position, int type) {
            HashMap<String,Object> map = new HashMap<>();
            map.put("cpm_source","weddingmv_feeds");
            return map;
        }

        @Override
        protected void setViewData(Context context, MvTemplateListBean item, int position, int viewType) {
            // A null item leaves the recycled views showing whatever the previous binding set.
            if (item == null){
                return;
            }
            // Tags the make button on every bind, so tracking gets the current item's mould id and
            // position.
            initMessageTracker();
            if (item.isNew()) {
                isNewIv.setVisibility(View.VISIBLE);
            }else {
                isNewIv.setVisibility(View.GONE);
            }
            // With the player not clickable, playback only starts from the imgStart tap below.
            mLiveVideoPlayer.setClickable(false);
            // A new listener is set on each bind so it captures this item. The click is reported
            // to tracking before the source check, so taps are tracked even when nothing plays.
            imgStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HljViewTracker.fireViewClickEvent(v);
                    if (TextUtils.isEmpty(item.getMuPath()) && TextUtils.isEmpty(item.getUrl())){
                        return;
                    }
                    mLiveVideoPlayer.startVideo(true);

                }
            });
            // With neither a mu path nor a url, only the cover and shadow are shown and the player
            // is hidden.
            if (TextUtils.isEmpty(item.getMuPath()) && TextUtils.isEmpty(item.getUrl())){
                mBackGroundIv.setVisibility(View.VISIBLE);
                mBottomShadowView.setVisibility(View.VISIBLE);
                mLiveVideoPlayer.setVisibility(View.GONE);
            }else {
                mLiveVideoPlayer.setHasController(true);
                mLiveVideoPlayer.setmVertical(true);
                mLiveVideoPlayer.setVisibility(View.VISIBLE);
                // The mu path is preferred, and the url is used only when the mu path is empty.
                mLiveVideoPlayer.setSource(Uri.parse(TextUtils.isEmpty(item.getMuPath()) ? item.getUrl() : item.getMuPath()));
                mLiveVideoPlayer.setOnModeChangeListener(new ListVideoPlayer.OnModeChangeListener() {
                    @Override
                    public void OnModeChange(int mode) {
                        // For mode 0, the cover overlay returns, the shared controller is hidden
                        // and the player is released.
                        if (mode == 0) {
                            // back to the cover and release the player
                            mBackGroundIv.setVisibility(View.VISIBLE);
                            mTvTimeLength.setVisibility(View.VISIBLE);
                            imgStart.setVisibility(View.VISIBLE);
                            mBottomShadowView.setVisibility(View.VISIBLE);
                            ListVideoPlayerManager.hideController();
                            mLiveVideoPlayer.onRelease();
                        }
                    }
                });
                mLiveVideoPlayer.setOnStateChangeListener(new ListVideoPlayer.OnStateChangeListener() {
                    @Override
                    public void OnStateChange(int state) {
                        // States -1 and 0 restore the overlay and hide the controller. States 1
                        // and 2 hide the overlay, set the volume to maximum and show the
                        // controller. State 3 does the same without touching the volume. State 4
                        // restores the overlay but leaves the controller as it is. Any other value
                        // does nothing.
                        switch (state) {
                            case -1:
                            case 0:
                                mBackGroundIv.setVisibility(View.VISIBLE);
                                mTvTimeLength.setVisibility(View.VISIBLE);
                                imgStart.setVisibility(View.VISIBLE);
                                // The badge is restored from the item, because the playing states
                                // hide it whether or not the item is new.
                                if (item.isNew()) {
                                    isNewIv.setVisibility(View.VISIBLE);
                                }else {
                                    isNewIv.setVisibility(View.GONE);
                                }
                                mBottomShadowView.setVisibility(View.VISIBLE);
                                ListVideoPlayerManager.hideController();

                                break;
                            case 1:
                                mBackGroundIv.setVisibility(View.GONE);
                                mTvTimeLength.setVisibility(View.GONE);
                                imgStart.setVisibility(View.GONE);
                                isNewIv.setVisibility(View.GONE);
                                mBottomShadowView.setVisibility(View.GONE);
                                MediaManager.INSTANCE().setVolumeMax();
                                ListVideoPlayerManager.showController();

                                break;
                            case 2:
                                // In mode 0 this state leaves the overlay as it is. The return has
                                // the same effect as a break here.
                                if (mLiveVideoPlayer.getCurrentMode() == 0) {
                                    return;
                                }
                                mBackGroundIv.setVisibility(View.GONE);
                                mTvTimeLength.setVisibility(View.GONE);
                                imgStart.setVisibility(View.GONE);
                                isNewIv.setVisibility(View.GONE);
                                mBottomShadowView.setVisibility(View.GONE);
                                MediaManager.INSTANCE().setVolumeMax();
                                ListVideoPlayerManager.showController();

                                break;
                            case 3:
                                mBackGroundIv.setVisibility(View.GONE);
                                mTvTimeLength.setVisibility(View.GONE);
                                imgStart.setVisibility(View.GONE);
                                isNewIv.setVisibility(View.GONE);
                                mBottomShadowView.setVisibility(View.GONE);
                                ListVideoPlayerManager.showController();

                                break;
                            case 4:
                                mBackGroundIv.setVisibility(View.VISIBLE);
                                mTvTimeLength.setVisibility(View.VISIBLE);
                                imgStart.setVisibility(View.VISIBLE);
                                if (item.isNew()) {
                                    isNewIv.setVisibility(View.VISIBLE);
                                }else {
                                    isNewIv.setVisibility(View.GONE);
                                }
                                mBottomShadowView.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                });
            }

            // The cover is requested cropped to the card size computed in the constructor.
            Glide.with(context).load(
                    ImagePath.buildPath(item.getImages())
                            .width(imageWidth)
                            .height(imageHeight)
                            .cropPath())
                    .into(mBackGroundIv);
            mTitleTv.setText(item.getName());
            mTvDesc.setText(item.getDes());
            mTvTimeLength.setText(item.getTimes());
        }
        private void initMessageTracker() {
            // Any exception while building the tag is printed and ignored, so binding continues.
            try {
                HljVTTagger.buildTagger(mTvMake)
                        .tagName("to_create_mv_A")
                        .dataId(getItem().getMouldId())
                        .atPosition(getItemPosition())
                        .dataType("Video")
                        .hitTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        @OnClick(R.id.tv_make)
        void makeMv(){
            if(videoMakeClickListener != null){
                videoMakeClickListener.makeVideo(getAdapterPosition());
            }
        }
    }

    /**
     * The position passed here indexes getLiveBeans(), because the footer comes after all items.
     */
    public interface VideoMakeClickListener{
        void makeVideo(int position);
    }
}
