package com.example.wheelpickerlibrary;

/**
 * Callback invoked when an item of the wheel picker has been selected.
 */
public interface OnItemSelectedListener {
    /**
     * Callback method to be invoked when an item has been selected.
     *
     * @param position The position of the selected item.
     */
    void onItemSelected(int position);

}
