/*
 * Inflates the usual web bar layout and sends each tap to the single WebViewBarClickListener set
 * on it; taps do nothing while none is set. The page changes the bar through one lazily built
 * WebViewBarInterface. That interface sets the title and toggles the close, share, custom item and
 * ok buttons. When the page enables the custom item, its route is kept in itemRoute and handed to
 * the listener on a tap.
 */
package com.example.suncloud.hljweblibrary.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.suncloud.hljweblibrary.R;
import com.example.suncloud.hljweblibrary.R2;

/**
 * The web screen's usual bar: back, close (from the second page on), the page's title, and the
 * share, custom item and ok buttons that the page turns on.
 */
public class CommonWebBar extends WebBar {

    @BindView(R2.id.tv_close_hint)
    TextView tvCloseHint;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.btn_share)
    ImageButton btnShare;
    @BindView(R2.id.btn_custom_item)
    ImageView btnCustomItem;
    @BindView(R2.id.tv_ok_text)
    TextView tvOkText;
    @BindView(R2.id.view_line)
    View viewLine;
    @BindView(R2.id.custom_btn_layout)
    LinearLayout customBtnLayout;
    @BindView(R2.id.btn_back)
    ImageButton btnBack;

    private WebViewBarClickListener clickListener;
    private WebViewBarInterface webViewBarInterface;
    /**
     * The custom item's route, null until the first setCustomItemEnable call.
     */
    private String itemRoute;

    public CommonWebBar(Context context) {
        super(context);
    }

    public CommonWebBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initLayout() {
        View view = inflate(getContext(), R.layout.web_bar_common___web, this);
        // initLayout runs from WebBar's constructor, before this class's field initializers; none
        // of these fields has an initializer, so the bound views are not reset afterwards.
        ButterKnife.bind(this, view);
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

    @OnClick(R2.id.tv_ok_text)
    void onOkButtonPressed() {
        if (clickListener != null) {
            clickListener.onOkButtonPressed();
        }
    }

    @OnClick(R2.id.btn_custom_item)
    void onCustomItemPressed() {
        if (clickListener != null) {
            clickListener.onItemPressed(itemRoute);
        }
    }

    @Override
    public WebViewBarInterface getInterface() {
        // Built on the first call and reused, so every caller changes the same views.
        if (webViewBarInterface == null) {
            webViewBarInterface = new WebViewBarInterface() {
                @Override
                public void setTitle(String title) {
                    tvTitle.setText(title);
                }

                @Override
                public void setCloseEnable(boolean enable) {
                    tvCloseHint.setVisibility(enable ? VISIBLE : GONE);
                }

                @Override
                public void setShareEnable(boolean enable) {
                    btnShare.setVisibility(enable ? VISIBLE : GONE);
                }

                @Override
                public void setCustomItemEnable(boolean enable, String path, String route) {
                    // The icon loads from path even when enable is false; the view is then hidden.
                    Glide.with(getContext())
                            .load(path)
                            .into(btnCustomItem);
                    // The route is stored before the item is shown, so a tap always sees the
                    // latest call's route.
                    itemRoute = route;
                    btnCustomItem.setVisibility(enable ? VISIBLE : GONE);
                }

                @Override
                public void setOkButtonEnable(boolean enable, int color, String text, int textSize) {
                    if (enable) {
                        tvOkText.setVisibility(VISIBLE);
                        tvOkText.setText(text);
                        tvOkText.setTextColor(color);
                        // setTextSize(float) takes the size in scaled pixels.
                        tvOkText.setTextSize(textSize);
                        // Turning the ok button on hides share; turning it off doesn't bring share
                        // back, which needs setShareEnable(true).
                        btnShare.setVisibility(GONE);
                    } else {
                        tvOkText.setVisibility(GONE);
                    }
                }

                @Override
                public void setCustomList(String json) {
                }
            };
        }
        return webViewBarInterface;
    }

    @Override
    public void setBarClickListener(WebViewBarClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
