/*
 * Registers the fourteen routes of the "note_lib" group by putting them into a caller-owned map
 * keyed by path. Each value is a RouteMeta holding the route type, target class, stored path,
 * group name, a table of extra names to type codes, priority -1 and an extra flag. The class keeps
 * no state, and each call builds fresh RouteMeta objects and parameter maps.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dratenia.hljnotelibrary.views.activities.ChoosePostMerchantActivity;
import com.dratenia.hljnotelibrary.views.activities.MerchantNoteActivity;
import com.dratenia.hljnotelibrary.views.activities.MerchantNoteListActivity;
import com.dratenia.hljnotelibrary.views.activities.NoteDetailActivity;
import com.dratenia.hljnotelibrary.views.activities.NoteEduActivity;
import com.dratenia.hljnotelibrary.views.activities.SelectNoteSpotEntityActivity;
import com.dratenia.hljnotelibrary.views.activities.create.CreatePhotoNoteActivity;
import com.dratenia.hljnotelibrary.views.activities.film.CreateNewFilmActivity;
import com.dratenia.hljnotelibrary.views.activities.note.HotelNoteActivity;
import com.dratenia.hljnotelibrary.views.activities.relate.FilmRelateCaseActivity;
import com.dratenia.hljnotelibrary.views.activities.topic.TopicDetailActivity;
import com.dratenia.hljnotelibrary.views.activities.topic_search.AddTopicSearchActivity;
import com.dratenia.hljnotelibrary.views.activities.trailer.CreateFilmTrailerActivity;
import com.dratenia.hljnotelibrary.views.fragments.NoteVideoCommentDetailFragment;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$note_lib implements IRouteGroup {
  /**
   * Writes into the given atlas without reading or clearing it; Map.put replaces any value already
   * under the same key, so loading twice leaves the same fourteen entries.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps capitals while the stored path is lowercase, and map keys compare exactly, so
    // only the capitalised string finds this entry. A null parameter table declares no typed
    // extras, and -2147483648 is Integer.MIN_VALUE.
    atlas.put("/note_lib/Add_Topic_Search_Activity", RouteMeta.build(RouteType.ACTIVITY, AddTopicSearchActivity.class, "/note_lib/add_topic_search_activity", "note_lib", null, -1, -2147483648));
    // The double-brace initializer builds an anonymous HashMap subclass holding one entry,
    // "is_show_custom" with code 0, which marks a boolean.
    atlas.put("/note_lib/choose_post_merchant_activity", RouteMeta.build(RouteType.ACTIVITY, ChoosePostMerchantActivity.class, "/note_lib/choose_post_merchant_activity", "note_lib", new HashMap<String, Integer>() {{put("is_show_custom", 0); }}, -1, -2147483648));
    // The extra flag is 1 instead of Integer.MIN_VALUE, and the next three routes also carry 1, so
    // anything that reads RouteMeta extras treats these four routes alike.
    atlas.put("/note_lib/create_film_trailer_activity", RouteMeta.build(RouteType.ACTIVITY, CreateFilmTrailerActivity.class, "/note_lib/create_film_trailer_activity", "note_lib", null, -1, 1));
    atlas.put("/note_lib/create_new_film_activity", RouteMeta.build(RouteType.ACTIVITY, CreateNewFilmActivity.class, "/note_lib/create_new_film_activity", "note_lib", null, -1, 1));
    atlas.put("/note_lib/create_photo_note_activity", RouteMeta.build(RouteType.ACTIVITY, CreatePhotoNoteActivity.class, "/note_lib/create_photo_note_activity", "note_lib", new HashMap<String, Integer>() {{put("topic_title", 8); put("topic_id", 4); }}, -1, 1));
    atlas.put("/note_lib/film_relate_case_activity", RouteMeta.build(RouteType.ACTIVITY, FilmRelateCaseActivity.class, "/note_lib/film_relate_case_activity", "note_lib", new HashMap<String, Integer>() {{put("selected", 9); }}, -1, 1));
    // The two ids use code 4 (long) and the name and logo path use code 8; HashMap order does not
    // follow this listing order.
    atlas.put("/note_lib/hotel_note_activity", RouteMeta.build(RouteType.ACTIVITY, HotelNoteActivity.class, "/note_lib/hotel_note_activity", "note_lib", new HashMap<String, Integer>() {{put("merchant_user_id", 4); put("logo_path", 8); put("merchant_name", 8); put("merchant_id", 4); }}, -1, -2147483648));
    atlas.put("/note_lib/merchant_note_activity", RouteMeta.build(RouteType.ACTIVITY, MerchantNoteActivity.class, "/note_lib/merchant_note_activity", "note_lib", new HashMap<String, Integer>() {{put("is_scroll_video", 0); }}, -1, -2147483648));
    atlas.put("/note_lib/merchant_note_list_activity", RouteMeta.build(RouteType.ACTIVITY, MerchantNoteListActivity.class, "/note_lib/merchant_note_list_activity", "note_lib", null, -1, -2147483648));
    atlas.put("/note_lib/note_detail_activity", RouteMeta.build(RouteType.ACTIVITY, NoteDetailActivity.class, "/note_lib/note_detail_activity", "note_lib", new HashMap<String, Integer>() {{put("note_id", 4); put("is_merchant_index", 3); }}, -1, -2147483648));
    atlas.put("/note_lib/note_edu_activity", RouteMeta.build(RouteType.ACTIVITY, NoteEduActivity.class, "/note_lib/note_edu_activity", "note_lib", null, -1, -2147483648));
    // This is the only RouteType.FRAGMENT entry; the other thirteen target activities.
    atlas.put("/note_lib/note_video_comment_detail_fragment", RouteMeta.build(RouteType.FRAGMENT, NoteVideoCommentDetailFragment.class, "/note_lib/note_video_comment_detail_fragment", "note_lib", null, -1, -2147483648));
    atlas.put("/note_lib/select_spot_entity_activity", RouteMeta.build(RouteType.ACTIVITY, SelectNoteSpotEntityActivity.class, "/note_lib/select_spot_entity_activity", "note_lib", new HashMap<String, Integer>() {{put("is_show_custom", 0); }}, -1, -2147483648));
    atlas.put("/note_lib/topic_detail_activity", RouteMeta.build(RouteType.ACTIVITY, TopicDetailActivity.class, "/note_lib/topic_detail_activity", "note_lib", new HashMap<String, Integer>() {{put("id", 4); }}, -1, -2147483648));
  }
}
