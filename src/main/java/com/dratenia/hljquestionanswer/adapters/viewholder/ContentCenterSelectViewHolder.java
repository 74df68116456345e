/*
 * Shows one poster as a square cropped image with a title and forwards taps to a banner-jump
 * service. The constructor inflates the row, binds the two views, fixes the image size at 60dp in
 * pixels and looks up the service once through the router; setViewData then loads each poster's
 * image at that size and sets its title.
 */
package com.dratenia.hljquestionanswer.adapters.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.modules.services.BannerJumpService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljquestionanswer.R;
import com.dratenia.hljquestionanswer.R2;

public class ContentCenterSelectViewHolder extends BaseViewHolder<Poster> {
    @BindView(R2.id.iv_image)
    ImageView ivImage;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    private int size;

    public ContentCenterSelectViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.content_center_select_item, parent, false));
    }

    private ContentCenterSelectViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        size = CommonUtil.dp2px(view.getContext(), 60);
        // Resolved once per holder and captured by the click listener; it may be null, in which
        // case a tap is only reported to the view tracker.
        final BannerJumpService bannerJumpService = (BannerJumpService) ARouter.getInstance()
                .build("/app_service/banner_jump")
                .navigation(view.getContext());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (bannerJumpService != null) {
                    bannerJumpService.bannerJump(v.getContext(), getItem(), null);
                }
            }
        });
    }

    @Override
    protected void setViewData(Context context, Poster model, int position, int viewType) {
        // Width and height both use size, so the requested image is a square crop 60dp on each
        // side.
        Glide.with(context)
                .load(ImagePath.buildPath(model.getPath())
                        .width(size)
                        .height(size)
                        .cropPath())
                .into(ivImage);
        tvTitle.setText(model.getTitle());
    }
}
