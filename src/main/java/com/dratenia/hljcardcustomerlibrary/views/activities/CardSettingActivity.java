package com.dratenia.hljcardcustomerlibrary.views.activities;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcardlibrary.views.activities.BaseCardSettingActivity;

/**
 * A card's settings, as this app shows them (the card library's settings screen).
 */
@Route(path = "/card_lib/card_setting_activity")
public class CardSettingActivity extends BaseCardSettingActivity {
}
