/*
 * Builds a shareable poster from a theme's cover image and program-code image, then hands it as a
 * bitmap to ShareLocalImageUtil. onShare starts two independent Glide loads. Each completion sets
 * its own ready flag, and only the one that finishes second dismisses the progress dialog, renders
 * the layout into a bitmap and shares it. The bitmap is cached in posterBitmap, so later calls
 * share it directly without loading again. One listener handles failures for both loads: it
 * dismisses the dialog and shows at most one toast per attempt.
 */
package com.dratenia.hljcardlibrary.views.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljcardlibrary.R2;
import com.dratenia.hljcardlibrary.models.Theme;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.dratenia.hljsharelibrary.utils.ShareLocalImageUtil;

public class InvitedToHelpPosterView extends FrameLayout {

    @BindView(R2.id.img_cover)
    ImageView imgCover;
    @BindView(R2.id.img_program_code)
    ImageView imgProgramCode;

    private Dialog progressDialog;
    private Bitmap posterBitmap;
    /**
     * Set by the cover target; reset at the start of each loading attempt.
     */
    private boolean isCoverReady;
    /**
     * Set by the program-code target; reset at the start of each loading attempt.
     */
    private boolean isCodeReady;
    /**
     * Stops a second toast when both loads fail in the same attempt.
     */
    private boolean isLoadFailed;

    /**
     * Both callbacks return false, so Glide still passes results and failures on to the target.
     */
    private RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(
                @Nullable GlideException e,
                Object model,
                Target<Drawable> target,
                boolean isFirstResource) {
            // onShare creates the dialog before either load starts, so it exists whenever this
            // runs.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (!isLoadFailed) {
                ToastUtil.showToast(getContext(), "分享图片加载失败", 0);
                isLoadFailed = true;
            }
            return false;
        }

        @Override
        public boolean onResourceReady(
                Drawable resource,
                Object model,
                Target<Drawable> target,
                DataSource dataSource,
                boolean isFirstResource) {
            return false;
        }
    };

    public InvitedToHelpPosterView(@NonNull Context context) {
        this(context, null);
    }

    public InvitedToHelpPosterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InvitedToHelpPosterView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The poster layout is inflated into this frame; the snapshot later captures its first
        // child.
        View view = inflate(context, R.layout.invited_to_help_poster___card, this);
        ButterKnife.bind(this, view);
    }

    public void onShare(Theme theme) {
        final ShareLocalImageUtil shareUtil = new ShareLocalImageUtil(getContext());
        // posterBitmap is not reset in this class, so later calls share the first rendered poster
        // whatever theme they pass.
        if (posterBitmap != null) {
            shareUtil.shareToPengYou(posterBitmap);
            return;
        }
        // Flags are cleared before the loads start so results from an earlier attempt do not
        // count.
        isLoadFailed = false;
        isCoverReady = false;
        isCodeReady = false;
        if (progressDialog == null) {
            progressDialog = DialogUtil.createProgressDialog(getContext());
        }
        progressDialog.show();
        Glide.with(getContext())
                .load(theme.getThumbPath())
                .listener(requestListener)
                .apply(new RequestOptions().transform(new MultiTransformation(new CenterCrop(),
                        new RoundedCorners(8))))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(
                            @NonNull Drawable resource,
                            @Nullable Transition<? super Drawable> transition) {
                        // Height is scaled to an 806px width at the image's aspect ratio and
                        // capped at 1653. Example: a 1000x1500 image gives 1209, while 1000x2500
                        // gives 2015, which is capped.
                        int height = resource.getIntrinsicHeight() * 806 / resource
                                .getIntrinsicWidth();
                        height = height > 1653 ? 1653 : height;
                        imgCover.getLayoutParams().height = height;
                        imgCover.setImageDrawable(resource);
                        isCoverReady = true;
                        // If the code image is still loading, its target will finish the poster
                        // instead.
                        if (!isCodeReady) {
                            return;
                        }
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Runs only once both images are set, so the snapshot contains the cover
                        // and the code.
                        posterBitmap = ImageUtil.convertViewToBitmap(getChildAt(0));
                        shareUtil.shareToPengYou(posterBitmap);
                    }
                });
        Glide.with(getContext())
                .load(theme.getHelpLockedInfo()
                        .getShareInfo()
                        .getProgramCode())
                .listener(requestListener)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(
                            @NonNull Drawable resource,
                            @Nullable Transition<? super Drawable> transition) {
                        // The code image is shown as loaded, without the crop, corner rounding or
                        // height change applied to the cover.
                        imgProgramCode.setImageDrawable(resource);
                        isCodeReady = true;
                        // If the cover is still loading, its target will finish the poster
                        // instead.
                        if (!isCoverReady) {
                            return;
                        }
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        posterBitmap = ImageUtil.convertViewToBitmap(getChildAt(0));
                        shareUtil.shareToPengYou(posterBitmap);
                    }
                });
    }
}
