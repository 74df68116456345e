/*
 * Lets the user pick up to four related cases from a paged list and hands the picks back to the
 * caller. Cases passed in under the "selected" extra seed the view model's selects in initView,
 * and the view model then marks matching rows as pages load. Tapping a case row toggles its select
 * flag, adds it to or removes it from selects, and then refreshes that row, the count label and
 * the confirm button. Confirm finishes the activity with selects in the same "selected" extra.
 */
package com.dratenia.hljnotelibrary.views.activities.relate

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.dratenia.ext_master.finishActivityWithResult
import com.dratenia.ext_master.visible
import com.dratenia.hlj_toast.ext.toast
import com.dratenia.hljcorewraplibrary.mvvm.BaseActivity
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.MutableAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.recycler.bind
import com.dratenia.hljnotelibrary.R
import com.dratenia.hljnotelibrary.models.RelateCase
import com.dratenia.hljnotelibrary.models.RelateTitle
import com.dratenia.hljnotelibrary.views.activities.relate.cell.RelateCaseViewHolder
import com.dratenia.hljnotelibrary.views.activities.relate.cell.RelateTitleViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.activity_new_film_relate_case___note.*

@Route(path = "/note_lib/film_relate_case_activity", extras = 1)
class FilmRelateCaseActivity : BaseActivity<NewFileRelateCaseVM>() {

    // Filled by the router injector or by getData, then copied into the view model's selects once,
    // in initView.
    @JvmField
    @Autowired(name = "selected")
    var selects: ArrayList<RelateCase>? = null

    // Built on first access in initView; it renders the view model's list directly, so rows the
    // view model loads appear here without copying.
    private val adapter: MutableAdapter by lazy(LazyThreadSafetyMode.NONE) {
        MutableAdapter(viewModel.list).apply {
            addVhDelegate(RelateCase::class.java) { p ->
                RelateCaseViewHolder(p) { rc: RelateCase, i: Int ->
                    if (rc.select) {
                        // Drops every stored entry with the same id, because the stored object can
                        // be a different instance from the row's object.
                        rc.select = false
                        viewModel.selects.apply {
                            iterator().apply {
                                forEach {
                                    if (it.id == rc.id) {
                                        // The removal goes through the same iterator that is being
                                        // walked.
                                        remove()
                                    }
                                }
                            }
                        }
                    } else {
                        // With four cases already chosen, a further tap only shows a toast and
                        // leaves the row, the count and the button unchanged.
                        if (viewModel.selects.size >= 4) {
                            "最多关联4个案例".toast()
                            return@RelateCaseViewHolder
                        }
                        rc.select = true
                        viewModel.selects.add(rc)
                    }
                    // Enabled exactly when at least one case is chosen.
                    btn_confirm.isEnabled = viewModel.selects.any { true }
                    notifyItemChanged(i)
                    setSelectCount()
                }
            }

            addVhDelegate(RelateTitle::class.java) { p ->
                RelateTitleViewHolder(p)
            }
        }

    }

    override fun getRegisterLoading(): ViewGroup {
        return loading
    }

    override fun getLoadMoreAble(): MutableAdapter? {
        return adapter
    }

    override fun getRefreshLayout(): SmartRefreshLayout? {
        return p_refresh
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_film_relate_case___note
    }

    override fun getData(intent: Intent?) {
        if (intent != null) {
            // Uses the same key that onConfirm writes, so a caller can feed a previous result
            // straight back in.
            selects = intent.getParcelableArrayListExtra("selected")
        }
    }

    override fun initView() {
        selects?.apply {
            if (!any { false }) {
                viewModel.selects.addAll(this)
            }
        }
        // Set before the first load so that seeded picks are counted at once.
        setSelectCount()
        recycle_view.bind(adapter)
        addClickView(btn_confirm)
        btn_confirm.isEnabled = viewModel.selects.any { true }
    }

    override fun loadData(isNormal: Boolean, isRefresh: Boolean) {
        viewModel.loadData(isNormal, isRefresh)
    }

    override fun ready() {
        loadData(true, true)
    }

    override fun onRequestReload(view: View) {
        loadData(true, true)
    }

    override fun isSupportAppBar(): Boolean {
        return true
    }

    override fun isSupportSwipeBack(): Boolean {
        return false
    }

    override fun onClick(v: View?) {
        when (v) {
            btn_confirm -> onConfirm()
        }
    }

    override fun emptyHint(): String {
        return "近两周未上架案例，请先发布案例。"
    }

    override fun onFetch() {
        visible(bottom_layout)
    }

    fun setSelectCount() {
        tv_select_count.text = "已选：" + viewModel.selects.size + "个"
    }

    private fun onConfirm() {
        finishActivityWithResult {
            // Returns the view model's own selects list.
            putParcelableArrayListExtra("selected", viewModel.selects)
        }
    }
}
