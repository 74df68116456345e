/*
 * Builds, but does not show, a dialog that displays a promotion image from a SearchMarketPop.
 * Tapping the image dismisses the dialog and passes the pop's poster to a banner-jump service
 * looked up with ARouter; the close button only dismisses. The caller must call show on the
 * returned Dialog.
 */
package com.dratenia.hljsearchlibrary.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.modules.services.BannerJumpService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.model.SearchMarketPop;

public class NewSearchMarketDialog {

    public static Dialog createNotifyPostDlg(final Context context, final SearchMarketPop searchMarketPop) {
        int imageWidth;
        int imageHeight;
        final Dialog dialog = new Dialog(context, R.style.BubbleDialogTheme);
        dialog.setContentView(R.layout.search_market_dialog___search);
        ImageView ivCover = dialog.findViewById(R.id.iv_cover);
        // Show type 1 gives a framed card: the width is 60/75 of the screen width and the height
        // keeps a 60:80 ratio. For example, a 1080 px wide screen gives 1080*60/75 = 864 px wide
        // and 864*80/60 = 1152 px high. Any other type fills the whole screen.
        if (searchMarketPop.getShowType() == 1) {
            imageWidth = Math.round((CommonUtil.getDeviceSize(context).x * 60) / 75);
            imageHeight = Math.round((imageWidth * 80) / 60);
        } else {
            imageWidth = CommonUtil.getDeviceSize(context).x;
            imageHeight = CommonUtil.getDeviceSize(context).y;
        }
        // The size is written into the existing layout params before loading, so the view and the
        // requested crop use the same dimensions.
        ivCover.getLayoutParams().width = imageWidth;
        ivCover.getLayoutParams().height = imageHeight;
        // The cover is requested from the image path builder at exactly the view's pixel size and
        // cropped to it.
        Glide.with(context)
                .load(ImagePath.buildPath(searchMarketPop.getCoverPath())
                        .width(imageWidth)
                        .height(imageHeight)
                        .cropPath())
                .into(ivCover);
        ivCover.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            dialog.dismiss();
            BannerJumpService jumpService = (BannerJumpService) ARouter.getInstance()
                    .build("/app_service/banner_jump")
                    .navigation(v.getContext());
            // The lookup result is checked because ARouter navigation may return null; in that
            // case the tap only dismisses.
            if (jumpService != null) {
                jumpService.bannerJump(v.getContext(), searchMarketPop.getPoster(), null);
            }
        });
        dialog.findViewById(R.id.btn_close)
                .setOnClickListener(v -> {
                    HljViewTracker.fireViewClickEvent(v);
                    dialog.dismiss();
                });
        // The window is stretched to the device size and dimmed at 0.8. If getWindow returns null,
        // the theme's defaults stay in place.
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 0.8f;
            Point devSize = CommonUtil.getDeviceSize(context);
            lp.width = devSize.x;
            lp.height = devSize.y;
            window.setAttributes(lp);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return dialog;
    }
}
