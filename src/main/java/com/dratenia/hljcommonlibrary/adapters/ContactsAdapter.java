package com.dratenia.hljcommonlibrary.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The rows of a list of phone numbers.
 */
public class ContactsAdapter extends ArrayAdapter<String> {

    public ContactsAdapter(Context context, List<String> phones) {
        super(context, android.R.layout.simple_list_item_1, phones);
    }
}
