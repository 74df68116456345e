/*
 * Fills the router's lookup table with every route in the merchant_lib group. loadInto receives
 * the router's shared atlas map and puts one RouteMeta per path. Each RouteMeta ties the path to
 * an activity or fragment class, the group name, a map of extra names to integer type codes, a
 * priority and an extra int. The class keeps no state of its own: everything it produces goes into
 * the caller's map, and each path can be looked up there once loadInto returns.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dratenia.hljmerchanthomelibrary.views.activity.CaseDetailActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.CasePhotoDetailActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.CommentMediasPageViewActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.FranchiseeWorkListActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.HotelCalendarActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.HotelDetailPhotoActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.HotelPanoramaDetailActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.MerchantDetailActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.MerchantDressActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.MerchantPanoramaDetailActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.MerchantStoryActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.MerchantWorkListActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.SampleListActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.TopWeddingCustomActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.WeddingPlannerActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.WorkDetailActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.casedetail.CaseDetailContainerActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.comment.CommentServiceActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.comment.PostHotelCommentActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.comment.PostServiceCommentActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.comment.ServiceCommentDetailActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.comment.ServiceCommentListActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.HotelAddOfferActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.HotelChannelSubPageActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.HotelCommentDetailActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.HotelCoverManagerActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.HotelEditCoverActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.HotelEditDealsActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.HotelFeaturePrivilegeActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.HotelFollowListActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.HotelGuideDetailActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.HotelHallDetailActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.HotelHallMediaPageViewActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.HotelMediaPageViewActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.HotelMenuActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.HotelMenuListActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.HotelMenuMediaPageViewActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.HotelQuoteSuccessActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.HotelReservationSuccessActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.HotelWorkDetailActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.HotelWorkListActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.HotelWorkMediaActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.channel.FindHotelActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.decaration.HotelGiftActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.detail.HotelDescDetailActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.rank.HotelRankActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.theme.HotelThemeActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.jewelry.EditShopJewelrySeriesListActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.jewelry.JewelrySeriesDetailActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.jewelry.SelectJewelrySeriesActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.report.ReportCaseActivity;
import com.dratenia.hljmerchanthomelibrary.views.fragment.hotel.HotelChannelFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements the router's group contract through one method. Every path registered here begins
 * with /merchant_lib/ and is paired with the group string merchant_lib, so a new or renamed route
 * should keep the path prefix and the group argument in step.
 */
public class ARouter$$Group$$merchant_lib implements IRouteGroup {
  /**
   * Writes into the caller's map rather than returning a new one. Map.put replaces any earlier
   * value under the same key, so a path already in atlas is overwritten by the entry built here.
   * No path repeats within this method, so no put here overwrites another, and calling it twice
   * leaves the same set of keys.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each put uses the same string as the map key and as the RouteMeta path, so a lookup by key
    // and the path stored in the meta agree. The double-brace HashMap lists the extras the target
    // declares, with a type code for each. -1 is the priority, and -2147483648 is
    // Integer.MIN_VALUE, the extra int used by every route here except the follow-list route. This
    // route declares one extra, id, with code 4.
    atlas.put("/merchant_lib/case_detail_activity", RouteMeta.build(RouteType.ACTIVITY, CaseDetailActivity.class, "/merchant_lib/case_detail_activity", "merchant_lib", new HashMap<String, Integer>() {{put("id", 4); }}, -1, -2147483648));
    // Declares the same single id key with the same code 4 as the case detail route above, so both
    // case screens accept an id extra declared the same way.
    atlas.put("/merchant_lib/case_detail_container_activity", RouteMeta.build(RouteType.ACTIVITY, CaseDetailContainerActivity.class, "/merchant_lib/case_detail_container_activity", "merchant_lib", new HashMap<String, Integer>() {{put("id", 4); }}, -1, -2147483648));
    // Three extras carrying three different codes: ids has 9, id has 4 and position has 3. Each
    // therefore has a distinct declared type. The order of the put calls inside the braces has no
    // effect on the resulting map.
    atlas.put("/merchant_lib/case_photo_detail_activity", RouteMeta.build(RouteType.ACTIVITY, CasePhotoDetailActivity.class, "/merchant_lib/case_photo_detail_activity", "merchant_lib", new HashMap<String, Integer>() {{put("ids", 9); put("id", 4); put("position", 3); }}, -1, -2147483648));
    // need_load_comment carries code 0, the code also given to the is_ flags on later routes.
    // comment carries 10, the code shared by find_hotel, hotel_deal, hall and merchant on other
    // routes.
    atlas.put("/merchant_lib/comment_medias_page_view_activity", RouteMeta.build(RouteType.ACTIVITY, CommentMediasPageViewActivity.class, "/merchant_lib/comment_medias_page_view_activity", "merchant_lib", new HashMap<String, Integer>() {{put("need_load_comment", 0); put("comment", 10); }}, -1, -2147483648));
    atlas.put("/merchant_lib/comment_service_activity", RouteMeta.build(RouteType.ACTIVITY, CommentServiceActivity.class, "/merchant_lib/comment_service_activity", "merchant_lib", new HashMap<String, Integer>() {{put("sub_order_no", 8); put("comment", 10); put("merchant_Id", 4); put("know_type", 3); }}, -1, -2147483648));
    // Passing null instead of a map means this route declares no extras at all. The same holds for
    // every other entry below built with null.
    atlas.put("/merchant_lib/edit_shop_jewelry_series_list_activity", RouteMeta.build(RouteType.ACTIVITY, EditShopJewelrySeriesListActivity.class, "/merchant_lib/edit_shop_jewelry_series_list_activity", "merchant_lib", null, -1, -2147483648));
    // The single extra find_hotel uses code 10, the same code as the comment extras above.
    atlas.put("/merchant_lib/find_hotel_activity", RouteMeta.build(RouteType.ACTIVITY, FindHotelActivity.class, "/merchant_lib/find_hotel_activity", "merchant_lib", new HashMap<String, Integer>() {{put("find_hotel", 10); }}, -1, -2147483648));
    // kind uses code 3, while merchant_id and property_id both use 4. Compare propertyId on the
    // two wedding routes near the end, which is a differently spelled key with code 3.
    atlas.put("/merchant_lib/franchisee_work_list_activity", RouteMeta.build(RouteType.ACTIVITY, FranchiseeWorkListActivity.class, "/merchant_lib/franchisee_work_list_activity", "merchant_lib", new HashMap<String, Integer>() {{put("kind", 3); put("merchant_id", 4); put("property_id", 4); }}, -1, -2147483648));
    atlas.put("/merchant_lib/hotel_add_offer_activity", RouteMeta.build(RouteType.ACTIVITY, HotelAddOfferActivity.class, "/merchant_lib/hotel_add_offer_activity", "merchant_lib", new HashMap<String, Integer>() {{put("hotel_deal", 10); }}, -1, -2147483648));
    // Four extras: merchant_user_id and merchant_id share code 4, user_chat_platform uses 3, and
    // hall uses 10.
    atlas.put("/merchant_lib/hotel_calendar_activity", RouteMeta.build(RouteType.ACTIVITY, HotelCalendarActivity.class, "/merchant_lib/hotel_calendar_activity", "merchant_lib", new HashMap<String, Integer>() {{put("merchant_user_id", 4); put("user_chat_platform", 3); put("hall", 10); put("merchant_id", 4); }}, -1, -2147483648));
    // The only entry whose type is RouteType.FRAGMENT, so this path resolves to a fragment class
    // instead of an activity. It declares no extras.
    atlas.put("/merchant_lib/hotel_channel_fragment", RouteMeta.build(RouteType.FRAGMENT, HotelChannelFragment.class, "/merchant_lib/hotel_channel_fragment", "merchant_lib", null, -1, -2147483648));
    atlas.put("/merchant_lib/hotel_channel_sub_page_activity", RouteMeta.build(RouteType.ACTIVITY, HotelChannelSubPageActivity.class, "/merchant_lib/hotel_channel_sub_page_activity", "merchant_lib", null, -1, -2147483648));
    // Like the other detail routes keyed only by id, it declares one extra, id, with code 4.
    atlas.put("/merchant_lib/hotel_comment_detail_activity", RouteMeta.build(RouteType.ACTIVITY, HotelCommentDetailActivity.class, "/merchant_lib/hotel_comment_detail_activity", "merchant_lib", new HashMap<String, Integer>() {{put("id", 4); }}, -1, -2147483648));
    atlas.put("/merchant_lib/hotel_cover_manager_activity", RouteMeta.build(RouteType.ACTIVITY, HotelCoverManagerActivity.class, "/merchant_lib/hotel_cover_manager_activity", "merchant_lib", null, -1, -2147483648));
    // merchant is declared with code 10 here and again on the hotel media page view route, so both
    // screens take that extra with the same code.
    atlas.put("/merchant_lib/hotel_desc_detail_activity", RouteMeta.build(RouteType.ACTIVITY, HotelDescDetailActivity.class, "/merchant_lib/hotel_desc_detail_activity", "merchant_lib", new HashMap<String, Integer>() {{put("merchant", 10); }}, -1, -2147483648));
    // tab uses code 3 while mark_id and id use 4. mark_id appears again with code 4 on the service
    // comment list route.
    atlas.put("/merchant_lib/hotel_detail_photo_activity", RouteMeta.build(RouteType.ACTIVITY, HotelDetailPhotoActivity.class, "/merchant_lib/hotel_detail_photo_activity", "merchant_lib", new HashMap<String, Integer>() {{put("tab", 3); put("mark_id", 4); put("id", 4); }}, -1, -2147483648));
    atlas.put("/merchant_lib/hotel_edit_cover_activity", RouteMeta.build(RouteType.ACTIVITY, HotelEditCoverActivity.class, "/merchant_lib/hotel_edit_cover_activity", "merchant_lib", null, -1, -2147483648));
    atlas.put("/merchant_lib/hotel_edit_deals_activity", RouteMeta.build(RouteType.ACTIVITY, HotelEditDealsActivity.class, "/merchant_lib/hotel_edit_deals_activity", "merchant_lib", null, -1, -2147483648));
    atlas.put("/merchant_lib/hotel_feature_privilege_activity", RouteMeta.build(RouteType.ACTIVITY, HotelFeaturePrivilegeActivity.class, "/merchant_lib/hotel_feature_privilege_activity", "merchant_lib", null, -1, -2147483648));
    // The one route whose last argument is 1 rather than Integer.MIN_VALUE. Every other field
    // follows the pattern of its neighbours: -1 priority and no extras.
    atlas.put("/merchant_lib/hotel_follow_list_activity", RouteMeta.build(RouteType.ACTIVITY, HotelFollowListActivity.class, "/merchant_lib/hotel_follow_list_activity", "merchant_lib", null, -1, 1));
    atlas.put("/merchant_lib/hotel_gift_activity", RouteMeta.build(RouteType.ACTIVITY, HotelGiftActivity.class, "/merchant_lib/hotel_gift_activity", "merchant_lib", null, -1, -2147483648));
    // sort is declared with code 8, the code also used for order_no, path, cover_path, text_hint
    // and style_image_info on other routes. id keeps code 4.
    atlas.put("/merchant_lib/hotel_guide_detail_activity", RouteMeta.build(RouteType.ACTIVITY, HotelGuideDetailActivity.class, "/merchant_lib/hotel_guide_detail_activity", "merchant_lib", new HashMap<String, Integer>() {{put("id", 4); put("sort", 8); }}, -1, -2147483648));
    atlas.put("/merchant_lib/hotel_hall_detail_activity", RouteMeta.build(RouteType.ACTIVITY, HotelHallDetailActivity.class, "/merchant_lib/hotel_hall_detail_activity", "merchant_lib", new HashMap<String, Integer>() {{put("id", 4); }}, -1, -2147483648));
    // tag is declared with code 4, the same as merchant_id, so both extras on this route share one
    // code.
    atlas.put("/merchant_lib/hotel_hall_media_page_view_activity", RouteMeta.build(RouteType.ACTIVITY, HotelHallMediaPageViewActivity.class, "/merchant_lib/hotel_hall_media_page_view_activity", "merchant_lib", new HashMap<String, Integer>() {{put("tag", 4); put("merchant_id", 4); }}, -1, -2147483648));
    atlas.put("/merchant_lib/hotel_media_page_view_activity", RouteMeta.build(RouteType.ACTIVITY, HotelMediaPageViewActivity.class, "/merchant_lib/hotel_media_page_view_activity", "merchant_lib", new HashMap<String, Integer>() {{put("merchant", 10); }}, -1, -2147483648));
    atlas.put("/merchant_lib/hotel_menu_activity", RouteMeta.build(RouteType.ACTIVITY, HotelMenuActivity.class, "/merchant_lib/hotel_menu_activity", "merchant_lib", new HashMap<String, Integer>() {{put("merchant_id", 4); put("menu_id", 4); }}, -1, -2147483648));
    atlas.put("/merchant_lib/hotel_menu_list_activity", RouteMeta.build(RouteType.ACTIVITY, HotelMenuListActivity.class, "/merchant_lib/hotel_menu_list_activity", "merchant_lib", new HashMap<String, Integer>() {{put("merchant_id", 4); }}, -1, -2147483648));
    // Declares the same two keys with the same codes as the hall media route, so a caller can
    // build extras for either media viewer in the same way.
    atlas.put("/merchant_lib/hotel_menu_media_page_view_activity", RouteMeta.build(RouteType.ACTIVITY, HotelMenuMediaPageViewActivity.class, "/merchant_lib/hotel_menu_media_page_view_activity", "merchant_lib", new HashMap<String, Integer>() {{put("tag", 4); put("merchant_id", 4); }}, -1, -2147483648));
    // id and merchant_id both carry code 4, matching how those two keys are declared on the
    // jewelry series detail route.
    atlas.put("/merchant_lib/hotel_panorama_detail_activity", RouteMeta.build(RouteType.ACTIVITY, HotelPanoramaDetailActivity.class, "/merchant_lib/hotel_panorama_detail_activity", "merchant_lib", new HashMap<String, Integer>() {{put("id", 4); put("merchant_id", 4); }}, -1, -2147483648));
    atlas.put("/merchant_lib/hotel_quote_success_activity", RouteMeta.build(RouteType.ACTIVITY, HotelQuoteSuccessActivity.class, "/merchant_lib/hotel_quote_success_activity", "merchant_lib", null, -1, -2147483648));
    // type is declared with code 3. The work detail route also has a key named type with code 3.
    atlas.put("/merchant_lib/hotel_rank_activity", RouteMeta.build(RouteType.ACTIVITY, HotelRankActivity.class, "/merchant_lib/hotel_rank_activity", "merchant_lib", new HashMap<String, Integer>() {{put("type", 3); }}, -1, -2147483648));
    atlas.put("/merchant_lib/hotel_reservation_success_activity", RouteMeta.build(RouteType.ACTIVITY, HotelReservationSuccessActivity.class, "/merchant_lib/hotel_reservation_success_activity", "merchant_lib", new HashMap<String, Integer>() {{put("id", 4); }}, -1, -2147483648));
    atlas.put("/merchant_lib/hotel_theme_activity", RouteMeta.build(RouteType.ACTIVITY, HotelThemeActivity.class, "/merchant_lib/hotel_theme_activity", "merchant_lib", new HashMap<String, Integer>() {{put("id", 4); }}, -1, -2147483648));
    atlas.put("/merchant_lib/hotel_work_detail_activity", RouteMeta.build(RouteType.ACTIVITY, HotelWorkDetailActivity.class, "/merchant_lib/hotel_work_detail_activity", "merchant_lib", new HashMap<String, Integer>() {{put("id", 4); }}, -1, -2147483648));
    // Only merchant_id, with code 4, which is the same single extra the hotel menu list route
    // declares.
    atlas.put("/merchant_lib/hotel_work_list_activity", RouteMeta.build(RouteType.ACTIVITY, HotelWorkListActivity.class, "/merchant_lib/hotel_work_list_activity", "merchant_lib", new HashMap<String, Integer>() {{put("merchant_id", 4); }}, -1, -2147483648));
    // No extras are declared, unlike the hotel work detail route just above, which declares id.
    atlas.put("/merchant_lib/hotel_work_media_activity", RouteMeta.build(RouteType.ACTIVITY, HotelWorkMediaActivity.class, "/merchant_lib/hotel_work_media_activity", "merchant_lib", null, -1, -2147483648));
    atlas.put("/merchant_lib/jewelry_series_detail_activity", RouteMeta.build(RouteType.ACTIVITY, JewelrySeriesDetailActivity.class, "/merchant_lib/jewelry_series_detail_activity", "merchant_lib", new HashMap<String, Integer>() {{put("id", 4); put("merchant_id", 4); }}, -1, -2147483648));
    // Eight extras: seven int_scroll_to_ keys all with code 3, and id with code 4. Adding another
    // scroll target means one more put here, using the code that matches how the target reads it.
    atlas.put("/merchant_lib/merchant_detail_activity", RouteMeta.build(RouteType.ACTIVITY, MerchantDetailActivity.class, "/merchant_lib/merchant_detail_activity", "merchant_lib", new HashMap<String, Integer>() {{put("int_scroll_to_work", 3); put("int_scroll_to_seasonal", 3); put("int_scroll_to_comment", 3); put("int_scroll_to_case", 3); put("id", 4); put("int_scroll_to_note", 3); put("int_scroll_to_coupon", 3); put("int_scroll_to_jewelry_series", 3); }}, -1, -2147483648));
    // category_id and merchant_id both use code 4.
    atlas.put("/merchant_lib/merchant_dress_activity", RouteMeta.build(RouteType.ACTIVITY, MerchantDressActivity.class, "/merchant_lib/merchant_dress_activity", "merchant_lib", new HashMap<String, Integer>() {{put("category_id", 4); put("merchant_id", 4); }}, -1, -2147483648));
    // path and cover_path are declared with code 8, and merchant_id with 4. The key path here is
    // an extra name, separate from the route path string given as the key of this put.
    atlas.put("/merchant_lib/merchant_panorama_detail_activity", RouteMeta.build(RouteType.ACTIVITY, MerchantPanoramaDetailActivity.class, "/merchant_lib/merchant_panorama_detail_activity", "merchant_lib", new HashMap<String, Integer>() {{put("path", 8); put("cover_path", 8); put("merchant_id", 4); }}, -1, -2147483648));
    // index uses code 3 and id uses 4, the same split as position and id on the case photo route.
    atlas.put("/merchant_lib/merchant_story_activity", RouteMeta.build(RouteType.ACTIVITY, MerchantStoryActivity.class, "/merchant_lib/merchant_story_activity", "merchant_lib", new HashMap<String, Integer>() {{put("index", 3); put("id", 4); }}, -1, -2147483648));
    // is_select carries code 0, the code shared by the other is_ flags and need_load_comment.
    atlas.put("/merchant_lib/merchant_work_list_activity", RouteMeta.build(RouteType.ACTIVITY, MerchantWorkListActivity.class, "/merchant_lib/merchant_work_list_activity", "merchant_lib", new HashMap<String, Integer>() {{put("is_select", 0); put("id", 4); }}, -1, -2147483648));
    // The only extra is text_hint, with code 8.
    atlas.put("/merchant_lib/post_hotel_comment_activity", RouteMeta.build(RouteType.ACTIVITY, PostHotelCommentActivity.class, "/merchant_lib/post_hotel_comment_activity", "merchant_lib", new HashMap<String, Integer>() {{put("text_hint", 8); }}, -1, -2147483648));
    atlas.put("/merchant_lib/post_service_comment_activity", RouteMeta.build(RouteType.ACTIVITY, PostServiceCommentActivity.class, "/merchant_lib/post_service_comment_activity", "merchant_lib", null, -1, -2147483648));
    // The keys merchantId and caseId are camel case, so they are separate strings from merchant_id
    // and id on the other routes even though all four use code 4.
    atlas.put("/merchant_lib/report_case_activity", RouteMeta.build(RouteType.ACTIVITY, ReportCaseActivity.class, "/merchant_lib/report_case_activity", "merchant_lib", new HashMap<String, Integer>() {{put("merchantId", 4); put("caseId", 4); }}, -1, -2147483648));
    atlas.put("/merchant_lib/sample_list_activity", RouteMeta.build(RouteType.ACTIVITY, SampleListActivity.class, "/merchant_lib/sample_list_activity", "merchant_lib", null, -1, -2147483648));
    atlas.put("/merchant_lib/select_jewelry_series_activity", RouteMeta.build(RouteType.ACTIVITY, SelectJewelrySeriesActivity.class, "/merchant_lib/select_jewelry_series_activity", "merchant_lib", null, -1, -2147483648));
    // Two flags with code 0 and id with 4. is_from_work_detail appears again with the same code on
    // the service comment list route below.
    atlas.put("/merchant_lib/service_comment_detail_activity", RouteMeta.build(RouteType.ACTIVITY, ServiceCommentDetailActivity.class, "/merchant_lib/service_comment_detail_activity", "merchant_lib", new HashMap<String, Integer>() {{put("is_from_merchant_home", 0); put("id", 4); put("is_from_work_detail", 0); }}, -1, -2147483648));
    // Six extras: four ids with code 4 (work_id, merchant_user_id, mark_id and merchant_id) and
    // two flags with code 0 (is_hotel and is_from_work_detail).
    atlas.put("/merchant_lib/service_comment_list_activity", RouteMeta.build(RouteType.ACTIVITY, ServiceCommentListActivity.class, "/merchant_lib/service_comment_list_activity", "merchant_lib", new HashMap<String, Integer>() {{put("work_id", 4); put("merchant_user_id", 4); put("mark_id", 4); put("merchant_id", 4); put("is_hotel", 0); put("is_from_work_detail", 0); }}, -1, -2147483648));
    // propertyId is declared with code 3, while the franchisee route declares property_id with 4.
    // The two keys differ in both spelling and code.
    atlas.put("/merchant_lib/top_wedding_custom_activity", RouteMeta.build(RouteType.ACTIVITY, TopWeddingCustomActivity.class, "/merchant_lib/top_wedding_custom_activity", "merchant_lib", new HashMap<String, Integer>() {{put("propertyId", 3); }}, -1, -2147483648));
    // plannerId uses code 4 and propertyId uses 3, the same code propertyId has on the route
    // above.
    atlas.put("/merchant_lib/wedding_planner_activity", RouteMeta.build(RouteType.ACTIVITY, WeddingPlannerActivity.class, "/merchant_lib/wedding_planner_activity", "merchant_lib", new HashMap<String, Integer>() {{put("plannerId", 4); put("propertyId", 3); }}, -1, -2147483648));
    // The last and largest entry, with nine extras spread over codes 0, 3, 4 and 8. The paths run
    // in alphabetical order, so a new route goes where its path sorts, although the map itself
    // does not depend on the order of the puts.
    atlas.put("/merchant_lib/work_detail_activity", RouteMeta.build(RouteType.ACTIVITY, WorkDetailActivity.class, "/merchant_lib/work_detail_activity", "merchant_lib", new HashMap<String, Integer>() {{put("order_no", 8); put("is_snapshot", 0); put("is_scroll_to_case_photo", 0); put("id", 4); put("type", 3); put("is_scroll_to_service_info", 0); put("is_scroll_to_comment", 0); put("order_id", 4); put("style_image_info", 8); }}, -1, -2147483648));
  }
}
