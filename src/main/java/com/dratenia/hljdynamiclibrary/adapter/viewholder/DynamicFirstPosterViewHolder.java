/*
 * Shows one entry of the top horizontal poster row: a Glide-loaded image and a title. Its width is
 * set so that six items span the screen width less 16dp. On each bind, the item view is tagged for
 * view tracking under "main_channel_btn", with the entry title as the "channel" extra.
 */
package com.dratenia.hljdynamiclibrary.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljdynamiclibrary.R;
import com.dratenia.hljdynamiclibrary.R2;
import com.dratenia.hljdynamiclibrary.models.DynamicMainBusiness;

/**
 * The model is one DynamicMainBusiness entry, taken from the same list the paging list below uses.
 */
public class DynamicFirstPosterViewHolder extends BaseViewHolder<DynamicMainBusiness> {

    @BindView(R2.id.img_poster)
    ImageView imgPoster;
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    public DynamicFirstPosterViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dynamic_first_poster, parent, false));
    }

    /**
     * When this constructor is used directly, itemView must already carry layout params. The
     * ViewGroup constructor guarantees that by inflating against the parent without attaching.
     */
    public DynamicFirstPosterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        // Example: on a 1080px-wide screen at density 3, 16dp is 48px, so the width is (1080 - 48)
        // / 6 = 172px. Integer division drops any remainder.
        lp.width = (CommonUtil.getDeviceSize(getContext()).x - CommonUtil.dp2px(getContext(), 16))
                / 6;
    }

    @Override
    protected void setViewData(
            Context mContext, DynamicMainBusiness model, int position, int viewType) {
        // Tagging runs before the image and title are set. Any exception it raises is caught
        // inside initTracker, so the rest of the bind still completes.
        initTracker();
        Glide.with(mContext)
                .load(model.getImagePath())
                .into(imgPoster);
        tvTitle.setText(model.getTitle());
    }

    private void initTracker() {
        // The tagger reads the bound item's title, so a missing item or title ends up in the catch
        // below instead of breaking the bind.
        try {
            HljVTTagger.buildTagger(itemView)
                    .tagName("main_channel_btn")
                    .addChildDataExtra("channel", getItem().getTitle())
                    .hitTag();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
