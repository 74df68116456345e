/*
 * Provides a web page title bar whose layout is inflated in initLayout and bound so that each
 * button click runs one of the handler methods below. Most clicks are passed to the
 * WebViewBarClickListener set through setBarClickListener and are dropped while none is set. The
 * message button instead checks the app type and login, then opens a route itself. The page side
 * drives the bar through the cached WebViewBarInterface from getInterface, which sets the title,
 * toggles the close, share, custom-item and OK controls, and stores the custom item's route for
 * its later click.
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
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;

public class NoticeWebBar extends WebBar {

    /**
     * Null until setBarClickListener is called; every forwarding click handler checks for null, so
     * clicks before then do nothing.
     */
    private WebBar.WebViewBarClickListener clickListener;
    /**
     * Written by setCustomItemEnable and handed to onItemPressed when the custom item is clicked;
     * it stays null if that setter never ran.
     */
    private String itemRoute;
    /**
     * Created on the first getInterface call and reused, so every caller drives the same views.
     */
    private WebBar.WebViewBarInterface webViewBarInterface;
    @BindView(R2.id.btn_back)
    ImageButton btnBack;
    @BindView(R2.id.tv_close_hint)
    TextView tvCloseHint;
    @BindView(R2.id.btn_message)
    ImageView btnMessage;
    @BindView(R2.id.message_item_layout)
    FrameLayout messageItemLayout;
    @BindView(R2.id.msg_notice)
    View msgNotice;
    @BindView(R2.id.msg_count)
    TextView msgCount;
    @BindView(R2.id.btn_share)
    ImageButton btnShare;
    @BindView(R2.id.tv_ok_text)
    TextView tvOkText;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.btn_custom_item)
    ImageView btnCustomItem;

    public NoticeWebBar(Context context) {
        super(context);
    }

    public NoticeWebBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoticeWebBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initLayout() {
        // Passing this as the root attaches the layout's children to the bar, and binding then
        // fills the view fields below, which stay null until this runs.
        View view = inflate(getContext(), R.layout.web_bar_notice___web, this);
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

    @OnClick(R2.id.btn_message)
    void onMessagePressed() {
        // only the customer app (type 0) has a message home
        if (CommonUtil.getAppType() != 0) {
            return;
        }
        // A false result stops navigation, so the message home opens only after the login check
        // passes.
        if (!AuthUtil.loginBindCheck(getContext())) {
            return;
        }
        ARouter.getInstance()
                .build("/app/message_home_activity")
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
        if (clickListener != null) {
            // Sends the route stored by the last setCustomItemEnable call, or null if none was
            // stored.
            clickListener.onItemPressed(itemRoute);
        }
    }

    @Override
    public WebViewBarInterface getInterface() {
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
                    // Requests the icon cropped to 22dp square, converted to pixels, so the loaded
                    // image matches the button size; the image loads even when enable is false.
                    Glide.with(getContext())
                            .load(ImagePath.buildPath(path)
                                    .width(CommonUtil.dp2px(getContext(), 22))
                                    .height(CommonUtil.dp2px(getContext(), 22))
                                    .cropPath())
                            .into(btnCustomItem);
                    // The route is replaced on every call, including when the item is hidden, so a
                    // later click always uses the newest route.
                    itemRoute = route;
                    btnCustomItem.setVisibility(enable ? VISIBLE : GONE);
                }

                @Override
                public void setOkButtonEnable(boolean enable,
                        int color,
                        String text,
                        int textSize) {
                    if (enable) {
                        tvOkText.setVisibility(VISIBLE);
                        tvOkText.setText(text);
                        // Expects a resolved color value rather than a resource id, because
                        // TextView.setTextColor(int) takes the color itself.
                        tvOkText.setTextColor(color);
                        // TextView.setTextSize(float) reads the value in scaled pixels (sp), so a
                        // textSize of 14 shows as 14sp.
                        tvOkText.setTextSize(textSize);
                        // Showing the OK text hides the share button. Disabling it does not show
                        // share again, so the caller must call setShareEnable to bring share back.
                        btnShare.setVisibility(GONE);
                    } else {
                        tvOkText.setVisibility(GONE);
                    }

                }

                @Override
                public void setCustomList(String route) {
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
