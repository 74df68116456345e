/*
 * Shows a complaint's detail screen: a header view holder fed by the view model's headInfo, and a
 * comment list with sort options fed by commentList, sortList and isFetch. The comment id comes
 * from the launch intent and is handed on through setValue. ready() starts a full reload through
 * loadData, which takes the sort order from the selected sort entry. A REFRESH_COMPLAIN_DETAIL
 * live bus event reloads the screen, and the add button opens the supplement screen for the same
 * id.
 */
package com.dratenia.hljcommentlibrary.view.detail

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.dratenia.ext_master.gone
import com.dratenia.ext_master.visible
import com.dratenia.hljcommentlibrary.R
import com.dratenia.hljcommentlibrary.adapter.ComplainDetailAdapter
import com.dratenia.hljcommentlibrary.adapter.cell.ComplainDetailHeaderViewHolder
import com.dratenia.hljcommentlibrary.models.ComplaintDetail
import com.dratenia.hljcorewraplibrary.mvvm.BaseActivity
import com.dratenia.hljcorewraplibrary.mvvm.ext.inject
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljcorewraplibrary.mvvm.liveBusEvent.LiveBusEvent
import kotlinx.android.synthetic.main.complain_detail_activity.*

/**
 * description: 申诉详情
 */
@Route(path = "/comment_base/complain_detail_activity")
class ComplainDetailActivity : BaseActivity<ComplainDetailVm>() {

    // Set first by the injector and then again in getData, which falls back to 0 when the extra is
    // missing.
    @JvmField
    var commentId = 0L

    // Assigned in initView; the headInfo observer throws UninitializedPropertyAccessException if
    // it fires before that.
    private lateinit var headerViewHolder: ComplainDetailHeaderViewHolder

    private val adapter: ComplainDetailAdapter by lazy {
        // On a sort click, only the tapped index stays selected and its isDefault is cleared, then
        // the list is posted back. Type 1 reloads from scratch with desc and type 2 with asc;
        // other types only change the selection.
        ComplainDetailAdapter(this) { item, index ->
            val items = viewModel.sortList.value
            items?.forEach {
                it.isSelected = false
            }
            items?.get(index)?.isSelected = true
            items?.get(index)?.isDefault = false
            viewModel.sortList.postValue(items)
            when (item.type) {
                1 -> {
                    viewModel.loadData(true, true, "desc", false)
                }
                2 -> {
                    viewModel.loadData(true, true, "asc", false)
                }
            }

        }
    }

    override fun getLayoutId() = R.layout.complain_detail_activity

    override fun onReceiveLiveEvent(liveBusEvent: LiveBusEvent) {
        liveBusEvent.apply {
            when (type) {
                LiveBusEvent.LiveBusEventType.REFRESH_COMPLAIN_DETAIL -> {
                    //刷新申诉详情
                    ready()
                }
                else -> {}
            }
        }
    }

    override fun getData(intent: Intent?) {
        inject()
        // Uses the injector's key, but a null intent or a missing extra resets the id to 0 rather
        // than keeping the injected value.
        commentId = intent?.getLongExtra("arg_comment_id", 0L) ?: 0L
        setValue("entityId" to commentId)
    }

    override fun initView() {
        hideDividerView()
        recycle_view.layoutManager = LinearLayoutManager(this)
        recycle_view.adapter = adapter
        // The header is inflated with no parent, wrapped in a holder that observes this activity's
        // lifecycle, and attached as the adapter's header.
        View.inflate(this,R.layout.complain_detail_head_view_layout,null)
                .let{
                    headerViewHolder = ComplainDetailHeaderViewHolder(it)
                    lifecycle.addObserver(headerViewHolder)
                    adapter.setHeaderView(it)
                }
        addClickView(add_tv)

    }

    override fun ready() {
        loadData(true, true)
    }

    override fun loadData(isNormal: Boolean, isRefresh: Boolean) {
        // Only a selected entry of type 2 gives asc. No list, no selected entry or any other type
        // gives desc.
        val order = if (viewModel.sortList.value?.firstOrNull { it.isSelected }?.type == 2) "asc" else "desc"
        viewModel.loadData(isNormal, isRefresh, order)
    }

    override fun observe() {
        viewModel.commentList.observe(this, {
            adapter.setList(it)
        })
        viewModel.sortList.observe(this, {
            adapter.setSorts(it)
        })
        viewModel.headInfo.observe(this, {
            headerViewHolder.setViewData(it)
            // A status other than these four leaves the title and the add button as they were.
            when (it.appealStatus) {
                //审核完成
                ComplaintDetail.COMPLAIN_PASS, ComplaintDetail.COMPLAIN_FAIL -> {
                    setTitle("审核完成")
                    gone(add_tv)
                }
                //等候审核
                ComplaintDetail.READY_TO_COMPLAIN -> {
                    setTitle("等候审核")
                    gone(add_tv)
                }
                //举证阶段
                ComplaintDetail.ON_COMPLAIN -> {
                    setTitle("举证阶段")
                    visible(add_tv)
                }
            }
        })
        viewModel.isFetch.observe(this, {
            if (it) {
                // Resetting the flag before appending means each true value adds subList to the
                // existing items only once.
                viewModel.isFetch.value = false
                val data = viewModel.subList
                adapter.addData(data)
            }
        })
    }

    override fun onClick(v: View?) {
        v?.apply {
            when (v) {
                add_tv -> {
                    //再次提交
                    this@ComplainDetailActivity.navigationTo(
                            "/comment_base/supplement_complaint_activity"
                    ) {
                        // The supplement screen gets this comment id under arg_entity_id.
                        withLong("arg_entity_id", commentId)
                    }
                }
            }

        }

    }

    // Opts into live bus events, which onReceiveLiveEvent handles.
    override fun isSupportLiveBus(): Boolean {
        return true
    }

    companion object {

    }

}
