/*
 * Lets the user search topics across tabs and return the chosen topic to the calling screen.
 * initView sets up the tab indicator, which starts hidden, and a debounced keyword watcher. ready
 * asks the view model to load, and observe builds one AddTopicSearchFragment page per tab once a
 * non-empty tab list arrives. Typing and tab switches both send the trimmed keyword to the page
 * currently shown, found through getChildFragment. setResultNote ends the activity with the picked
 * topic's title and id.
 */
package com.dratenia.hljnotelibrary.views.activities.topic_search

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.dratenia.ext_master.createCountDown
import com.dratenia.ext_master.finishActivityWithResult
import com.dratenia.ext_master.getDp
import com.dratenia.ext_master.toGone
import com.dratenia.ext_master.visible
import com.dratenia.hlj_widget.tab.adapter.normal.TabNormalNavigatorAdapter
import com.dratenia.hlj_widget.tab.listener.OnTabSelectListener
import com.dratenia.hljcommonlibrary.base_models.BaseMark
import com.dratenia.hljcommonlibrary.models.note.NoteTopic
import com.dratenia.hljcorewraplibrary.mvvm.BaseActivity
import com.dratenia.hljnotelibrary.R
import com.dratenia.hljnotelibrary.views.activities.topic_search.topic.AddTopicSearchFragment
import kotlinx.android.synthetic.main.module_add_topic_search_activity.*
import net.lucode.hackware.magicindicator.ViewPagerHelper

@Route(path = "/note_lib/Add_Topic_Search_Activity")
class AddTopicSearchActivity : BaseActivity<AddTopicSearchVm>() {
    /**
     * Holds the pending debounce countdown, or null when none is running; each edit cancels the
     * previous one, so only the last edit within 150 ms reaches the page.
     */
    private var timer: CountDownTimer? = null
    /**
     * Lazy, so it is built on first use in initView with an empty title list; observe later
     * replaces its data with the loaded tab titles. Tapping a tab jumps the pager to that page
     * without animation.
     */
    private val indicatorAdapter: TabNormalNavigatorAdapter by lazy {
        TabNormalNavigatorAdapter.Builder(arrayListOf<String>())
                .bold(true)
                .boldNormal(true)
                .selectTextSize(14)
                .textSize(14)
                .indicatorColor(Color.parseColor("#508cee"))
                .normalColor(Color.parseColor("#333333"))
                .selectColor(Color.parseColor("#333333"))
                .TabSelectListener(object : OnTabSelectListener {
                    override fun onSelect(position: Int) {
                        view_pager.setCurrentItem(position, false)
                    }
                })
                .build()
    }

    override fun getLayoutId(): Int {
        return R.layout.module_add_topic_search_activity
    }

    override fun initView() {
        val commonNavigator = commonNavigator
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = indicatorAdapter
        commonNavigator.leftPadding = getDp(4)
        commonNavigator.rightPadding = getDp(4)
        magic_indicator.navigator = commonNavigator
        // Stays hidden until observe receives a non-empty tab list.
        magic_indicator.toGone()
        et_keyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            // Debounce input before passing the keyword to the current page
            override fun afterTextChanged(s: Editable) {
                timer?.cancel()
                // Typing "a" then "b" quickly starts a countdown for "a", cancels it, and starts a
                // new one, so only "ab" is sent; the trim drops leading and trailing characters up
                // to and including space.
                timer = createCountDown(150L, after = {
                    getChildFragment()?.setKeyWord(s.toString().trim { it <= ' ' })
                    timer?.cancel()
                    timer = null
                })
                timer?.start()
            }
        })
        addClickView(btn_back)
    }

    override fun ready() {
        // Both the first load and a reload request ask for a normal, refreshing load.
        loadData(true, true)
    }

    override fun loadData(isNormal: Boolean, isRefresh: Boolean) {
        viewModel.loadData(isNormal, isRefresh)
    }

    override fun onRequestReload(view: View) {
        loadData(true, true)
    }

    override fun observe() {
        // The emitted flag itself is not read; only the tab list decides, so an empty or null list
        // leaves the pager and hidden indicator untouched.
        viewModel.isFetch.observe(this, Observer<Boolean> { isFetch ->
            val tabs = viewModel.tabStringList
            if (!tabs.isNullOrEmpty()) {
                visible(magic_indicator)
                indicatorAdapter.data = viewModel.tabStringList
                view_pager.adapter = Adapter(supportFragmentManager, viewModel.tabs)
                // A limit equal to the tab count keeps every page alive, so each page keeps its
                // results while the user switches tabs.
                view_pager.offscreenPageLimit = viewModel.tabs.size
                view_pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageSelected(position: Int) {
                        // Switching tabs pushes the current keyword, trimmed, to the newly shown
                        // page so it does not keep showing results for an older keyword.
                        getChildFragment()?.setKeyWord(et_keyword.text.toString().trim { it <= ' ' })
                    }
                })
                ViewPagerHelper.bind(magic_indicator, view_pager)
            }
        })
    }

    /**
     * On a FragmentStatePagerAdapter, instantiateItem returns the page already created for that
     * position or creates it through getItem. Before tabs load the adapter is null, so keyword
     * pushes made then are dropped.
     */
    private fun getChildFragment(): AddTopicSearchFragment? {
        return view_pager.adapter?.instantiateItem(
            view_pager, view_pager
                .currentItem
        ) as? AddTopicSearchFragment
    }

    /**
     * Only the visible page is resumed; the others are kept but held below the resumed state.
     */
    inner class Adapter(supportFragmentManager: FragmentManager, private val data: List<BaseMark>) :
        FragmentStatePagerAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            return data.size
        }

        /**
         * A newly created page gets the keyword text as it is at that moment, without the trim
         * used elsewhere.
         */
        override fun getItem(position: Int): AddTopicSearchFragment {
            return AddTopicSearchFragment.newInstance(
                data[position].getId(),
                data[position].getName(),
                et_keyword.text.toString()
            )
        }
    }

    /**
     * The caller reads the topic title under "topic_title" and its id under "topic_title_id".
     */
    fun setResultNote(noteTopic: NoteTopic) {
        finishActivityWithResult {
            putExtra("topic_title", noteTopic.title)
            putExtra("topic_title_id", noteTopic.id)
        }
    }

    /**
     * Does nothing when no view has focus; HIDE_NOT_ALWAYS leaves a keyboard the user opened
     * explicitly on screen.
     */
    override fun hideKeyboard() {
        this.currentFocus?.let {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(it.windowToken, InputMethodManager
                    .HIDE_NOT_ALWAYS)
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v) {
            btn_back -> onBackPressed()
        }
    }

    /**
     * No app bar is used; btn_back, registered in initView, closes the screen instead.
     */
    override fun isSupportAppBar(): Boolean {
        return false
    }
}
