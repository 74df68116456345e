/*
 * A bottom reply bar for a diary guide screen: a reply button showing a hint, plus message, praise
 * and collect buttons. init inflates the layout into the view, binds the children, then sets the
 * reply hint from DiaryReplyUtil. Setters push state in, and taps go out through
 * DiaryReplyViewClickListener. Each tap handler checks AuthUtil.loginBindCheck before calling the
 * listener, and passes the child views the listener may update. Collect state is shown by swapping
 * the star image and the label's colour and text by hand.
 */
package com.dratenia.hljdiaryguidebaselibrary.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearButton;
import com.dratenia.hljcommonviewlibrary.widgets.ShadowRootBottomView;
import com.dratenia.hljdiaryguidebaselibrary.R;
import com.dratenia.hljdiaryguidebaselibrary.R2;
import com.dratenia.hljdiaryguidebaselibrary.util.DiaryReplyUtil;
import com.dratenia.hljhttplibrary.utils.AuthUtil;

public class DiaryGuideReplyView extends ShadowRootBottomView {

    @BindView(R2.id.btn_reply)
    Button btnReply;
    @BindView(R2.id.img_message)
    ImageView imgMessage;
    @BindView(R2.id.tv_message_count)
    TextView tvMessageCount;
    @BindView(R2.id.message_layout)
    LinearLayout messageLayout;
    @BindView(R2.id.img_thumb_up)
    ImageView imgThumbUp;
    @BindView(R2.id.tv_praise_label)
    TextView tvPraiseLabel;
    @BindView(R2.id.tv_praise_count)
    TextView tvPraiseCount;
    @BindView(R2.id.checkable_praised)
    CheckableLinearButton checkablePraised;
    @BindView(R2.id.img_collect)
    ImageView imgCollect;
    @BindView(R2.id.tv_collect_label)
    TextView tvCollectLabel;
    @BindView(R2.id.checkable_collect)
    CheckableLinearButton checkableCollect;
    @BindView(R2.id.tv_add)
    TextView tvAdd;

    /**
     * While this is null, taps are dropped after the login check.
     */
    private DiaryReplyViewClickListener onDiaryReplyListener;

    /**
     * The two shorter constructors delegate here, so init runs once on every construction path.
     */
    public DiaryGuideReplyView(
            Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DiaryGuideReplyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiaryGuideReplyView(Context context) {
        this(context, null);
    }

    private void init() {
        // With this as root, inflate attaches the layout and returns this. v is therefore the bar
        // itself, and binding searches its children.
        View v = inflate(getContext(), R.layout.diary_reply_view___diary_guide, this);
        ButterKnife.bind(this, v);
        // This runs after binding, so btnReply is already set and the default hint shows from the
        // start.
        setReplyHint();
    }

    public void setOnDiaryReplyListener(DiaryReplyViewClickListener onDiaryReplyListener) {
        this.onDiaryReplyListener = onDiaryReplyListener;
    }

    /**
     * A positive count is shown as digits, so 3 becomes "3". Zero or less shows the reply label.
     */
    public void setMessageCount(int count) {
        tvMessageCount.setText(count > 0 ? String.valueOf(count) : getContext().getResources()
                .getString(R.string.label_reply___cm));
    }

    /**
     * The count goes into tvPraiseLabel. Zero or less shows the praise label text instead.
     */
    public void setPraiseCount(int count) {
        tvPraiseLabel.setText(count > 0 ? String.valueOf(count) : getContext().getResources()
                .getString(R.string.label_praise___cm));
    }

    public void setPraise(boolean praise) {
        if (checkablePraised != null) {
            checkablePraised.setChecked(praise);
        }
    }

    /**
     * Four updates keep the collect button consistent: the checked flag, the star image, the label
     * colour (colorPrimary when collected, colorBlack2 otherwise) and the label text.
     */
    public void setCollect(boolean collect) {
        if (checkableCollect != null) {
            checkableCollect.setChecked(collect);
        }
        imgCollect.setImageResource(collect ? R.mipmap.icon_star_primary_40_40 : R.mipmap
                .icon_star_black_40_40);
        tvCollectLabel.setTextColor(collect ? ContextCompat.getColor(getContext(),
                R.color.colorPrimary) : ContextCompat.getColor(getContext(), R.color.colorBlack2));
        tvCollectLabel.setText(getContext().getString(
                collect ? R.string.label_collected___cm : R.string.label_collect___cm));
    }

    /**
     * Restores the default hint from DiaryReplyUtil; the overload below sets a given hint instead.
     * Both skip the update while btnReply is unbound.
     */
    public void setReplyHint() {
        if (btnReply != null) {
            btnReply.setText(DiaryReplyUtil.getReplyHint(getContext()));
        }
    }

    public void setReplyHint(String hint) {
        if (btnReply != null) {
            btnReply.setText(hint);
        }
    }

    /**
     * Each handler returns silently when loginBindCheck fails, so the listener hears only from
     * users who pass it.
     */
    @OnClick(R2.id.btn_reply)
    void onReply() {
        if (!AuthUtil.loginBindCheck(getContext())) {
            return;
        }
        if (onDiaryReplyListener != null) {
            onDiaryReplyListener.onReply(btnReply);
        }
    }

    /**
     * The whole message_layout is the click target. The listener gets the icon, the count view and
     * tvAdd so it can update them.
     */
    @OnClick(R2.id.message_layout)
    void onMessage() {
        if (!AuthUtil.loginBindCheck(getContext())) {
            return;
        }
        if (onDiaryReplyListener != null) {
            onDiaryReplyListener.onMessage(imgMessage, tvMessageCount, tvAdd);
        }
    }

    @OnClick(R2.id.checkable_collect)
    void onCollect() {
        if (!AuthUtil.loginBindCheck(getContext())) {
            return;
        }
        if (onDiaryReplyListener != null) {
            onDiaryReplyListener.onCollect(imgCollect, tvCollectLabel);
        }
    }

    /**
     * Praise passes tvPraiseLabel, the same view that setPraiseCount writes the count into.
     */
    @OnClick(R2.id.checkable_praised)
    void onPraise() {
        if (!AuthUtil.loginBindCheck(getContext())) {
            return;
        }
        if (onDiaryReplyListener != null) {
            onDiaryReplyListener.onPraise(imgThumbUp, tvPraiseLabel);
        }
    }

    /**
     * Each callback receives the views it may change, so the listener needs no access to the bar's
     * fields.
     */
    public interface DiaryReplyViewClickListener {

        void onMessage(ImageView imgMessage, TextView tvMessageCount, TextView tvAdd);

        void onReply(Button button);

        void onPraise(ImageView imgThumbUp, TextView tvPraise);

        void onCollect(ImageView imgCollect, TextView collectLabel);
    }

}
