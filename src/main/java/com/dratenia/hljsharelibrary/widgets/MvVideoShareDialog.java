/*
 * Full-width share sheet pinned to the bottom of the screen with three share entries, the third
 * optional, each tagged for view tracking with the video's id. The constructor sets the layout,
 * binds the views, sets the third entry's visibility, wires clicks and tracking, and then sizes
 * the window. A tap on any entry passes a fixed index to OnShareListener and dismisses. Show and
 * dismiss events reach the dialog itself and are forwarded to listeners set from outside.
 */
package com.dratenia.hljsharelibrary.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljsharelibrary.R;
import com.dratenia.hljsharelibrary.R2;

/**
 * 视频分享dialog
 */
public class MvVideoShareDialog extends Dialog implements DialogInterface.OnDismissListener,
        DialogInterface.OnShowListener {

    @BindView(R2.id.ll_friend)
    LinearLayout mLlFriend;
    @BindView(R2.id.ll_wechat)
    LinearLayout mLlWechat;
    @BindView(R2.id.shake_music_layout)
    LinearLayout mShakeMusicLayout;
    @BindView(R2.id.tv_alert_title)
    TextView tvTitle;

    private OnShowListener onShowListener;
    private OnDismissListener onDismissListener;
    /**
     * Optional; when it is null, taps on the share entries only dismiss the dialog.
     */
    private OnShareListener onShareListener;

    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    public MvVideoShareDialog(@NonNull Context context, boolean showShake,long dataId) {
        super(context,R.style.BubbleDialogTheme);
        setContentView(R.layout.mv_video___share);
        // Binding must come before any view access below, since the view fields stay null until
        // then.
        ButterKnife.bind(this);
        // GONE rather than INVISIBLE, so the row takes no space when showShake is false.
        if (showShake) {
            mShakeMusicLayout.setVisibility(View.VISIBLE);
        }else{
            mShakeMusicLayout.setVisibility(View.GONE);
        }
        initView();
        initTracker(dataId);

        // 设置dialog全屏
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is the device's full width in pixels, for example 1080 on a screen 1080
            // pixels wide, and the gravity pins the sheet to the bottom.
            lp.width = CommonUtil.getDeviceSize(context).x;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialog_anim_rise_style);
        }
    }

    private void initTracker(long dataId){
        // Tracking failures are printed and ignored so they cannot stop the dialog from being
        // built.
        try{
            HljVTTagger.buildTagger(mLlWechat)
                    .tagName("share_session_button")
                    .dataId(dataId)
                    .dataType("Video")
                    .hitTag();
            HljVTTagger.buildTagger(mLlFriend)
                    .tagName("share_timeline_button")
                    .dataId(dataId)
                    .dataType("Video")
                    .hitTag();
            HljVTTagger.buildTagger(mShakeMusicLayout)
                    .tagName("share_douyin_button")
                    .dataId(dataId)
                    .dataType("Video")
                    .hitTag();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void setTitleBold(boolean bold) {
        // Guards against an unbound title; the flag turns fake bold on or off on the text paint.
        if (tvTitle != null) {
            tvTitle.getPaint()
                    .setFakeBoldText(bold);
        }
    }

    public void setTitle(String title) {
        // A null or empty title is ignored, which keeps the layout's own text.
        if (tvTitle != null && !TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    private void initView() {
        // super is needed because the overridden setters only store external listeners; this
        // registers the dialog itself to receive and forward the events.
        super.setOnShowListener(this);
        super.setOnDismissListener(this);
        // Index mapping for OnShareListener: mLlFriend sends 0, mLlWechat sends 1 and
        // mShakeMusicLayout sends 2; each tap fires the tracked click event first and dismisses
        // last.
        mLlFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if(onShareListener!=null){
                    onShareListener.onShare(0);
                }
                dismiss();
            }
        });
        mLlWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if(onShareListener!=null){
                    onShareListener.onShare(1);
                }
                dismiss();
            }
        });
        mShakeMusicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if(onShareListener!=null){
                    onShareListener.onShare(2);
                }
                dismiss();
            }
        });

    }

    @Override
    public void setOnShowListener(@Nullable OnShowListener listener) {
        this.onShowListener = listener;
    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    @OnClick(R2.id.action_cancel)
    public void onCancel() {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (onShowListener != null) {
            onShowListener.onShow(dialog);
        }
    }

    public interface OnShareListener{
        /**
         * which is 0, 1 or 2, as set in initView.
         */
        void onShare(int which);
    }
}
