/*
 * Abstract base fragment for a merchant home screen, generic over its view model type. It picks
 * the host activity's theme from the "theme" argument in onCreate, then initView wires the refresh
 * header, an optional coupon dialog, the list, the bars and the chat bubble, and finally jumps to
 * a default position. One scroll listener keeps toolbar and tab bar alpha, the chat bubble and the
 * selected tab in step with the list. Tab taps come back through onBarTabChanged and
 * scrollToTarget, using the adapter's group offsets and the view model's tab/group mapping.
 * Subclasses supply the adapter, layout manager, decoration, tab bar setup and default position.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.home.common

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.math.MathUtils
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.dratenia.ext_master.deviceWidth
import com.dratenia.ext_master.getDp
import com.dratenia.hljcommonlibrary.interfaces.OnFinishedListener
import com.dratenia.hljcommonlibrary.models.coupon.MerchantCoupon
import com.dratenia.hljcommonlibrary.modules.services.MerchantCommentService
import com.dratenia.hljcommonlibrary.modules.services.ReservationService
import com.dratenia.hljcommonlibrary.utils.CommonUtil
import com.dratenia.hljcommonlibrary.utils.DialogUtil
import com.dratenia.hljcommonlibrary.utils.SPUtils
import com.dratenia.hljcommonlibrary.utils.ToastUtil
import com.dratenia.hljcommonlibrary.views.widgets.systemui.SystemUiCompat
import com.dratenia.hljcommonviewlibrary.views.fragments.CustomInfoDialogFragment
import com.dratenia.hljcorewraplibrary.mvvm.BaseFragment
import com.dratenia.hljcorewraplibrary.mvvm.ext.extraOf
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljcorewraplibrary.mvvm.ext.recycler.bind
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.isAuthLogin
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.isCustomer
import com.dratenia.hljhttplibrary.utils.AuthUtil
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.interfaces.OnBarTabChangedListener
import com.dratenia.hljmerchanthomelibrary.model.wrappers.ReceiveCouponResponse
import com.dratenia.hljmerchanthomelibrary.views.fragment.ReservationFragment
import com.dratenia.hljmerchanthomelibrary.views.widget.RefreshLayout
import com.dratenia.hljmerchanthomelibrary.views.widget.UseCouponDialog
import com.dratenia.hljmerchanthomelibrary.views.widget.base.MerchantHomeEastChatBubbleView
import com.dratenia.hljmerchanthomelibrary.views.widget.base.MerchantHomeNavigationBar
import com.dratenia.hljmerchanthomelibrary.views.widget.base.MerchantHomeTabBar
import com.dratenia.hljmerchanthomelibrary.views.widget.home.MerchantHomeToolbar
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker
import rx.Subscription

abstract class BaseMerchantHomeFragment<T : BaseMerchantHomeVm> : BaseFragment<T>(),
    OnBarTabChangedListener {

    var isScrollToWork = false
    var isScrollToCase = false
    var isScrollToComment = false
    var isScrollToCoupon = false
    var isScrollToNote = false

    override fun getLayoutId() = R.layout.module_merchant_home2_fragment

    /**
     * requireView throws if the view is not created yet, so this must only be asked for after
     * inflation.
     */
    override fun getRegisterLoading(): ViewGroup = requireView().findViewById(R.id.loading)

    /**
     * Load-more is driven by whatever adapter() returns, the same call used for binding the list.
     */
    override fun getLoadMoreAble(): BaseMerchantHomeAdapter = adapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before the view is inflated. When there are no arguments the value is
        // null, and a missing key reads as 0; both fall to the red theme.
        setTheme(arguments?.getInt("theme"))
    }

    /**
     * 设置主题
     */
    open fun setTheme(theme: Int?) {
        // Codes 2 and 6 are the golden themes that also switch off light status bar mode, for
        // customers only. Any code not listed, including 0 and null, gives the red theme.
        val themeRes = when (theme) {
            3 -> R.style.NoTitleBarTheme_Green
            4 -> R.style.NoTitleBarTheme_Blue
            5 -> R.style.NoTitleBarTheme_Pink
            1 -> R.style.NoTitleBarTheme_WhiteGolden
            2 -> {
                if (isCustomer()) {
                    SystemUiCompat.setLightStatusBar(activity, false)
                }
                R.style.NoTitleBarTheme_DarkGolden
            }
            6 -> {
                if (isCustomer()) {
                    SystemUiCompat.setLightStatusBar(activity, false)
                }
                R.style.NoTitleBarTheme_GraceGolden
            }
            else -> R.style.NoTitleBarTheme_Red
        }
        activity?.setTheme(themeRes)
    }

    /**
     * scrollToDefaultPosition runs last because it needs the adapter and layout manager already
     * bound by initRecyclerView.
     */
    override fun initView() {
        initRefreshLayout()
        initCouponRecordDialog()
        initRecyclerView()
        initToolbar()
        initTabBar()
        initNavigationBar()
        initEasyChatBubbleView()
        scrollToDefaultPosition()
    }

    private fun initRefreshLayout() {
        val headerView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            setBackgroundResource(R.drawable.icon_merchant_home_top_banner___mh)
        }
        val refreshLayout: RefreshLayout = requireView().findViewById(R.id.refreshLayout)
        // The header height is 432/1080 of the device width, multiplied before the integer divide.
        // For example, a 1080 px width gives 432 and a 720 px width gives 288.
        refreshLayout.setRefreshHeader(headerView, deviceWidth * 432 / 1080)
        // Pull-to-refresh reloads as a refresh that is not a normal (first) load.
        refreshLayout.setRefreshListener {
            viewModel.loadData(false, true)
        }
        if (isCustomer()) {
            // 前几次进入时展示顶部横幅
            val enterTime = SPUtils.getInt(requireContext(), "sp_banner_enter_time", 0)
            // The counter only grows while below 5, so it stops at 5 and later entries skip this
            // branch. post defers the offset reset until after the pending layout pass.
            if (enterTime < 5) {
                SPUtils.put(requireContext(), "sp_banner_enter_time", enterTime + 1)
                refreshLayout.post { refreshLayout.clearTargetOffsetTopAndBottom() }
            }
        }
    }

    private fun initCouponRecordDialog() {
        // Without a coupon record no dialog is created.
        if (viewModel.couponRecord == null) {
            return
        }
        UseCouponDialog(requireContext(), viewModel.couponRecord).apply {
            setOnFinishedListener(object : OnFinishedListener {
                override fun onFinished(os: Array<Any>) {
                    // When the dialog finishes, the host activity's result becomes RESULT_OK,
                    // carrying its own launch intent, unless it is already finishing.
                    activity?.takeIf { !it.isFinishing }?.let {
                        it.setResult(Activity.RESULT_OK, it.intent)
                    }
                }
            })
        }.show()
    }

    private fun initRecyclerView() {
        val scrollTopView: ImageView = requireView().findViewById(R.id.ivScrollTop)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.bind(
            adapter(), layoutManager(), false, null,
            initItemDecoration(), scrollTopView
        )
        // Each scroll event runs the three handlers in this order with the same dy and list.
        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                onScrollEasyChatTrigger(dy)
                onScrollAlphaChanged(recyclerView)
                onScrollTabChanged(recyclerView)
            }
        }
        recyclerView.addOnScrollListener(scrollListener)
        // Removal is tied to the fragment's ON_DESTROY, not to the view lifecycle.
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                recyclerView.removeOnScrollListener(scrollListener)
            }
        })
    }

    open fun onScrollEasyChatTrigger(dy: Int) {
        if (isCustomer()) {
            // The bubble gets the same vertical delta as the list.
            requireView().findViewById<MerchantHomeEastChatBubbleView>(R.id.easyChatView)
                .scrollBy(dy)
        }
    }

    open fun onScrollAlphaChanged(recyclerView: RecyclerView) {
        // With d = getDp(102), alpha = clamp(offset, 0, d) / d. If d is 306, an offset of 153
        // gives 0.5, and any offset of 306 or more gives 1.
        getDp(102).run {
            MathUtils.clamp(recyclerView.computeVerticalScrollOffset(), 0, this) * 1F / this
        }.let {
            requireView().findViewById<MerchantHomeToolbar>(R.id.toolbar).setToolbarAlpha(it)
            requireView().findViewById<MerchantHomeTabBar>(R.id.tabBar).setViewAlpha(it)
        }
    }

    open fun onScrollTabChanged(recyclerView: RecyclerView) {
        // The two bars together give the height measured from the list's top edge.
        val barHeight = requireView().findViewById<MerchantHomeToolbar>(R.id.toolbar).height +
                requireView().findViewById<MerchantHomeTabBar>(R.id.tabBar).height
        var firstGroupView: View? = null
        // 找到第一个底部不低于 toolbar 和 tabBar 高度的 item
        for (child in recyclerView.children) {
            // Children are checked in child index order. The first child whose bottom reaches
            // barHeight is the first item not fully covered by the bars.
            if (child.bottom >= barHeight) {
                firstGroupView = child
                break
            }
        }
        val groupIndex = firstGroupView?.let {
            // 如果刚好等于，则返回的属于下一个 item
            if (it.bottom == barHeight) {
                recyclerView.getChildAdapterPosition(it) + 1
            } else {
                recyclerView.getChildAdapterPosition(it)
            }
        } ?: 0
        // The adapter maps the position to a group, and the view model maps the group to a tab.
        requireView().findViewById<MerchantHomeTabBar>(R.id.tabBar)
            .setCurrentItem(viewModel.getTabByGroupIndex(adapter().getGroupIndex(groupIndex)))
    }

    private fun initToolbar() {
        requireView().findViewById<MerchantHomeToolbar>(R.id.toolbar).setMerchant(viewModel.merchant)
    }

    private fun initNavigationBar() {
        // The navigation bar is handed this fragment's lifecycle before its bottom views are built
        // from the merchant detail and bottom style.
        requireView().findViewById<MerchantHomeNavigationBar>(R.id.navigationBar)
            .setLifecycle(lifecycle)
        requireView().findViewById<MerchantHomeNavigationBar>(R.id.navigationBar)
            .addBottomDynamicView(viewModel.merchantDetail.bottomData, viewModel.bottomStyle)
    }

    private fun initEasyChatBubbleView() {
        // The chat bubble is only set up for customers, matching the customer check in
        // onScrollEasyChatTrigger.
        if (isCustomer()) {
            requireView().findViewById<MerchantHomeEastChatBubbleView>(R.id.easyChatView).apply {
                setMerchant(viewModel.merchant)
                startChatBubble()
            }
        }
    }

    /**
     * A first load and a retry both request a normal, refreshing load.
     */
    override fun onLazyLoad() {
        viewModel.loadData(true, true)
    }

    override fun onRequestReload(view: View) {
        viewModel.loadData(true, true)
    }

    override fun loadData(isNormal: Boolean, isRefresh: Boolean) {
        // Only the case where both flags are false means load more. Every other combination goes
        // to loadData.
        if (!isNormal && !isRefresh) {
            viewModel.loadMoreData(isNormal, isRefresh)
        } else {
            viewModel.loadData(isNormal, isRefresh)
        }
    }

    override fun onBarTabChanged(tab: Int) {
        // Tab 0 always goes to position 0. Other tabs go tab → group index → adapter position of
        // that group.
        val offset = if (tab != 0) {
            adapter().getGroupOffset(viewModel.getGroupIndexByTab(tab))
        } else {
            0
        }
        scrollToTarget(offset)
    }

    /**
     * 滚动到指定位置
     */
    fun scrollToTarget(position: Int) {
        // For a nonzero position the item's top is placed just below the toolbar plus tab bar.
        // Position 0 goes flush to the top.
        val heightOffset =
            if (position != 0) requireView().findViewById<MerchantHomeToolbar>(R.id.toolbar).height +
                    requireView().findViewById<MerchantHomeTabBar>(R.id.tabBar).height else 0
        // Stopping first keeps an ongoing fling from moving the list after the jump.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).stopScroll()
        // A layout manager of any other type makes this a no-op.
        when (requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager) {
            is StaggeredGridLayoutManager -> (requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager as StaggeredGridLayoutManager).scrollToPositionWithOffset(
                position, heightOffset
            )
            is LinearLayoutManager -> (requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                position, heightOffset
            )
            is GridLayoutManager -> (requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager as GridLayoutManager).scrollToPositionWithOffset(
                position, heightOffset
            )
        }
    }

    /**
     * 商家公告
     */
    open fun onShowNotice() {
        // Only customers see the notice dialog.
        if (isCustomer()) {
            val dlg = DialogUtil.createNoticeDlg(requireContext(), viewModel.merchant.noticeStr)
            dlg.show()
        }
    }

    /**
     * 接受进店礼
     */
    open fun onReceiveShopGift() {
        // Only customers who pass the login check see the reservation sheet. Its callback
        // refreshes the shop gift item through the adapter.
        if (isCustomer() && isAuthLogin()) {
            val merchant = viewModel.merchant
            ReservationFragment.newInstance(
                merchant.id, merchant.userId,
                merchant.shopGift, null,
                13
            ).apply {
                setCallback(object : ReservationService.ReservationCallback {
                    override fun onCallback() {
                        adapter().refreshShopGift()
                    }
                })
            }.show(childFragmentManager, "ReservationFragment")
        }
    }

    /**
     * 领取优惠券
     */
    open fun onReceiveCoupon(position: Int, coupon: MerchantCoupon) {
        if (isCustomer() && isAuthLogin()) {
            // A member-only coupon is abandoned when the member check fails. Otherwise the view
            // model makes the request.
            if (coupon.isMember && !AuthUtil.isMemberCheck(context)) {
                return
            }
            viewModel.onReceiveCoupon(coupon)
        }
    }

    /**
     * 接受优惠券回调
     */
    open fun onReceiveCouponCallback(response: ReceiveCouponResponse?) {
        // A null response takes the else branch. The chat still opens, and no toast is shown
        // because null property names count as empty.
        if (response?.isShowPrivilegePopup() == true) {
            // 会员卡流程
            CustomInfoDialogFragment.newInstance(
                0, response.privilege, viewModel.merchant.id
            ).show(childFragmentManager, "CustomInfoDialogFragment")
        } else {
            // 普通优惠券领取
            requireContext().navigationTo(
                "/app/ws_customer_chat_activity"
            ) { extraOf("id" to viewModel.merchant.userId) }
            if (response?.coupon?.propertyNames.isNullOrEmpty().not()) {
                ToastUtil.showCouponToast(context, response?.coupon?.propertyNamesStr)
            }
        }
    }

    /**
     * 商家评价
     */
    open fun onMerchantComment() {
        if (isCustomer() && isAuthLogin()) {
            // If the service is not found, navigation returns null and nothing happens.
            ARouter.getInstance().navigation(MerchantCommentService::class.java)
                ?.also {
                    it.commentButtonEvent(
                        requireContext(),
                        viewModel.merchant.id,
                        lifecycle
                    )
                }
        }
    }

    override fun onShowScreen() {
        super.onShowScreen()
        // Shown and hidden are paired. Here 4G play is enabled and the refresh layout and list are
        // registered with the video tracker; onHiddenScreen unregisters the same views.
        ListVideoVisibleTracker.setIs4GPlay(true)
        ListVideoVisibleTracker.setScreenView(requireView().findViewById<RefreshLayout>(R.id.refreshLayout))
        ListVideoVisibleTracker.addScrollView(requireView().findViewById<RecyclerView>(R.id.recyclerView))
    }

    override fun onHiddenScreen() {
        super.onHiddenScreen()
        // Hiding the screen also resets the refresh layout's target offset.
        requireView().findViewById<RefreshLayout>(R.id.refreshLayout)
            .clearTargetOffsetTopAndBottom()
        ListVideoVisibleTracker.reset4GPlay()
        ListVideoVisibleTracker.removeScreenView(requireView().findViewById<RefreshLayout>(R.id.refreshLayout))
        ListVideoVisibleTracker.removeScrollView(requireView().findViewById<RecyclerView>(R.id.recyclerView))
    }

    private var rxBusEventSub: Subscription? = null

    override fun onDestroyView() {
        super.onDestroyView()
        CommonUtil.unSubscribeSubs(rxBusEventSub)
    }

    /**
     * Binding, load-more, group lookups and the shop gift refresh all go through this call.
     * Positions and groups only match the list if it returns the adapter that was bound.
     */
    abstract fun adapter(): BaseMerchantHomeAdapter

    abstract fun layoutManager(): RecyclerView.LayoutManager

    abstract fun initItemDecoration(): RecyclerView.ItemDecoration

    /**
     * Runs after the list and toolbar are set up and before the navigation bar.
     */
    abstract fun initTabBar()

    /**
     * Called last in initView, once the list is bound.
     */
    abstract fun scrollToDefaultPosition()
}
