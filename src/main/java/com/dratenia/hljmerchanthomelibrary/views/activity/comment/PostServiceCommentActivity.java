/*
 * Builds a one-row reply bar in code, posts the trimmed text as a reply, and reports the outcome
 * to the opener through the activity result. onCreate reads the extras before it builds the views.
 * It then fills in the draft and a hint that names the replied user. A global layout listener on
 * the decor view compares the visible window frame with the root height to measure the keyboard.
 * onSend and onBackPressed both end with RESULT_OK, so the two results differ only in the extra
 * they carry.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.comment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.models.comment.RepliedComment;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljnotelibrary.models.wrappers.RxKeyboardResult;

/**
 * Reply editor of a service comment, opened for a result (request code 4) by the comment detail
 * screens with the extras comment, content (the draft), unique_flag and replied_comment (null to
 * reply to the comment itself). A posted reply comes back as "response"; leaving without posting
 * hands the draft back as "content". While the keyboard shows, its height is posted on the RxBus
 * (MEASURE_KEYBOARD_HEIGHT) so the opener can scroll the replied row above it.
 */
@Route(path = "/merchant_lib/post_service_comment_activity")
public class PostServiceCommentActivity extends HljBaseNoBarActivity {

    private ServiceComment comment;
    private RepliedComment repliedComment;
    private long uniqueFlag;
    private EditText etContent;
    private TextView tvSend;
    /**
     * Last keyboard height posted on the RxBus. It starts at 0, so the first positive height is
     * always posted and a repeat of the same height is dropped.
     */
    private int lastKeyboardHeight;
    private HljHttpSubscriber postSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        comment = getIntent().getParcelableExtra("comment");
        repliedComment = getIntent().getParcelableExtra("replied_comment");
        uniqueFlag = getIntent().getLongExtra("unique_flag", 0);
        // createContentView assigns etContent and tvSend, so it must run before the draft, hint
        // and click listener are set below.
        setContentView(createContentView());
        etContent.setText(getIntent().getStringExtra("content"));
        // The hint is set only when the replied comment has a user; replying to the comment itself
        // keeps the EditText without a hint.
        if (repliedComment != null && repliedComment.getUser() != null) {
            etContent.setHint("回复" + repliedComment.getUser()
                    .getName());
        }
        tvSend.setOnClickListener(v -> onSend());
        final View root = getWindow().getDecorView();
        root.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect frame = new Rect();
                        root.getWindowVisibleDisplayFrame(frame);
                        // The keyboard height is the part of the root view below the visible
                        // frame. For example, a 2000 px root with a frame ending at 1200 gives
                        // 800.
                        int keyboardHeight = root.getRootView()
                                .getHeight() - frame.bottom;
                        // A height of 0 or less is ignored and leaves lastKeyboardHeight
                        // unchanged. So hiding the keyboard and showing it again at 800 posts
                        // nothing new.
                        if (keyboardHeight > 0 && keyboardHeight != lastKeyboardHeight) {
                            lastKeyboardHeight = keyboardHeight;
                            RxBus.getDefault()
                                    .post(new RxEvent(RxEvent.RxEventType.MEASURE_KEYBOARD_HEIGHT,
                                            new RxKeyboardResult(uniqueFlag, keyboardHeight)));
                        }
                    }
                });
    }

    /**
     * Width 0 with weight 1 lets the EditText take all the width the send button leaves. Bottom
     * gravity keeps the button on the last row as the text grows.
     */
    private View createContentView() {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.BOTTOM);
        int padding = CommonUtil.dp2px(this, 10);
        layout.setPadding(padding, padding, padding, padding);
        etContent = new EditText(this);
        layout.addView(etContent,
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        tvSend = new TextView(this);
        tvSend.setText("发送");
        tvSend.setPadding(padding, padding, padding, padding);
        layout.addView(tvSend,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private void onSend() {
        final String content = etContent.getText()
                .toString()
                .trim();
        // Input that is blank or only whitespace shows a toast and sends nothing.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(this, "请输入回复内容", 0);
            return;
        }
        // Without a comment there is no id to reply to, so the tap is dropped without a message.
        if (comment == null) {
            return;
        }
        // Cancels any earlier send still running, so only the latest request's response sets the
        // result and finishes.
        CommonUtil.unSubscribeSubs(postSub);
        postSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener(result -> {
                    Intent intent = new Intent();
                    intent.putExtra("response", (RepliedComment) result);
                    setResult(RESULT_OK, intent);
                    finish();
                })
                .build();
        // Passes 0 as the replied id when the reply goes to the comment itself.
        MerchantApi.postRepliedCommentObb(comment.getId(),
                repliedComment == null ? 0 : repliedComment.getId(),
                content)
                .subscribe(postSub);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Returns the untrimmed draft, even when empty, and sets the result before
        // super.onBackPressed finishes the activity.
        intent.putExtra("content",
                etContent.getText()
                        .toString());
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending send so its listener cannot run on a destroyed activity.
        CommonUtil.unSubscribeSubs(postSub);
    }
}
