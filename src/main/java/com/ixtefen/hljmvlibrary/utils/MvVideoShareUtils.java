/*
 * Builds an off-screen share card for a video and hands it as a bitmap to
 * ShareLocalImageUtil.shareToPengYou. It inflates a layout, sizes it from the device width using
 * one of two sets of ratios picked by type, and fills in the title and description. It then starts
 * two Glide loads in parallel, one for the cover and one for the program code image. Each load's
 * target sets its image and a shared one-element flag, and whichever finishes second renders the
 * view and shares it. A progress dialog stays up from the start until that render or until a load
 * fails.
 */
package com.ixtefen.hljmvlibrary.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.ixtefen.hljmvlibrary.R;
import com.dratenia.hljcommonlibrary.models.ShareInfo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.dratenia.hljsharelibrary.utils.ShareLocalImageUtil;
import com.makeramen.rounded.RoundedImageView;

public class MvVideoShareUtils {

    /**
     * The context must be able to host a dialog, and info supplies the title plus the icon and
     * program code paths. Type 2 selects the vertical background and portrait card; any other
     * value selects the horizontal one.
     */
    public static void convertViewToBitmap(
            final Context context, final ShareInfo info, String desc, int type) {
        final Dialog progressDialog = DialogUtil.createProgressDialog(context);
        final ShareLocalImageUtil shareLocalImageUtil = new ShareLocalImageUtil(context, null);
        progressDialog.show();
        // One-element arrays let the anonymous callbacks below read and write shared state,
        // because captured locals must be effectively final. Glide delivers target callbacks on
        // the main thread, so these flags are not locked.
        final boolean[] isBgFinish = new boolean[1];
        final boolean[] isCodeFinish = new boolean[1];
        // Guards the failure toast so it appears once even when both loads fail.
        final boolean[] isShowError = {false};
        // Inflated with no parent and not attached here; it exists only to be drawn into a bitmap.
        final View view = LayoutInflater.from(context)
                .inflate(R.layout.mv_video_share_layout, null);
        final RoundedImageView coverIv = view.findViewById(R.id.iv_cover);
        final ImageView codeIv = view.findViewById(R.id.iv_code);
        final FrameLayout outBgLayout = view.findViewById(R.id.out_bg_layout);
        final FrameLayout outLayout = view.findViewById(R.id.out_layout);
        ImageView contentBgIv = view.findViewById(R.id.content_bg);
        final TextView titleTv = view.findViewById(R.id.tv_title);
        TextView descTv = view.findViewById(R.id.tv_desc);
        descTv.setText(desc);
        // Every pixel size below scales from this screen width.
        int mWidth = CommonUtil.getDeviceSize(context).x;
        int mHeight;
        // Type 2 uses a 445:375 frame and any other type uses 490:375. For a 375 px wide screen
        // that gives 445 or 490 px of height.
        if (type == 2) {
            mHeight = mWidth * 445 / 375;
            contentBgIv.setImageResource(R.drawable.bargain_share_vertical___mv);
        } else {
            mHeight = mWidth * 490 / 375;
            contentBgIv.setImageResource(R.drawable.bargain_share_hor___mv);
        }
        // 最外层背景
        outLayout.getLayoutParams().width = mWidth;
        outLayout.getLayoutParams().height = mHeight;
        // 背景
        contentBgIv.getLayoutParams().width = mWidth;
        // The background is always 980:750 of the width, which equals the 490:375 frame. For types
        // other than 2 it therefore fills the frame exactly and gets no margin.
        contentBgIv.getLayoutParams().height = mWidth * 980 / 750;
        // Only when the background is taller than the outer layout, which happens for type 2 (490
        // > 445), it gets a top margin. The gap is negative here and already in pixels, so it is
        // used as the margin directly.
        if (contentBgIv.getLayoutParams().height > outLayout.getLayoutParams().height) {
            int paddingHeight =
                    outLayout.getLayoutParams().height - contentBgIv.getLayoutParams().height;
            ((FrameLayout.LayoutParams) contentBgIv.getLayoutParams()).setMargins(0,
                    paddingHeight,
                    0,
                    0);
        }
        int cardW;
        int cardH;
        int cardBottomMargin;
        // The type 2 card is 40% of the width at a 150:267 portrait ratio, so 375 px gives 150 x
        // 267. Other types span the width minus 32dp at a 343:193 ratio and sit 67dp above the
        // bottom.
        if (type == 2) {
            cardW = CommonUtil.getDeviceSize(context).x * 4 / 10;
            cardH = cardW * 267 / 150;
            cardBottomMargin = 0;
        } else {
            cardW = CommonUtil.getDeviceSize(context).x - CommonUtil.dp2px(context, 32);
            cardH = cardW * 193 / 343;
            cardBottomMargin = CommonUtil.dp2px(context, 67);
        }
        coverIv.getLayoutParams().width = cardW;
        coverIv.getLayoutParams().height = cardH;
        //视频封面
        FrameLayout.LayoutParams outParams =
                (FrameLayout.LayoutParams) outBgLayout.getLayoutParams();
        outParams.width = cardW;
        outParams.height = cardH;
        outParams.setMargins(CommonUtil.dp2px(context, 16),
                0,
                CommonUtil.dp2px(context, 16),
                cardBottomMargin);
        // Reassigned so the layout picks up the edited params.
        outBgLayout.setLayoutParams(outParams);
        //标题
        titleTv.setText(info.getTitle());
        // Records that the cover is in and, if the code image already arrived, renders and shares.
        // codeTarget mirrors this, so only the later of the two shares.
        final SimpleTarget<Drawable> bgTarget = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable dr,
                    @Nullable Transition<? super Drawable> transition) {
                coverIv.setImageDrawable(dr);
                isBgFinish[0] = true;
                if (isCodeFinish[0]) {
                    // Drawing waits until here because both images must be set first. If rendering
                    // yields null, the dialog still closes and nothing is shared.
                    Bitmap bitmap = ImageUtil.convertViewToBitmap(view);
                    progressDialog.dismiss();
                    if (bitmap == null) {
                        return;
                    }
                    shareLocalImageUtil.shareToPengYou(bitmap);
                }
            }
        };
        final SimpleTarget<Drawable> codeTarget = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable dr,
                    @Nullable Transition<? super Drawable> transition) {
                codeIv.setImageDrawable(dr);
                isCodeFinish[0] = true;
                if (isBgFinish[0]) {
                    Bitmap bitmap = ImageUtil.convertViewToBitmap(view);
                    progressDialog.dismiss();
                    if (bitmap == null) {
                        return;
                    }
                    shareLocalImageUtil.shareToPengYou(bitmap);
                }
            }
        };
        //封面
        Glide.with(context)
                .load(ImagePath.buildPath(info.getIcon())
                        .height(cardH)
                        .width(cardW)
                        .cropPath())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e,
                            Object model,
                            Target<Drawable> target,
                            boolean isFirstResource) {
                        // On failure only the dialog closes. This load's flag is never set, so the
                        // other target cannot reach the share step. Returning false lets Glide
                        // carry on with its normal failure handling on the target.
                        progressDialog.dismiss();
                        if (!isShowError[0]) {
                            ToastUtil.showToast(context, "分享图片加载失败", 0);
                            isShowError[0] = true;
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource,
                            Object model,
                            Target<Drawable> target,
                            DataSource dataSource,
                            boolean isFirstResource) {
                        // Returning false passes the drawable on to bgTarget, which does the work.
                        return false;
                    }
                })
                .into(bgTarget);
        //二维码
        Glide.with(context)
                .load(ImagePath.buildPath(info.getProgramCode())
                        .height(CommonUtil.dp2px(context, 100))
                        .width(CommonUtil.dp2px(context, 100))
                        .cropPath())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e,
                            Object model,
                            Target<Drawable> target,
                            boolean isFirstResource) {
                        // Same failure handling as the cover load; the shared isShowError keeps it
                        // to a single toast.
                        progressDialog.dismiss();
                        if (!isShowError[0]) {
                            ToastUtil.showToast(context, "分享图片加载失败", 0);
                            isShowError[0] = true;
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource,
                            Object model,
                            Target<Drawable> target,
                            DataSource dataSource,
                            boolean isFirstResource) {
                        // Returning false passes the drawable on to codeTarget.
                        return false;
                    }
                })
                .into(codeTarget);
    }
}
