package com.dratenia.hljcommonlibrary.views.fragments;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.view_tracker.TrackedFragmentInterface;
import com.dratenia.hljcommonlibrary.view_tracker.VTMetaData;

/**
 * Base of the fragments that a page or tab can reload with new parameters (refresh). It tells
 * when the fragment comes on and goes off screen (resumed, not hidden and its tab selected):
 * onShowScreen and onHiddenScreen; a tracked page records its jump when shown.
 */
public abstract class RefreshFragment extends Fragment implements TrackedFragmentInterface {

    private boolean screenShowing;

    public abstract void refresh(Object... params);

    /**
     * Scrolls the fragment's list back to its start; a fragment without one does nothing.
     */
    public void scrollToTop() {
    }

    /**
     * Opens the dialer with uri (a "tel:" uri).
     */
    public void callUp(Uri uri) {
        try {
            startActivity(new Intent(Intent.ACTION_DIAL, uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The fragment came on screen.
     */
    public void onShowScreen() {
        if (isTrackedPage() && !isIgnore()) {
            VTMetaData data = getPageTrackData();
            VTMetaData lastData = getLastPageData();
            HljViewTracker.firePageJumpEvent(getClass().getSimpleName(),
                    data == null ? null : data.toJson(),
                    getLastPageName(),
                    lastData == null ? null : lastData.toJson());
        }
    }

    /**
     * The fragment went off screen.
     */
    public void onHiddenScreen() {
    }

    private void updateScreenShowing() {
        boolean showing = isResumed() && !isHidden() && getUserVisibleHint();
        if (showing == screenShowing) {
            return;
        }
        screenShowing = showing;
        if (showing) {
            onShowScreen();
        } else {
            onHiddenScreen();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateScreenShowing();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (screenShowing) {
            screenShowing = false;
            onHiddenScreen();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateScreenShowing();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateScreenShowing();
    }

    @Override
    public boolean isIgnore() {
        return false;
    }

    @Override
    public boolean isTrackedPage() {
        return false;
    }

    @Override
    public VTMetaData getPageTrackData() {
        return pageTrackData();
    }

    /**
     * The data of this page for the tracker; a tracked page overrides it.
     */
    public VTMetaData pageTrackData() {
        return null;
    }

    @Override
    public String getLastPageName() {
        return null;
    }

    @Override
    public VTMetaData getLastPageData() {
        return null;
    }
}
