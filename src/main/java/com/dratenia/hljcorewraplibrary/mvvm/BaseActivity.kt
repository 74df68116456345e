/*
 * Base screen that builds its ViewModel from the subclass's generic argument and lets integer
 * codes from that ViewModel drive the UI. LoadSir pages are driven by `stateModel`, the refresh
 * and load-more widgets by `listState`, and `onFetch` or `onReceiveEmit` by `emitLiveData`.
 * `onCreate` fixes the order: layout, intent parsing, ViewModel creation, refresh wiring, loading
 * observers, system bars, view hooks, bus and emit observers. Most hooks are open no-ops or return
 * defaults, so a subclass overrides only what it needs.
 */
package com.dratenia.hljcorewraplibrary.mvvm

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dratenia.ext_master.color
import com.dratenia.hlj_loading.loading.DefaultEmptyCallback
import com.dratenia.hlj_loading.loading.DefaultErrorCallback
import com.dratenia.hlj_loading.loading.DefaultLoadingHideCallback
import com.dratenia.hlj_loading.loading.DefaultLoadingShowCallback
import com.dratenia.hlj_loading.loading.DefaultProgressCallback
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity
import com.dratenia.hljcommonlibrary.views.widgets.systemui.SystemUiCompat
import com.dratenia.hljcorewraplibrary.R
import com.dratenia.hljcorewraplibrary.mvvm.core.IEmit
import com.dratenia.hljcorewraplibrary.mvvm.core.ILiveEvent
import com.dratenia.hljcorewraplibrary.mvvm.core.ILoading
import com.dratenia.hljcorewraplibrary.mvvm.core.IRefresh
import com.dratenia.hljcorewraplibrary.mvvm.core.ITimer
import com.dratenia.hljcorewraplibrary.mvvm.core.IView
import com.dratenia.hljcorewraplibrary.mvvm.core.IViewEvent
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.listener.LoadMoreAble
import com.dratenia.hljcorewraplibrary.mvvm.liveBusEvent.LiveBusEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.kingja.loadsir.core.Transport
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import java.lang.reflect.ParameterizedType
import java.util.concurrent.ScheduledExecutorService
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

abstract class BaseActivity<VM : BaseVm> : HljBaseActivity(), View.OnClickListener, IEmit,
    ILiveEvent, ILoading, IRefresh, ITimer, IView, IViewEvent {

    /**
     * Same instance as `viewModel`, typed as `BaseVm` so the base code can reach the shared
     * LiveData; it stays null until `onCreate` assigns it after `createVM`.
     */
    private var baseVm: BaseVm? = null
    /**
     * One-shot flag mirrored from the ViewModel; `showLoading` consumes it and posts false back.
     */
    private var hideWhenLoading = false
    private var loadService: LoadService<*>? = null
    private var showModalProgress = false

    private var timer: ScheduledExecutorService? = null

    lateinit var viewModel: VM

    /**
     * Handed to `VmFactory` in `createVM`, so entries only reach the ViewModel if `setValue` runs
     * before that, for example in `getData`.
     */
    private val paramsMap = mutableMapOf<String, Any>()

    private var perPage = 20

    private var page = 1


    private val linearLayoutManager by lazy {
        LinearLayoutManager(this)
    }

    val commonNavigator by lazy {
        CommonNavigator(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The app bar is hidden before `setContentView` runs.
        if (!isSupportAppBar()) {
            customRootView.appBarLayout.visibility = View.GONE
            setSupportActionBar(null)
        }
        setContentView(getLayoutId())
        setSwipeBackEnable(isSupportSwipeBack())
        // `getData` runs ahead of `createVM` so that values stored with `setValue` are already in
        // the map the factory receives.
        getData(intent)
        createVM()
        // This must precede `setUpRefreshLayout`, which observes `baseVm?.listState` and would
        // register nothing while `baseVm` is null.
        baseVm = viewModel
        setUpRefreshLayout()
        if (isSupportLoading()) {
            setUpLoading()
            baseVm?.let {
                it.stateModel.observe(this, {
                    switchLoading(it)
                })

                it.hideWhenLoading.observe(this, {
                    hideWhenLoading = it
                })

                it.showModalProgress.observe(this, {
                    showModalProgress = it
                })
            }
        }

        if (isStatusBarTextWhite()) {
            SystemUiCompat.setLightStatusBar(this, false)
        }

        if (isNavigationBarBlack()) {
            SystemUiCompat.setNavigationBarColor(
                this,
                color(R.color.colorBlack)
            )
        }

        initView()
        ready()
        fitScreen()
        // One observer serves both flags, and every event goes to `onReceiveLiveEvent`.
        if (isSupportLiveBus() || isSupportScreenshot()) {
            setUpLiveBus()
        }
        observe()
        setUpEmit()
    }


    fun setValue(vararg pairs: Pair<String, Any>) {
        pairs.forEach {
            paramsMap.put(it.first, it.second)
        }
    }

    /**
     * Returns the backing mutable map itself, so later `setValue` calls are visible through it.
     */
    fun getMap(): Map<String, Any> {
        return paramsMap
    }


    private fun createVM() {
        // Takes the first type argument of the direct superclass. For `FooActivity :
        // BaseActivity<FooVm>()` it resolves to `FooVm`. If that argument is not a concrete
        // `Class`, the fallback is `BaseVm`. A subclass must extend `BaseActivity<...>` directly
        // for a parameterized type to be found here.
        val type = (javaClass.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.get(0) ?: return
        val vmClass = type as? Class<out BaseVm> ?: BaseVm::class.java
        viewModel = ViewModelProvider(
            viewModelStore,
            VmFactory(application, getMap(), this)
        ).get(vmClass) as VM
    }


    /**
     * Both paths call `loadData` with `isNormal` false. A pull-to-refresh first clears the
     * no-more-data state on the layout and on the adapter, then passes `isRefresh` true. A
     * load-more passes false.
     */
    open fun setUpRefreshLayout() {
        getRefreshLayout()?.let { refresh ->
            refresh.setOnRefreshLoadMoreListener(object :
                OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    loadData(false, false)
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    refresh.resetNoMoreData()
                    getLoadMoreAble()?.resetNoMoreData()
                    loadData(false, true)
                }
            })
        }
        getLoadMoreAble()?.setOnLoadMoreListener(object :
            com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.listener.OnLoadMoreListener {
            override fun onLoadMore() {
                loadData(false, false)
            }
        })
        baseVm?.listState?.observe(this, {
            val refreshLayout = getRefreshLayout()
            switchRefresh(refreshLayout, it)
        })
    }

    /**
     * Codes other than -1, -2 and -3 are ignored. The refresh layout and the optional
     * `LoadMoreAble` are updated together so their states match.
     */
    open fun switchRefresh(refreshLayout: SmartRefreshLayout?, refreshType: Int) {
        when (refreshType) {
            // 数据加载完成，更新界面显示
            -1 -> {
                refreshLayout?.resetNoMoreData()
                getLoadMoreAble()?.finishLoadMore()
                refreshLayout?.finishRefresh()
            }
            // 数据加载完成，显示无更多数据状态
            -2 -> {
                refreshLayout?.finishLoadMoreWithNoMoreData()
                getLoadMoreAble()?.finishLoadMoreWithNoMoreData()
            }

            // 加载更多完成
            -3 -> {
                // The refresh layout's load-more footer is finished after a 100 ms delay.
                refreshLayout?.finishLoadMore(100)
                getLoadMoreAble()?.finishLoadMore()
            }
        }
    }


    /**
     * The object LoadSir wraps. Override to put the state pages over a sub-view instead of the
     * whole activity.
     */
    override fun getRegisterLoading(): Any {
        return this
    }

    open fun setUpLoading() {
        // `extraLoading` can add callbacks before the build. The default callback is the hide
        // variant, so the page starts in that state.
        var builder: LoadSir.Builder = LoadSir.Builder().addCallback(DefaultLoadingShowCallback())
            .addCallback(DefaultLoadingHideCallback())
            .addCallback(DefaultProgressCallback())
            .addCallback(DefaultEmptyCallback())
            .addCallback(DefaultErrorCallback())
        extraLoading(builder)
        loadService = builder.setDefaultCallback(DefaultLoadingHideCallback::class.java)
            .build()
            .register(getRegisterLoading(), Callback.OnReloadListener {
                // A tap on a state page, such as the error page, is forwarded with the tapped
                // view.
                onRequestReload(it)
            })

        loadService?.apply {
            // 设置空提示和背景色
            setCallBack(DefaultEmptyCallback::class.java, Transport { context, view ->
                emptyHint().takeIf {
                    it.isNotEmpty()
                }?.let {
                    view.findViewById<TextView>(R.id.widget_view_tv_empty_hint).text = it
                }
                emptyColor().takeIf {
                    // The default -1 means keep the layout's own background.
                    it != -1
                }?.let {
                    view.findViewById<View>(R.id.widget_view_empty_hint_layout)
                        .setBackgroundColor(it)
                }
            })
            // 设置错误提示和背景色
            setCallBack(DefaultErrorCallback::class.java, Transport { context, view ->
                errorHint().takeIf {
                    it.isNotEmpty()
                }?.let {
                    view.findViewById<TextView>(R.id.widget_view_tv_error).text = it
                }
                errorColor().takeIf {
                    // The same -1 rule as the empty page: the layout's own background stays.
                    it != -1
                }?.let {
                    view.findViewById<View>(R.id.widget_view_error_hint_layout)
                        .setBackgroundColor(it)
                }
            })
        }
    }


    /**
     * For example, the ViewModel posting -2 to `stateModel` shows a loading page, and -1 restores
     * the real content via `showSuccess`.
     */
    open fun switchLoading(value: Int) {
        when (value) {
            -1 -> hideLoading()
            -4 -> showError()
            -3 -> showEmpty()
            -2 -> showLoading()
        }
    }

    open fun showLoading() {
        if (isSupportLoading()) {
            loadService?.let {
                // Modal progress takes priority over the hide variant. Each flag is reset in the
                // ViewModel with `postValue(false)`, so the next call falls back to the visible
                // spinner unless the ViewModel sets a flag again.
                if (showModalProgress) {
                    it.showCallback(DefaultProgressCallback::class.java)
                    viewModel.showModalProgress.postValue(false)
                } else if (hideWhenLoading) {
                    it.showCallback(DefaultLoadingHideCallback::class.java)
                    viewModel.hideWhenLoading.postValue(false)
                } else {
                    it.showCallback(DefaultLoadingShowCallback::class.java)
                }
            }
        }
    }

    open fun hideLoading() {
        if (isSupportLoading()) {
            loadService?.showSuccess()
        }
    }

    open fun showEmpty() {
        if (isSupportLoading()) {
            loadService?.showCallback(DefaultEmptyCallback::class.java)
        }
    }

    open fun showError() {
        if (isSupportLoading()) {
            loadService?.showCallback(DefaultErrorCallback::class.java)
        }
    }


    /**
     * With timer support on, the timer is shut down before the base finish logic runs.
     */
    override fun onFinish() {
        if (isSupportTimer()) {
            cancelTimer()
        }
        super.onFinish()
    }

    /**
     * Every view registered through `addClickView` reports its click to the tracker here.
     */
    override fun onClick(view: View?) {
        HljViewTracker.fireViewClickEvent(view)
    }

    /**
     * Null entries are skipped, so optional views can be passed as they are.
     */
    open fun addClickView(vararg views: View?) {
        views.forEach {
            it?.setOnClickListener(this)
        }
    }

    open fun cancelTimer() {
        // After shutdown the executor accepts no new tasks. Clearing the field makes a repeated
        // cancel a no-op.
        timer?.shutdown()
        timer = null
    }

    open fun setUpLiveBus() {
        LiveEventBus.get(
            LiveBusEvent::class.java
        ).observe(this, {
            onReceiveLiveEvent(it)
        })
    }

    /**
     * Wraps the type and payload in one `LiveBusEvent` on the shared channel that `setUpLiveBus`
     * observes.
     */
    override fun postLiveEvent(type: LiveBusEvent.LiveBusEventType, t: Any?) {
        LiveEventBus.get(
            LiveBusEvent::class.java
        ).post(LiveBusEvent(type, t))
    }

    /**
     * 延迟指定毫秒后在主线程执行
     */
    fun postDelay(time: Long, method: () -> Unit) {
        // A new main-thread Handler is used per call. Nothing cancels the post, so `method` can
        // still run after the activity has finished.
        Handler(Looper.getMainLooper()).postDelayed({
            method.invoke()
        }, time)
    }

    /**
     * Runs before the ViewModel exists, which makes it the place to read extras into `setValue`.
     */
    open fun getData(intent: Intent?) {
    }


    /**
     * Called by the refresh wiring with `isRefresh` true for pull-to-refresh and false for
     * load-more.
     */
    open fun loadData(isNormal: Boolean, isRefresh: Boolean) {
    }

    /**
     * A non-null value gets a load-more listener in `setUpRefreshLayout` and follows every
     * `switchRefresh` code.
     */
    open fun getLoadMoreAble(): LoadMoreAble? {
        return null
    }

    /**
     * True makes `onCreate` turn off the light status-bar mode.
     */
    open fun isStatusBarTextWhite(): Boolean {
        return false
    }

    /**
     * A screen that takes long screenshots answers true, so the bus observer is set up for it.
     */
    open fun isSupportScreenshot(): Boolean {
        return false
    }

    open fun isNavigationBarBlack(): Boolean {
        return false
    }

    open fun isSupportSwipeBack(): Boolean {
        return true
    }

    open fun isSupportAppBar(): Boolean {
        return true
    }

    /**
     * Runs on the builder after the five default callbacks are added and before the default
     * callback is set.
     */
    open fun extraLoading(callback: LoadSir.Builder) {

    }

    open fun setUpEmit() {
        // The value 8888 is routed to `onFetch`. Every other emitted type goes to `onReceiveEmit`.
        viewModel.emitLiveData.observe(this, {
            if (it.type == 8888) {
                onFetch()
            } else {
                onReceiveEmit(it)
            }
        })
    }


}
