/*
 * Shows one diary as a web page inside a preloaded web view, with a native header for the author,
 * follow, share and back actions. getDiaryDetail first reads cached JSON for the diary id and
 * fills the header from it. It then fetches fresh JSON from the network and, if the data changed,
 * pushes it into the page with setPageData and saves it back to the cache. The handler is passed
 * to loadPath and turns integer message codes, some carrying JSON strings, into native actions
 * such as comments, mentions, a product SKU dialog, image preview, collect, preload and cache
 * clearing. cacheData and detail are shared between the loading coroutine and those handler
 * actions.
 */
package com.dratenia.hljdiarylibrary.view.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.view.ViewCompat
import butterknife.ButterKnife
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.example.suncloud.hljweblibrary.sonic.HljSonicSession
import com.example.suncloud.hljweblibrary.sonic.PreloadWebView
import com.example.suncloud.hljweblibrary.views.widgets.TbsWebView
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.dratenia.ext_master.toGone
import com.dratenia.ext_master.toVisible
import com.dratenia.hlj_sonic.sdk.SonicDataHelper
import com.dratenia.hlj_sonic.sdk.SonicFileUtils
import com.dratenia.hlj_sonic.sdk.SonicUtils
import com.dratenia.hljcommonlibrary.base_models.BaseImage
import com.dratenia.hljcommonlibrary.base_models.BaseMedia
import com.dratenia.hljcommonlibrary.models.EquityInfo
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail
import com.dratenia.hljcommonlibrary.models.product.ShopProduct
import com.dratenia.hljcommonlibrary.modules.services.ProductSkuDialogService
import com.dratenia.hljcommonlibrary.utils.CommonUtil
import com.dratenia.hljcommonlibrary.utils.GsonUtil
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils
import com.dratenia.hljcommonlibrary.utils.ToastUtil
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcommonlibrary.view_tracker.VTMetaData
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity
import com.dratenia.hljcommonviewlibrary.views.ReportActivity
import com.dratenia.hljcommonviewlibrary.widgets.CommonAvatarView
import com.dratenia.hljdiarylibrary.R
import com.dratenia.hljdiarylibrary.api.DiaryService
import com.dratenia.hljdiarylibrary.model.DiaryPreview
import com.dratenia.hljdiarylibrary.view.fragment.DiaryDetailReplyFragment
import com.dratenia.hljdiarylibrary.view.fragment.DiaryMentionsDialogFragment
import com.dratenia.hljhttplibrary.HljHttp
import com.dratenia.hljhttplibrary.api.CommonApi
import com.dratenia.hljhttplibrary.authorization.UserSession
import com.dratenia.hljhttplibrary.entities.HljHttpResult
import com.dratenia.hljhttplibrary.utils.AuthUtil
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber
import com.dratenia.hljhttplibrary.utils.IntegralDialogUtil
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener
import com.dratenia.hljsharelibrary.adapters.viewholders.ShareActionViewHolder
import com.dratenia.hljsharelibrary.models.ShareAction
import com.dratenia.hljsharelibrary.utils.ShareDialogUtil
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/diary_lib/diary_detail_activity_kt")
class DiaryDetailActivityKt : HljBaseNoBarActivity() {
    companion object {
        /**
         * Page address that is completed by appending the diary id, e.g. an id of 42 ends the URL
         * with "diary-detail?id=42".
         */
        val URL: String =
            HljHttp.getHOST() + "p/wedding/Public/wap/m/community/index.html#/diary-detail?id="
    }

    /**
     * Runs on the main thread. Message codes with a String obj carry JSON, and a payload that
     * fails to parse is dropped without any effect. Returning false lets the Handler's own
     * handleMessage run as well.
     */
    private val handler: Handler = Handler(object : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            when (msg.what) {
                // read-progress polling tick
                4396 -> {
                    loopReadOver(true)
                }
                // page finished loading: push the cached detail data into the page
                4398 -> {
                    // Does nothing when neither the cache nor the network has supplied data yet.
                    // getDiaryDetail pushes the data itself once the network answers.
                    if (!cacheData.isNullOrEmpty()) {
                        webView.loadUrl("javascript:window.setPageData($cacheData)")
                    }
                }
                13 -> {
                    if (msg.obj is String) {
                        try {
                            // Stores the read progress sent as a string, e.g. "0.75" becomes
                            // 0.75f. A value that is not a number leaves readOver unchanged, and
                            // the next poll is scheduled either way.
                            readOver = (msg.obj as String).toFloat()
                        } catch (e: Throwable) {

                        }

                    }
                    // Polling continues only while this message keeps arriving:
                    // loopReadOver(false) posts the next tick, and that tick only calls into the
                    // page.
                    loopReadOver(false)
                }
                14 -> {
                    clearCache()
                }
                12 -> {
                    if (msg.obj is String) {
                        try {
                            // The anonymous TypeToken subclass keeps the generic type
                            // List<JsonElement> so Gson can build the list.
                            val type = object : TypeToken<List<JsonElement>>() {

                            }.type
                            val result = GsonUtil.getGsonInstance()
                                .fromJson<List<JsonElement>>(msg.obj as String, type)
                            onPreloadData(result)
                        } catch (e: Throwable) {

                        }
                    }
                }
                11 -> {
                    if (msg.obj is String) {
                        try {
                            val result = GsonUtil.getGsonInstance()
                                .fromJson(msg.obj as String, EquityInfo::class.java)
                            onCollect(result)
                        } catch (e: Throwable) {

                        }
                    }
                }
                10 -> {
                    if (msg.obj is String) {
                        try {
                            val result = GsonUtil.getGsonInstance()
                                .fromJson(msg.obj as String, DiaryPreview::class.java)
                            onPreview(result)
                        } catch (e: Throwable) {

                        }
                    }
                }
                9 -> {
                    if (msg.obj is String) {
                        try {
                            val result = GsonUtil.getGsonInstance()
                                .fromJson(msg.obj as String, ShopProduct::class.java)
                            onShowProductSku(result)
                        } catch (e: Throwable) {

                        }
                    }
                }
                7 -> {
                    onComment()
                }
                8 -> {
                    onShowMentions()
                }

            }
            return false
        }

    })
    private lateinit var webView: TbsWebView
    /**
     * Filled by ARouter injection, but onCreate overwrites it from the "id" intent extra, where a
     * missing extra gives 0.
     */
    @Autowired(name = "id")
    @JvmField
    var diaryId: Long = 0
    private var detail: DiaryDetail? = null
    /**
     * Raw JSON of the diary detail, from the cache or the network. It is the exact text injected
     * into setPageData and saved to the cache.
     */
    private var cacheData: String? = null
    private var followUserActionSub: HljHttpSubscriber<Any>? = null
    /**
     * Set by getDiaryDetail in onCreate and cancelled in onFinish.
     */
    private lateinit var job: Job

    /**
     * Last read-progress value reported through message 13. It starts at 0.
     */
    private var readOver = 0f

    override fun pageTrackData(): VTMetaData? {
        // Reads the id straight from the intent, with a default of 0, rather than using diaryId.
        val id = intent.getLongExtra("id", 0)
        return VTMetaData(id, "Diary")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diary_detail2___diary)
        diaryId = intent.getLongExtra("id", 0)
        ButterKnife.bind(this)
        val actionLayout = findViewById<FrameLayout>(R.id.action_layout)
        setActionBarPadding(actionLayout)
        setOnClickListener()
        initTracker()
        // The coroutine starts at once on the main thread and suspends at its first withContext.
        // onCreate therefore reaches setWebView before any of the coroutine's webView calls run.
        getDiaryDetail()
        setWebView()

    }

    private fun initTracker() {
        HljVTTagger.buildTagger<View>(findViewById(R.id.btn_share)).tagName("btn_share")
            .dataType("Diary").dataId(diaryId).hitTag()
    }

    private fun setOnClickListener() {
        findViewById<View>(R.id.btn_back).setOnClickListener {    HljViewTracker.fireViewClickEvent(it)
            onBackPressed() }
        findViewById<View>(R.id.ll_go_main).setOnClickListener {    HljViewTracker.fireViewClickEvent(it)
            onGoMain() }
        findViewById<View>(R.id.avatar_view).setOnClickListener {    HljViewTracker.fireViewClickEvent(it)
            onGoMain() }
        findViewById<View>(R.id.tv_user_name).setOnClickListener {    HljViewTracker.fireViewClickEvent(it)
            onGoMain() }
        findViewById<View>(R.id.tv_wedding_date).setOnClickListener {    HljViewTracker.fireViewClickEvent(it)
            onGoMain() }
        findViewById<View>(R.id.tv_add_follow).setOnClickListener {    HljViewTracker.fireViewClickEvent(it)
            onAddFollow() }
        findViewById<View>(R.id.btn_share).setOnClickListener {    HljViewTracker.fireViewClickEvent(it)
            onShare() }
    }

    private fun onShare() {
        // Sharing needs loaded share info. Without it, the button does nothing.
        if (detail == null || detail!!.shareInfo == null) {
            return
        }
        // A locked diary of the current user gets the plain share sheet. Every other case gets the
        // diary share sheet with one extra action: Edit for the owner, Report for anyone else.
        if (isMyDiary() && isDisableEdit) {
            ShareDialogUtil.onCommonShare(this, detail?.shareInfo)
        } else {
            ShareDialogUtil.onDiaryDetailShare(this, detail?.shareInfo,
                    object : ShareActionViewHolder.OnShareClickListener {
                        override fun onShare(view: View?, action: ShareAction?) {
                            when (action) {
                                ShareAction.Edit -> {
                                    val intent = Intent(this@DiaryDetailActivityKt,
                                            CreateDiaryActivity::class.java)
                                    intent.putExtra("diary_id", diaryId)
                                    startActivity(intent)
                                }
                                ShareAction.REPORT -> {
                                    val reportIntent = Intent(this@DiaryDetailActivityKt,
                                            ReportActivity::class.java)
                                    reportIntent.putExtra("id", diaryId)
                                    reportIntent.putExtra("kind", "diary")
                                    startActivity(reportIntent)
                                }
                                else -> {}
                            }
                        }
                    }, if (isMyDiary()) ShareAction.Edit else ShareAction.REPORT)
        }
    }

    private fun isMyDiary(): Boolean {
        // Without a loaded detail, the author id falls back to 0 for the comparison.
        val userId = if (detail == null) 0L else detail!!.userId
        val user = UserSession.getInstance()
          .getUser(this)
        return user != null && user.id == userId
    }

    private val isDisableEdit: Boolean
        get() {
            return detail?.isLock ?: false
        }


    private fun onAddFollow() {
        if (null != detail && null != detail!!.user) {
            // Cancels any earlier follow request so only one subscription is alive. The login
            // check can still refuse the new one.
            CommonUtil.unSubscribeSubs(followUserActionSub)
            if (AuthUtil.loginBindCheck(this)) {
                followUserActionSub = HljHttpSubscriber.buildSubscriber(this)
                  .setOnNextListener(object : SubscriberOnNextListener<Any?> {
                      override fun onNext(`object`: Any?) {
                          // On success the follow button is hidden and the go-to-author area is
                          // shown, the same state setActionLayout uses for followed authors.
                          ToastUtil.showToast(this@DiaryDetailActivityKt, "关注成功！", 0)
                          val goMan = findViewById<LinearLayout>(R.id.ll_go_main)
                          goMan.visibility = View.VISIBLE
                          val addFollow = findViewById<TextView>(R.id.tv_add_follow)
                          addFollow.visibility = View.GONE
                      }
                  })
                  .build()
                val observable = CommonApi.followOrUnfollowUserObb(detail!!.userId)
                observable.subscribe(followUserActionSub)
            }
        }
    }

    private fun onGoMain() {
        if (detail == null) {
            return
        }
        val postcard = ARouter.getInstance()
                .build("/app/user_home_activity")
        // Opens the author's home page by author id. The call is skipped until a detail is loaded.
        postcard.withLong("id", detail!!.userId)
                .navigation(this)
    }

    private fun setWebView() {
        // Takes a web view from the shared preload pool instead of inflating one.
        webView = PreloadWebView.getInstance()
                .getWebView(this)
        val frameContent = findViewById<FrameLayout>(R.id.fl_content)
        frameContent.addView(webView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT)
        webView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Queues message 4398 a short 10 ms later and starts the first read-progress query
                // right away.
                handler.sendEmptyMessageDelayed(4398, 10)
                loopReadOver(true)
            }

            @RequiresApi(21)
            override fun shouldInterceptRequest(view: WebView,
                                                request: WebResourceRequest): WebResourceResponse? {
                // POST requests are never intercepted, and null lets the web view load them
                // itself. Other requests go through the String overload below.
                return if (request.method == "POST") {
                    null
                } else shouldInterceptRequest(view,
                        request.url.toString())
            }

            override fun shouldInterceptRequest(view: WebView,
                                                url: String): WebResourceResponse? {
                // Resource loading is delegated to the Sonic session, which can serve a cached
                // copy. A null result makes the web view fetch normally.
                return HljSonicSession.getInstance()
                        .requestResource(url)
            }

        })
        val view: View = webView
        // The page is loaded only once the view has been laid out. Otherwise a one-shot layout
        // listener removes itself and then starts the load with the same URL and handler.
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            webView.loadPath(URL + diaryId, handler)
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                            oldLeft: Int, oldTop: Int, oldRight: Int,
                                            oldBottom: Int) {
                    v.removeOnLayoutChangeListener(this)
                    webView.loadPath(URL + diaryId, handler)
                }
            })
        }
    }

    private fun loopReadOver(loadJs: Boolean) {
        val delay = 1000
        if (loadJs) {
            // Asks the page for its read-over info through a script call. No timer is posted here,
            // so the next tick depends on a reply arriving as message 13.
            webView.loadUrl("javascript:window.handler.getPageReadOverInfo(getPageReadOver())")
        } else {
            handler.sendEmptyMessageDelayed(4396,
                    delay.toLong())
        }
    }

    private fun clearCache() {
        // The cache key is the diary id as a string, the same session key getDiaryDetail reads and
        // writes.
        SonicUtils.removeSessionCache(diaryId.toString())
    }

    private fun getDiaryDetail() {
        // The SupervisorJob is the parent, so the returned job is the child coroutine that
        // onFinish cancels.
        job = GlobalScope.launch(SupervisorJob() + Dispatchers.Main.immediate) {
            val session = diaryId.toString()
            val type = object : TypeToken<HljHttpResult<DiaryDetail>>() {

            }.type
            // The cached JSON is read and parsed off the main thread. An empty or missing cache
            // leaves detail null.
            detail = withContext(Dispatchers.IO) {
                cacheData = HljSonicSession.getInstance().getCacheData(session)
                if (cacheData.isNullOrEmpty()) {
                    null
                } else {
                    GsonUtil.getGsonInstance()
                        .fromJson<HljHttpResult<DiaryDetail>>(cacheData, type).data
                }
            }
            // Cached data fills the header immediately. Without it, the progress bar stays visible
            // until the network call ends.
            if (null != detail) {
                setActionLayout(detail!!)
            }else{
                findViewById<View>(R.id.progress_bar).toVisible()
            }
            val responseJson = withContext(Dispatchers.IO) {
                var result: JsonElement? = null
                try {
                    // The synchronous Retrofit call runs on the IO dispatcher. Any failure is
                    // treated like an empty body.
                    result = HljHttp.getRetrofit()
                        .create(DiaryService::class.java)
                        .getDiaryDetail2(diaryId)
                        .execute()
                        .body()
                } catch (e: Throwable) {

                }
                result
            }
            // The progress bar is hidden whether or not the request succeeded. A null body ends
            // the load with the cached state kept.
            findViewById<View>(R.id.progress_bar).toGone()
            if (responseJson == null) {
                return@launch
            }

            val result =
                GsonUtil.getGsonInstance().fromJson<HljHttpResult<DiaryDetail>>(responseJson, type)
            if (result.data == null) {
                return@launch
            }
            // The header is refreshed from fresh data even when the content is unchanged, so
            // follow state and author info stay current.
            setActionLayout(result.data)
            // An unchanged updatedAt means the cached copy is current. For example, cache and
            // server both at the same timestamp skip the page push and the cache write.
            if (detail != null && result.data?.updatedAt == detail?.updatedAt) {
                return@launch
            }
            detail = result.data
            cacheData = responseJson.toString()
            // Pushes the new JSON into the page at once, in addition to the 4398 push after page
            // load.
            webView.loadUrl("javascript:window.setPageData($cacheData)")
            withContext(Dispatchers.IO) {
                val sessionData = SonicDataHelper.SessionData()
                sessionData.sessionId = session
                // The expiry comes from the diary's update time, or the current time when that is
                // missing.
                sessionData.expiredTime = detail!!.updatedAt?.millis ?: System.currentTimeMillis()
                // The hash and the saved text come from the same cacheData string.
                sessionData.htmlSha1 = SonicUtils.getSHA1(cacheData)
                // Size is taken from the data being saved for this session.
                sessionData.htmlSize = cacheData?.toByteArray()?.size?.toLong() ?: 0L

                HljSonicSession.getInstance().saveData(session, sessionData, cacheData)
            }
        }
    }

    private fun setActionLayout(detail: DiaryDetail) {
        // With no author object, the whole header is left as it is.
        val author = detail.user ?: return
        val avatarView = findViewById<CommonAvatarView>(R.id.avatar_view)
        avatarView.setViewData(author.avatar, author.verifiedLevel, author.member)
        val userName = findViewById<TextView>(R.id.tv_user_name)
        userName.text = author.name

        val tvLevel = findViewById<TextView>(R.id.tv_level)
        // The level badge is shown only when a level with an id above 2 exists. For example, id 3
        // shows its code, while id 2 or a missing level hides the badge.
        if (null == author.growth || author.growth!!.level == null || (author.growth!!.level!!.id
                        <= 2)) {
            tvLevel.visibility = View.GONE
        } else {
            tvLevel.visibility = View.VISIBLE
            tvLevel.text = author.growth!!.level!!.code
        }
        val weddingDate = HljTimeUtils.getWeddingDate(author.weddingDay, author.isPending,
                author.isMale)
        val weddingDateTV = findViewById<TextView>(R.id.tv_wedding_date)
        // Verified authors, at level 1 or 2, show their verified title. Everyone else shows the
        // computed wedding date, or a placeholder text when it is empty.
        weddingDateTV.text = (if (author.verifiedLevel == 2) {
            author.verifiedTitle
        } else if (author.verifiedLevel == 1) {
            author.verifiedTitle
        } else {
            if (TextUtils.isEmpty(weddingDate)) "婚期未填" else weddingDate
        })
        val loginUser = UserSession.getInstance().getUser(this)
        // The current user never sees a follow button on their own diary.
        if (loginUser != null && loginUser.id == author.id) {
            findViewById<TextView>(R.id.tv_add_follow).visibility = View.GONE
            findViewById<View>(R.id.ll_go_main).visibility = View.VISIBLE
        } else {
            // The label is set for both states. When the author is already followed, the follow
            // button is then hidden in favour of the go-to-author area.
            findViewById<TextView>(R.id.tv_add_follow).setText(
                    if (author.isFollowing) R.string.label_followed___cm else R.string.label_follow1___cm)
            if (author.isFollowing) {
                findViewById<View>(R.id.ll_go_main).visibility = View.VISIBLE
                findViewById<View>(R.id.tv_add_follow).visibility = View.GONE
            } else {
                findViewById<View>(R.id.ll_go_main).visibility = View.GONE
                findViewById<View>(R.id.tv_add_follow).visibility = View.VISIBLE
            }
        }
    }

    override fun onFinish() {
        super.onFinish()
        // Stops the loading coroutine and any follow request still running, so neither touches the
        // views afterwards.
        job.cancel()
        CommonUtil.unSubscribeSubs(followUserActionSub)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping pending messages also stops the read-progress polling, so no queued tick calls
        // into the web view after it is destroyed.
        handler.removeCallbacksAndMessages(null)
        webView.destroy()
    }

    override fun onBackPressed() {
        // Uses the same tag that onComment gives the reply fragment, so Back closes the comments
        // panel before leaving the page.
        val fragment = supportFragmentManager.findFragmentByTag(
                "reply_detail_fragment")
        if (fragment != null) {
            supportFragmentManager.beginTransaction()
                    .remove(fragment)
                    .commit()
        } else {
            super.onBackPressed()
        }
    }

    fun onShowProductSku(item: ShopProduct) {
        (ARouter.getInstance().build("/diary_lib_service/product_sku_dialog").navigation() as ProductSkuDialogService)
            .show(this, supportFragmentManager, item, item.coverPath)
    }

    private fun onPreview(itemData: DiaryPreview) {
        // Without image URLs, no preview opens.
        if (itemData.imageUrls.isNullOrEmpty()) {
            return
        }
        // Wraps each URL as an image media item and opens the media pager at the index the page
        // supplied.
        val pms: ArrayList<BaseMedia> = ArrayList(itemData.imageUrls.size)
        for (url in itemData.imageUrls) {
            pms.add(BaseMedia(BaseImage(url)))
        }
        ARouter.getInstance().build("/video_lib/media_page_view_activity")
            .withInt("position", itemData.index)
            .withParcelableArrayList("medias", pms).navigation(this)
    }

    private fun onCollect(itemData: EquityInfo?) {
        // Expects detail to be loaded already. The flag toggles: false becomes true as a collect,
        // and true becomes false as an uncollect.
        if (!detail!!.isFollowed) {
            detail!!.isFollowed = true
            // Only a positive score earns the points dialog, whose click opens the equity page. A
            // score of 0 or missing info gets a plain success toast.
            if (itemData != null && itemData.score > 0) {
                IntegralDialogUtil.createLocationDialog(this,
                    itemData.upgradeLevel,
                    itemData.score,
                    "收藏",
                    View.OnClickListener {v->
                        HljViewTracker.fireViewClickEvent(v)
                        ARouter.getInstance().build("/app/user_equity_info_activity").navigation(this)
                    }
                )
            } else {
                ToastUtil.showCustomToast(this, R.string.msg_success_to_collect___cm)
            }
        } else {
            detail!!.isFollowed = false
            ToastUtil.showCustomToast(this, R.string.msg_success_to_un_collect___cm)
        }

    }

    private fun onPreloadData(jsonElements: List<JsonElement>?) {
        // A null or empty list from the page does nothing.
        if (jsonElements == null || jsonElements.isEmpty()) {
            return
        }
        val idList = ArrayList<Long>(jsonElements.size)

        for (item in jsonElements) {
            // Elements without an "id" contribute 0. For example, [{"id":5},{}] gives [5, 0]. A
            // non-object element throws, and the handler's catch drops the whole message.
            val id =
                if (item.asJsonObject.has("id")) item.asJsonObject.get("id").asLong else 0
            idList.add(id)
        }
        // Hands the ids to the Sonic session, which the handler's message name ties to preloading.
        HljSonicSession.getInstance().observe(idList)
    }


    private fun onComment() {

        // The author id falls back to -1 while no detail is loaded.
        val fragment = DiaryDetailReplyFragment.newInstance(diaryId,
                if (detail == null) -1 else detail!!.userId)
        // The close callback removes this fragment instance with the same slide animations it was
        // added with.
        fragment.setOnReplyDetailFragmentListener(object : DiaryDetailReplyFragment.OnReplyDetailFragmentListener {
            override fun onFragmentClose() {
                supportFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
                        .remove(fragment)
                        .commit()
            }

        })
        // Replaces the content of rl_content and tags the fragment so onBackPressed can find it.
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
                .replace(findViewById<View>(R.id.rl_content).id,
                        fragment,
                        "reply_detail_fragment")
                .commit()
    }

    private fun onShowMentions() {
        // Shows the mentions list for this diary as a dialog tagged "mentions".
        DiaryMentionsDialogFragment.newInstance(diaryId).show(supportFragmentManager, "mentions")
    }
}
