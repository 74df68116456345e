/*
 * Keeps one shared CommonSettingWrap, which callers store through setSettingWrap, and reads the
 * per-project trendy-day settings from it. getTrendy maps a project id to a settings section
 * through BaseProperty checks. The hotel helpers build on getTrendy. As a LifecycleObserver, the
 * object cancels job when an observed owner is destroyed.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.setting

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.dratenia.hljcommonlibrary.base_models.BaseProperty
import com.dratenia.hljcorewraplibrary.mvvm.coroutines.MainScopeDelegate
import com.dratenia.hljhttplibrary.HljHttp
import com.dratenia.hljmerchanthomelibrary.api.MerchantServiceKt
import com.dratenia.hljmerchanthomelibrary.model.setting.CommonSettingWrap
import com.dratenia.hljmerchanthomelibrary.model.setting.TrendyDay
import kotlinx.coroutines.Job

object ChannelSet : LifecycleObserver, MainScopeDelegate {

    private val retrofit: MerchantServiceKt by lazy {
        HljHttp.getRetrofit().create(MerchantServiceKt::class.java)
    }
    /**
     * Every getter reads this shared cache. Until it is set, every trendy lookup returns null.
     */
    private var settingWrap: CommonSettingWrap? = null
    private var job: Job? = null

    @JvmStatic
    fun getSettingWrap(): CommonSettingWrap? {
        return settingWrap
    }

    @JvmStatic
    fun setSettingWrap(settingWrap: CommonSettingWrap?) {
        ChannelSet.settingWrap = settingWrap
    }

    @JvmStatic
    fun getTrendy(projectId: Int): TrendyDay? {
        // The checks run in order and the first match wins. An id that matches no check gives
        // null.
        return when {
            BaseProperty.isWeddingDressPhoto(projectId.toLong()) -> {
                settingWrap?.weddingPhoto?.trendyDay
            }
            BaseProperty.isWeddingDress(projectId.toLong()) -> {
                settingWrap?.weddingDress?.trendyDay
            }
            BaseProperty.isWeddingPlan(projectId.toLong()) -> {
                settingWrap?.weddingPlan?.trendyDay
            }
            BaseProperty.isHotel(projectId.toLong()) -> {
                settingWrap?.weddingHotel?.trendyDay
            }
            else -> {
                null
            }
        }
    }

    @JvmStatic
    fun getHotelTrendy(): TrendyDay? {
        // Passes the fixed id 13 through getTrendy's checks, so the first matching check picks the
        // section.
        return getTrendy(13)
    }

    @JvmStatic
    fun isHotelGoing():Boolean{
        val hotelTrendy = getHotelTrendy()
        // Gives false when the settings, the section or its trendyDay is missing.
        return hotelTrendy?.isShowTrendy() ?: false
    }

    /**
     * Runs when any lifecycle owner this object observes reaches ON_DESTROY. It cancels job only
     * if job is set.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        job?.cancel()
    }
}
