package com.dratenia.hljhttplibrary.utils.pagination;

import rx.Observable;

/**
 * Loads one page of a paged list.
 */
public interface PagingListener<T> {

    Observable<T> onNextPage(int page);
}
