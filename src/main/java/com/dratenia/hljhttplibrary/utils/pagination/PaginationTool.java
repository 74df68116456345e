/*
 * Turns scrolling of a RecyclerView into page loads. getScrollObservable emits currentPage + 1
 * when the last visible item comes within THRESHOLD of the end. getPagingObservable turns each
 * number into pagingListener.onNextPage through concatMap, one page observable at a time. The
 * loading flag is set on emit and cleared when a page arrives or fails, which stops repeat
 * requests while one runs. currentPage, pageCount and hasNext are state shared between the scroll
 * listener and the page callbacks, both on the main thread; showFooter reads them to pick the load
 * or end view.
 */
package com.dratenia.hljhttplibrary.utils.pagination;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dratenia.hljhttplibrary.entities.HljHttpData;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.Subscriptions;

/**
 * Loads the next pages of a list as its RecyclerView scrolls near its end. The first page is
 * loaded by the screen; this emits pages 2, 3, ... while the page count (or the last page's
 * has_next) says there are more, showing the load view while a page loads and the end view
 * once the last page is in.
 */
public class PaginationTool<T> {

    /**
     * The number of items from the end that triggers a load. With 20 items, reaching position 15
     * asks for the next page.
     */
    private static final int THRESHOLD = 5;

    private RecyclerView recyclerView;
    private PagingListener<T> pagingListener;
    private View loadView;
    private View endView;
    private int pageCount;
    private boolean hasNext;
    /**
     * Picks the stop rule: true follows the hasNext flag, false compares currentPage with
     * pageCount.
     */
    private boolean byHasNext;
    private int currentPage;
    private boolean loading;

    private PaginationTool(Builder<T> builder) {
        recyclerView = builder.recyclerView;
        pagingListener = builder.pagingListener;
        loadView = builder.loadView;
        endView = builder.endView;
        pageCount = builder.pageCount;
        hasNext = builder.hasNext;
        byHasNext = builder.byHasNext;
        currentPage = builder.currentPage;
    }

    public static <T> Builder<T> buildPagingObservable(
            RecyclerView recyclerView, int pageCount, PagingListener<T> pagingListener) {
        Builder<T> builder = new Builder<>(recyclerView, pagingListener);
        // Page-count mode. currentPage starts at 1, so a pageCount of 1 means there is nothing
        // more to load.
        builder.pageCount = pageCount;
        return builder;
    }

    public static <T> Builder<T> buildPagingObservable(
            RecyclerView recyclerView, boolean hasNext, PagingListener<T> pagingListener) {
        Builder<T> builder = new Builder<>(recyclerView, pagingListener);
        builder.hasNext = hasNext;
        builder.byHasNext = true;
        return builder;
    }

    /**
     * For staggered grids, the largest of the spans' last positions is used; any other layout
     * manager gives -1.
     */
    public static int getLastVisibleItemPosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int last = -1;
            for (int position : ((StaggeredGridLayoutManager) layoutManager)
                    .findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        return -1;
    }

    private boolean hasMore() {
        // For example, currentPage 2 with pageCount 3 means more pages remain; once page 3
        // arrives, currentPage equals pageCount and no more pages are requested.
        return byHasNext ? hasNext : currentPage < pageCount;
    }

    private void showFooter() {
        if (loadView != null) {
            loadView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
        if (endView != null) {
            // The end view shows only when idle with nothing left, so it never shows together with
            // the load view.
            endView.setVisibility(!loading && !hasMore() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The numbers of the pages to load, one each time the list is scrolled near its end.
     */
    private Observable<Integer> getScrollObservable() {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                final RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // Scrolls are ignored while a page loads or after the last page, so each
                        // page number is emitted once per load.
                        if (subscriber.isUnsubscribed() || loading || !hasMore()) {
                            return;
                        }
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        int itemCount = adapter == null ? 0 : adapter.getItemCount();
                        // For example, 30 items need a last visible position of 25 or later. A -1
                        // position still passes for lists of four items or fewer, since 4 - 5 is
                        // -1.
                        if (getLastVisibleItemPosition(recyclerView) >= itemCount - THRESHOLD) {
                            // loading is set before onNext so the scroll events that follow see it
                            // and emit nothing more.
                            loading = true;
                            showFooter();
                            subscriber.onNext(currentPage + 1);
                        }
                    }
                };
                recyclerView.addOnScrollListener(listener);
                // Unsubscribing removes the scroll listener, so the RecyclerView stops calling
                // into this tool.
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        recyclerView.removeOnScrollListener(listener);
                    }
                }));
            }
        })
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * concatMap subscribes to one page observable at a time and keeps results in page order.
     */
    public Observable<T> getPagingObservable() {
        return getScrollObservable().concatMap(new Func1<Integer, Observable<T>>() {
            @Override
            public Observable<T> call(final Integer page) {
                // Results move to the main thread before doOnNext touches views and shared state.
                return pagingListener.onNextPage(page)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Action1<T>() {
                            @Override
                            public void call(T t) {
                                // currentPage advances only when a result arrives, so a failed
                                // page keeps its number for the retry.
                                currentPage = page;
                                if (t instanceof HljHttpData) {
                                    HljHttpData data = (HljHttpData) t;
                                    if (byHasNext) {
                                        hasNext = data.isHasNext();
                                    } else if (data.getPageCount() > 0) {
                                        pageCount = data.getPageCount();
                                    }
                                }
                                loading = false;
                                showFooter();
                            }
                        })
                        .onErrorResumeNext(new Func1<Throwable, Observable<T>>() {
                            @Override
                            public Observable<T> call(Throwable throwable) {
                                // A failed page is given up; the next scroll asks for it again.
                                throwable.printStackTrace();
                                loading = false;
                                showFooter();
                                // Returning empty keeps the outer scroll stream alive; passing the
                                // error on would end paging for good.
                                return Observable.empty();
                            }
                        });
            }
        });
    }

    public static class Builder<T> {
        private RecyclerView recyclerView;
        private PagingListener<T> pagingListener;
        private View loadView;
        private View endView;
        private int pageCount;
        private boolean hasNext;
        private boolean byHasNext;
        /**
         * Defaults to 1 because the screen loads the first page itself; setCurrentPage covers a
         * screen that has already loaded more.
         */
        private int currentPage = 1;

        private Builder(RecyclerView recyclerView, PagingListener<T> pagingListener) {
            this.recyclerView = recyclerView;
            this.pagingListener = pagingListener;
        }

        public Builder<T> setLoadView(View loadView) {
            this.loadView = loadView;
            return this;
        }

        public Builder<T> setEndView(View endView) {
            this.endView = endView;
            return this;
        }

        public Builder<T> setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
            return this;
        }

        public PaginationTool<T> build() {
            PaginationTool<T> tool = new PaginationTool<>(this);
            // Sets the footer before any scroll, for example showing the end view at once when the
            // first page was also the last.
            tool.showFooter();
            return tool;
        }
    }
}
