/*
 * Provides the shared shop-decoration screen. Subclasses supply the adapter, layout manager and
 * item decoration, and this class wires them into the recycler view with an overdraw decoration
 * and touch listener that follow the adapter's changes. Data loading goes to the view model on
 * lazy load, on reload and whenever a bus event of a listed type arrives. A picked theme goes to
 * the view model's editShopTheme, and an Emit of type 1 comes back with a ShopThemeStyle.
 * checkThemeIfChanged applies a new theme code to the view model, the activity style and the list.
 * Bus subscriptions live from onCreate to onDestroy, while the adapter observer lives only as long
 * as the view.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.home.common

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.ext_master.getAttrColor
import com.dratenia.hlj_dialog.showDialogSample
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.models.RxEvent
import com.dratenia.hljcommonlibrary.rxbus.RxBus
import com.dratenia.hljcommonlibrary.utils.CommonUtil
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter
import com.dratenia.hljcorewraplibrary.mvvm.BaseFragment
import com.dratenia.hljcorewraplibrary.mvvm.core.Emit
import com.dratenia.hljcorewraplibrary.mvvm.ext.recycler.bind
import com.dratenia.hljcorewraplibrary.mvvm.ext.tagViewParentName
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.getMerchantUser
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.navigationActivityFlagship
import com.dratenia.hljhttplibrary.utils.HljProUtil
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.ShopThemeStyle
import com.dratenia.hljmerchanthomelibrary.editlayer.OverDrawItemDecoration
import com.dratenia.hljmerchanthomelibrary.editlayer.OverDrawRecyclerAdapter
import com.dratenia.hljmerchanthomelibrary.editlayer.OverViewTouchListener
import com.dratenia.hljmerchanthomelibrary.interfaces.OnShopThemeChangeCallback
import com.dratenia.hljmerchanthomelibrary.views.widget.ShopThemePopWindow
import com.dratenia.hljquestionanswer.models.QARxEvent
import com.dratenia.merchantmanage.util.MerchantRamPolicyUtil
import rx.Subscription
import rx.functions.Action1

/**
 * T is the view model whose themeStyle, loadData and editShopTheme this fragment drives.
 */
abstract class BaseShopDecorationFragment<T : BaseShopDecorationVm> : BaseFragment<T>(), ShopThemePopWindow.OnPopItemClickListener {


    /**
     * Set in onAttach only when the host context implements the callback, and cleared in onDetach,
     * so it is null whenever the fragment is detached.
     */
    var onShopThemeCallback: OnShopThemeChangeCallback? = null
        private set
    private var overDrawItemDecoration: OverDrawItemDecoration? = null
    /**
     * Created once per view in initRecyclerView, and removed again in onDestroyView.
     */
    private var overDrawObserver: RecyclerView.AdapterDataObserver? = null
    private var themePopWindow: ShopThemePopWindow? = null
    private var rxBusEventSub: Subscription? = null
    private var rxBusQASub: Subscription? = null

    override fun getLayoutId(): Int {
        return R.layout.module_shop_decoration_fragment
    }

    override fun getRegisterLoading(): ViewGroup {
        return requireView().findViewById<FrameLayout>(R.id.loading)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.NoTitleBarTheme_Red)
        registerEventBus()
    }

    /**
     * Maps a shop theme code to an activity style: 1 is white-golden, 2 and 6 are dark-golden, 3
     * green, 4 blue, 5 pink, and any other value, null included, is red. For example,
     * checkThemeIfChanged(6) applies NoTitleBarTheme_DarkGolden. Views that are already inflated
     * keep their colours, so resetAdapter re-reads the background attribute afterwards.
     */
    private fun setTheme(theme: Int?) {
        val style = when (theme) {
            1 -> R.style.NoTitleBarTheme_WhiteGolden// 白金
            6, 2 -> R.style.NoTitleBarTheme_DarkGolden//黑金
            3 -> R.style.NoTitleBarTheme_Green//绿色
            4 -> R.style.NoTitleBarTheme_Blue//蓝色
            5 -> R.style.NoTitleBarTheme_Pink//粉色
            else -> R.style.NoTitleBarTheme_Red
        }
        activity?.setTheme(style)
    }


    /**
     * Both steps call requireView, so this must run after the layout is inflated.
     */
    override fun initView() {
        initFlagshipHintView()
        initRecyclerView()
    }

    @SuppressLint("SetTextI18n")
    private fun initFlagshipHintView() {
        // The link text is a fixed prefix followed by the pro tier name from HljProUtil.
        requireView().findViewById<TextView>(R.id.tvFlagshipLink).text =
            "了解" + HljProUtil.getProTipName(requireContext())
        requireView().findViewById<LinearLayout>(R.id.llFlagshipHint)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    HljViewTracker.fireViewClickEvent(v)
                    requireContext().navigationActivityFlagship()

                }

            })
    }

    private fun initRecyclerView() {
        // The subclass adapter must also be an OverDrawRecyclerAdapter, or this cast throws
        // ClassCastException.
        overDrawItemDecoration = OverDrawItemDecoration(adapter() as OverDrawRecyclerAdapter<*>)
        overDrawObserver = object : RecyclerView.AdapterDataObserver() {
            // Only onChanged is overridden, so range notifications such as item inserts or
            // removals do not invalidate the overdraw views.
            override fun onChanged() {
                overDrawItemDecoration!!.invalidateViews()
            }
        }
        adapter().registerAdapterDataObserver(overDrawObserver!!)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.tagViewParentName("shop_decorate")
        // The overdraw decoration is added before the bind call, and the touch listener gets the
        // same decoration instance.
        recyclerView.addItemDecoration(overDrawItemDecoration!!)
        recyclerView.addOnItemTouchListener(
            OverViewTouchListener(
                recyclerView,
                overDrawItemDecoration
            )
        )
        recyclerView.bind(
            adapter(),
            layoutManager(),
            false,
            itemDecoration = itemDecoration(),
        )

    }

    /**
     * Does nothing when the code equals the current themeStyle.theme. Otherwise it stores the
     * style from getShopThemeStyle, switches the activity style and rebuilds the list. It needs a
     * live view because resetAdapter calls requireView.
     */
    fun checkThemeIfChanged(theme: Int) {
        if (viewModel.themeStyle.theme != theme) {
            val style =
                ShopThemeStyle.getShopThemeStyle(theme)
            viewModel.themeStyle = style
            setTheme(theme)
            resetAdapter()
        }
    }

    private fun resetAdapter() {
        requireView().findViewById<RelativeLayout>(R.id.rlContent)
            .setBackgroundColor(
                requireContext().getAttrColor(
                    R.attr.hljColorBackground,
                    0
                )
            )
        overDrawItemDecoration?.invalidateViews()
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Clearing the layout manager before installing a fresh one, then assigning the adapter
        // again, makes the recycler view lay out and bind its items again under the new theme
        // colours.
        recyclerView.layoutManager = null
        recyclerView.layoutManager = layoutManager()
        recyclerView.adapter = adapter()
    }

    private fun registerEventBus() {
        // The event subscription is made only when it is absent or already unsubscribed, so a
        // repeated call does not add a second listener to the default bus.
        if (rxBusEventSub == null || rxBusEventSub!!.isUnsubscribed) {
            rxBusEventSub = RxBus.getDefault()
                .toObservable(RxEvent::class.java)
                .subscribe(object : Action1<RxEvent> {
                    override fun call(rxEvent: RxEvent) {
                        onReceiveRxEvent(rxEvent)
                    }
                })
        }
        if (rxBusQASub == null || rxBusEventSub!!.isUnsubscribed) {
            rxBusQASub = RxBus.getDefault()
                .toObservable(QARxEvent::class.java)
                .subscribe(object : Action1<QARxEvent> {
                    override fun call(rxEvent: QARxEvent) {
                        onReceiveQaRxEvent(rxEvent)
                    }
                })
        }
    }

    /**
     * Open for subclasses. A null type returns at once, each listed edit or creation event
     * triggers a full refresh through loadData(true, true), and any other type is ignored.
     */
    open fun onReceiveRxEvent(rxEvent: RxEvent) {
        when (rxEvent.type ?: return) {
            RxEvent.RxEventType.EDIT_SHOP_TOP_COVER,
            RxEvent.RxEventType.EDIT_SHOP_NOTICE,
            RxEvent.RxEventType.EDIT_SHOP_GIFT,
            RxEvent.RxEventType.EDIT_CONSULT_GIFT,
            RxEvent.RxEventType.CREATE_COUPON_SUCCESS,
            RxEvent.RxEventType.EDIT_SHOP_INTRO,
            RxEvent.RxEventType.OPEN_PRIVILEGE_SUCCESS,
            RxEvent.RxEventType.EDIT_SHOP_NOTICE_DELETE,
            RxEvent.RxEventType.ACTIVE_SHOP_COUPON,
            RxEvent.RxEventType.EDIT_SHOP_RECOMMEND_WINDOW,
            RxEvent.RxEventType.CREATE_NOTE_SUCCESS,
            RxEvent.RxEventType.DELETE_NOTE_SUCCESS,
            RxEvent.RxEventType.MERCHANT_VIDEO_SET_COVER,
            RxEvent.RxEventType.MERCHANT_EVENT_REFRESH,
            RxEvent.RxEventType.EDIT_TOP_VIDEO,
            RxEvent.RxEventType.EDIT_SHOP_WORK,
            RxEvent.RxEventType.EDIT_SHOP_CASE,
            RxEvent.RxEventType.EDIT_SHOP_CHAT,
            RxEvent.RxEventType.EDIT_SHOP_THEME -> {
                viewModel.loadData(true, true)
            }

            else -> {}
        }
    }

    /**
     * A null type returns at once, and only a successful question reply triggers a full refresh.
     */
    open fun onReceiveQaRxEvent(rxEvent: QARxEvent) {
        when (rxEvent.type ?: return) {
            QARxEvent.RxEventType.QUESTION_REPLY_SUCCESS -> {
                viewModel.loadData(true, true)
            }

            else -> {}
        }
    }

    override fun onLazyLoad() {
        viewModel.loadData(true, true)
    }

    override fun onRequestReload(view: View) {
        viewModel.loadData(true, true)
    }

    override fun isTrackedPage(): Boolean {
        return true
    }

    override fun loadData(isNormal: Boolean, isRefresh: Boolean) {
        viewModel.loadData(isNormal, isRefresh)
    }

    override fun onReceiveEmit(emit: Emit) {
        super.onReceiveEmit(emit)
        // An emit of type 1 is treated as a theme result and its value is cast to ShopThemeStyle,
        // so any other value type here throws ClassCastException.
        if (emit.type == 1) {
            onEditThemeCallback(emit.value as ShopThemeStyle)
        }
    }


    override fun onPopItemClick(shopTheme: ShopThemeStyle) {
        // A style equal to the current one is a no-op. Merchants flagged isTopWedding get only a
        // single-button dialog and send no request. Everyone else goes on to
        // viewModel.editShopTheme.
        if (shopTheme == viewModel.themeStyle) {
            return
        }
        if (getMerchantUser()?.isTopWedding == true) {
            showDialogSample(requireContext(), "您为高端婚礼定制商家，限定主题颜色为“典雅黑”模板，不可修改。") {
                isSingle(true)
            }
            return
        }
        viewModel.editShopTheme(shopTheme)

    }

    private fun onEditThemeCallback(item: ShopThemeStyle) {
        // A theme above 0 without the permission checked by availableOf(1L) shows a single-button
        // notice naming the pro tier, but onFetch runs in every case.
        if (item.theme > 0 && !MerchantRamPolicyUtil.availableOf(1L)) {
            val proTipName = HljProUtil.getProTipName(requireContext())
            showDialogSample(
                requireContext(),
                "主题色为${proTipName}专属功能，如需将该模块展示给用户请尽快开通${proTipName}"
            ) { isSingle(true) }
        }
        onFetch()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnShopThemeChangeCallback) {
            onShopThemeCallback = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        onShopThemeCallback = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (themePopWindow != null && themePopWindow!!.isShowing) {
            themePopWindow!!.dismiss()
            themePopWindow = null
        }
        // The adapter outlives the view, so the observer added for this view is removed with it.
        overDrawObserver?.let { adapter().unregisterAdapterDataObserver(it) }
        overDrawObserver = null
    }

    override fun onDestroy() {
        // Both bus subscriptions are created in onCreate and released here.
        CommonUtil.unSubscribeSubs(rxBusEventSub, rxBusQASub)
        super.onDestroy()
    }

    abstract fun layoutManager(): RecyclerView.LayoutManager

    /**
     * Passed to bind after the overdraw decoration has been added.
     */
    abstract fun itemDecoration(): RecyclerView.ItemDecoration

    /**
     * Called many times, including once to register and once to unregister the overdraw observer,
     * so the observer is only removed if every call returns the same adapter instance.
     */
    abstract fun adapter(): GroupRecyclerAdapter<BaseViewHolder<*>>

}
