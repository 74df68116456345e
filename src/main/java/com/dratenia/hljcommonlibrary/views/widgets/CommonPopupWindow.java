/*
 * Shows a small popup above an anchor view, with a copy action and an arrow whose left margin is
 * moved under the anchor. The constructor sizes the window to its content's measured size.
 * showAsRiseUp places the popup above the anchor, aligned by PopupGravity, and after the next
 * layout pass positions the arrow. setActions makes the chosen actions visible. A click on copy
 * closes the popup before calling the copy listener.
 */
package com.dratenia.hljcommonlibrary.views.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dratenia.hljcommonlibrary.R;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;

public class CommonPopupWindow extends PopupWindow implements View.OnClickListener {
    private TextView tvCopy;
    private ImageView imgArrow;

    private OnCopyListener onCopyListener;

    public CommonPopupWindow(Context context) {
        super();
        // Focusable and outside-touchable so taps outside close it. The background drawable is
        // transparent, so only the inflated layout is seen.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(
                context,
                android.R.color.transparent)));
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_common_popup___cm, null);
        // 注意布局的width，如果不是固定值，手动测量并赋值到popupWindow
        measureView(view);
        setContentView(view);
        initViews(view);
    }

    private void initViews(View popupView) {
        tvCopy = popupView.findViewById(R.id.tv_copy);

        imgArrow = popupView.findViewById(R.id.img_arrow);

        tvCopy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        HljViewTracker.fireViewClickEvent(v);
        // The click is logged for tracking first, then the popup is dismissed, then the copy
        // callback fires for the copy view.
        if (isShowing()) dismiss();
        if (v.getId() == R.id.tv_copy && onCopyListener != null) {
            onCopyListener.onCopy();
        }
    }

    private void measureView(View popupView) {
        // Both specs are UNSPECIFIED, so the view reports its natural size, which becomes the
        // window size. getWidth and getHeight then hold real values for the position maths in
        // showAsRiseUp.
        popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        setWidth(popupView.getMeasuredWidth());
        setHeight(popupView.getMeasuredHeight());
    }

    public void showAsRiseUp(View anchor) {
        showAsRiseUp(anchor, PopupGravity.CENTER);
    }

    /**
     * Y is the anchor's top minus the popup height, so the popup sits directly above it. For x,
     * take an anchor at 100 with width 200 and a popup 120 wide: LEFT gives 100, CENTER gives 100
     * + 100 - 60 = 140, RIGHT gives 100 + 200 - 120 = 180. Any other value, null included, gives
     * 0.
     */
    public void showAsRiseUp(View anchor, PopupGravity gravity) {
        int[] windowLocation = new int[2];
        anchor.getLocationOnScreen(windowLocation);
        showAtLocation(anchor,
                Gravity.NO_GRAVITY,
                gravity == PopupGravity.LEFT ?
                        windowLocation[0] :
                        gravity == PopupGravity.CENTER ?
                                windowLocation[0] + anchor.getWidth() / 2 - getWidth() / 2 :
                                gravity == PopupGravity.RIGHT ?
                                        windowLocation[0] + anchor.getWidth() - getWidth() :
                                        0,
                windowLocation[1] - getHeight());
        View contentView = getContentView();
        adjustArrowPos(contentView, anchor);
    }

    private void adjustArrowPos(final View contentView, final View anchor) {
        // Waits for a global layout so the popup's screen position and the arrow's width are
        // final. The listener removes itself so the margin is set once per show.
        contentView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        contentView.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                        int[] windowLocation = new int[2];
                        anchor.getLocationOnScreen(windowLocation);
                        int rlLocation = windowLocation[0];
                        contentView.getLocationOnScreen(windowLocation);
                        int pwLocation = windowLocation[0];
                        // When the anchor's left edge is right of the popup's, the arrow is
                        // centred under the anchor: an anchor at 300, a popup at 250, an anchor
                        // width of 100 and an arrow of 20 give 50 + 50 - 10 = 90. Otherwise the
                        // arrow is centred in the popup.
                        int arrowLocation = (rlLocation > pwLocation) ?
                                rlLocation - pwLocation + anchor.getWidth() / 2 - imgArrow.getWidth() / 2 :
                                contentView.getWidth() / 2 - imgArrow.getWidth() / 2;
                        ((ViewGroup.MarginLayoutParams) imgArrow.getLayoutParams()).leftMargin =
                                arrowLocation;
                        // The new margin takes effect only after a layout request.
                        imgArrow.requestLayout();
                    }
                });
    }

    /**
     * Null or empty input changes nothing. Each COPY shows the copy view, and no action hides a
     * view.
     */
    public void setActions(PopupAction... actions) {
        if (actions == null || actions.length == 0) return;
        for (PopupAction action : actions) {
            switch (action) {
                case COPY:
                    tvCopy.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    public void setOnCopyListener(OnCopyListener onCopyListener) {
        this.onCopyListener = onCopyListener;
    }


    public interface OnCopyListener {

        void onCopy();
    }

    public enum PopupGravity {
        LEFT,
        CENTER,
        RIGHT
    }

    public enum PopupAction {
        COPY
    }
}
