/*
 * A single no-argument callback that implementers provide to react to a calculation click.
 */
package com.dratenia.hljmerchanthomelibrary.interfaces;

public interface OnHotelChannelDialogListener {

    void onCalculationClick();

}
