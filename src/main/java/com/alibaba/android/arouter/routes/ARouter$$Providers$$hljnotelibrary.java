/*
 * Registers NoteJumpImpl as the single provider of NoteJumpService, under path
 * /note_lib_service/note_jump in group note_lib_service, matching the path's first segment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.dratenia.hljnotelibrary.modules.NoteJumpImpl;

import java.util.Map;

public class ARouter$$Providers$$hljnotelibrary implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.dratenia.hljcommonlibrary.modules.services.NoteJumpService", RouteMeta.build(RouteType.PROVIDER, NoteJumpImpl.class, "/note_lib_service/note_jump", "note_lib_service", null, -1, -2147483648));
  }
}
