/*
 * Supplies the base preview activity with a layout and with the views it needs, each looked up by
 * resource id: toolbar, back button, number text, root, alpha group and the over-scroll recycler.
 * The safe casts return null, rather than throwing, when a view is missing or has another type.
 */
package com.dratenia.hljcorewraplibrary.mvvm.album.preview

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dratenia.hljcommonlibrary.views.widgets.OverScrollRecyclerView
import com.dratenia.hljcorewraplibrary.R
import com.dratenia.hljcorewraplibrary.mvvm.ExtraVm

class ImagePreviewActivity : AbstractImagePreviewActivity<ExtraVm>() {
    override fun getLayoutId(): Int {
        return R.layout.module_core_wrap_preview_activity
    }

    override fun getToolBar(): ViewGroup? {
        return findViewById<View>(R.id.toolbar) as? ViewGroup
    }

    /**
     * No extra views are set up here.
     */
    override fun initCustomView() {

    }

    override fun getBackBtn(): View? {
        return findViewById(R.id.back_btn)
    }

    override fun getNumber(): TextView? {
        return findViewById<View>(R.id.number) as? TextView
    }

    override fun getCustomerRootView(): ViewGroup? {
        return findViewById<View>(R.id.rootView) as? ViewGroup
    }

    override fun getCustomerAlphaGroup(): ViewGroup? {
        return findViewById<View>(R.id.alpha_group) as? ViewGroup
    }

    override fun getVpObservable(): OverScrollRecyclerView? {
        return findViewById<View>(R.id.vp_over_scroll) as? OverScrollRecyclerView
    }

}
