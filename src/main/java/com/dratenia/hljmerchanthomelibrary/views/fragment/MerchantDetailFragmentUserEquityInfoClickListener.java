package com.dratenia.hljmerchanthomelibrary.views.fragment;

import android.view.View;

import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;

/**
 * Click listener that records the click with the view tracker and then hands it to the fragment's
 * handler.
 */
final class MerchantDetailFragmentUserEquityInfoClickListener
  implements android.view.View.OnClickListener
{
  private final MerchantDetailFragment fragment;
  
  MerchantDetailFragmentUserEquityInfoClickListener(MerchantDetailFragment fragment)
  {
    this.fragment = fragment;
  }
  
  // Reports the click to the view tracker before forwarding it to the fragment.
  @Override
  public void onClick(View view)
  {
    HljViewTracker.fireViewClickEvent(view);
    fragment.onUserEquityInfoClick(view);
  }
}
