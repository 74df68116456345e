/*
 * Copies five launch extras into NewSearchActivity when ARouter injects it: a parcelable hot
 * keyword, its string form, a serializable search type, a search-type name string and a source
 * string. Missing extras leave the fields null. The activity reads the same extras again itself in
 * initValues.
 */
package com.dratenia.hljsearchlibrary.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.models.search.NewHotKeyWord;
import com.dratenia.hljcommonlibrary.models.search.SearchType;

public class NewSearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewSearchActivity substitute = (NewSearchActivity)target;
    substitute.hotKeyWord = (NewHotKeyWord)substitute.getIntent().getParcelableExtra("hot_key_word");
    substitute.hotKeyWordStr = substitute.getIntent().getStringExtra("hot_key_word_str");
    substitute.searchType = (SearchType)substitute.getIntent().getSerializableExtra("search_type");
    substitute.searchEnumType = substitute.getIntent().getStringExtra("search_enum_type");
    substitute.source = substitute.getIntent().getStringExtra("source");
  }
}
