/*
 * Wraps a tab indicator so that a right-hand arrow button sits over its end, with a thin line
 * below, and the button opens a popup grid listing every tab title. The filter grid is inflated in
 * the constructor, but the wrapping waits for the first global layout, when the indicator has a
 * parent to be moved out of. The popup and its grid cells are built on the first tap and reused
 * after that. setCurrentItem keeps the grid's selection in step with the tabs, since grid child i
 * is the cell for tab i.
 */
package com.dratenia.hljcommonlibrary.views.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;

import com.dratenia.hljcommonlibrary.R;
import com.dratenia.hljcommonlibrary.utils.BitmapFactoryUtil;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;

public class ExpandableTabPageIndicator extends TabPageIndicator implements View
        .OnClickListener {
    private Context context;
    /**
     * Null until initView runs, and stays null if the indicator was not visible at its first
     * layout.
     */
    private ImageView button;
    private GridLayout mGl;

    /**
     * Inflated layout whose root becomes the popup's content, holding mGl.
     */
    private View filterDialog;
    private RelativeLayout container;
    /**
     * Thin divider added to the parent below the container; the popup is anchored under it.
     */
    private View viewLine;
    private PopupWindow popWindow;

    public ExpandableTabPageIndicator(Context context) {
        this(context, null);
    }

    public ExpandableTabPageIndicator(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTabPageIndicator(final Context context, AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initFilterGrid();
        // Wrapping needs a parent, so it runs on the first layout pass, and the listener is
        // removed after that single call so it never runs twice.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                .OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                initView();
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void initView() {
        // A hidden indicator is never wrapped, and the listener is still removed, so no button or
        // divider exists for it later.
        if (getVisibility() != VISIBLE) {
            return;
        }
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            throw new IllegalStateException("The indicator has no parent");
        }
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Saving the index and params lets the container take over the exact slot and size the
        // indicator had.
        int index = parent.indexOfChild(ExpandableTabPageIndicator.this);
        parent.removeView(ExpandableTabPageIndicator.this);
        container = new RelativeLayout(context);
        button = creatRightImageButton();
        // The button is measured at its fixed layout width so the right padding can be set before
        // the first layout, which stops the last tabs from scrolling under the button.
        button.measure(View.MeasureSpec.makeMeasureSpec(button.getLayoutParams().width,
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        ExpandableTabPageIndicator.this.setPadding(0, 0, tabPaddingEnd + button.getMeasuredWidth()
                , 0);
        container.addView(ExpandableTabPageIndicator.this);
        container.addView(button);
        parent.addView(container, index, layoutParams);
        viewLine = LayoutInflater.from(context).inflate(R.layout.line_layout___cm, null);
        // The id is what the RelativeLayout branch below uses to place the divider under the
        // container.
        container.setId(R.id.tabpage_indicatior);

        // In a LinearLayout the divider goes right after the container at index + 1; in a
        // RelativeLayout it is placed with a BELOW rule instead, because order does not set
        // position there.
        if (parent instanceof LinearLayout) {
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, CommonUtil.dp2px(context, 0.5f));
            parent.addView(viewLine, index + 1, linearLayoutParams);
        } else if (parent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtil.dp2px(context, 0.5f));
            relativeLayoutParams.addRule(RelativeLayout.BELOW, R.id.tabpage_indicatior);
            parent.addView(viewLine, relativeLayoutParams);
        } else {
            throw new IllegalStateException("The parent is not RelativeLayout|LinearLayout !");
        }
        parent.invalidate();

    }

    private void initFilterGrid() {
        filterDialog = LayoutInflater.from(context).inflate(R.layout.indicator_filter_dialog,
                null);
        mGl = (GridLayout) filterDialog.findViewById(R.id.gl_indicator_filter);

    }

    @NonNull
    private ImageView creatRightImageButton() {
        int buttonWidth = CommonUtil.dp2px(context, 44);
        int pading = CommonUtil.dp2px(context, 18);

        GradientImageView view = new GradientImageView(context);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(buttonWidth,
                LinearLayout.LayoutParams.MATCH_PARENT);

        view.setPadding(pading, pading, pading, pading);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        view.setLayoutParams(params);
        view.setImageResource(R.mipmap.icon_arrow_down_gray_23_12);
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        HljViewTracker.fireViewClickEvent(v);
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
            return;
        }
        if (popWindow == null) {
            popWindow = createPopUpWindow();
        }
        popWindow.showAsDropDown(viewLine);
        button.setImageResource(R.mipmap.icon_arrow_up_gray_23_12);
    }

    /**
     * Adds one centred cell per tab to mGl, using the tab count at the time of the first open, and
     * marks the currently selected tab. Each cell stores its tab index as a tag; tapping it
     * switches tabs and closes the popup.
     */
    private PopupWindow createPopUpWindow() {
        int count = getTabCount();
        for (int i = 0; i < count; i++) {
            final CharSequence title = ((TabView) getTabView(i)).getText();
            final TextView textView = new TextView(context);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // A weight of 1 on an undefined column lets the grid's columns share the width evenly.
            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f);
            setTextViewPadding(textView);
            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(getResources().getColorStateList(R.color.black2_primary));
            textView.setSelected(i == mSelectedTabIndex);

            if (title != null) {
                textView.setText(title);
            }
            textView.setTag(i);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HljViewTracker.fireViewClickEvent(view);
                    setCurrentItem((Integer) textView.getTag());
                    if (popWindow != null && popWindow.isShowing()) {
                        popWindow.dismiss();
                    }
                }
            });

            mGl.addView(textView);
        }
        PopupWindow window = new PopupWindow(filterDialog, RelativeLayout.LayoutParams
                .MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Bitmap bitmap = BitmapFactoryUtil.decodeResource(getContext().getResources(),
                R.color.colorWhite);
        window.setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), bitmap));

        // Being focusable and touchable outside means a tap outside the popup closes it, and the
        // dismiss listener then turns the arrow back to point down.
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                button.setImageResource(R.mipmap.icon_arrow_down_gray_23_12);
            }
        });
        return window;
    }

    private void setTextViewPadding(TextView textView) {
        int padding = CommonUtil.dp2px(context, 24);
        textView.setPadding(0, padding, 0, 0);
    }

    /**
     * Before the popup exists, mGl has no children and only the super call and the listener run;
     * after that, child i is the cell for tab i, so selecting by index matches.
     */
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
        int c = mGl.getChildCount();
        for (int i = 0; i < c; i++) {
            mGl.getChildAt(i)
                    .setSelected(i == item);
        }
        if (mTabChangeListener != null) {
            mTabChangeListener.onTabChanged(item);
        }
    }

    /**
     * Hides the container, which holds both the indicator and the button; it does nothing if
     * initView never wrapped the indicator. The divider is a separate child of the parent.
     */
    public void setInVisiable() {
        if (container != null) {
            container.setVisibility(GONE);
        }
    }

    /**
     * Draws a horizontal fade behind the arrow icon, so tab text passing under the button's left
     * edge fades out instead of being cut off sharply.
     */
    class GradientImageView extends ImageView {
        private LinearGradient backGradient;
        private Paint paint;
        private int width;
        private int height;
        private int colorEnd;

        public GradientImageView(Context context) {
            this(context, null);
        }

        public GradientImageView(Context context, @Nullable AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public GradientImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            paint = new Paint();
            // The fade covers the left 22% of the view: at 100 px wide it spans 22 px, and the
            // other 78 px are filled solid with the end colour.
            width = Math.round(getWidth() *.22f);
            height = getHeight();
            int colorStart = getResources().getColor(R.color.transparent);
            colorEnd = getResources().getColor(R.color.colorWhite);
            // CLAMP keeps the end colour past the gradient's width.
            backGradient = new LinearGradient(0, 0, width, 0, new int[]{colorStart, colorEnd},
                    null, Shader.TileMode.CLAMP);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setShader(backGradient);
            canvas.drawRect(0, 0, width, height, paint);
            paint.setColor(colorEnd);
            canvas.drawRect(width, 0, getWidth(), height, paint);
            // The super call comes last, so the icon is drawn on top of the background.
            super.onDraw(canvas);
        }
    }

}
