/*
 * Declares the three loading-state calls that a presenter's view answers.
 */
package com.bridefen.mvp;

public interface BaseContract {
    interface BaseView {
        void showLoading();
        void hideLoading();
        void showEmpty();
    }
}
