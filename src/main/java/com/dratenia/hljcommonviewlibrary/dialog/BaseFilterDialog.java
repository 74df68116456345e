package com.dratenia.hljcommonviewlibrary.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.widget.SelectView;
import com.widget.SelectViewData;
import com.widget.SelectViewItem;

import java.util.List;

/**
 * A filter panel laid over a list: a top line, the subclass's content (getContentLayout) on a dimmed background that
 * hides the panel when tapped. show() and hide() toggle it; hide() lets the subclass restore its fields (onHide) and
 * tells the dismiss listener. The subclass's SelectView takes the options (setData) and the commit goes to the
 * commit listener.
 */
public abstract class BaseFilterDialog extends FrameLayout {

    protected Context context;
    protected View rootView;
    protected OnCommitListener onCommitListener;
    private OnDismissListener onDismissListener;
    private final View topLineView;

    public BaseFilterDialog(@NonNull Context context) {
        this(context, null);
    }

    public BaseFilterDialog(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseFilterDialog(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setBackgroundColor(0x80000000);
        setOnClickListener(v -> hide());
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        topLineView = new View(context);
        topLineView.setBackgroundColor(0xFFEEEEEE);
        topLineView.setVisibility(GONE);
        panel.addView(topLineView,
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        Math.max(1, CommonUtil.dp2px(context, 0.5f))));
        rootView = LayoutInflater.from(context).inflate(getContentLayout(), panel, false);
        panel.addView(rootView);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
        initView(rootView);
    }

    protected abstract int getContentLayout();

    protected abstract void initView(View view);

    public abstract SelectView getSelectView();

    /** Restores the panel's own fields when it is hidden without a commit. */
    protected void onHide() {
    }

    public void setData(List<? extends SelectViewData> data) {
        getSelectView().setData(data);
    }

    public void recoverSelect() {
        getSelectView().recoverSelect();
    }

    public void showTopLineView() {
        topLineView.setVisibility(VISIBLE);
    }

    public boolean isShow() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        if (!isShow()) {
            return;
        }
        setVisibility(GONE);
        onHide();
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    public void setOnCommitListener(OnCommitListener onCommitListener) {
        this.onCommitListener = onCommitListener;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface OnCommitListener {
        void onCommit(List<SelectViewItem> selectItems);
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
