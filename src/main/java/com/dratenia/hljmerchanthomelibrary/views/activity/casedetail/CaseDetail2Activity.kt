/*
 * Hosts a pager of case detail pages in a full-screen activity. It reads the case ids and a
 * top-wedding flag from the launching intent. The flag picks one of two themes, and the ids are
 * handed to a CaseDetail2Fragment. Long-screenshot requests are passed on to that fragment, which
 * it finds by the same tag it was added under.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.casedetail

import android.content.Intent
import com.dratenia.ext_master.showFragment
import com.dratenia.hljcommonlibrary.interfaces.ICapture
import com.dratenia.hljcommonlibrary.view_tracker.VTMetaData
import com.dratenia.hljcorewraplibrary.mvvm.BaseActivity
import com.dratenia.hljcorewraplibrary.mvvm.ExtraVm
import com.dratenia.hljmerchanthomelibrary.R

class CaseDetail2Activity : BaseActivity<ExtraVm>() {

    private lateinit var ids: LongArray
    private var topWedding: Boolean = false

    /**
     * Reads the extras itself, so that ids is set even if this runs before the base class calls
     * getData; reading an unset lateinit would throw. With no ids, the tracked id falls back to 0.
     */
    override fun pageTrackData(): VTMetaData {
        getData(intent)
        return VTMetaData(ids.firstOrNull() ?: 0L, "Example")
    }

    override fun getLayoutId(): Int {
        return R.layout.hlj_common_lazy_fragment___cm
    }

    override fun getData(intent: Intent?) {
        // A missing intent or extra gives an empty array, never null.
        ids = intent?.getLongArrayExtra("ids") ?: longArrayOf()
        topWedding = intent?.getBooleanExtra("top_wedding", false) ?: false
    }

    override fun initView() {
        if (topWedding) {
            setTheme(R.style.NoTitleBarTheme_CaseTopWedding)
        } else {
            setTheme(R.style.NoTitleBarTheme_CaseRed)
        }
        // The tag must match the one onTakeLongScreenshot searches for, or screenshots silently do
        // nothing.
        showFragment<CaseDetail2Fragment>(
                R.id.fragment_content,
                "CaseDetail2Fragment",
                CaseDetail2Fragment.newInstance(ids),
                emptyArray()
        )
    }

    override fun onTakeLongScreenshot(path: String) {
        // Null when no fragment has that tag or it does not implement ICapture, so the call below
        // is then skipped.
        val fragment =
                supportFragmentManager.findFragmentByTag("CaseDetail2Fragment") as? ICapture

        fragment?.onTakeLongScreenshot(path)
    }

    override fun isSupportAppBar(): Boolean {
        return false
    }

    override fun isSupportLongScreenshot(): Boolean {
        return true
    }

}
