/*
 * Callback that receives the position of a newly selected banner page.
 */
package com.dratenia.hlj_widget.recycler.banner.interfaces;

public interface BannerPageChangedListener {
    void onPageSelected(int position);
}
