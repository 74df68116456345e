/*
 * A web page title bar whose layout adds a customer-service button to back, close, title, share,
 * OK text and a custom image item. initLayout inflates the layout into this view and binds the
 * annotated fields and click handlers. The back, close, share, OK and custom-item handlers forward
 * taps to the listener set through setBarClickListener and do nothing while none is set. The
 * customer-service tap navigates through ARouter by itself. getInterface lazily builds one
 * WebViewBarInterface whose setters show, hide and fill these views and record the route that a
 * custom-item tap passes on.
 */
package com.example.suncloud.hljweblibrary.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.suncloud.hljweblibrary.R;
import com.example.suncloud.hljweblibrary.R2;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ThemeUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;

public class CustomerServiceWebBar extends WebBar {

    /**
     * Fields are package-private because the binding class in this package assigns them directly.
     */
    @BindView(R2.id.btn_back)
    ImageButton btnBack;
    @BindView(R2.id.tv_close_hint)
    TextView tvCloseHint;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.btn_customer_service)
    ImageView btnCustomerService;
    @BindView(R2.id.customer_service_item_layout)
    FrameLayout customerServiceItemLayout;
    @BindView(R2.id.btn_share)
    ImageButton btnShare;
    @BindView(R2.id.tv_ok_text)
    TextView tvOkText;
    @BindView(R2.id.btn_custom_item)
    ImageView btnCustomItem;

    private WebBar.WebViewBarClickListener clickListener;
    private WebBar.WebViewBarInterface webViewBarInterface;
    /**
     * Written by setCustomItemEnable and passed to onItemPressed on a custom-item tap; it stays
     * null until that setter runs.
     */
    private String itemRoute;

    public CustomerServiceWebBar(Context context) {
        super(context);
    }

    public CustomerServiceWebBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerServiceWebBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initLayout() {
        View rootView = inflate(getContext(), R.layout.web_bar_customer_service___web, this);
        // Binding fills the fields that every getInterface setter dereferences, so this must run
        // before those setters are used.
        ButterKnife.bind(this, rootView);

        // The background comes from the theme attribute hljActionBarColor, with 0 passed as the
        // third argument.
        this.setBackgroundColor(ThemeUtil.getAttrColor(getContext(), R.attr.hljActionBarColor, 0));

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

    @OnClick(R2.id.btn_customer_service)
    void onCustomerServicePressed() {
        // Unlike the other handlers, this runs whether or not a click listener is set, and it uses
        // the bar's own context to navigate.
        ARouter.getInstance()
                .build("/app/go_to_support")
                .navigation(getContext());
    }


    @OnClick(R2.id.tv_ok_text)
    void onOkButtonPressed() {
        if (clickListener != null) {
            clickListener.onOkButtonPressed();
        }
    }

    @OnClick(R2.id.btn_custom_item)
    void onCustomItemPressed() {
        // The listener receives whatever route was last stored, which may be null if
        // setCustomItemEnable was never called.
        if (clickListener != null) {
            clickListener.onItemPressed(itemRoute);
        }
    }

    @Override
    public WebBar.WebViewBarInterface getInterface() {
        // Built on first call and reused, so every caller drives the same views through one
        // instance.
        if (webViewBarInterface == null) {
            webViewBarInterface = new WebBar.WebViewBarInterface() {
                @Override
                public void setTitle(String title) {
                    tvTitle.setText(title);
                }

                @Override
                public void setCloseEnable(boolean enable) {
                    tvCloseHint.setVisibility(enable ? View.VISIBLE : View.GONE);
                }

                @Override
                public void setShareEnable(boolean enable) {
                    btnShare.setVisibility(enable ? View.VISIBLE : View.GONE);
                }

                @Override
                public void setCustomItemEnable(boolean enable, String url, String route) {
                    // The image is requested even when enable is false; only the visibility line
                    // below hides it. Width and height are both CommonUtil.dp2px(getContext(),
                    // 22), so the crop is square.
                    Glide.with(getContext())
                            .load(ImagePath.buildPath(url)
                                    .width(CommonUtil.dp2px(getContext(), 22))
                                    .height(CommonUtil.dp2px(getContext(), 22))
                                    .cropPath())
                            .into(btnCustomItem);
                    btnCustomItem.setVisibility(enable ? View.VISIBLE : View.GONE);

                    itemRoute = route;
                }

                @Override
                public void setOkButtonEnable(boolean enable,
                        int color,
                        String text,
                        int fontSize) {
                    // Enabling the OK text hides share, but disabling only hides the OK text, so
                    // share stays hidden until setShareEnable(true). For example, fontSize 16
                    // gives 16 sp text, because TextView.setTextSize(float) uses scaled pixels.
                    if (enable) {
                        tvOkText.setVisibility(VISIBLE);
                        tvOkText.setText(text);
                        tvOkText.setTextColor(color);
                        tvOkText.setTextSize(fontSize);
                        //隐藏分享
                        btnShare.setVisibility(GONE);
                    } else {
                        tvOkText.setVisibility(GONE);
                    }
                }

                @Override
                public void setCustomList(String text) {
                    //CustomerServiceWebBar 无效
                }
            };
        }
        return webViewBarInterface;
    }

    @Override
    public void setBarClickListener(WebViewBarClickListener listener) {
        // The new listener is read on the next tap; passing null turns the forwarding handlers
        // into no-ops.
        this.clickListener = listener;
    }
}
