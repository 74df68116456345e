/*
 * Shows a panorama page in a web view behind a cover image and a loading layer. loadPanorama loads
 * the cover through Glide, optionally blurred, and hands the panorama path to the web view. Page
 * start shows both layers; page finish starts a 1.2 s timer whose callback sets isPanoramaLoaded,
 * hides the layers and notifies onPanoramaLoadedListener. Clicks reach onPanoramaClickListener
 * from the page through the "panoramaHandler" JavaScript bridge or from the loading layer. The
 * view registers with PanoramaManager when built and, inside a FragmentActivity, cancels the
 * timer, unregisters and destroys the web view on ON_DESTROY.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.suncloud.hljweblibrary.views.widgets.DisInterceptTbsWebView;
import com.example.suncloud.hljweblibrary.views.widgets.TbsWebView;
import com.dratenia.hljcommonlibrary.base_models.BasePanorama;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.EmptySubscriber;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.transformations.BlurTransformation;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.util.PanoramaManager;
import com.tencent.smtt.sdk.WebView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class HljPanoramaView extends FrameLayout implements LifecycleObserver {

    /**
     * Bound by ButterKnife.bind in the constructor; the binding's unbind sets them back to null.
     */
    @BindView(R2.id.iv_panorama_cover)
    ImageView ivCover;
    @BindView(R2.id.panorama_loading_layout)
    LinearLayout loadingLayout;
    @BindView(R2.id.panorama_web_view)
    DisInterceptTbsWebView webView;

    //全景图是否已经加载完成
    private boolean isPanoramaLoaded = false;
    //封面图片是否模糊处理
    private boolean isCoverBlur;
    /**
     * Pending delay after page finish; cancelled before each restart and in onDestroy.
     */
    private Subscription timerSub;
    public OnPanoramaLoadedListener onPanoramaLoadedListener;
    public OnPanoramaClickListener onPanoramaClickListener;

    public HljPanoramaView(@NonNull Context context) {
        this(context, null);
    }

    public HljPanoramaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HljPanoramaView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
        View view = inflate(context, R.layout.hlj_panorama_view___mh, this);
        // Binding must precede initViews, which uses webView right away.
        ButterKnife.bind(this, view);
        registerLifecycle();
        initViews();
    }

    private void registerLifecycle() {
        // In any other context nothing calls onDestroy automatically, so the owner must call it.
        if (getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle()
                    .addObserver(this);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initViews() {
        // Paired with unregisterPanoramaView in onDestroy.
        PanoramaManager.registerPanoramaView(this);
        // The page calls this object under the JavaScript name "panoramaHandler", e.g.
        // panoramaHandler.clickPanoramaPage().
        webView.addJavascriptInterface(new PanoramaHandler(), "panoramaHandler");
        webView.setWebLoadListener(new TbsWebView.WebLoadListener() {
            @Override
            public void onPageStarted(WebView view, String url) {
                // Runs on every page start, reloads included, so the cover returns until the next
                // finish.
                showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Cancels an earlier timer so back-to-back finishes leave one pending callback.
                CommonUtil.unSubscribeSubs(timerSub);
                //网页加载完成后延迟1.2秒再隐藏封面和加载层
                timerSub = Observable.timer(1200, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new EmptySubscriber<Long>() {
                            @Override
                            public void onNext(Long aLong) {
                                // Must be set before tryShowPanorama, which checks it; nothing
                                // here clears it again.
                                isPanoramaLoaded = true;
                                tryShowPanorama();
                                if (onPanoramaLoadedListener != null) {
                                    onPanoramaLoadedListener.onPanoramaLoaded();
                                }
                            }
                        });
            }
        });
    }

    /**
     * Methods annotated with JavascriptInterface are called by the web view on a background
     * thread, not the UI thread, so the click is posted to the UI thread.
     */
    private class PanoramaHandler {

        @JavascriptInterface
        public void clickPanoramaPage() {
            post(() -> {
                if (onPanoramaClickListener != null) {
                    onPanoramaClickListener.onPanoramaClick();
                }
            });
        }

    }

    public interface OnPanoramaLoadedListener {
        void onPanoramaLoaded();
    }

    public void showLoading() {
        ivCover.setVisibility(VISIBLE);
        loadingLayout.setVisibility(VISIBLE);
    }

    /**
     * Hides the cover and loading layer only after the loaded flag is set; otherwise it does
     * nothing.
     */
    public void tryShowPanorama() {
        if (isPanoramaLoaded) {
            ivCover.setVisibility(GONE);
            loadingLayout.setVisibility(GONE);
        }
    }

    /**
     * A null panorama is ignored; an empty cover path skips the image, and an empty panorama path
     * leaves the web view as it was.
     */
    public void loadPanorama(Context context, BasePanorama panorama, int maxImageWidth, int maxImageHeight) {
        if (panorama == null) {
            return;
        }

        if (!TextUtils.isEmpty(panorama.getCoverPath())) {
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                    .error(R.mipmap.icon_empty_image);
            // Blur is read at call time, so setCoverBlur has to be called before loadPanorama.
            if (isCoverBlur) {
                options.transform(new BlurTransformation(14, 3));
            }
            // The image URL is built for the given maximum width and height and asks for a cropped
            // version.
            Glide.with(context)
                    .load(ImagePath.buildPath(panorama.getCoverPath())
                            .width(maxImageWidth)
                            .height(maxImageHeight)
                            .cropPath())
                    .apply(options)
                    .into(ivCover);

        }
        if (!CommonUtil.isEmpty(panorama.getPath())) {
            webView.loadPath(panorama.getPath());
        }
    }

    /**
     * A tap on the loading layer is reported the same way as a tap inside the page.
     */
    @OnClick(R2.id.panorama_loading_layout)
    void onLoadingViewClick() {
        if (onPanoramaClickListener != null) {
            onPanoramaClickListener.onPanoramaClick();
        }
    }

    public void setCoverBlur(boolean coverBlur) {
        isCoverBlur = coverBlur;
    }

    public void setLoadingViewPaddingBottom(int bottom){
        // Replaces all padding, setting left, top and right to zero.
        loadingLayout.setPadding(0,0,0,bottom);
    }

    public void setOnPanoramaLoadedListener(OnPanoramaLoadedListener onPanoramaLoadedListener) {
        this.onPanoramaLoadedListener = onPanoramaLoadedListener;
    }

    public void setOnPanoramaClickListener(OnPanoramaClickListener onPanoramaClickListener) {
        this.onPanoramaClickListener = onPanoramaClickListener;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        CommonUtil.unSubscribeSubs(timerSub);
        PanoramaManager.unregisterPanoramaView(this);
        webView.destroy();
    }

    public interface OnPanoramaClickListener {
        void onPanoramaClick();
    }
}
