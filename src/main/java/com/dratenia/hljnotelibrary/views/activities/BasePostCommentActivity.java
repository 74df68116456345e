package com.dratenia.hljnotelibrary.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljnotelibrary.R;
import com.slider.library.Indicators.CirclePageIndicator;

import butterknife.ButterKnife;

/**
 * The box a comment is written in: the hint the opener gives ("hint_content"), an emoji panel
 * that opens and closes, and the send button, which hands the text on to be posted.
 */
public abstract class BasePostCommentActivity extends HljBaseActivity {

    FrameLayout layoutExtra;
    EditText etContent;
    ImageView btnAddEmoji;
    ConstraintLayout layoutContent;
    ViewPager emojiPager;
    CirclePageIndicator flowIndicator;
    LinearLayout layoutEmoji;
    ConstraintLayout layoutRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_post_comment___note);
        ButterKnife.bind(this);
        etContent.setHint(getIntent().getStringExtra("hint_content"));
    }

    void onAddEmoji() {
        layoutEmoji.setVisibility(layoutEmoji.getVisibility() == View.VISIBLE ? View.GONE :
                View.VISIBLE);
    }

    void onSend() {
        String content = etContent.getText()
                .toString()
                .trim();
        if (content.isEmpty()) {
            ToastUtil.showToast(this, getString(R.string.hint_empty_comment___note), 0);
            return;
        }
        onPostComment(content);
    }

    /**
     * Posts the written text; the screen closes with RESULT_OK once it is posted.
     */
    protected abstract void onPostComment(String content);
}
