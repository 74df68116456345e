/*
 * Acts as a routing stop for merchant case details and shows nothing itself. It reads the case id
 * from the intent and asks the view model for the case id list. When isFetch emits, it opens one
 * of three detail screens chosen by the list's property, then finishes without an animation.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.casedetail

import android.content.Intent
import android.view.View

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.dratenia.hljcommonlibrary.base_models.BaseProperty
import com.dratenia.hljcorewraplibrary.mvvm.BaseActivity
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.model.work_case.CaseIdListModel
import com.dratenia.hljmerchanthomelibrary.views.activity.CaseDetailActivity
import com.dratenia.hljmerchanthomelibrary.views.activity.newcase.NewCaseDetailContainerActivity

/**
 * 只是对商家端的 案例详情的路由
 */
@Route(path = "/merchant_lib/case_detail_container_activity")
class CaseDetailContainerActivity : BaseActivity<CaseDetailContainerVm>() {
    @JvmField
    var id: Long = 0

    override fun getLayoutId(): Int {
        return R.layout.module_case_detail_container_activity
    }

    override fun getData(intent: Intent?) {
        intent?.let {
            // A missing extra gives 0, which replaces whatever id was injected.
            id = it.getLongExtra("id", 0)
        }

    }

    override fun initView() {

    }

    override fun ready() {
        viewModel.getCaseIdList(id)
    }

    override fun isIgnore(): Boolean {
        return true
    }

    /**
     * Reload simply repeats the id list request.
     */
    override fun onRequestReload(view: View) {
        ready()
    }

    override fun observe() {
        // Any emission triggers the jump, since the emitted value is ignored.
        viewModel.isFetch.observe(this, Observer {
            onJumpCaseDetail(viewModel.caseIdList)
        })
    }

    private fun onJumpCaseDetail(caseIdList: CaseIdListModel) {
        val intent: Intent
        // Wedding dress photo is checked before wedding plan, and every other property falls back
        // to the single-id screen.
        if (BaseProperty.isWeddingDressPhoto(caseIdList.propertyId)) {
            intent = Intent(this, CaseDetail2Activity::class.java)
            intent.putExtra("top_wedding", caseIdList.topWedding)
            intent.putExtra("ids", caseIdList.ids)
            // On Android a negative request code delivers no result, so this behaves like
            // startActivity.
            startActivityForResult(intent, -1)
        } else if (BaseProperty.isWeddingPlan(caseIdList.propertyId)) {
            intent = Intent(this, NewCaseDetailContainerActivity::class.java)
            intent.putExtra("top_wedding", caseIdList.topWedding)
            intent.putExtra("ids", caseIdList.ids)
            startActivityForResult(intent, -1)
        } else {
            intent = Intent(this, CaseDetailActivity::class.java)
            intent.putExtra("id", id)
            startActivityForResult(intent, -1)
        }
        // Finishing here drops the container from the back stack, and the zero transition hides
        // its exit.
        this.finish()
        overridePendingTransition(0, 0)
    }
}
