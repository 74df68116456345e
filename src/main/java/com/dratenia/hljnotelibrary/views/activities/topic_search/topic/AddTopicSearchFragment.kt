/*
 * Shows the topic search results for one mark as a list and hands a tapped topic back to the
 * hosting activity. newInstance stores the mark id, mark name and keyword in the arguments, and
 * getData reads them back and passes them on through setValue. Loading starts in onLazyLoad or on
 * a reload request, and setKeyWord starts it again when the search text changes. The adapter draws
 * from viewModel.list and also serves as the load-more source.
 */
package com.dratenia.hljnotelibrary.views.activities.topic_search.topic

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.hljcommonlibrary.models.note.NoteTopic
import com.dratenia.hljcorewraplibrary.mvvm.BaseFragment
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.BaseSingleAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.recycler.bind
import com.dratenia.hljnotelibrary.R
import com.dratenia.hljnotelibrary.views.activities.topic_search.AddTopicSearchActivity
import com.dratenia.hljnotelibrary.views.activities.topic_search.topic.cell.AddTopicSearchViewHolder
import kotlinx.android.synthetic.main.fragment_add_topic_search___note.*

class AddTopicSearchFragment : BaseFragment<TopicSearchVm>() {

    companion object {
        /**
         * These keys must match the ones read back in getData.
         */
        fun newInstance(markId: Long, markName: String, keyword: String): AddTopicSearchFragment {
            val fragment = AddTopicSearchFragment()
            val args = bundleOf("mark_id" to markId,
                    "mark_name" to markName,
                    "keyword" to keyword)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_add_topic_search___note
    }

    // The click callback forwards the topic only when the host is AddTopicSearchActivity, so under
    // any other activity a tap does nothing.
    private val adapter: BaseSingleAdapter<NoteTopic> by lazy {
        BaseSingleAdapter(
            viewModel.list,
            vh = {
                AddTopicSearchViewHolder(
                    it,
                    {
                        val activity = requireActivity()
                        if (activity is AddTopicSearchActivity) {
                            activity.setResultNote(it)
                        }
                    }
                )
            }
        )
    }

    override fun getRegisterLoading(): RecyclerView {
        return recyclerView
    }

    override fun getLoadMoreAble(): BaseSingleAdapter<NoteTopic> {
        return adapter
    }

    override fun getData(args: Bundle?) {
        // A missing bundle or key gives an empty keyword, which is not passed on, and a mark id of
        // 0.
        val keyword = args?.getString("keyword") ?: ""
        val markName = args?.getString("mark_name")
        setValue(
            "tab_id" to (args?.getLong("mark_id", 0L) ?: 0L)
        )
        if (!TextUtils.isEmpty(keyword)) {
            setValue("keyword" to keyword)
        }
    }

    override fun initView() {
        recyclerView.bind(adapter)
    }

    override fun onLazyLoad() {
        loadData(true, true)
    }

    override fun loadData(isNormal: Boolean, isRefresh: Boolean) {
        hideWhenLoading = true
        viewModel.loadData(isNormal, isRefresh)
    }

    override fun onRequestReload(view: View) {
        loadData(true, true)
    }

    fun setKeyWord(keyword: String?) {
        // No reload happens when both the old and new keywords are null or empty, so a switch
        // between null and "" does not trigger a search. Otherwise a reload happens only on a real
        // change. For example, with viewModel.keyword "a" and keyword null, the old value passes
        // the first test and the values differ, so the keyword becomes null and the list reloads.
        if (!keyword.isNullOrEmpty() || !viewModel.keyword.isNullOrEmpty()) {
            if (keyword != viewModel.keyword) {
                viewModel.keyword = keyword
                loadData(true, true)
            }
        }
    }

    override fun emptyHint(): String {
        return "无搜索结果"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
