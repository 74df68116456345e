/*
 * Bottom popup that shows a list in a RecyclerView above a cancel button. setData puts items into
 * observableList, and the lazily built adapter reads from that same list. The RecyclerView is
 * bound once, in onCreate.
 */
package com.dratenia.hljcorewraplibrary.mvvm.component

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.hlj_dialog.xpopup.core.BottomPopupView
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.R
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.MutableAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList
import com.dratenia.hljcorewraplibrary.mvvm.ext.recycler.bind

class RVBottomComponent protected constructor(context: Context) :
    BottomPopupView(context) {

    /**
     * Lazy so that observableList, declared below, is already initialized when the adapter is
     * first built.
     */
    val adapter: MutableAdapter by lazy { MutableAdapter(observableList) }
    val observableList: ObservableAdapterList<Any> = ObservableAdapterList()

    private var itemDecoration: RecyclerView.ItemDecoration? = null
    /**
     * Nothing shown here sets these. When they are null, onCreate uses a LinearLayoutManager and
     * passes the null decoration on.
     */
    private var layoutManager: RecyclerView.LayoutManager? = null

    override fun getImplLayoutId(): Int {
        return R.layout.module_core_wrap_single_list_bottom_component
    }

    override fun onCreate() {
        super.onCreate()
        // Tapping cancel reports the click to HljViewTracker before dismissing.
        findViewById<TextView>(R.id.cancel).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            dismiss()
        }

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)


        recyclerView.bind(adapter, layoutManager ?: LinearLayoutManager(context), itemDecoration = itemDecoration)

    }

    /**
     * Replaces the list contents, which the adapter shows because it wraps observableList.
     */
    fun setData(data: List<Any>){
        observableList.setNewData(data)
    }
}
