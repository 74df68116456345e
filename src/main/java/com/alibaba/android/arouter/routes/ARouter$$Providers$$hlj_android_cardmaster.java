/*
 * Registers eleven service implementations with the router, each keyed by the fully qualified name
 * of the interface it provides rather than by its path. A caller asking the router for an
 * interface by type finds its entry here, while the path and group in each RouteMeta still allow
 * lookup by path. loadInto only writes into the supplied map, and under Map.put a key already
 * present from another module is overwritten.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.dratenia.cardmaster.moudles.ActivityLifeServiceImpl;
import com.dratenia.cardmaster.moudles.ApplicationConfigImpl;
import com.dratenia.cardmaster.moudles.BannerJumpImpl;
import com.dratenia.cardmaster.moudles.PayTypeAgentRouteImpl;
import com.dratenia.cardmaster.moudles.MerchantHomeServiceImpl;
import com.dratenia.cardmaster.moudles.NoticeServiceImpl;
import com.dratenia.cardmaster.moudles.SupportJumpImpl;
import com.dratenia.cardmaster.router.degrade.DegradeServiceImpl;
import com.dratenia.cardmaster.router.replace.PathReplaceServiceImpl;
import com.dratenia.cardmaster.utils.modules.ApolloConfigRouteImpl;
import com.dratenia.cardmaster.utils.modules.WebHandlerImpl;

import java.util.Map;

public class ARouter$$Providers$$hlj_android_cardmaster implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // These first two keys name the router's own DegradeService and PathReplaceService interfaces,
    // so the router picks up these implementations for its own use. They sit in the hlj group,
    // unlike the app_service entries below.
    providers.put("com.alibaba.android.arouter.facade.service.DegradeService", RouteMeta.build(RouteType.PROVIDER, DegradeServiceImpl.class, "/hlj/degrade_service", "hlj", null, -1, -2147483648));
    providers.put("com.alibaba.android.arouter.facade.service.PathReplaceService", RouteMeta.build(RouteType.PROVIDER, PathReplaceServiceImpl.class, "/hlj/path_replace_service", "hlj", null, -1, -2147483648));
    // A key string must match the interface's fully qualified name exactly, since that name is
    // what type-based lookup uses. The key and the path are independent, so changing one leaves
    // the other as it was.
    providers.put("com.dratenia.hljcommonlibrary.modules.services.ApolloConfigService", RouteMeta.build(RouteType.PROVIDER, ApolloConfigRouteImpl.class, "/app_service/apollo_config", "app_service", null, -1, -2147483648));
    providers.put("com.dratenia.hljcommonlibrary.modules.services.ApplicationConfigService", RouteMeta.build(RouteType.PROVIDER, ApplicationConfigImpl.class, "/app_service/application_config", "app_service", null, -1, -2147483648));
    providers.put("com.dratenia.hljcommonlibrary.modules.services.BannerJumpService", RouteMeta.build(RouteType.PROVIDER, BannerJumpImpl.class, "/app_service/banner_jump", "app_service", null, -1, -2147483648));
    providers.put("com.dratenia.hljcommonlibrary.modules.services.ActivityLifeService", RouteMeta.build(RouteType.PROVIDER, ActivityLifeServiceImpl.class, "/app_service/get_activity_histories", "app_service", null, -1, -2147483648));
    providers.put("com.dratenia.hljcommonlibrary.modules.services.SupportJumpService", RouteMeta.build(RouteType.PROVIDER, SupportJumpImpl.class, "/app_service/go_to_support", "app_service", null, -1, -2147483648));
    providers.put("com.dratenia.hljcommonlibrary.modules.services.MerchantHomeService", RouteMeta.build(RouteType.PROVIDER, MerchantHomeServiceImpl.class, "/app_service/merchant_home", "app_service", null, -1, -2147483648));
    providers.put("com.dratenia.hljcommonlibrary.modules.services.NoticeService", RouteMeta.build(RouteType.PROVIDER, NoticeServiceImpl.class, "/app_service/notice", "app_service", null, -1, -2147483648));
    // The group argument always equals the path's first segment, here app_service for
    // /app_service/pay_type_pay_agent.
    providers.put("com.dratenia.hljcommonlibrary.modules.services.PayTypesService", RouteMeta.build(RouteType.PROVIDER, PayTypeAgentRouteImpl.class, "/app_service/pay_type_pay_agent", "app_service", null, -1, -2147483648));
    providers.put("com.example.suncloud.hljweblibrary.utils.modules.WebHandlerService", RouteMeta.build(RouteType.PROVIDER, WebHandlerImpl.class, "/app_service/web_handler", "app_service", null, -1, -2147483648));
  }
}
