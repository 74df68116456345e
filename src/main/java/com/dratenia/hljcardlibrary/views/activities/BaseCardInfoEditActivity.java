/*
 * A form for a card's couple information, with its mode set by the intent extras read in onCreate:
 * a theme alone creates a card, while a card pre-fills the fields for editing. onOkButtonClick
 * checks the names and the protocol box, then sends one CardApi.editCardInfoObb request.
 * onCardSaved posts a CardRxEvent on RxBus and either opens CardWebActivity or simply closes the
 * screen. postSub stops a second tap from sending a second request, and onFinish cancels it.
 */
package com.dratenia.hljcardlibrary.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljcardlibrary.api.CardApi;
import com.dratenia.hljcardlibrary.models.Card;
import com.dratenia.hljcardlibrary.models.CardRxEvent;
import com.dratenia.hljcardlibrary.models.Theme;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.MultilineActionEditText;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;

import butterknife.ButterKnife;

/**
 * The couple's information of a card: groom and bride names, wedding date and address. With a
 * theme (extra "theme", from the template preview) saving makes the card and opens its page
 * editor; with a card (extra "card", from the editor) saving changes it and tells the editor.
 * The protocol has to be accepted first.
 */
public class BaseCardInfoEditActivity extends HljBaseActivity {

    EditText etGroom;
    EditText etBride;
    EditText etWeddingDate;
    MultilineActionEditText etWeddingAddress;
    ImageButton btnLocation;
    ImageView ivMap;
    TextView tvLocationHint;
    RelativeLayout mapPreviewLayout;
    LinearLayout infoLayout;
    LinearLayout llHelp;
    ImageView ivClear;
    LinearLayout bindPhoneLayout;
    TextView bindPhoneDesTv;
    TextView tvBindPhone;
    LinearLayout llProtocol;
    ImageView ivCheck;
    TextView tvProtocol;
    View ivProtocolHint;
    View scrollView;

    /**
     * card decides the mode in onCardSaved. If both theme and card are null, saving stops without
     * any message.
     */
    protected Theme theme;
    protected Card card;
    /**
     * Holds the one save request. While it is still subscribed, further taps on the OK button are
     * ignored.
     */
    private HljHttpSubscriber postSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_info_edit___card);
        // Must follow setContentView, because binding looks up views in the layout just set; every
        // view field used below depends on it.
        ButterKnife.bind(this);
        theme = getIntent().getParcelableExtra("theme");
        card = getIntent().getParcelableExtra("card");
        setOkText("保存");
        // The consent warning stays hidden until a save is tried with the box unchecked.
        ivProtocolHint.setVisibility(View.GONE);
        if (card != null) {
            etGroom.setText(card.getGroomName());
            etBride.setText(card.getBrideName());
            etWeddingDate.setText(card.getTime());
            etWeddingAddress.setText(card.getPlace());
            // The protocol was accepted when the card was made.
            llProtocol.setVisibility(View.GONE);
            // Selecting the hidden box lets onOkButtonClick pass its consent check when editing.
            ivCheck.setSelected(true);
        }
        User user = UserSession.getInstance()
                .getUser(this);
        // Shows the signed-in user's phone only when one is known; otherwise the layout's own text
        // stays.
        if (user != null && !CommonUtil.isEmpty(user.getPhone())) {
            tvBindPhone.setText(user.getPhone());
        }
    }

    /**
     * The map preview shows only while the address has text, so clearing the field hides it again.
     */
    void onAddressChange(Editable s) {
        mapPreviewLayout.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }

    void onLocation(View v) {
        ARouter.getInstance()
                .build("/map_lib/location_map_activity")
                .navigation(this);
    }

    /**
     * Checking the box clears the warning. Unchecking does not bring the warning back until the
     * next save attempt.
     */
    void onProtocolCheck(View v) {
        ivCheck.setSelected(!ivCheck.isSelected());
        if (ivCheck.isSelected()) {
            ivProtocolHint.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false so the keyboard hides without consuming the touch, and scrolling and taps
     * still reach their views.
     */
    boolean onTouch() {
        hideKeyboard();
        return false;
    }

    @Override
    public void onOkButtonClick() {
        // Names are trimmed, so a name of only spaces counts as empty and blocks the save.
        String groom = etGroom.getText()
                .toString()
                .trim();
        String bride = etBride.getText()
                .toString()
                .trim();
        if (CommonUtil.isEmpty(groom) || CommonUtil.isEmpty(bride)) {
            ToastUtil.showToast(this, "请填写新郎和新娘的姓名", 0);
            return;
        }
        // This runs after the name check, so missing names are reported before missing consent.
        if (!ivCheck.isSelected()) {
            ivProtocolHint.setVisibility(View.VISIBLE);
            ToastUtil.showToast(this, "请先阅读并同意协议", 0);
            return;
        }
        // Returns without a message when there is no theme or card to save against, or when an
        // earlier request is still running.
        if ((theme == null && card == null) || !CommonUtil.isUnsubscribed(postSub)) {
            return;
        }
        postSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressDialog(DialogUtil.createProgressDialog(this))
                .setOnNextListener(new SubscriberOnNextListener<Card>() {
                    @Override
                    public void onNext(Card result) {
                        onCardSaved(result);
                    }
                })
                .build();
        // A missing theme or card is sent as id 0. Creating sends the theme id with card id 0, and
        // editing sends the card id. Date and address are trimmed and may be empty.
        CardApi.editCardInfoObb(theme == null ? 0 : theme.getId(),
                card == null ? 0 : card.getId(),
                groom,
                bride,
                etWeddingDate.getText()
                        .toString()
                        .trim(),
                etWeddingAddress.getText()
                        .toString()
                        .trim())
                .subscribe(postSub);
    }

    /**
     * A new card opens in the page editor and the card lists hear of it; an edited one goes back
     * to the editor that opened this screen.
     */
    protected void onCardSaved(Card result) {
        // The branch depends on the card passed in, not on the result. A new card is announced
        // with CREATE_CARD and opened in CardWebActivity. An edit posts CARD_INFO_EDIT with the
        // result, which BaseCardWebActivity uses to replace its card and reload.
        if (card == null) {
            RxBus.getDefault()
                    .post(new CardRxEvent(CardRxEvent.RxEventType.CREATE_CARD, result));
            Intent intent = new Intent(this, CardWebActivity.class);
            intent.putExtra("card", result);
            startActivity(intent);
        } else {
            RxBus.getDefault()
                    .post(new CardRxEvent(CardRxEvent.RxEventType.CARD_INFO_EDIT, result));
        }
        // Finishes in both cases, so going back from the editor does not return to this form.
        finish();
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Cancels an unfinished save so its callback cannot open a screen or post an event after
        // this one is gone.
        CommonUtil.unSubscribeSubs(postSub);
    }
}
