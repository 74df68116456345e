/*
 * Connects the video ad card's fields to views in its item layout and wires three click targets to
 * the card's handlers. The constructor looks up each required view by id, casts it to the declared
 * type and stores it on the holder; the fade toggle, merchant row and confirm button get click
 * listeners that forward to onWaveClick, onMerchant and onConfirm. unbind reverses all of this: it
 * nulls the holder's view fields and removes the click listeners.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.AnimationImageView;
import com.dratenia.hljcommonlibrary.views.widgets.search.GradientTextView;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.makeramen.rounded.RoundedImageView;

public class SearchVideoAdViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound; set to null by unbind to mark that the bindings were cleared.
     */
    private SearchVideoAdViewHolder target;

    /**
     * Click targets are kept so unbind can remove their listeners after the holder's fields are
     * nulled.
     */
    private View flWaveClick;
    private View merchantLayoutClick;
    private View tvConfirmClick;

    /**
     * Must run on the UI thread; a missing or wrongly typed view makes the Utils lookups throw
     * instead of leaving a null field.
     */
    @UiThread
    public SearchVideoAdViewHolder_ViewBinding(final SearchVideoAdViewHolder target,
                                               View source) {
        this.target = target;

        target.videoPlayer = Utils.findRequiredViewAsType(source,
                R.id.video_player,
                "field 'videoPlayer'",
                ListVideoPlayer.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start,
                "field 'ivStart'",
                ImageView.class);
        target.ivWave = Utils.findRequiredViewAsType(source,
                R.id.iv_wave,
                "field 'ivWave'",
                AnimationImageView.class);
        View view;
        // One lookup serves both the field and the click handler, so the same view is cast and
        // then given a listener.
        view = Utils.findRequiredView(source, R.id.fl_wave, "field 'flWave' and method 'onWaveClick'");
        target.flWave = Utils.castView(view, R.id.fl_wave, "field 'flWave'", FrameLayout.class);
        flWaveClick = view;
        // The debouncing listener suppresses rapid repeat clicks before calling the holder's
        // method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWaveClick();
            }
        });
        target.seekBar = Utils.findRequiredViewAsType(source,
                R.id.seekBar,
                "field 'seekBar'",
                SeekBar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_title,
                "field 'tvTitle'",
                GradientTextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);

        view = Utils.findRequiredView(source, R.id.merchant_layout, "field 'merchantLayout' and method 'onMerchant'");
        target.merchantLayout = Utils.castView(view, R.id.merchant_layout, "field 'merchantLayout'", RelativeLayout.class);
        merchantLayoutClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMerchant();
            }
        });

        target.videoLayout = Utils.findRequiredViewAsType(source,
                R.id.video_layout,
                "field 'videoLayout'",
                RelativeLayout.class);

        // The confirm button is only a click target; the holder has no field for it.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirm'");
        tvConfirmClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirm();
            }
        });
    }

    /**
     * Subclasses that override this must call it; a second call throws because the target was
     * already cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        SearchVideoAdViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoPlayer = null;
        target.ivBg = null;
        target.ivStart = null;
        target.ivWave = null;
        target.flWave = null;
        target.seekBar = null;
        target.tvTitle = null;
        target.etPhone = null;
        target.imgLogo = null;
        target.tvName = null;
        target.merchantLayout = null;
        target.videoLayout = null;

        // Removing the listeners drops their references to the holder, which they captured as
        // target.
        flWaveClick.setOnClickListener(null);
        flWaveClick = null;
        merchantLayoutClick.setOnClickListener(null);
        merchantLayoutClick = null;
        tvConfirmClick.setOnClickListener(null);
        tvConfirmClick = null;
    }
}
