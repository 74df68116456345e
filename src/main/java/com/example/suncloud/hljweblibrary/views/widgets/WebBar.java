package com.example.suncloud.hljweblibrary.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The action bar of a web page screen: a bar lays itself out in initLayout, tells its taps to a
 * WebViewBarClickListener, and lets the page change it through its WebViewBarInterface.
 */
public abstract class WebBar extends FrameLayout {

    public WebBar(Context context) {
        this(context, null);
    }

    public WebBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    public abstract void initLayout();

    public abstract WebViewBarInterface getInterface();

    public abstract void setBarClickListener(WebViewBarClickListener listener);

    /**
     * The page's scroll offset, for bars that fade in as the page scrolls; others ignore it.
     */
    public void setScrollDistance(int distance) {
    }

    public interface WebViewBarInterface {
        void setCloseEnable(boolean enable);

        void setShareEnable(boolean enable);

        void setTitle(String title);

        void setCustomList(String json);

        void setOkButtonEnable(boolean enable, int color, String text, int textSize);

        void setCustomItemEnable(boolean enable, String path, String route);
    }

    public interface WebViewBarClickListener {
        void onBackPressed();

        void onClosePressed();

        void onSharePressed();

        void onOkButtonPressed();

        void onItemPressed(String route);
    }
}
