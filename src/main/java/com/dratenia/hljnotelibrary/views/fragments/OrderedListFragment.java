package com.dratenia.hljnotelibrary.views.fragments;

import com.dratenia.hljcommonlibrary.models.Merchant;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljnotelibrary.api.NoteApi;

import java.util.List;

import rx.Observable;

/**
 * The merchants the user has ordered from, shown first in the merchant pickers before anything is
 * typed; isOrdered() tells the picker whether there are any.
 */
public class OrderedListFragment extends MerchantPickListFragment {

    @Override
    protected Observable<HljHttpData<List<Merchant>>> load() {
        return NoteApi.getOrderedMerchants();
    }

    public boolean isOrdered() {
        return !merchants.isEmpty();
    }
}
