/*
 * Lets the user pick a merchant or product for a note. Typing in the keyword field decides which
 * of two fragments fills fragment_content. Each edit cancels any pending runnable and posts it
 * again 150 ms later, so the list updates only after a pause in typing. The runnable works out
 * search mode and calls initFragments, which hides both tagged fragments and then shows either the
 * ordered list or the search list. initView must run before the runnable can fire, because
 * etKeyword is lateinit, and onFinish drops any pending run.
 */
package com.dratenia.hljnotelibrary.views.activities

import android.content.Intent
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageButton
import com.alibaba.android.arouter.facade.annotation.Route
import com.dratenia.ext_master.hideFragment
import com.dratenia.ext_master.showFragment
import com.dratenia.hljcommonlibrary.views.widgets.ClearableEditText
import com.dratenia.hljcorewraplibrary.mvvm.BaseActivity
import com.dratenia.hljcorewraplibrary.mvvm.BaseVm
import com.dratenia.hljnotelibrary.R
import com.dratenia.hljnotelibrary.views.fragments.OrderedListFragment
import com.dratenia.hljnotelibrary.views.fragments.SearchMerchantListFragment

/**
 * 选择日志对应的商家或者商户/商品
 */
@Route(path = "/note_lib/choose_post_merchant_activity")
class ChoosePostMerchantActivity : BaseActivity<BaseVm>() {

    @JvmField var isShowCustom = false // 是否显示自定义商家
    /**
     * Picks the fragment initFragments shows; it starts false, so the ordered list is shown first.
     */
    private var isSearch = false // 是否应该查询
    /**
     * Created on the first search and reused afterwards, so later keywords go through refresh
     * instead of a new instance.
     */
    private var searchMerchantListFragment: SearchMerchantListFragment? = null
    private var keyword: String? = null

    private lateinit var btnBack: ImageButton
    private lateinit var etKeyword: ClearableEditText
    /**
     * A single lazy instance, so every re-show and every isOrdered check uses the same fragment.
     */
    private val orderedListFragment: OrderedListFragment by lazy {
        OrderedListFragment()
    }

    private val handler: Handler by lazy {
        Handler()
    }
    private val runnable = Runnable {
        if (isFinishing) return@Runnable
        // A cleared field clears the keyword too, so the search list no longer shows the old text.
        keyword = etKeyword.text.toString()
        // Example: "ab" gives search mode; an empty field gives the ordered list when that
        // fragment reports isOrdered true, otherwise the search list with an empty keyword.
        isSearch = etKeyword.length() > 0 || !isOrdered()
        initFragments()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_note_spot_entity__note
    }

    override fun fitScreen() {
        setDefaultStatusBarPadding()
    }

    override fun getData(intent: Intent?) {
        // A missing extra gives true, while a null intent gives false.
        isShowCustom = intent?.getBooleanExtra("is_show_custom", true) ?: false
    }

    private fun initFragments() {
        // Both tags are hidden first so that only one fragment stays visible; these tags must
        // match the ones passed to showFragment below.
        hideFragment("OrderedListFragment")
        hideFragment("MerchantListFragment")
        if (!isSearch) {
            showFragment<OrderedListFragment>(
                R.id.fragment_content,
                "OrderedListFragment",
                orderedListFragment,
                emptyArray()
            )
        } else {
            if (searchMerchantListFragment == null) {
                searchMerchantListFragment = SearchMerchantListFragment.newInstance(
                    keyword,
                    isShowCustom,
                    true
                )
            } else {
                searchMerchantListFragment!!.refresh(keyword)
            }
            showFragment<SearchMerchantListFragment>(
                R.id.fragment_content,
                "MerchantListFragment",
                searchMerchantListFragment!!,
                emptyArray()
            )
        }
    }

    override fun initView() {
        btnBack = findViewById(R.id.btn_back)
        etKeyword = findViewById(R.id.et_keyword)
        addClickView(btnBack)
        etKeyword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // 输入停顿后再刷新列表
                handler.removeCallbacks(runnable)
                // Quick typing of "a" then "b" within 150 ms removes the first post, so the
                // runnable runs once, with "ab".
                handler.postDelayed(runnable, 150)
            }

            override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }
        })
        etKeyword.setHint(R.string.label_input_merchant_or_product___note)
        // isSearch is still false here, so the first screen is the ordered list.
        initFragments()
    }

    private fun isOrdered(): Boolean {
        // Only an explicit true from the fragment counts as ordered.
        return orderedListFragment?.isOrdered() == true
    }

    override fun isSupportAppBar(): Boolean {
        return false
    }

    override fun onClick(v: View?) {
        when (v) {
            btnBack -> {
                onBackPressed()
            }
        }

    }

    override fun isSupportLiveBus(): Boolean {
        return true
    }

    override fun onFinish() {
        super.onFinish()
        // A runnable posted before finishing would otherwise still fire later; the isFinishing
        // check in the runnable covers the same case.
        handler.removeCallbacks(runnable)
    }

}
