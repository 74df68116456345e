/*
 * Draws a web page's top bar whose background and icon tint fade from start to end colors as the
 * page scrolls, or stay fixed when the bar is not transparent. Page settings arrive as JSON
 * through the interface from getInterface and are parsed into a CustomButtonList. That list
 * decides between fixed colors and a CustomBarTransfer, which drives setScrollDistance. Every
 * color change ends in setColorFilter, which paints the background and tints each control, and the
 * status bar flag is updated alongside it. Button taps are forwarded to the registered click
 * listener.
 */
package com.example.suncloud.hljweblibrary.views.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.suncloud.hljweblibrary.R;
import com.example.suncloud.hljweblibrary.R2;
import com.example.suncloud.hljweblibrary.adapter.WebTopCustomItemViewHolder;
import com.example.suncloud.hljweblibrary.models.CustomBarTransfer;
import com.example.suncloud.hljweblibrary.models.CustomButtonList;
import com.example.suncloud.hljweblibrary.models.CustomItem;
import com.google.gson.Gson;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.views.widgets.systemui.SystemUiCompat;
import com.dratenia.hljimagelibrary.utils.ImagePath;

import java.util.List;

import rx.Subscription;

/**
 * web页公共透明bar
 */

public class CommonTransWebBar extends WebBar implements LifecycleObserver {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.btn_back)
    ImageButton btnBack;
    @BindView(R2.id.view_line)
    View viewLine;
    @BindView(R2.id.btn_share)
    ImageButton btnShare;
    @BindView(R2.id.btn_custom_item)
    ImageView btnCustomItem;
    @BindView(R2.id.custom_btn_layout)
    LinearLayout customBtnLayout;
    @BindView(R2.id.tv_ok_text)
    TextView tvOkText;
    @BindView(R2.id.tv_close_hint)
    TextView tvCloseHint;
    @BindView(R2.id.label_city)
    TextView labelCity;
    @BindView(R2.id.arrow_r)
    ImageView arrowR;
    @BindView(R2.id.city_layout)
    View cityLayout;
    /**
     * isTrans decides whether scrolling changes colors. lastAlpha holds the last applied fraction
     * so that a repeated value is skipped.
     */
    private boolean isHideBack;
    private boolean isTrans;
    private int distance;
    private boolean lightStatusBar;
    private CustomBarTransfer barTransfer;
    private WebViewBarInterface webViewBarInterface;
    private WebViewBarClickListener clickListener;
    private float lastAlpha;
    private CustomButtonList customButtonList;
    private Subscription rxBusSubscription;
    private String itemRoute;

    public CommonTransWebBar(Context context) {
        super(context);
    }

    public CommonTransWebBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonTransWebBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initLayout() {
        View view = inflate(getContext(), R.layout.web_bar_common_trans___web, this);
        ButterKnife.bind(this, view);
        // The bar starts in transparent mode with the light status bar flag off.
        lightStatusBar = false;
        SystemUiCompat.setLightStatusBar(getContext(), false);
        isTrans = true;
    }

    public void setIsTrans(boolean trans, CustomButtonList buttonList) {
        // With trans true only the mode changes. With false, the button list's colors, or white
        // and black defaults, are applied at once, and the status bar flag follows whether the
        // tint is dark.
        isTrans = trans;
        if (buttonList == null) {
            buttonList = new CustomButtonList();
        }
        if (!isTrans) {
            int color = parseColor(buttonList.getBackgroundColor(), Color.WHITE);
            int tintColor = parseColor(buttonList.getThemeColor(), Color.BLACK);
            setColorFilter(color, tintColor);
            lightStatusBar = !CommonUtil.isLightColor(tintColor);
            SystemUiCompat.setLightStatusBar(getContext(), lightStatusBar);
        }
    }

    @OnClick(R2.id.btn_back)
    void onBackPressed() {
        if (clickListener != null) {
            clickListener.onBackPressed();
        }
    }

    @OnClick(R2.id.tv_close_hint)
    void onClosePressed() {
        if (clickListener != null) {
            clickListener.onClosePressed();
        }
    }

    @OnClick(R2.id.btn_share)
    void onSharePressed() {
        if (clickListener != null) {
            clickListener.onSharePressed();
        }
    }

    @OnClick(R2.id.btn_custom_item)
    void onCustomItemPressed() {
        if (clickListener != null) {
            // Passes the route saved by setCustomItemEnable, which is null until that has run.
            clickListener.onItemPressed(itemRoute);
        }
    }

    @OnClick(R2.id.tv_ok_text)
    void onOkButtonPressed() {
        if (clickListener != null) {
            clickListener.onOkButtonPressed();
        }
    }

    @OnClick(R2.id.city_layout)
    void onCityChange() {
        // Opens the city change screen by its router path with a slide-up transition.
        ARouter.getInstance()
                .build("/app/change_city_activity")
                .withTransition(R.anim.slide_in_up_to_top, R.anim.activity_anim_default)
                .navigation(getContext());
    }

    public void setLineVisable(int visibility) {
        viewLine.setVisibility(visibility);
    }

    @Override
    public WebViewBarInterface getInterface() {
        // Created once and cached, so every caller gets the same instance bound to this bar.
        if (webViewBarInterface == null) {
            webViewBarInterface = new WebViewBarInterface() {

                @Override
                public void setTitle(String text) {
                    tvTitle.setText(text);
                }

                @Override
                public void setCloseEnable(boolean isShow) {
                    // Shown only when both isHideBack and isShow are true.
                    tvCloseHint.setVisibility(isHideBack && isShow ? View.VISIBLE : View.GONE);
                }

                @Override
                public void setShareEnable(boolean isShow) {
                    btnShare.setVisibility(isShow ? View.VISIBLE : View.GONE);
                }

                @Override
                public void setCustomItemEnable(boolean isShow, String iconPath, String route) {
                    // Without a live Activity context the call returns early, so the previous
                    // icon, route and visibility remain.
                    if (getContext() == null || !(getContext() instanceof Activity) || ((Activity) getContext()).isFinishing()) {
                        return;
                    }
                    // The icon is requested as a 22 dp square crop.
                    Glide.with(getContext())
                            .load(ImagePath.buildPath(iconPath)
                                    .width(CommonUtil.dp2px(getContext(), 22))
                                    .height(CommonUtil.dp2px(getContext(), 22))
                                    .cropPath())
                            .into(btnCustomItem);
                    itemRoute = route;
                    btnCustomItem.setVisibility(isShow ? View.VISIBLE : View.GONE);
                }

                @Override
                public void setCustomList(String json) {
                    if (!CommonUtil.isEmpty(json)) {
                        CustomButtonList buttonList = null;
                        try {
                            Gson gson = GsonUtil.getGsonInstance();
                            buttonList = gson.fromJson(json, CustomButtonList.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Bad JSON leaves buttonList null, which stores null and changes
                        // nothing else; an empty string is ignored completely.
                        setCustomButtonList(buttonList);
                    }
                }

                @Override
                public void setOkButtonEnable(boolean isShow, int color, String text, int textSize) {
                    // Showing the OK text hides the share button, but hiding the OK text does not
                    // bring the share button back.
                    if (isShow && !TextUtils.isEmpty(text)) {
                        tvOkText.setVisibility(View.VISIBLE);
                        tvOkText.setText(text);
                        tvOkText.setTextColor(color);
                        tvOkText.setTextSize(textSize);
                        btnShare.setVisibility(View.GONE);
                    } else {
                        tvOkText.setVisibility(View.GONE);
                    }
                }
            };
        }
        return webViewBarInterface;
    }

    @Override
    public void setBarClickListener(WebViewBarClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void setCustomButtonList(CustomButtonList customButtonList) {
        this.customButtonList = customButtonList;
        // A null list is stored and nothing else changes. Without a bar transfer the bar turns
        // opaque, which stops scroll fades. With a bar transfer, its start colors are applied.
        if (customButtonList != null) {
            // Items are added before tinting, so setColorFilter also tints the new item views.
            setCustomItems(customButtonList.getCustomItems());
            if (customButtonList.getBarTransfer() == null) {
                isTrans = false;
                int color = parseColor(customButtonList.getBackgroundColor(), Color.WHITE);
                int tintColor = parseColor(customButtonList.getThemeColor(), Color.BLACK);
                lightStatusBar = !CommonUtil.isLightColor(tintColor);
                SystemUiCompat.setLightStatusBar(getContext(), lightStatusBar);
                setColorFilter(color, tintColor);
            } else {
                setCustomBarTransfer(customButtonList.getBarTransfer());
            }
        }
    }

    private void setCustomItems(List<CustomItem> customItems) {
        // An empty or null list keeps the current items, and a non-empty one replaces them. Each
        // view carries its holder as its tag, which setColorFilter reads back.
        if (!CommonUtil.isCollectionEmpty(customItems)) {
            customBtnLayout.removeAllViews();
            for (CustomItem customItem : customItems) {
                WebTopCustomItemViewHolder webTopCustomItemViewHolder = new WebTopCustomItemViewHolder(customBtnLayout);
                webTopCustomItemViewHolder.setView(customItem);
                webTopCustomItemViewHolder.itemView.setTag(webTopCustomItemViewHolder);
                customBtnLayout.addView(webTopCustomItemViewHolder.itemView);
            }
        }
    }

    @Override
    public void setScrollDistance(int distance) {
        //没有透明度效果
        if (!isTrans) return;

        if (barTransfer == null) {
            barTransfer = new CustomBarTransfer();
        }
        // The fade distance is the transfer's distance in dp, or 400 px when that is zero. With a
        // default transfer and 200 px scrolled, alpha is 200 / 400 = 0.5 and the colors sit
        // halfway. From 400 px on, alpha is capped at 1 and the end colors are used directly.
        this.distance = barTransfer.getDistance() == 0 ? 400 : CommonUtil.dp2px(getContext(), barTransfer.getDistance());
        float alpha = distance * 1.0f / this.distance;
        if (alpha >= 1) {
            alpha = 1;
        }
        // lastAlpha starts at 0, so a first call at distance 0 applies nothing and the start
        // colors set elsewhere remain.
        if (lastAlpha == alpha) {
            return;
        }
        int color;
        int tintColor;
        if (alpha >= 1) {
            color = parseColor(barTransfer.getEndBackgroundColor(), Color.WHITE);
            tintColor = parseColor(barTransfer.getEndThemeColor(), Color.BLACK);

        } else {
            // Missing or invalid start colors default to a transparent background (0) and a white
            // tint. End colors default to a white background and a black tint.
            int startColor = parseColor(barTransfer.getStartBackgroundColor(), 0);
            int endColor = parseColor(barTransfer.getEndBackgroundColor(), Color.WHITE);
            color = CommonUtil.getFractionColor(alpha, startColor, endColor);
            int startTintColor = parseColor(barTransfer.getStarThemeColor(), Color.WHITE);
            int endTintColor = parseColor(barTransfer.getEndThemeColor(), Color.BLACK);
            tintColor = CommonUtil.getFractionColor(alpha, startTintColor, endTintColor);
        }
        lastAlpha = alpha;
        setColorFilter(color, tintColor);
        // The status bar flag flips at alpha 0.6 and is set again only when that point is crossed:
        // 0.5 to 0.7 turns it on, while 0.7 to 0.65 leaves it on.
        if (lightStatusBar && alpha < 0.6) {
            lightStatusBar = false;
            SystemUiCompat.setLightStatusBar(getContext(), lightStatusBar);
        } else if (!lightStatusBar && alpha >= 0.6) {
            lightStatusBar = true;
            SystemUiCompat.setLightStatusBar(getContext(), lightStatusBar);
        }
    }

    private void setColorFilter(int color, int tintColor) {
        try {
            setBackgroundColor(color);
            btnBack.setColorFilter(tintColor);
            // In transparent mode a light tint hides the title, so with the default white start
            // tint the title is invisible until the tint darkens.
            if (CommonUtil.isLightColor(tintColor) && isTrans) {
                tvTitle.setTextColor(Color.TRANSPARENT);
            } else {
                tvTitle.setTextColor(tintColor);
            }
            tvCloseHint.setTextColor(tintColor);
            btnShare.setColorFilter(tintColor);
            labelCity.setTextColor(tintColor);
            arrowR.setColorFilter(tintColor);
            tvOkText.setTextColor(tintColor);
            if (customBtnLayout != null && customBtnLayout.getChildCount() > 0) {
                for (int i = 0; i < customBtnLayout.getChildCount(); i++) {
                    // Relies on each child's tag being a WebTopCustomItemViewHolder. Any exception
                    // in this block stops the remaining steps and is printed.
                    WebTopCustomItemViewHolder webTopCustomItemViewHolder = (WebTopCustomItemViewHolder) customBtnLayout.getChildAt(i)
                            .getTag();
                    webTopCustomItemViewHolder.setTintColor(tintColor);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setCustomBarTransfer(CustomBarTransfer barTransfer) {
        this.barTransfer = barTransfer;
        if (barTransfer != null) {
            int startColor = parseColor(barTransfer.getStartBackgroundColor(), 0);
            int startTintColor = parseColor(barTransfer.getStarThemeColor(), Color.WHITE);
            // A dark start tint turns the light status bar flag on, and a light one turns it off.
            lightStatusBar = !CommonUtil.isLightColor(startTintColor);
            SystemUiCompat.setLightStatusBar(getContext(), lightStatusBar);
            setColorFilter(startColor, startTintColor);
        }
    }

    private int parseColor(String color, int defaultColor) {
        // Any exception from Color.parseColor, such as one for a malformed string, yields the
        // given default.
        int resultColor = defaultColor;
        try {
            resultColor = Color.parseColor(color);
        } catch (Exception ignored) {
        }
        return resultColor;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Releases rxBusSubscription when the observed lifecycle reaches ON_DESTROY.
        CommonUtil.unSubscribeSubs(rxBusSubscription);
    }


}
