/*
 * Dialog fragment that reports page visits to HljViewTracker. Resume fires a page-jump event,
 * pause fires a pause event carrying the resume time, and view destruction fires a page-out event.
 * None of them fire unless isTrackedPage is overridden to return true; the page name is the
 * class's simple name and the data comes from pageTrackData. While resumed, it also attaches the
 * tracker's shared layout and scroll listeners to the dialog window's decor view. The host
 * activity's page at resume is remembered and sent as the previous page with each later event.
 */
package com.dratenia.hljcommonlibrary.views.fragments;

import android.view.ViewTreeObserver;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.view_tracker.TrackedFragmentInterface;
import com.dratenia.hljcommonlibrary.view_tracker.VTMetaData;
import com.dratenia.hljcommonlibrary.view_tracker.VTPage;

public class TrackedDialogFragment extends DialogFragment implements TrackedFragmentInterface {
    private String lastPageName;
    private VTMetaData lastPageData;
    /**
     * 0 means no visit is open. It is set on a tracked resume and cleared after the pause event,
     * so a pause without one sends nothing.
     */
    private long resumeTimeMillis;

    @Override
    public void onPause() {
        super.onPause();
        setFragmentTagOnPause();
        // getDialog returns null when the fragment is not shown as a dialog; the catch keeps that
        // failure from breaking onPause.
        try {
            ViewTreeObserver viewTreeObserver = getDialog().getWindow()
                    .getDecorView()
                    .getViewTreeObserver();
            viewTreeObserver.removeOnGlobalLayoutListener(HljViewTracker.trackerOnGlobalLayoutListener);
            viewTreeObserver.removeOnScrollChangedListener(HljViewTracker.trackerOnScrollListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setFragmentTagOnResume();
        try {
            ViewTreeObserver viewTreeObserver = getDialog().getWindow()
                    .getDecorView()
                    .getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(HljViewTracker.trackerOnGlobalLayoutListener);
            viewTreeObserver.addOnScrollChangedListener(HljViewTracker.trackerOnScrollListener);
            // Forces one layout dispatch so the tracker's layout listener runs at once instead of
            // waiting for the next layout.
            viewTreeObserver.dispatchOnGlobalLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        setFragmentTagOnPageOut();
    }

    public VTPage currentPage() {
        if (isTrackedPage()) {
            return new VTPage(getClass().getSimpleName(), getPageTrackData());
        }
        return null;
    }

    public void setFragmentTagOnResume() {
        VTPage currentPage = currentPage();
        if (currentPage != null) {
            // Set only when no visit is open, so a second resume before a pause keeps the earlier
            // start time.
            if (resumeTimeMillis == 0) {
                resumeTimeMillis = System.currentTimeMillis();
            }
            FragmentActivity activity = getActivity();
            // The activity's current page is read before this dialog's jump is fired and is reused
            // as the previous page by the pause and page-out events.
            lastPageName = HljViewTracker.getCurrentPageName(activity);
            lastPageData = HljViewTracker.getCurrentPageTrackData(activity);
            HljViewTracker.firePageJumpEvent(currentPage.getPageName(),
                    currentPage.getPageDataJson(),
                    lastPageName,
                    lastPageData == null ? null : lastPageData.toJson());
        }
    }

    public void setFragmentTagOnPause() {
        VTPage currentPage = currentPage();
        if (currentPage != null && resumeTimeMillis > 0) {
            HljViewTracker.firePageOnPause(currentPage.getPageName(),
                    currentPage.getPageDataJson(),
                    resumeTimeMillis,
                    lastPageName,
                    null,
                    lastPageData == null ? null : lastPageData.toJson());
            // Closing the visit here stops a second pause from reporting the same duration.
            resumeTimeMillis = 0;
        }
    }

    /**
     * 切换事件
     */
    public void setFragmentTagOnPageOut() {
        // Unlike pause, this ignores resumeTimeMillis and uses the previous page captured at the
        // last resume, which is null if no tracked resume ran.
        VTPage currentPage = currentPage();
        if (currentPage != null) {
            HljViewTracker.firePageOutEvent(currentPage.getPageName(),
                    currentPage.getPageDataJson(),
                    lastPageName,
                    lastPageData == null ? null : lastPageData.toJson());
        }
    }

    @Override
    public boolean isIgnore() {
        return false;
    }

    /**
     * Returning false turns off every tracking event in this class; subclasses opt in by
     * overriding it.
     */
    @Override
    public boolean isTrackedPage() {
        return false;
    }

    @Override
    public VTMetaData getPageTrackData() {
        return pageTrackData();
    }

    @Override
    public String getLastPageName() {
        return lastPageName;
    }

    @Override
    public VTMetaData getLastPageData() {
        return lastPageData;
    }

    /**
     * Page-data hook for subclasses; the default supplies null.
     */
    public VTMetaData pageTrackData() {
        return null;
    }
}
