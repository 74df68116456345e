/*
 * Registers a single provider route, "/note_lib_service/note_jump", mapped to NoteJumpImpl with no
 * parameter table, priority -1 and Integer.MIN_VALUE as the extra flag.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dratenia.hljnotelibrary.modules.NoteJumpImpl;

import java.util.Map;

public class ARouter$$Group$$note_lib_service implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/note_lib_service/note_jump", RouteMeta.build(RouteType.PROVIDER, NoteJumpImpl.class, "/note_lib_service/note_jump", "note_lib_service", null, -1, -2147483648));
  }
}
