/*
 * Shows one video template in a list item sized to the screen width minus 32 dp at a 16:9 ratio,
 * with a cover image, a name, a popularity count and a list video player. setViewData fills the
 * texts and the cover and prepares the player, whose state callback toggles the cover, the start
 * icon and the controller. Tapping the cover or the start icon hands the player and position to an
 * OnVideoClickListener set by the owner; off Wi-Fi without earlier consent, it asks the user first
 * and, after consent, starts playback directly.
 */
package com.ixtefen.hljmvlibrary.viewholder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixtefen.hljmvlibrary.R;
import com.ixtefen.hljmvlibrary.R2;
import com.ixtefen.hljmvlibrary.models.MvTemplateListBean;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayerManager;
import com.dratenia.hljvideolibrary.player.listvideo.MediaManager;
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker;

public class MvTemplateListViewHolder extends BaseViewHolder<MvTemplateListBean> {
    @BindView(R2.id.img_cover)
    ImageView imgCover;
    @BindView(R2.id.img_start)
    ImageView imgStart;
    @BindView(R2.id.video_player)
    ListVideoPlayer videoPlayer;
    @BindView(R2.id.count_tv)
    TextView countTv;
    @BindView(R2.id.name_tv)
    TextView nameTv;
    @BindView(R2.id.card_view)
    CardView cardView;
    @BindView(R2.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R2.id.view_cover)
    View viewCover;
    private Context mContext;
    /**
     * Item width and height in pixels, computed once in the constructor and reused for every cover
     * request.
     */
    private int width;
    private int height;
    /**
     * Null until the owner sets it; while null, taps on Wi-Fi start nothing.
     */
    private OnVideoClickListener onVideoClickListener;

        /**
         * Inflates without attaching to the parent, which only supplies layout parameters; the
         * list attaches the view itself.
         */
        public MvTemplateListViewHolder(ViewGroup parent){
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.mv_preview_video_item_layout,parent,false));
    }

    public MvTemplateListViewHolder(View itemView) {
        super(itemView);
        // Binding must come before rlContent is used below, or the field would still be null.
        ButterKnife.bind(this,itemView);
        mContext = itemView.getContext();
        width = getWidth(itemView.getContext());
        height = getHeight(itemView.getContext());
        // Only the height is forced to the 16:9 value; the width comes from the layout.
        rlContent.getLayoutParams().height = height;
        rlContent.requestLayout();
    }

    public static int getHeight(Context context) {
        // With a screen 1080 px wide and 32 dp at density 3 (96 px), width is 984 and height is
        // 984 * 9 / 16 = 553, the fraction dropped by integer division.
        return getWidth(context) * 9 / 16;
    }

    public static int getWidth(Context context) {
        // Full device width minus 32 dp converted to pixels.
        return CommonUtil.getDeviceSize(context).x - CommonUtil.dp2px(context,32);
    }

    public void setOnVideoClickListener(OnVideoClickListener onVideoClickListener) {
        this.onVideoClickListener = onVideoClickListener;
    }

    @Override
    protected void setViewData(Context context, MvTemplateListBean entity, int position, int viewType) {
        // A null item leaves the holder showing whatever it showed before.
        if(entity == null){
            return;
        }
        setNormalVideo(entity);
        // An empty name clears the text, so a recycled holder does not show an earlier item's
        // name.
        if(!CommonUtil.isEmpty(entity.getName())){
            nameTv.setText(entity.getName());
        }else{
            nameTv.setText("");
        }
        // A count of zero or less hides the label instead of showing 0.
        if(entity.getPopularityCount() > 0){
            countTv.setVisibility(View.VISIBLE);
            countTv.setText(entity.getPopularityCount() + "");
        }else{
            countTv.setVisibility(View.GONE);
        }
        // Requests the cover cropped to the item's pixel size, with a placeholder shown until it
        // loads.
        Glide.with(imgCover)
                .load(ImagePath.buildPath(entity.getImages())
                        .width(width)
                        .height(height)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image))
                .into(imgCover);
    }

    private void setNormalVideo(MvTemplateListBean entity){
        videoPlayer.setHasController(true);
        // muPath wins over url; when both are empty, setSource is not called.
        if(!TextUtils.isEmpty(entity.getMuPath()) || !TextUtils.isEmpty(entity.getUrl())){
            videoPlayer.setSource(Uri.parse(TextUtils.isEmpty(entity.getMuPath()) ? entity.getUrl() : entity.getMuPath()));
        }
      // A fresh listener is set on each bind, so callbacks act on this holder's views.
      videoPlayer.setOnStateChangeListener(new ListVideoPlayer.OnStateChangeListener() {
                @Override
                public void OnStateChange(int state) {
                    // States -1 and 0 restore the cover and start icon and hide the controller; 1
                    // and 2 hide them, raise the volume to maximum and show the controller; 3 does
                    // the same without touching the volume; 4 shows the cover and icon but leaves
                    // the overlay transparent. Any other value changes nothing.
                    switch (state) {
                        case -1:
                        case 0:
                            viewCover.setAlpha(1);
                            imgCover.setVisibility(View.VISIBLE);
                            imgStart.setVisibility(View.VISIBLE);
                            ListVideoPlayerManager.hideController();
                            break;
                        case 1:
                            viewCover.setAlpha(0);
                            imgCover.setVisibility(View.GONE);
                            imgStart.setVisibility(View.GONE);
                            MediaManager.INSTANCE().setVolumeMax();
                            ListVideoPlayerManager.showController();
                            break;
                        case 2:
                            viewCover.setAlpha(0);
                            imgCover.setVisibility(View.GONE);
                            imgStart.setVisibility(View.GONE);
                            MediaManager.INSTANCE().setVolumeMax();
                            ListVideoPlayerManager.showController();
                            break;
                        case 3:
                            viewCover.setAlpha(0);
                            imgCover.setVisibility(View.GONE);
                            imgStart.setVisibility(View.GONE);
                            ListVideoPlayerManager.showController();
                            break;
                        case 4:
                            viewCover.setAlpha(0);
                            imgCover.setVisibility(View.VISIBLE);
                            imgStart.setVisibility(View.VISIBLE);
                            ListVideoPlayerManager.hideController();
                            break;
                    }
                }
            });
    }

    @OnClick({R2.id.img_cover, R2.id.img_start})
    void onStart() {
        // The tap is ignored when the holder has no item bound.
        MvTemplateListBean template = getItem();
        if (template == null) {
            return;
        }
        // Off Wi-Fi, the dialog appears until the user has once agreed; that consent lives in
        // ListVideoVisibleTracker, not in this holder, so it also covers later taps in other
        // holders.
        if (!CommonUtil.isWifi(mContext) && !ListVideoVisibleTracker.is4GPlay()) {
            showDialog();
        } else {
            if(null != onVideoClickListener){
                // On this path, starting playback is left to the listener; with no listener set,
                // nothing plays.
                onVideoClickListener.onVideoClickPlay(videoPlayer,getItemPosition());
            }
        }
    }

    /**
     * 弹出是否继续播放
     */
    private void showDialog() {
        // The confirm listener records consent and starts this holder's player itself, bypassing
        // onVideoClickListener; the other button is given no listener.
        DialogUtil.createDoubleButtonDialog(mContext,
                "目前不是wifi状态，是否继续播放",
                "是",
                "否",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HljViewTracker.fireViewClickEvent(v);
                        ListVideoVisibleTracker.setIs4GPlay(true);
                        videoPlayer.startVideo();
                    }
                }, null).show();
    }

    /**
     * Receives the tapped holder's player and its position in the list.
     */
    public interface OnVideoClickListener{
        void onVideoClickPlay(ListVideoPlayer videoPlayer,int position);
    }
}
