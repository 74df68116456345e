/*
 * Shows a grid of music choices as square cards, each with a name, at most one badge and a
 * selection frame. The list is given at construction and read directly, and a tap reports only the
 * card's position. When an echo path is set, the frame follows it; otherwise it follows each
 * item's checked or own flag.
 */
package com.ixtefen.hljmvlibrary.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtefen.hljmvlibrary.R;
import com.ixtefen.hljmvlibrary.R2;
import com.ixtefen.hljmvlibrary.models.MvMusic;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;

import java.util.List;

public class MvMusicAdapter extends RecyclerView.Adapter<BaseViewHolder<MvMusic>> {

    private Context mContext;
    private List<MvMusic> musicList;
    private OnItemClickListener onItemClickListener;
    /**
     * Audio path of the track to mark as chosen. When it is non-empty it overrides the per-item
     * flags.
     */
    private String echoPath;

    public MvMusicAdapter(Context context, List<MvMusic> music) {
        mContext = context;
        musicList = music;
    }

    /**
     * Redraws every card so the frame moves to the matching track.
     */
    public void setEchoPath(String echoPath) {
        this.echoPath = echoPath;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public BaseViewHolder<MvMusic> onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        return new MvElementViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.mv_music_grid_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof MvElementViewHolder) {
            ((MvElementViewHolder) holder).setViewData(mContext,
                    musicList.get(position),
                    position,
                    getItemViewType(position));
        }
    }

    @Override
    public int getItemCount() {
        return musicList.size();
    }

    class MvElementViewHolder extends BaseViewHolder<MvMusic> {

        @BindView(R2.id.name_tv)
        TextView mNameTv;
        @BindView(R2.id.new_iv)
        ImageView isNewIv;
        @BindView(R2.id.hot_iv)
        ImageView isHotIv;
        @BindView(R2.id.default_iv)
        ImageView isDefaultIv;
        @BindView(R2.id.shadow_view)
        View shadowView;
        @BindView(R2.id.card_view)
        CardView cardView;
        private View mItemView;
        public MvElementViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            ButterKnife.bind(this, itemView);
            // Same tile size as the element grid: a quarter of the screen width less 28dp, for
            // example (1080 - 84) / 4 = 249px at density 3.
            int width =
                    (CommonUtil.getDeviceSize(itemView.getContext()).x - CommonUtil.dp2px(itemView.getContext(), 28)) /
                            4;
            ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
            layoutParams.height = width;
            layoutParams.width = width;
            cardView.setLayoutParams(layoutParams);
        }

        @Override
        protected void setViewData(Context context, MvMusic data, int position, int subPosition) {
            if (data == null) {
                return;
            }

            // The listener is replaced on each bind, and the reported position is the one captured
            // when this card was bound.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HljViewTracker.fireViewClickEvent(view);
                    if(onItemClickListener != null){
                        onItemClickListener.itemClick(position);
                    }
                }
            });

            mNameTv.setText(data.getName());
            // Only one badge is shown, in the order default, hot, new. An item with none of these
            // flags hides all three.
            if(data.isDefault()){
                isDefaultIv.setVisibility(View.VISIBLE);
                isHotIv.setVisibility(View.GONE);
                isNewIv.setVisibility(View.GONE);
            } else if(data.isHot()){
                isDefaultIv.setVisibility(View.GONE);
                isNewIv.setVisibility(View.GONE);
                isHotIv.setVisibility(View.VISIBLE);
            } else if(data.isNew()){
                isDefaultIv.setVisibility(View.GONE);
                isNewIv.setVisibility(View.VISIBLE);
                isHotIv.setVisibility(View.GONE);
            } else {
                isDefaultIv.setVisibility(View.GONE);
                isHotIv.setVisibility(View.GONE);
                isNewIv.setVisibility(View.GONE);
            }
            // With an echo path set, only the item whose mp3 equals it gets the frame, whatever
            // its checked or own flags say.
            if (!TextUtils.isEmpty(echoPath)) {
                if (echoPath.equals(data.getMp3())) {
                    shadowView.setBackgroundResource(R.drawable.sp_r5_stroke2_primary_solid_trans);
                } else {
                    shadowView.setBackgroundColor(Color.TRANSPARENT);
                }
            } else {
                // Without an echo path, items flagged as checked or own get the frame. All others
                // are set to transparent, so recycled cards don't keep a stale frame.
                if (data.isCheck()) {
                    shadowView.setBackgroundResource(R.drawable.sp_r5_stroke2_primary_solid_trans);
                    shadowView.setBackgroundResource(R.drawable.sp_r5_stroke2_primary_solid_trans);
                } else {
                    if(data.isOwn()){
                        shadowView.setBackgroundResource(R.drawable.sp_r5_stroke2_primary_solid_trans);
                    } else {
                        shadowView.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            }
        }
    }

    /**
     * Receives the adapter position of the tapped card.
     */
    public interface OnItemClickListener {
        void itemClick(int position);
    }
}
