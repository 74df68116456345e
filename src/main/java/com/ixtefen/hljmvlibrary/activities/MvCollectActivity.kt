/*
 * Shows the collection screen. initView sets the page title and hides the divider, then places a
 * WeddingMvListVideoFragment in R.id.mv_collect_container.
 */
package com.ixtefen.hljmvlibrary.activities

import com.alibaba.android.arouter.facade.annotation.Route
import com.ixtefen.hljmvlibrary.R
import com.ixtefen.hljmvlibrary.fragments.WeddingMvListVideoFragment
import com.dratenia.ext_master.showFragment
import com.dratenia.hljcorewraplibrary.mvvm.BaseActivity
import com.dratenia.hljcorewraplibrary.mvvm.BaseVm

@Route(path = "/mv_lib/mv_collect_activity")
class MvCollectActivity : BaseActivity<BaseVm>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_mv_collect_layout
    }

    override fun initView() {
        setTitle("我的收藏")
        hideDividerView()
        // The argument block sets arg_is_collect to true and passes the same title the page uses.
        showFragment<WeddingMvListVideoFragment>(R.id.mv_collect_container, "weddingMvListVideoFragment") {
            putBoolean("arg_is_collect", true)
            putString("title", "我的收藏")
        }
    }
}
