package com.dratenia.cardmaster.activities;

import com.dratenia.hljcardcustomerlibrary.views.activities.CustomerCardNewMainActivity;

/**
 * The launcher: the main screen with its three tabs (templates, VIP, my cards), as the card
 * library builds it, with the extras that screen reads (arg_index, arg_is_pay_export,
 * select_tab_id, arg_is_mv). Callers that pass action="product" land on it as it stands: the app
 * has no product tab.
 */
public class MainActivity extends CustomerCardNewMainActivity {}
