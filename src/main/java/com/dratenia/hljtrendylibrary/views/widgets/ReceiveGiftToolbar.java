/*
 * A toolbar view that inflates its own layout, wires the back button and starts fully faded.
 * setViewAlpha lets the owning screen move the title's alpha and the background colour together.
 */
package com.dratenia.hljtrendylibrary.views.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljtrendylibrary.R;

/**
 * The toolbar over the receive-gift list: transparent over the list's head, turning white with
 * its title as the list scrolls.
 */
public class ReceiveGiftToolbar extends FrameLayout {

    private View toolbarLayout;
    private TextView tvTitle;

    public ReceiveGiftToolbar(@NonNull Context context) {
        this(context, null);
    }

    public ReceiveGiftToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReceiveGiftToolbar(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.receive_gift_toolbar___trendy, this);
        toolbarLayout = findViewById(R.id.toolbar_layout);
        tvTitle = findViewById(R.id.tv_toolbar_title);
        // Back acts only when the view's context is an HljBaseActivity itself; in any other
        // context, such as a wrapped one, the tap does nothing.
        findViewById(R.id.btn_back).setOnClickListener(v -> {
            if (getContext() instanceof HljBaseActivity) {
                ((HljBaseActivity) getContext()).onBackPressed();
            }
        });
        setViewAlpha(0);
    }

    /**
     * 0 leaves the bar transparent, 1 makes it white with its title shown.
     */
    public void setViewAlpha(float alpha) {
        tvTitle.setAlpha(alpha);
        // The same fraction drives both the title's alpha and the white blend from
        // getFractionColor, so the title and the background always change in step.
        toolbarLayout.setBackgroundColor(CommonUtil.getFractionColor(alpha, Color.WHITE));
    }
}
