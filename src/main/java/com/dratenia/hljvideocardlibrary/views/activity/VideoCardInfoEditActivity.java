/*
 * Loads a video card's edit data for the "arg_card_id" extra into an MvCardMakeUploadBean and
 * fills the form from it. That bean is the one source for the save: address edits go into it as
 * they happen, and the four switches are copied in just before MvCardApi.makeBySetUp sends it.
 * Saving and deleting share postSub, so only one of them can be in flight at a time. onFinish
 * cancels the load and any pending post.
 */
package com.dratenia.hljvideocardlibrary.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcardlibrary.api.CardApi;
import com.dratenia.hljcardlibrary.models.Card;
import com.dratenia.hljcardlibrary.models.CardRxEvent;
import com.dratenia.hljcardlibrary.views.activities.CardMusicListActivity;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.MultilineActionEditText;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljvideocardlibrary.R;
import com.dratenia.hljvideocardlibrary.api.MvCardApi;
import com.dratenia.hljvideocardlibrary.models.MvCardComBean;
import com.dratenia.hljvideocardlibrary.models.MvCardMakeUploadBean;

/**
 * A video card's information (extras "arg_card_id", "arg_theme_id"): the wedding address, music,
 * and the barrage, gift, cash-gift and guest-reply switches. Saving (after the protocol is
 * accepted) makes the card and opens its web preview.
 */
public class VideoCardInfoEditActivity extends HljBaseNoBarActivity {

    MultilineActionEditText etWeddingAddress;
    ImageButton btnLocation;
    ImageView ivMap;
    TextView tvLocationHint;
    RelativeLayout mapPreviewLayout;
    LinearLayout infoLayout;
    LinearLayout cardMusicLayout;
    TextView tvCardMusic;
    LinearLayout barrageLayout;
    CheckBox cbDanmu;
    CheckBox cbGift;
    View scrollView;
    LinearLayout giftLayout;
    CheckBox cbCash;
    LinearLayout cashLayout;
    RelativeLayout actionLayout;
    ProgressBar progressBar;
    Button previewBtn;
    TextView saveTv;
    ImageView backIv;
    ImageView backMerchantIv;
    TextView titleTv;
    CheckBox cbFeedBack;
    LinearLayout bindPhoneLayout;
    TextView tvBindPhone;
    TextView bindPhoneDescTv;
    TextView merchantSaveTv;
    TextView merchantDelteTv;
    View giftLineView;
    View cashLineView;
    View topLineView;
    LinearLayout llProtocol;
    ImageView ivCheck;
    TextView tvProtocol;
    View ivProtocolHint;

    private long cardId;
    private long themeId;
    /**
     * True when the maker started without a card id; it decides whether a save opens the web
     * preview or only refreshes it.
     */
    private boolean isCreate;
    /**
     * Null until the edit info has loaded, and postUpload and onAddressChange do nothing before
     * then.
     */
    private MvCardMakeUploadBean uploadBean;
    private HljHttpSubscriber initSub;
    private HljHttpSubscriber postSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_card_info_edit___card);
        ButterKnife.bind(this);
        // Missing extras give a card id of 0 and a theme id of 0.
        cardId = getIntent().getLongExtra("arg_card_id", 0);
        themeId = getIntent().getLongExtra("arg_theme_id", 0);
        isCreate = getIntent().getBooleanExtra("arg_is_create", false);
        backMerchantIv.setVisibility(View.GONE);
        merchantSaveTv.setVisibility(View.GONE);
        merchantDelteTv.setVisibility(View.GONE);
        // The protocol hint starts hidden and appears only after a save is tried without accepting
        // the protocol.
        ivProtocolHint.setVisibility(View.GONE);
        initLoad();
    }

    private void initLoad() {
        // The subscriber is given the progress bar and the scroll view to switch between while
        // loading, and the result arrives in onNext.
        initSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressBar(progressBar)
                .setContentView(scrollView)
                .setOnNextListener(new SubscriberOnNextListener<MvCardMakeUploadBean>() {
                    @Override
                    public void onNext(MvCardMakeUploadBean bean) {
                        uploadBean = bean;
                        setInfo();
                    }
                })
                .build();
        MvCardApi.getEditInfo(cardId)
                .subscribe(initSub);
    }

    private void setInfo() {
        // Every field is overwritten from the bean; a null music shows as empty text instead of
        // failing on getName.
        etWeddingAddress.setText(uploadBean.getPlace());
        tvCardMusic.setText(uploadBean.getMusic() == null ? "" : uploadBean.getMusic()
                .getName());
        cbDanmu.setChecked(uploadBean.isDanmu());
        cbGift.setChecked(uploadBean.isGift());
        cbCash.setChecked(uploadBean.isGold());
        cbFeedBack.setChecked(uploadBean.isWish());
        tvBindPhone.setText(uploadBean.getPhone());
        // The map preview row is shown only when the bean carries a map image.
        mapPreviewLayout.setVisibility(CommonUtil.isEmpty(uploadBean.getMapImage()) ? View.GONE :
                View.VISIBLE);
    }

    /**
     * Text typed before the bean loads is not kept anywhere. After that, each change replaces the
     * bean's place, so postUpload never reads the field.
     */
    void onAddressChange(Editable s) {
        if (uploadBean != null) {
            uploadBean.setPlace(s.toString());
        }
    }

    void onLocation(View v) {
        ARouter.getInstance()
                .build("/map_lib/location_map_activity")
                .navigation(this);
    }

    void onCardMusicClicked() {
        Intent intent = new Intent(this, CardMusicListActivity.class);
        // The music list gets the card id under the plain key "cardId", unlike the "arg_" keys
        // used elsewhere here.
        intent.putExtra("arg_is_add_ae", true);
        intent.putExtra("cardId", cardId);
        startActivity(intent);
    }

    void onBindPhoneClick() {
        ARouter.getInstance()
                .build("/app/bind_phone_activity")
                .navigation(this);
    }

    void onProtocolCheck(View v) {
        // The selected state of ivCheck is the only record of consent. Unchecking does not bring
        // the hint back; only the next save attempt does.
        ivCheck.setSelected(!ivCheck.isSelected());
        if (ivCheck.isSelected()) {
            ivProtocolHint.setVisibility(View.GONE);
        }
    }

    /**
     * The protocol has to be accepted first. The switches go with the card; a card being made
     * ("arg_is_create", from the video card maker) then opens its web preview on the new card, an
     * edited one refreshes the preview it came from.
     */
    void postUpload() {
        // Returns while the edit info is missing or a save or delete is still running, so repeated
        // taps send only one request.
        if (uploadBean == null || !CommonUtil.isUnsubscribed(postSub)) {
            return;
        }
        if (!ivCheck.isSelected()) {
            ivProtocolHint.setVisibility(View.VISIBLE);
            ToastUtil.showToast(this, "请先阅读并同意协议", 0);
            return;
        }
        // The switches are read at save time, while the address is already in the bean.
        uploadBean.setDanmu(cbDanmu.isChecked());
        uploadBean.setGift(cbGift.isChecked());
        uploadBean.setGold(cbCash.isChecked());
        uploadBean.setWish(cbFeedBack.isChecked());
        postSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressDialog(DialogUtil.createProgressDialog(this))
                .setOnNextListener(new SubscriberOnNextListener<MvCardComBean>() {
                    @Override
                    public void onNext(MvCardComBean bean) {
                        // The server's id wins when it is positive: a new card answered with id 57
                        // uses 57, and an answer of 0 keeps the id this screen was opened with.
                        long newCardId = bean.getCardId() > 0 ? bean.getCardId() : cardId;
                        if (isCreate) {
                            RxBus.getDefault()
                                    .post(new CardRxEvent(CardRxEvent.RxEventType.CREATE_CARD,
                                            newCardId));
                            Card card = new Card();
                            card.setId(newCardId);
                            card.setCardType(2);
                            ARouter.getInstance()
                                    .build("/video_card_lib/mv_card_web_activity")
                                    .withLong("arg_card_id", newCardId)
                                    .withLong("arg_theme_id", themeId)
                                    .withParcelable("arg_card", card)
                                    .navigation(VideoCardInfoEditActivity.this);
                        } else {
                            RxBus.getDefault()
                                    .post(new CardRxEvent(CardRxEvent.RxEventType.REFRESH_CARD_WEB,
                                            newCardId));
                        }
                        // Both branches close this screen once the save succeeds.
                        finish();
                    }
                })
                .build();
        MvCardApi.makeBySetUp(uploadBean)
                .subscribe(postSub);
    }

    void deleteCard() {
        if (!CommonUtil.isUnsubscribed(postSub)) {
            return;
        }
        postSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressDialog(DialogUtil.createProgressDialog(this))
                .setOnNextListener(new SubscriberOnNextListener<HljHttpResult>() {
                    @Override
                    public void onNext(HljHttpResult result) {
                        // Only a result with status code 0 refreshes the card list and closes the
                        // screen; any other answer leaves the screen open.
                        if (result != null && result.getStatus() != null && result.getStatus()
                                .getRetCode() == 0) {
                            RxBus.getDefault()
                                    .post(new CardRxEvent(CardRxEvent.RxEventType.REFRESH_CARD_LIST,
                                            null));
                            finish();
                        }
                    }
                })
                .build();
        CardApi.deleteMovieCard(cardId)
                .subscribe(postSub);
    }

    void onBackClick() {
        onBackPressed();
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Cancelling both subscribers keeps their onNext from touching a finished activity.
        CommonUtil.unSubscribeSubs(initSub, postSub);
    }
}
