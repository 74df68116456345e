/*
 * Shows one poster as a cover image with a close button and routes taps on it. The constructor
 * binds the views with ButterKnife, works out an 80dp cover width in pixels once, and sets two
 * click handlers. setViewData later loads the poster's image at that width. Each tap is first
 * reported to the view tracker. A close tap then calls the optional OnCloseListener, and a tap
 * anywhere else on the item passes the currently bound poster to a banner jump service looked up
 * through ARouter.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.modules.services.BannerJumpService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerPosterViewHolder;
import com.dratenia.hljimagelibrary.utils.ImagePath;

public class BottomPosterViewHolder extends TrackerPosterViewHolder{

    @BindView(R2.id.img_cover)
    ImageView imgCover;

    @BindView(R2.id.btn_close)
    ImageButton btnClose;


    private OnCloseListener onCloseListener;
    private int coverWidth;

    /**
     * Hands the whole item view, not only the cover, to the tracking base class.
     */
    @Override
    public View trackerView() {
        return itemView;
    }

    public BottomPosterViewHolder(View itemView){

        super(itemView);
        ButterKnife.bind(this, itemView);
        // Worked out once per holder and reused on every bind, so each image request asks for the
        // same pixel width.
        coverWidth = CommonUtil.dp2px(itemView.getContext(), 80);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // The listener is optional; with none set, a close tap is only tracked.
                if (onCloseListener != null) {
                    onCloseListener.onClose();
                }
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                Poster poster = getItem();
                // getItem can be null before any poster is bound, and then the tap is only
                // tracked.
                if (poster == null) {
                    return;
                }
                // The service is looked up by route path on every tap; if the lookup yields null,
                // the tap does nothing beyond tracking.
                BannerJumpService bannerJumpService = (BannerJumpService) ARouter.getInstance()
                        .build("/app_service/banner_jump")
                        .navigation(v.getContext());
                if (bannerJumpService != null) {
                    bannerJumpService.bannerJump(
                            v.getContext(),
                            poster,
                            null);
                }
            }
        });
    }

    @Override
    protected void setViewData(Context mContext,
                               Poster model,
                               int position,
                               int viewType) {
        // With a null model the views keep whatever an earlier bind put in them.
        if (model == null) {
            return;
        }
        // Requests a cropped image at coverWidth pixels, showing the empty-image icon while it
        // loads and if loading fails.
        Glide.with(mContext)
                .load(ImagePath.buildPath(model.getPath())
                        .width(coverWidth)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(imgCover);

    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    public interface OnCloseListener {
        void onClose();
    }
}
