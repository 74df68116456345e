/*
 * A settings screen for one card. onCreate loads a CardSetup, and setSetup copies its four
 * switches, music name, phone and withdraw text into the views. Only then is this activity
 * attached as the check box listener, so loading sends nothing, but every later toggle sends all
 * four current states in one request. Copy and delete share actionSub, so only one runs at a time,
 * and each reports through RxBus before closing. The info and music rows hand off to other
 * screens, and onFinish cancels all three subscribers.
 */
package com.dratenia.hljcardlibrary.views.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljcardlibrary.api.CardApi;
import com.dratenia.hljcardlibrary.models.Card;
import com.dratenia.hljcardlibrary.models.CardRxEvent;
import com.dratenia.hljcardlibrary.models.CardSetup;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;

import butterknife.ButterKnife;

/**
 * A card's settings (extra "card"): the guests' barrage, gift, cash-gift and reply switches (each
 * change is saved at once), the couple's information, the music, copying and deleting the card.
 */
public class BaseCardSettingActivity extends HljBaseActivity implements CompoundButton
        .OnCheckedChangeListener {

    LinearLayout informationLayout;
    LinearLayout cardMusicLayout;
    CheckBox cbBarrage;
    LinearLayout barrageLayout;
    LinearLayout withdrawInfoLayout;
    CheckBox cbGift;
    LinearLayout giftLayout;
    CheckBox cbCash;
    CheckBox cbFeedBack;
    LinearLayout cashLayout;
    Button btnCopyCard;
    Button btnDeleteCard;
    TextView tvCardMusic;
    View settingLayout;
    ProgressBar progressBar;
    LinearLayout bindPhoneLayout;
    LinearLayout llWithdrawInfo;
    TextView tvInfo;
    TextView tvBindPhone;
    HljEmptyView mEmptyView;

    protected Card card;
    /**
     * loadSub fetches the settings, editSub carries the latest switch save, and actionSub carries
     * a copy or a delete.
     */
    private HljHttpSubscriber loadSub;
    private HljHttpSubscriber editSub;
    private HljHttpSubscriber actionSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_setting___card);
        ButterKnife.bind(this);
        card = getIntent().getParcelableExtra("card");
        // Without a card nothing is loaded and no switch listeners are attached.
        if (card == null) {
            return;
        }
        loadSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressBar(progressBar)
                .setEmptyView(mEmptyView)
                .setContentView(settingLayout)
                .setOnNextListener(new SubscriberOnNextListener<CardSetup>() {
                    @Override
                    public void onNext(CardSetup setup) {
                        setSetup(setup);
                    }
                })
                .build();
        CardApi.getCardSetupObb(card.getId())
                .subscribe(loadSub);
    }

    private void setSetup(CardSetup setup) {
        // The server's names differ from the views: danmu drives the barrage box, gold the cash
        // box and wish the feedback box.
        cbBarrage.setChecked(setup.isDanmu());
        cbGift.setChecked(setup.isGift());
        cbCash.setChecked(setup.isGold());
        cbFeedBack.setChecked(setup.isWish());
        // A setup without music shows an empty music name.
        tvCardMusic.setText(setup.getMusic() == null ? "" : setup.getMusic()
                .getName());
        tvBindPhone.setText(setup.getPhone());
        // The withdraw row appears only when there is withdraw text.
        llWithdrawInfo.setVisibility(CommonUtil.isEmpty(setup.getWithdrawInfo()) ? View.GONE :
                View.VISIBLE);
        tvInfo.setText(setup.getWithdrawInfo());
        // Listeners are attached last because the setChecked calls above would otherwise fire
        // onCheckedChanged and send the values just loaded straight back.
        cbBarrage.setOnCheckedChangeListener(this);
        cbGift.setOnCheckedChangeListener(this);
        cbCash.setOnCheckedChangeListener(this);
        cbFeedBack.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Cancels an earlier save still in flight, so rapid toggles end with only the last state
        // sent. Each request carries all four boxes, so changing one box also resends the others
        // as they stand.
        CommonUtil.unSubscribeSubs(editSub);
        editSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener(new SubscriberOnNextListener<HljHttpResult>() {
                    // Nothing is done on success, because the boxes already show the new state.
                    @Override
                    public void onNext(HljHttpResult result) {
                    }
                })
                .setDataNullable(true)
                .build();
        CardApi.editCardSetupObb(card.getId(),
                cbBarrage.isChecked(),
                cbGift.isChecked(),
                cbCash.isChecked(),
                cbFeedBack.isChecked())
                .subscribe(editSub);
    }

    /**
     * Passes this card as the "card" extra to the info form route.
     */
    void onInformationClicked() {
        ARouter.getInstance()
                .build("/card_lib/card_info_edit_activity")
                .withParcelable("card", card)
                .navigation(this);
    }

    void onCardMusicClicked() {
        // The music list receives only the card's id, under "cardId".
        Intent intent = new Intent(this, CardMusicListActivity.class);
        intent.putExtra("cardId", card.getId());
        startActivity(intent);
    }

    /**
     * The copy shows in the card list, marked as the copy.
     */
    void onCopyCard() {
        // Ignored while a copy or a delete is still running.
        if (!CommonUtil.isUnsubscribed(actionSub)) {
            return;
        }
        actionSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressDialog(DialogUtil.createProgressDialog(this))
                .setOnNextListener(new SubscriberOnNextListener<Card>() {
                    @Override
                    public void onNext(Card copy) {
                        ToastUtil.showToast(BaseCardSettingActivity.this, "复制成功", 0);
                        // CARD_COPY carries only the new card's id, not the Card object.
                        RxBus.getDefault()
                                .post(new CardRxEvent(CardRxEvent.RxEventType.CARD_COPY,
                                        copy.getId()));
                        finish();
                    }
                })
                .build();
        CardApi.copyCardObb(card.getId())
                .subscribe(actionSub);
    }

    void onDeleteCardClicked() {
        // deleteCard runs only from the dialog's listener, so deleting always needs a
        // confirmation.
        Dialog dialog = DialogUtil.createDoubleButtonDialog(this,
                "删除后请帖将无法恢复，确定删除吗？",
                "删除",
                "取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteCard();
                    }
                });
        dialog.show();
    }

    private void deleteCard() {
        // Shares the guard with onCopyCard, so a delete cannot start while a copy runs.
        if (!CommonUtil.isUnsubscribed(actionSub)) {
            return;
        }
        actionSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressDialog(DialogUtil.createProgressDialog(this))
                .setOnNextListener(new SubscriberOnNextListener<HljHttpResult>() {
                    @Override
                    public void onNext(HljHttpResult result) {
                        // Only retCode 0 counts as deleted. Then CARD_DELETE carries the old card,
                        // which also makes BaseCardWebActivity finish, and this screen closes. Any
                        // other result shows the server's message, or a null message when the
                        // status is missing.
                        if (result != null && result.getStatus() != null && result.getStatus()
                                .getRetCode() == 0) {
                            RxBus.getDefault()
                                    .post(new CardRxEvent(CardRxEvent.RxEventType.CARD_DELETE,
                                            card));
                            finish();
                        } else {
                            ToastUtil.showToast(BaseCardSettingActivity.this,
                                    result == null || result.getStatus() == null ? null : result
                                            .getStatus()
                                            .getMsg(),
                                    0);
                        }
                    }
                })
                .build();
        CardApi.deleteMovieCard(card.getId())
                .subscribe(actionSub);
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Cancels the load, any pending switch save and any copy or delete, so none of their
        // callbacks touch this finished screen.
        CommonUtil.unSubscribeSubs(loadSub, editSub, actionSub);
    }
}
