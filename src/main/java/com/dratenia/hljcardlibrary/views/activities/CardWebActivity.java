/*
 * Extends BaseCardWebActivity only to bind this activity's views with ButterKnife after the base
 * onCreate has run.
 */
package com.dratenia.hljcardlibrary.views.activities;

import android.os.Bundle;

import butterknife.ButterKnife;

public class CardWebActivity extends BaseCardWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
