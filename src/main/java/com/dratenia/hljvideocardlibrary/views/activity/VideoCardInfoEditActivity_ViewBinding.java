/*
 * Connects a VideoCardInfoEditActivity to the views of its inflated layout. The constructor looks
 * up each required view by id and casts it into the matching activity field. It also attaches
 * listeners that forward text changes and clicks to activity methods. Views that carry a listener
 * are also kept in private fields, so unbind() can detach exactly those listeners later.
 * Construction runs on the UI thread once the layout exists; unbind() may run once, after which
 * the activity's view fields are null and a second call throws.
 */
package com.dratenia.hljvideocardlibrary.views.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.MultilineActionEditText;
import com.dratenia.hljvideocardlibrary.R;

/**
 * Each instance serves one target, and the target field doubles as the bound or unbound flag that
 * unbind() checks.
 */
public class VideoCardInfoEditActivity_ViewBinding implements Unbinder {
    private VideoCardInfoEditActivity target;

    /**
     * These private view references exist only so unbind() can remove the listeners set in the
     * constructor; views with no listener are stored solely in the activity.
     */
    private View viewEtWeddingAddress;
    /**
     * Kept so the same watcher instance can be passed to removeTextChangedListener, which removes
     * a listener by identity.
     */
    private TextWatcher viewEtWeddingAddressTextWatcher;
    private View viewBtnLocation;
    private View viewIvMap;
    private View viewTvLocationHint;
    private View viewCardMusicLayout;
    private View viewBtnPreview;
    private View viewSaveTv;
    private View viewIvBack;
    private View viewIvMerchantBack;
    private View viewBindPhoneLayout;
    private View viewMerchantSaveTv;
    private View viewMerchantDeleteTv;
    private View viewIvCheck;

    /**
     * Every lookup is required. findRequiredView throws IllegalStateException, naming the field
     * and method from the description string, when an id is absent from source. castView throws
     * when the view has another type. So a layout missing any of these ids fails here rather than
     * at first use.
     */
    @UiThread
    public VideoCardInfoEditActivity_ViewBinding(final VideoCardInfoEditActivity target, View source) {
        this.target = target;

        // Reused holder for each view that also gets a listener; it is reassigned before every
        // such block.
        View view;
        view = Utils.findRequiredView(source, R.id.et_wedding_address, "field 'etWeddingAddress' and method 'onAddressChange'");
        target.etWeddingAddress = Utils.castView(view, R.id.et_wedding_address, "field 'etWeddingAddress'", MultilineActionEditText.class);
        viewEtWeddingAddress = view;
        // Only onTextChanged forwards, and the before and after callbacks stay empty. castParam
        // turns the CharSequence into the Editable that onAddressChange expects, throwing if the
        // text is not an Editable.
        viewEtWeddingAddressTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onAddressChange(Utils.<Editable>castParam(s, "onTextChanged", 0, "onAddressChange", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(viewEtWeddingAddressTextWatcher);
        // Three views, the location button, the map image and the hint text, all call onLocation
        // with the clicked view, so the activity can tell from v which one was tapped.
        view = Utils.findRequiredView(source, R.id.btn_location, "field 'btnLocation' and method 'onLocation'");
        target.btnLocation = Utils.castView(view, R.id.btn_location, "field 'btnLocation'", ImageButton.class);
        viewBtnLocation = view;
        // DebouncingOnClickListener drops a click that arrives while a click from any such
        // listener is still waiting for its re-enable to run on the main thread, so a double tap
        // does not call the target method twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLocation(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_map, "field 'ivMap' and method 'onLocation'");
        target.ivMap = Utils.castView(view, R.id.iv_map, "field 'ivMap'", ImageView.class);
        viewIvMap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLocation(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_location_hint, "field 'tvLocationHint' and method 'onLocation'");
        target.tvLocationHint = Utils.castView(view, R.id.tv_location_hint, "field 'tvLocationHint'", TextView.class);
        viewTvLocationHint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLocation(v);
            }
        });
        // Plain field bindings: findRequiredViewAsType looks up and casts in one step and adds no
        // listener, so unbind() only has to null these fields.
        target.mapPreviewLayout = Utils.findRequiredViewAsType(source, R.id.map_preview_layout, "field 'mapPreviewLayout'", RelativeLayout.class);
        target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.card_music_layout, "field 'cardMusicLayout' and method 'onCardMusicClicked'");
        target.cardMusicLayout = Utils.castView(view, R.id.card_music_layout, "field 'cardMusicLayout'", LinearLayout.class);
        viewCardMusicLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCardMusicClicked();
            }
        });
        target.tvCardMusic = Utils.findRequiredViewAsType(source, R.id.tv_card_music, "field 'tvCardMusic'", TextView.class);
        target.barrageLayout = Utils.findRequiredViewAsType(source, R.id.barrage_layout, "field 'barrageLayout'", LinearLayout.class);
        target.cbDanmu = Utils.findRequiredViewAsType(source, R.id.cb_danmu, "field 'cbDanmu'", CheckBox.class);
        target.cbGift = Utils.findRequiredViewAsType(source, R.id.cb_gift, "field 'cbGift'", CheckBox.class);
        // scrollView is bound with findRequiredView alone, so it is stored as a plain View with no
        // cast.
        target.scrollView = Utils.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
        target.giftLayout = Utils.findRequiredViewAsType(source, R.id.gift_layout, "field 'giftLayout'", LinearLayout.class);
        target.cbCash = Utils.findRequiredViewAsType(source, R.id.cb_cash, "field 'cbCash'", CheckBox.class);
        target.cashLayout = Utils.findRequiredViewAsType(source, R.id.cash_layout, "field 'cashLayout'", LinearLayout.class);
        target.actionLayout = Utils.findRequiredViewAsType(source, R.id.rl_action, "field 'actionLayout'", RelativeLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        // postUpload is wired to three views: previewBtn, saveTv and, further down,
        // merchantSaveTv. Any of them starts the same upload path.
        view = Utils.findRequiredView(source, R.id.btn_preview, "field 'previewBtn' and method 'postUpload'");
        target.previewBtn = Utils.castView(view, R.id.btn_preview, "field 'previewBtn'", Button.class);
        viewBtnPreview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.postUpload();
            }
        });
        view = Utils.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'postUpload'");
        target.saveTv = Utils.castView(view, R.id.save_tv, "field 'saveTv'", TextView.class);
        viewSaveTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.postUpload();
            }
        });
        // Both back images call onBackClick, which takes no view argument, so the call itself does
        // not tell the activity which one was pressed.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'backIv' and method 'onBackClick'");
        target.backIv = Utils.castView(view, R.id.iv_back, "field 'backIv'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_merchant_back, "field 'backMerchantIv' and method 'onBackClick'");
        target.backMerchantIv = Utils.castView(view, R.id.iv_merchant_back, "field 'backMerchantIv'", ImageView.class);
        viewIvMerchantBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.cbFeedBack = Utils.findRequiredViewAsType(source, R.id.cb_feed_back, "field 'cbFeedBack'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.bind_phone_layout, "field 'bindPhoneLayout' and method 'onBindPhoneClick'");
        target.bindPhoneLayout = Utils.castView(view, R.id.bind_phone_layout, "field 'bindPhoneLayout'", LinearLayout.class);
        viewBindPhoneLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindPhoneClick();
            }
        });
        target.tvBindPhone = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone, "field 'tvBindPhone'", TextView.class);
        target.bindPhoneDescTv = Utils.findRequiredViewAsType(source, R.id.bind_phone_desc_tv, "field 'bindPhoneDescTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.merchant_save_tv, "field 'merchantSaveTv' and method 'postUpload'");
        target.merchantSaveTv = Utils.castView(view, R.id.merchant_save_tv, "field 'merchantSaveTv'", TextView.class);
        viewMerchantSaveTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.postUpload();
            }
        });
        view = Utils.findRequiredView(source, R.id.merchant_delete_tv, "field 'merchantDelteTv' and method 'deleteCard'");
        target.merchantDelteTv = Utils.castView(view, R.id.merchant_delete_tv, "field 'merchantDelteTv'", TextView.class);
        viewMerchantDeleteTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deleteCard();
            }
        });
        target.giftLineView = Utils.findRequiredView(source, R.id.gift_line_view, "field 'giftLineView'");
        target.cashLineView = Utils.findRequiredView(source, R.id.cash_line_view, "field 'cashLineView'");
        target.topLineView = Utils.findRequiredView(source, R.id.top_line_view, "field 'topLineView'");
        target.llProtocol = Utils.findRequiredViewAsType(source, R.id.ll_protocol, "field 'llProtocol'", LinearLayout.class);
        // onProtocolCheck receives the clicked ivCheck, the only view in the protocol group that
        // gets a listener; llProtocol, tvProtocol and ivProtocolHint are bound without one.
        view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onProtocolCheck'");
        target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
        viewIvCheck = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onProtocolCheck(v);
            }
        });
        target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
        target.ivProtocolHint = Utils.findRequiredView(source, R.id.iv_protocol_hint, "field 'ivProtocolHint'");
    }

    /**
     * Reads target into a local, then clears this.target before touching anything else. A second
     * call therefore sees null and throws IllegalStateException instead of clearing fields twice.
     * Because of CallSuper, an override must call this method.
     */
    @Override
    @CallSuper
    public void unbind() {
        VideoCardInfoEditActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every bound field lets the views be collected while the activity object lives
        // on; any later use of these fields throws NullPointerException.
        target.etWeddingAddress = null;
        target.btnLocation = null;
        target.ivMap = null;
        target.tvLocationHint = null;
        target.mapPreviewLayout = null;
        target.infoLayout = null;
        target.cardMusicLayout = null;
        target.tvCardMusic = null;
        target.barrageLayout = null;
        target.cbDanmu = null;
        target.cbGift = null;
        target.scrollView = null;
        target.giftLayout = null;
        target.cbCash = null;
        target.cashLayout = null;
        target.actionLayout = null;
        target.progressBar = null;
        target.previewBtn = null;
        target.saveTv = null;
        target.backIv = null;
        target.backMerchantIv = null;
        target.titleTv = null;
        target.cbFeedBack = null;
        target.bindPhoneLayout = null;
        target.tvBindPhone = null;
        target.bindPhoneDescTv = null;
        target.merchantSaveTv = null;
        target.merchantDelteTv = null;
        target.giftLineView = null;
        target.cashLineView = null;
        target.topLineView = null;
        target.llProtocol = null;
        target.ivCheck = null;
        target.tvProtocol = null;
        target.ivProtocolHint = null;

        ((TextView) viewEtWeddingAddress).removeTextChangedListener(viewEtWeddingAddressTextWatcher);
        // The watcher has just been removed using the stored instance. Dropping both references
        // afterwards leaves this binding holding no link to the anonymous listener that captured
        // the activity.
        viewEtWeddingAddressTextWatcher = null;
        viewEtWeddingAddress = null;
        // Each clickable view gets a null listener before its reference is cleared, because the
        // anonymous listener holds the constructor's target and would otherwise keep the activity
        // reachable from the view.
        viewBtnLocation.setOnClickListener(null);
        viewBtnLocation = null;
        viewIvMap.setOnClickListener(null);
        viewIvMap = null;
        viewTvLocationHint.setOnClickListener(null);
        viewTvLocationHint = null;
        viewCardMusicLayout.setOnClickListener(null);
        viewCardMusicLayout = null;
        viewBtnPreview.setOnClickListener(null);
        viewBtnPreview = null;
        viewSaveTv.setOnClickListener(null);
        viewSaveTv = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvMerchantBack.setOnClickListener(null);
        viewIvMerchantBack = null;
        viewBindPhoneLayout.setOnClickListener(null);
        viewBindPhoneLayout = null;
        viewMerchantSaveTv.setOnClickListener(null);
        viewMerchantSaveTv = null;
        viewMerchantDeleteTv.setOnClickListener(null);
        viewMerchantDeleteTv = null;
        viewIvCheck.setOnClickListener(null);
        viewIvCheck = null;
    }
}
