package com.dratenia.hljcardcustomerlibrary.views.activities;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcardlibrary.views.activities.BaseCardInfoEditActivity;

/**
 * The couple's information of a card, as this app asks it (the card library's editor).
 */
@Route(path = "/card_lib/card_info_edit_activity")
public class CardInfoEditActivity extends BaseCardInfoEditActivity {
}
