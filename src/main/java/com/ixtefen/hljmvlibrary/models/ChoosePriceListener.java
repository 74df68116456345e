/*
 * Callback that receives a chosen price together with an int position.
 */
package com.ixtefen.hljmvlibrary.models;

public interface ChoosePriceListener {
    void currentPrice(double price,int position);
}
