/*
 * A fixed-height bottom bar for a diary detail screen, with comment, praise and collect toggles
 * and a mentions button. The constructor inflates the layout into the view itself, binds the child
 * views, then gives each toggle a 20dp-square left icon. Callers push state in through the setters
 * (counts, checked flags, mention visibility) and get taps back through a single
 * DiaryReplyViewClickListener. Comment, praise and collect taps first pass a login check; the
 * mentions tap does not. onMeasure replaces the height the parent asks for with a fixed one.
 */
package com.dratenia.hljdiaryguidebaselibrary.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonviewlibrary.widgets.ShadowRootBottomView;
import com.dratenia.hljdiaryguidebaselibrary.R;
import com.dratenia.hljdiaryguidebaselibrary.R2;
import com.dratenia.hljhttplibrary.utils.AuthUtil;

public class DiaryDetailBottomBar extends ShadowRootBottomView {

    /**
     * These bound fields stay null until ButterKnife.bind runs in the constructor, and unbind sets
     * them back to null.
     */
    @BindView(R2.id.tv_comment)
    CheckedTextView tvComment;
    @BindView(R2.id.tv_praise)
    CheckedTextView tvPraise;
    @BindView(R2.id.tv_collect)
    CheckedTextView tvCollect;
    @BindView(R2.id.btn_mention)
    Button btnMention;
    @BindView(R2.id.layout_comment)
    FrameLayout layoutComment;
    @BindView(R2.id.layout_praise)
    FrameLayout layoutPraise;
    @BindView(R2.id.layout_collect)
    FrameLayout layoutCollect;

    /**
     * The only receiver of tap events. While it is null, taps are dropped after the login check.
     */
    private DiaryReplyViewClickListener onDiaryReplyListener;

    /**
     * Holds the last value given to setHaveMentions, starting at false, so a repeated value can
     * skip the visibility update.
     */
    private boolean haveMentions = false;

    public DiaryDetailBottomBar(Context context) {
        this(context, null);
    }

    public DiaryDetailBottomBar(
            Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors end here. Binding has to follow inflation, because the bound ids
     * exist only once the layout is attached to this view.
     */
    public DiaryDetailBottomBar(
            Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.diary_reply_view___diary_detail, this);
        // The bar is both the binding target and the view its ids are searched under.
        ButterKnife.bind(this);
        setBackgroundColor(Color.WHITE);
        // setCompoundDrawables draws with the drawable's current bounds, unlike the
        // WithIntrinsicBounds variant, so each icon is sized to this 20dp square before it is set.
        int size = CommonUtil.dp2px(context, 20);
        //评论
        Drawable commentDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_reply_black1_44_44);
        // getDrawable may return null. The icon is then left off instead of crashing.
        if (commentDrawable != null) {
            commentDrawable.setBounds(0, 0, size, size);
            tvComment.setCompoundDrawables(commentDrawable, null, null, null);
        }
        //赞
        Drawable praiseDrawable = ContextCompat.getDrawable(context, R.drawable.sl_ic_thumbup_black_primary_44_44);
        if (praiseDrawable != null) {
            praiseDrawable.setBounds(0, 0, size, size);
            tvPraise.setCompoundDrawables(praiseDrawable, null, null, null);
        }
        //收藏
        Drawable collectDrawable = ContextCompat.getDrawable(context, R.drawable.sl_ic_collect_44_44);
        if (collectDrawable != null) {
            collectDrawable.setBounds(0, 0, size, size);
            tvCollect.setCompoundDrawables(collectDrawable, null, null, null);
        }
    }

    public void setOnDiaryReplyListener(DiaryReplyViewClickListener onDiaryReplyListener) {
        this.onDiaryReplyListener = onDiaryReplyListener;
    }

    /**
     * A positive count is shown as digits, so 12 becomes "12". Zero or a negative count shows the
     * comment label instead of "0".
     */
    public void setCommentCount(int count) {
        tvComment.setText(count > 0 ? String.valueOf(count) : getContext().getResources()
                .getString(R.string.label_comment___cm));
    }

    public void setPraiseCount(int count) {
        tvPraise.setText(count > 0 ? String.valueOf(count) : getContext().getResources()
                .getString(R.string.label_praise___cm));
    }

    /**
     * This changes only the checked state. The text is handled by setPraiseCount.
     */
    public void setPraise(boolean praise) {
        this.tvPraise.setChecked(praise);
    }

    /**
     * Unlike setPraise, this also swaps the text between the collected and collect labels, so this
     * view never shows a count.
     */
    public void setCollect(boolean collect) {
        this.tvCollect.setChecked(collect);
        this.tvCollect.setText(getContext().getString(
                collect ? R.string.label_collected___cm : R.string.label_collect___cm));
    }

    /**
     * Only a real change touches the button. Passing the stored value returns early and does no
     * view work.
     */
    public void setHaveMentions(boolean haveMentions) {
        if (this.haveMentions == haveMentions) {
            return;
        } else {
            this.haveMentions = haveMentions;
            btnMention.setVisibility(this.haveMentions ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Comment, praise and collect share one gate: a failed loginBindCheck ends the tap with no
     * callback. Otherwise the listener gets the tapped view so it can update it.
     */
    @OnClick(R2.id.tv_comment)
    public void onTvCommentClicked() {
        if (!AuthUtil.loginBindCheck(getContext())) {
            return;
        }
        if (onDiaryReplyListener != null) {
            onDiaryReplyListener.onComment(tvComment);
        }
    }

    @OnClick(R2.id.tv_praise)
    public void onTvPraiseClicked() {
        if (!AuthUtil.loginBindCheck(getContext())) {
            return;
        }
        if (onDiaryReplyListener != null) {
            onDiaryReplyListener.onPraise(tvPraise);
        }
    }

    @OnClick(R2.id.tv_collect)
    public void onTvCollectClicked() {
        if (!AuthUtil.loginBindCheck(getContext())) {
            return;
        }
        if (onDiaryReplyListener != null) {
            onDiaryReplyListener.onCollect(tvCollect);
        }
    }

    /**
     * Unlike the other three handlers, this one has no login check.
     */
    @OnClick(R2.id.btn_mention)
    public void onBtnMentionClicked() {
        if (onDiaryReplyListener != null) {
            onDiaryReplyListener.onShowMentions();
        }
    }

    /**
     * Width keeps the parent's spec. Height becomes an EXACTLY spec of 50dp converted to pixels,
     * so the bar always measures at that height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(CommonUtil.dp2px(
                getContext(),
                50), MeasureSpec.EXACTLY));
    }

    /**
     * This tags only the collect view with the view tracker, under a fixed tag name. The
     * constructor does not call it, so callers must.
     */
    public void initTracker(){
        HljVTTagger.buildTagger(tvCollect)
                .tagName("btn_diary_detail_collect")
                .hitTag();
    }

    /**
     * Callbacks for the bar's four buttons. The first three receive the CheckedTextView that was
     * tapped.
     */
    public interface DiaryReplyViewClickListener {
        void onComment(CheckedTextView textView);

        void onPraise(CheckedTextView textView);

        void onCollect(CheckedTextView textView);

        void onShowMentions();
    }

}
