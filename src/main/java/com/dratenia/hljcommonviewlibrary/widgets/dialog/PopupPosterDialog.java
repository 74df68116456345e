/*
 * Shows a poster popup. Clicking the cover hands the poster to a banner-jump service found through
 * ARouter and closes the dialog; the close icon only dismisses it. ButterKnife assigns the cover
 * view and click handlers through the companion binding class.
 */
package com.dratenia.hljcommonviewlibrary.widgets.dialog;

import android.app.Dialog;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.modules.services.BannerJumpService;
import com.dratenia.hljcommonviewlibrary.R2;

public class PopupPosterDialog extends Dialog {

    @BindView(R2.id.iv_cover)
    ImageView ivCover;

    private Poster poster;

    @OnClick(R2.id.iv_close)
    void onClose() {

        dismiss();
    }

    @OnClick(R2.id.iv_cover)
    void onClickPoster() {

        // Without a poster there is nothing to route to, so the dialog stays open.
        if (poster == null) {
            return;
        }
        BannerJumpService bannerJumpService = (BannerJumpService) ARouter.getInstance()
                .build("/app_service/banner_jump")
                .navigation(getContext());
        if (bannerJumpService != null) {
            bannerJumpService.bannerJump(getContext(), poster, null);
        }
        dismiss();
    }

    protected PopupPosterDialog() {
        super(null);
    }
}
