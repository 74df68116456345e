/*
 * Shows a work's service promise image and a prepayment reminder on a detail page, and opens the
 * promise's web page when a customer taps the image area. The constructor binds the views, fetches
 * a config service through ARouter and caches the screen width. setViewData sets the promise
 * block's visibility from the model's image path and snapshot flag. It sets the reminder's
 * visibility from the text the config service returns for the model's property id. The click
 * listener reads the item through getItem at click time rather than capturing a model.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.modules.services.ApolloConfigService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.dratenia.hljimagelibrary.utils.OriginalImageScaleListener;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.DetailWork;
import com.dratenia.hljmerchanthomelibrary.model.ServicePromise;

public class WorkDetailIntroServicePromiseViewHolder extends BaseViewHolder<DetailWork> {
    @BindView(R2.id.promise_layout)
    ConstraintLayout promiseLayout;
    @BindView(R2.id.iv_promise)
    ImageView ivPromise;
    @BindView(R2.id.tv_prepay_remind)
    TextView tvPrepayRemind;
    @BindView(R2.id.prepay_remind_layout)
    LinearLayout prepayRemindLayout;

    /**
     * May be null; setViewData checks for that and then leaves the reminder hidden.
     */
    private ApolloConfigService apolloConfigService;
    /**
     * Screen width in pixels, read once at construction and used as the target width for the
     * promise image.
     */
    private int coverWidth;

    public WorkDetailIntroServicePromiseViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.work_detail_intro_service_promise_item___mh, parent, false));
    }

    public WorkDetailIntroServicePromiseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        apolloConfigService = (ApolloConfigService) ARouter.getInstance()
                .build("/app_service/apollo_config")
                .navigation(itemView.getContext());
        coverWidth = CommonUtil.getDeviceSize(itemView.getContext()).x;
        promiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported to the tracker before the customer check, so taps are
                // logged for every type of user.
                HljViewTracker.fireViewClickEvent(v);
                if (HljMerchantHome.isCustomer()) {
                    DetailWork entity = getItem();
                    // There is nothing to open without a bound work and its promise.
                    if (entity == null || entity.getPromise() == null) {
                        return;
                    }

                    ServicePromise promise = entity.getPromise();

                    // Only a non-empty static path opens the web page; otherwise the tap does
                    // nothing beyond tracking.
                    if (!CommonUtil.isEmpty(promise.getStaticPath())) {
                        ARouter.getInstance()
                                .build("/web_lib/web_activity")
                                .withString("path", promise.getStaticPath())
                                .navigation(v.getContext());
                    }
                }
            }
        });

    }

    @Override
    protected void setViewData(Context mContext, DetailWork model, int position, int viewType) {
        if (model == null) {
            return;
        }

        String logo = null;
        ServicePromise promise = model.getPromise();
        if (promise != null && model.getPromise()
                .getImage() != null) {
            logo = model.getPromise()
                    .getImage()
                    .getImagePath();
        }

        // The promise block shows only for a non-snapshot work with a non-empty image path, so a
        // snapshot that has a logo is still hidden.
        if (!CommonUtil.isEmpty(logo) && !model.isSnapshot()) {
            promiseLayout.setVisibility(View.VISIBLE);
            // The image is requested at screen width and limited to that width and the maximum
            // texture height, scaled with centerInside so it is not cropped.
            Glide.with(mContext)
                    .load(ImagePath.buildPath(logo)
                            .width(coverWidth)
                            .path())
                    .apply(new RequestOptions().override(coverWidth,
                            ImageUtil.getMaximumTextureSize())
                            .centerInside())
                    .listener(new OriginalImageScaleListener(ivPromise, coverWidth, 0))
                    .into(ivPromise);
        } else {
            promiseLayout.setVisibility(View.GONE);
        }

        String prepayRemind = null;
        // The reminder text starts as null, so a missing config service leads to the GONE branch
        // below.
        if (apolloConfigService != null) {
            prepayRemind = apolloConfigService.getPrepayRemind(mContext, model.getPropertyId());
        }
        if (!CommonUtil.isEmpty(prepayRemind)) {
            prepayRemindLayout.setVisibility(View.VISIBLE);
            tvPrepayRemind.setText(prepayRemind);
        } else {
            prepayRemindLayout.setVisibility(View.GONE);
        }

    }
}
