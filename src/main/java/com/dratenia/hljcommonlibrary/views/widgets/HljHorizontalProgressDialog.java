/*
 * A code-built dialog with two panels in one white card: the upload panel (title, horizontal bar
 * out of 100, count text) and a hidden error panel whose button calls the confirm listener.
 * Callers set totalCount and the current index to drive the count text. For the bar they either
 * set a percentage directly or feed contentLength and transBytes and then call onProgressChanged.
 * showUploadView and showNetworkErrorView swap which panel is visible.
 */
package com.dratenia.hljcommonlibrary.views.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;

/**
 * Upload progress: a title, "current/total" items, a bar for the bytes of the current item, and
 * an error state whose button retries.
 */
public class HljHorizontalProgressDialog extends Dialog {

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }

    private final TextView tvTitle;
    private final TextView tvCount;
    private final ProgressBar progressBar;
    private final LinearLayout uploadLayout;
    private final LinearLayout errorLayout;

    /**
     * totalCount and currentIndex only feed updateCount; contentLength and transBytes only feed
     * onProgressChanged.
     */
    private int totalCount;
    private int currentIndex;
    private long contentLength;
    private long transBytes;
    private OnConfirmClickListener onConfirmClickListener;

    public HljHorizontalProgressDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = CommonUtil.dp2px(context, 20);
        root.setPadding(padding, padding, padding, padding);

        uploadLayout = new LinearLayout(context);
        uploadLayout.setOrientation(LinearLayout.VERTICAL);
        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvCount = new TextView(context);
        tvCount.setGravity(Gravity.END);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The bar works in percent, so values passed to setProgress and setUploadProgress are
        // expected in 0 to 100.
        progressBar.setMax(100);
        uploadLayout.addView(tvTitle);
        uploadLayout.addView(progressBar);
        uploadLayout.addView(tvCount);

        errorLayout = new LinearLayout(context);
        errorLayout.setOrientation(LinearLayout.VERTICAL);
        TextView tvError = new TextView(context);
        tvError.setText("网络异常，上传失败");
        TextView btnConfirm = new TextView(context);
        btnConfirm.setText("重新上传");
        btnConfirm.setTextColor(Color.parseColor("#FF5A7C"));
        btnConfirm.setGravity(Gravity.CENTER);
        btnConfirm.setPadding(0, padding / 2, 0, 0);
        btnConfirm.setOnClickListener(v -> {
            if (onConfirmClickListener != null) {
                onConfirmClickListener.onConfirmClick();
            }
        });
        errorLayout.addView(tvError);
        errorLayout.addView(btnConfirm);
        // The dialog opens on the upload panel.
        errorLayout.setVisibility(View.GONE);

        root.addView(uploadLayout);
        root.addView(errorLayout);
        setContentView(root);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            // A transparent window background leaves the root's white card as the only visible
            // frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Writes into tvTitle rather than the dialog window's title.
        tvTitle.setText(title);
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        updateCount();
    }

    /**
     * index: the 1-based number of the item being uploaded.
     */
    public void setCurrentIndex(int index) {
        this.currentIndex = index;
        updateCount();
    }

    /**
     * position: how many items are already done; the next one is shown as current.
     */
    public void setUploadPosition(int position) {
        // With 0 items done the first item is shown, e.g. 1/5.
        setCurrentIndex(position + 1);
    }

    public void setContentLength(long contentLength) {
        // Stored only; the bar moves on the next onProgressChanged call, as with setTransBytes.
        this.contentLength = contentLength;
    }

    public void setTransBytes(long transBytes) {
        this.transBytes = transBytes;
    }

    /**
     * Moves the bar to transBytes of contentLength.
     */
    public void onProgressChanged() {
        if (contentLength > 0) {
            // Multiplies before dividing in long arithmetic: 2500 of 10000 bytes gives 250000 /
            // 10000 = 25. A length of 0 or less leaves the bar where it was.
            progressBar.setProgress((int) (transBytes * 100 / contentLength));
        }
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setUploadProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public int getProgress() {
        return progressBar.getProgress();
    }

    public void showUploadView() {
        uploadLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    public void showNetworkErrorView() {
        uploadLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    private void updateCount() {
        // Clamps the shown index to 1..totalCount: with 5 items, index 0 shows 1/5 and index 7
        // shows 5/5; with no total the text is cleared.
        tvCount.setText(totalCount > 0 ? Math.min(Math.max(currentIndex, 1), totalCount) + "/" +
                totalCount : "");
    }
}
