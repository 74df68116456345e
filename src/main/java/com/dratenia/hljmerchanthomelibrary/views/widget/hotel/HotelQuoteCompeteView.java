/*
 * Builds a hotel quote banner by inflating its layout into itself and binding the child views. It
 * then shows a merchant count in a bundled bold font, sizes and loads a poster whose click goes
 * through a banner-jump service, and reacts to two buttons. The layout must be inflated before
 * ButterKnife.bind, because the binding looks children up by id inside this view. A click on
 * ll_choose reaches the caller only if setOnHotelChannelDialogListener was called first. A click
 * on ll_look needs no setup.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.hotel;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.modules.services.BannerJumpService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.interfaces.OnHotelChannelDialogListener;

public class HotelQuoteCompeteView extends FrameLayout {

    /**
     * These fields are filled by ButterKnife.bind in the constructor and are nulled again if the
     * binding is unbound.
     */
    @BindView(R2.id.poster_view)
    ImageView posterView;
    @BindView(R2.id.tv_hint)
    TextView tvHint;
    @BindView(R2.id.tv_merchant_count)
    TextView tvMerchantCount;
    @BindView(R2.id.ll_choose)
    View llChoose;

    /**
     * May stay null, in which case onChooseClick does nothing.
     */
    private OnHotelChannelDialogListener onHotelChannelDialogListener;

    public HotelQuoteCompeteView(@NonNull Context context) {
        this(context, null);
    }

    public HotelQuoteCompeteView(
            @NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotelQuoteCompeteView(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating into this with attach set means the layout's root children become direct
        // children of this FrameLayout.
        View.inflate(context, R.layout.hotel_channel_quote_page_view___mh, this);
        ButterKnife.bind(this);

        // If the font asset cannot be loaded, the exception is only printed and the count keeps
        // its default typeface.
        try {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                    "fonts/D-DIN-Bold.ttf");
            tvMerchantCount.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Marks the choose button for view tracking under a fixed tag name.
        HljVTTagger.buildTagger(llChoose)
                .tagName("top_requote_guidance_btn")
                .hitTag();
    }

    /**
     * The count is shown as plain decimal text, so 12 becomes "12" with no grouping or padding.
     */
    public void setFinishCount(int count) {
        tvMerchantCount.setText(String.valueOf(count));
    }

    /**
     * The poster is full device width and 59% of that tall; a 1080 px wide screen gives (int)
     * 637.2 = 637. The size is written even when poster is null, but the image and click handler
     * are set only for a non-null poster.
     */
    public void setPosterView(Poster poster) {
        int width = CommonUtil.getDeviceSize(getContext()).x;
        int height = (int) (width * 0.59);

        posterView.getLayoutParams().width = width;
        posterView.getLayoutParams().height = height;

        if (poster != null) {
            String url = poster.getPath();
            // The image is requested at the same width and height as the view, with a crop path,
            // so the loaded bitmap matches the box.
            Glide.with(getContext())
                    .load(ImagePath.buildPath(url)
                            .width(width)
                            .height(height)
                            .cropPath())
                    .into(posterView);

            // The lambda captures this poster, so each later call with a non-null poster replaces
            // both the image and the target of the click.
            posterView.setOnClickListener(v -> {
                HljViewTracker.fireViewClickEvent(v);

                // The jump service is looked up by route on every click; if nothing is registered
                // for that route, the result is null and the click only records the tracking
                // event.
                BannerJumpService bannerJumpService = (BannerJumpService) ARouter.getInstance()
                        .build("/app_service/banner_jump")
                        .navigation();
                if (bannerJumpService != null) {
                    bannerJumpService.bannerJump(getContext(), poster, null);
                }
            });
        }
    }

    @OnClick(R2.id.ll_choose)
    public void onChooseClick() {
        if (onHotelChannelDialogListener != null) {
            onHotelChannelDialogListener.onCalculationClick();
        }
    }

    @OnClick(R2.id.ll_look)
    public void onLookClick() {
        ARouter.getInstance()
                .build("/merchant_lib/hotel_quote_success_activity")
                .navigation(getContext());
    }

    /**
     * Replaces any earlier listener; passing null makes the choose button do nothing.
     */
    public void setOnHotelChannelDialogListener(OnHotelChannelDialogListener listener) {
        this.onHotelChannelDialogListener = listener;
    }
}
