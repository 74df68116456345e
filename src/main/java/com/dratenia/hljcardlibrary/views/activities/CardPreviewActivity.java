/*
 * Shows a card in the inherited web view under a custom top bar with back and share buttons, and
 * sends a share tap on to the card-sending screen. The card comes from the launching intent's
 * "card" parcelable extra, read only after the superclass has finished onCreate. onShare checks
 * that card for null and for being closed, then calls two hook methods that a subclass can
 * override to stop the share, and only then navigates through ARouter. Pausing the activity also
 * tells the loaded page's script to pause its music.
 */
package com.dratenia.hljcardlibrary.views.activities;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.suncloud.hljweblibrary.views.activities.HljWebViewActivity;
import com.example.suncloud.hljweblibrary.views.widgets.WebBar;
import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljcardlibrary.models.Card;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.ThemeUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;

public class CardPreviewActivity extends HljWebViewActivity {

    /**
     * Null until initValues runs, and stays null if the intent carries no "card" extra; onShare
     * then does nothing.
     */
    protected Card card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initValues();
    }

    /**
     * Called after super.onCreate returns, so card is still null while the superclass is setting
     * up.
     */
    protected void initValues() {
        card = getIntent().getParcelableExtra("card");
    }

    @Override
    protected WebBar initWebBar() {
        // Bar with its own layout; the interface methods and setBarClickListener are overridden
        // with empty bodies, so calls made through them leave this bar unchanged.
        WebBar bar = new WebBar(this) {
            @Override
            public void initLayout() {
                // Inflates with this bar as the root, so both buttons are looked up inside the
                // bar's own layout.
                View v = inflate(getContext(), R.layout.card_preview_bar___card, this);
                v.findViewById(R.id.btn_back)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HljViewTracker.fireViewClickEvent(v);
                                onBackPressed();
                            }
                        });
                v.findViewById(R.id.btn_share)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HljViewTracker.fireViewClickEvent(v);
                                onShare();
                            }
                        });
            }

            @Override
            public WebViewBarInterface getInterface() {
                return new WebViewBarInterface() {
                    @Override
                    public void setCloseEnable(boolean enable) {

                    }

                    @Override
                    public void setShareEnable(boolean enabled) {

                    }

                    @Override
                    public void setTitle(String title) {

                    }

                    @Override
                    public void setCustomList(String json) {

                    }

                    @Override
                    public void setOkButtonEnable(
                            boolean enabled,
                            int visible,
                            String title,
                            int color) {

                    }

                    @Override
                    public void setCustomItemEnable(boolean enable, String imgUrl, String title) {

                    }
                };
            }

            @Override
            public void setBarClickListener(WebViewBarClickListener listener) {

            }
        };
        // Background is the theme's hljActionBarColor attribute, with 0 passed as the fallback
        // value.
        bar.setBackgroundColor(ThemeUtil.getAttrColor(this, R.attr.hljActionBarColor, 0));
        return bar;
    }

    /**
     * Checks run in order and each can end the share: no card, a closed card (shows a one-button
     * dialog), then either hook returning true. Only when all pass is the send screen opened with
     * the card and a slide-up transition.
     */
    protected void onShare() {
        if (card == null) {
            return;
        }
        if (card.isClosed()) {
            DialogUtil.createSingleButtonDialog(this, "请在“设置”中重新开启请帖后再发送", null, null)
                    .show();
            return;
        }
        // A true result cancels the send; in this class both hooks return false, so sharing goes
        // ahead.
        if (verifyPhone()) {
            return;
        }
        if (verifyPublic()) {
            return;
        }
        ARouter.getInstance()
                .build("/card_lib/card_send_activity")
                .withParcelable("card", card)
                .withTransition(R.anim.slide_in_up, R.anim.activity_anim_default)
                .navigation(this);
    }

    /**
     * Hook for subclasses: return true to block sending, after the subclass has shown its own
     * prompt.
     */
    protected boolean verifyPhone() {
        return false;
    }

    protected boolean verifyPublic() {
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs a script call in the page on every pause; it only has an effect if the page defines
        // INVITATION_CARD.
        webView.loadUrl("javascript:INVITATION_CARD.musicPause(true)");
    }

    @Override
    protected int barStyle() {
        return 2;
    }
}
