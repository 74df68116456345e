/*
 * A generic MVVM fragment base that inflates a layout, creates its view model by reflection from
 * the subclass's type argument, and feeds the view model's LiveData into a LoadSir overlay, a
 * SmartRefreshLayout and an optional load-more adapter. onViewCreated sets the order of steps.
 * Arguments are copied into a parameter map first. The view model is then built with that map
 * through VmFactory. Refresh and loading setup observe it next, followed by the view, bus and emit
 * hooks. Numeric state codes from the view model choose overlay callbacks and refresh-finish
 * behaviour. onLazyLoad runs once, on the first visible resume before onDestroy.
 */
package com.dratenia.hljcorewraplibrary.mvvm

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dratenia.ext_master.color
import com.dratenia.hlj_loading.loading.DefaultEmptyCallback
import com.dratenia.hlj_loading.loading.DefaultErrorCallback
import com.dratenia.hlj_loading.loading.DefaultLoadingHideCallback
import com.dratenia.hlj_loading.loading.DefaultLoadingShowCallback
import com.dratenia.hlj_loading.loading.DefaultProgressCallback
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcommonlibrary.views.fragments.RefreshFragment
import com.dratenia.hljcommonlibrary.views.widgets.systemui.SystemUiCompat
import com.dratenia.hljcorewraplibrary.R
import com.dratenia.hljcorewraplibrary.mvvm.core.IEmit
import com.dratenia.hljcorewraplibrary.mvvm.core.ILiveEvent
import com.dratenia.hljcorewraplibrary.mvvm.core.ILoading
import com.dratenia.hljcorewraplibrary.mvvm.core.IRefresh
import com.dratenia.hljcorewraplibrary.mvvm.core.IView
import com.dratenia.hljcorewraplibrary.mvvm.core.IViewEvent
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.listener.LoadMoreAble
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.listener.OnLoadMoreListener
import com.dratenia.hljcorewraplibrary.mvvm.liveBusEvent.LiveBusEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import java.lang.reflect.ParameterizedType
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

abstract class BaseFragment<VM : BaseVm> : RefreshFragment(), View.OnClickListener, IView, ILiveEvent, IEmit,
        IRefresh, ILoading, IViewEvent {

    /**
     * Set by initVm from viewModel. onViewCreated and setUpRefreshLayout read it, so an initVm
     * override that skips setBaseVm leaves the state, flag and list observers unregistered.
     */
    private var baseVm: BaseVm? = null

    fun setBaseVm(baseVm: BaseVm?) {
        this.baseVm = baseVm
    }

    /**
     * Mirrored from the view model's LiveData by observers in onViewCreated. showLoading posts
     * false back after using a flag, so each flag covers a single loading display.
     */
    open var hideWhenLoading = false
    open var showModalProgress = false
    /**
     * Holds fragment arguments plus any setValue pairs. getMap returns this same mutable map, cast
     * to Map<String, Any> when handed to VmFactory.
     */
    private val paramsMap = mutableMapOf<String, Any?>()
    private val commonNavigator: CommonNavigator by lazy {
        CommonNavigator(requireContext())
    }
    /**
     * Guards onLazyLoad; cleared again in onDestroy.
     */
    private var isLoaded = false
    private var loadService: LoadService<*>? = null
    private var rootView: View? = null

    open lateinit var viewModel: VM
    /**
     * Lets createVM skip reflection when a subclass has already assigned viewModel.
     */
    val isPropertyAInitialized: Boolean
        get() = this::viewModel.isInitialized

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        (rootView?.parent as? ViewGroup)?.removeView(rootView)
        // The previous root is first detached from its old parent. A new view is then inflated on
        // every call, so rootView always points at the latest layout.
        rootView = inflater.inflate(getLayoutId(), container, false)
        return rootView
    }

    /**
     * Codes come from stateModel: -2 shows loading, -1 shows content, -3 shows empty, -4 shows
     * error. Any other value is ignored.
     */
    open fun switchLoading(value: Int) {
        when (value) {
            -2 -> showLoading()
            -1 -> hideLoading()
            -3 -> showEmpty()
            -4 -> showError()
        }
    }

    open fun showLoading() {
        if (isSupportLoading()) {
            loadService?.let {
                // Modal progress takes precedence over hideWhenLoading. Because postValue is
                // asynchronous, the field resets only when the observer later delivers false.
                if (showModalProgress) {
                    it.showCallback(
                            DefaultProgressCallback::class.java
                    )
                    viewModel.showModalProgress.postValue(false)
                } else {
                    if (hideWhenLoading) {
                        it.showCallback(DefaultLoadingHideCallback::class.java)
                        viewModel.hideWhenLoading.postValue(false)
                    } else {
                        it.showCallback(DefaultLoadingShowCallback::class.java)
                    }
                }

            }
        }
    }

    open fun hideLoading() {
        if (isSupportLoading()) {
            // showSuccess swaps the overlay back to the registered target content.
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


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before initVm because createVM passes the filled parameter map to VmFactory.
        getData(arguments)
        initVm()
        setUpRefreshLayout()
        if (isSupportLoading()) {
            setUpLoading()
            // baseVm is non-null here only if initVm called setBaseVm. All observers are bound to
            // viewLifecycleOwner, so they detach when the view is destroyed.
            baseVm?.let { vm ->
                vm.stateModel.observe(viewLifecycleOwner, Observer {
                    switchLoading(it)
                })
                vm.hideWhenLoading.observe(viewLifecycleOwner, Observer {
                    hideWhenLoading = it
                })
                vm.showModalProgress.observe(viewLifecycleOwner, Observer {
                    showModalProgress = it
                })
            }

        }
        initView()
        fitScreen()
        if (isSupportLiveBus()) {
            setUpLiveBus()
        }
        observe()
        setUpEmit()
    }

    override fun onShowScreen() {
        super.onShowScreen()
        // Light or dark bar styling is applied on show and reverted on hide, so only visible
        // screens that opt in change the system bars.
        if (isStatusBarTextWhite) {
            SystemUiCompat.setLightStatusBar(requireContext(), false)
        }
        if (isNavigationBarBlack) {
            SystemUiCompat.setNavigationBarColor(requireContext(), color(R.color.colorBlack))
        }
    }

    override fun onHiddenScreen() {
        super.onHiddenScreen()
        if (isStatusBarTextWhite) {
            SystemUiCompat.setLightStatusBar(requireContext(), true)
        }
        if (isNavigationBarBlack) {
            SystemUiCompat.setNavigationBarColor(requireContext(), color(R.color.colorWhite))
        }
    }

    override fun refresh(vararg params: Any?) {

    }

    open val isStatusBarTextWhite: Boolean
        get() = false

    open val isNavigationBarBlack: Boolean
        get() = false

    open fun getData(bundle: Bundle?) {
        // Each argument key is copied as-is. For example, a bundle holding "id" → 5 puts
        // paramsMap["id"] = 5.
        bundle?.apply {
            keySet()?.forEach {
                this@BaseFragment.setValue(it to get(it))
            }
        }

    }

    fun setValue(vararg pairs: Pair<String, Any?>) {
        if (pairs.isNotEmpty()) {
            for (pair in pairs) {
                // A repeated key overwrites the earlier value, so the last pair wins.
                paramsMap[pair.first] = pair.second
            }
        }
    }

    fun getMap(): Map<String, Any?> {
        return paramsMap
    }


    open fun initVm() {
        createVM()
        setBaseVm(viewModel)
    }

    private fun createVM() {
        if (!isPropertyAInitialized) {
            // Walks up past non-generic classes. For class B : A() with A : BaseFragment<MyVm>(),
            // B's superclass A is a plain Class, so the loop moves on to BaseFragment<MyVm>, a
            // ParameterizedType, and MyVm is used.
            var type = javaClass.genericSuperclass
            while (type is Class<*>) {
                type = type.genericSuperclass
            }
            (type as? ParameterizedType)?.apply {
                // Uses the first type argument of the nearest parameterized superclass; if none is
                // found, nothing runs and viewModel stays uninitialized,
                // so a later access to viewModel throws. A type argument that is not a Class, such
                // as a nested generic, falls back to BaseVm.
                val c1 = (actualTypeArguments[0] as? Class<VM> ?: BaseVm::class.java)
                // The provider uses this fragment's own viewModelStore, so the view model is
                // scoped to the fragment. An existing instance of the same class in that store is
                // returned instead of building a new one.
                viewModel = ViewModelProvider(
                        viewModelStore,
                        VmFactory(requireActivity().application, this@BaseFragment.getMap() as Map<String, Any>, this@BaseFragment)
                ).get(c1) as VM
            }
        }
    }

    open fun setUpRefreshLayout() {
        getRefreshLayout()?.let { refresh ->
            refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                // Load-more asks for the next page with loadData(false, false). Refresh clears the
                // no-more-data state on both widgets before calling loadData(false, true).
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
        getLoadMoreAble()?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                loadData(false, false)
            }
        })

        // listState codes are routed to switchRefresh. This works because initVm has already set
        // baseVm by the time this runs.
        baseVm?.listState?.observe(viewLifecycleOwner, Observer {
            switchRefresh(getRefreshLayout(), it)
        })
    }

    open fun setUpLoading() {
        // Every callback that showLoading, showEmpty and showError can request must be registered
        // here, or showCallback has nothing to show. extraLoading lets subclasses add callbacks
        // before build.
        val builder = LoadSir.Builder()
                .addCallback(DefaultLoadingShowCallback())
                .addCallback(DefaultLoadingHideCallback())
                .addCallback(DefaultEmptyCallback())
                .addCallback(DefaultProgressCallback())
                .addCallback(DefaultErrorCallback())
        extraLoading(builder)
        // The hide callback is shown right after registration on getRegisterLoading's target.
        // Reload taps from the overlay go to onRequestReload.
        loadService = builder.setDefaultCallback(
                DefaultLoadingHideCallback::class.java
        ).build().register(getRegisterLoading(), Callback.OnReloadListener {
            onRequestReload(it)
        })
        // Runs when the empty callback's view is set up. An empty hint keeps the layout's default
        // text.
        loadService?.setCallBack(
                DefaultEmptyCallback::class.java
        ) { context, view ->
            emptyHint().also {
                if (!TextUtils.isEmpty(it)) {
                    view.findViewById<TextView>(R.id.widget_view_tv_empty_hint).text = it
                }
            }
            emptyColor().also {
                // The default -1 keeps the layout's own background.
                if (it != -1) {
                    view.findViewById<View>(R.id.widget_view_empty_hint_layout).setBackgroundColor(it)
                }
            }
        }

        loadService?.setCallBack(
                DefaultErrorCallback::class.java
        ) { context, view ->
            errorHint().apply {
                if (!TextUtils.isEmpty(this)) {
                    view.findViewById<TextView>(R.id.widget_view_tv_error).text = this
                }
            }
            errorColor().apply {
                // The same default applies to errorColor.
                if (this != -1) {
                    view.findViewById<View>(R.id.widget_view_error_hint_layout).setBackgroundColor(this)
                }
            }
        }
    }

    open fun extraLoading(callback: LoadSir.Builder) {}

    /**
     * -1 ends refresh and clears no-more-data, -3 finishes load-more after 100 ms, and -2 marks
     * that no more data exists. Other codes do nothing.
     */
    open fun switchRefresh(refreshLayout: SmartRefreshLayout?, refreshType: Int) {
        when (refreshType) {
            //刷新结束
            -1 -> {
                refreshLayout?.resetNoMoreData()
                getLoadMoreAble()?.finishLoadMore()
                refreshLayout?.finishRefresh()
            }
            // 结束加载更多
            -3 -> {
                refreshLayout?.finishLoadMore(100)
                getLoadMoreAble()?.finishLoadMore()

            }
            // 没有更多数据
            -2 -> {
                refreshLayout?.finishLoadMoreWithNoMoreData()
                getLoadMoreAble()?.finishLoadMoreWithNoMoreData()
            }
        }
    }

    open fun loadData(isNormal: Boolean, isRefresh: Boolean) {

    }

    open fun getLoadMoreAble(): LoadMoreAble? = null

    override fun onClick(v: View?) {
        HljViewTracker.fireViewClickEvent(v)
    }

    /**
     * Resetting the flag lets a new instance lifecycle lazy-load again.
     */
    override fun onDestroy() {
        super.onDestroy()
        isLoaded = false
    }

    override fun onResume() {
        super.onResume()
        // 只加载一次
        if (!isLoaded && !isHidden) {
            onLazyLoad()
            isLoaded = true
        }
    }


    abstract fun onLazyLoad()

    open fun setUpLiveBus() {
        // Listens to the app-wide LiveBusEvent channel only while this fragment's view exists.
        LiveEventBus
                .get(LiveBusEvent::class.java)
                .observe(viewLifecycleOwner, Observer { event -> onReceiveLiveEvent(event) })
    }

    open fun setUpEmit() {
        // Emits with type 8888 go to onFetch; all other types go to onReceiveEmit.
        viewModel.emitLiveData.observe(
                viewLifecycleOwner,
                Observer {
                    when (it.type) {
                        8888 -> onFetch()
                        else -> onReceiveEmit(it)
                    }
                }
        )
    }


    override fun postLiveEvent(type: LiveBusEvent.LiveBusEventType, any: Any?) {
        // Wraps the type and payload in a LiveBusEvent on the same channel that setUpLiveBus
        // observes.
        LiveEventBus.get(LiveBusEvent::class.java)
                .post(LiveBusEvent(type, any))
    }

    fun postDelay(time: Long, method: () -> Unit) {
        // Runs the block on the main thread after time milliseconds, using a new Handler per call.
        Handler(Looper.getMainLooper()).postDelayed({ method.invoke() }, time)
    }

}
