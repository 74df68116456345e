package com.dratenia.hljcardcustomerlibrary.views.activities;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcardlibrary.views.activities.BaseCardSendActivity;

/**
 * Sends a card, as this app does it (the card library's send screen).
 */
@Route(path = "/card_lib/card_send_activity")
public class CardSendActivity extends BaseCardSendActivity {
}
