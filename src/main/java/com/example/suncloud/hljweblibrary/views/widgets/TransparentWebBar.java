/*
 * Inflates the transparent web bar and binds its share and custom item buttons. Back, share and
 * custom item taps go to the listener set on it. Its lazily built WebViewBarInterface only acts on
 * share and custom item visibility. Title, close, ok button and custom list calls do nothing, so
 * the page can make them whichever bar is shown.
 */
package com.example.suncloud.hljweblibrary.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.suncloud.hljweblibrary.R;
import com.example.suncloud.hljweblibrary.R2;

/**
 * A bar over the page with no background and no title: back, share and the page's custom item.
 */
public class TransparentWebBar extends WebBar {

    @BindView(R2.id.btn_share)
    ImageButton btnShare;
    @BindView(R2.id.btn_custom_item)
    ImageView btnCustomItem;

    private WebViewBarClickListener clickListener;
    private WebViewBarInterface webViewBarInterface;
    private String itemRoute;

    public TransparentWebBar(Context context) {
        super(context);
    }

    public TransparentWebBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initLayout() {
        View view = inflate(getContext(), R.layout.web_bar_transparent___web, this);
        ButterKnife.bind(this, view);
    }

    /**
     * The back button is bound only for its click, so it has no field.
     */
    @OnClick(R2.id.btn_back)
    void onBackPressed() {
        if (clickListener != null) {
            clickListener.onBackPressed();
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
            clickListener.onItemPressed(itemRoute);
        }
    }

    @Override
    public WebViewBarInterface getInterface() {
        if (webViewBarInterface == null) {
            webViewBarInterface = new WebViewBarInterface() {
                // This bar has no title view, so the page's title is dropped.
                @Override
                public void setTitle(String title) {
                }

                @Override
                public void setCloseEnable(boolean enable) {
                }

                @Override
                public void setShareEnable(boolean enable) {
                    btnShare.setVisibility(enable ? VISIBLE : GONE);
                }

                @Override
                public void setCustomItemEnable(boolean enable, String path, String route) {
                    // As in the common bar, the icon loads from path even when enable is false,
                    // and the view is then hidden.
                    Glide.with(getContext())
                            .load(path)
                            .into(btnCustomItem);
                    // Kept for the next tap; itemRoute is null until this first runs, and the
                    // screen ignores a null route.
                    itemRoute = route;
                    btnCustomItem.setVisibility(enable ? VISIBLE : GONE);
                }

                // This bar has no ok button, so enabling one does nothing and share stays as it
                // was.
                @Override
                public void setOkButtonEnable(boolean enable, int color, String text, int textSize) {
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
