/*
 * Shows a list of galleries for picking inside the image chooser. newInstance packs the galleries
 * and optional ids into the fragment arguments for the base fragment to read. A tapped gallery
 * pops this fragment off the back stack and is then passed to the listener.
 */
package com.dratenia.hljimagelibrary.views.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljimagelibrary.models.Gallery;

import java.util.ArrayList;
import java.util.List;

public class MvGalleryChooseFragment extends GalleryChooseFragment implements AdapterView
        .OnItemClickListener {

    private OnGalleryListListener onGalleryListListener;

    /**
     * The ids are stored as a JSON string and only when non-empty, so an empty or null list leaves
     * the "ids" argument unset.
     */
    public static MvGalleryChooseFragment newInstance(
            ArrayList<Gallery> galleries,
            List<Long> ids) {
        MvGalleryChooseFragment fragment = new MvGalleryChooseFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("galleries", galleries);
        if (!CommonUtil.isCollectionEmpty(ids)) {
            bundle.putString(
                    "ids",
                    GsonUtil.getGsonInstance()
                            .toJson(ids));
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnGalleryListListener(OnGalleryListListener onGalleryListListener) {
        this.onGalleryListListener = onGalleryListListener;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears every list margin after the base view setup, so the layout params must already be
        // FrameLayout params.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) listView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        listView.setLayoutParams(layoutParams);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Gallery gallery = (Gallery) parent.getAdapter()
                .getItem(position);
        if (gallery == null) {
            return;
        }
        // The list is closed before the listener is told, and a null item is ignored without
        // closing anything.
        getFragmentManager().popBackStack();
        if (onGalleryListListener != null) {
            onGalleryListListener.onGalleryChoose(gallery);
        }
    }

    public interface OnGalleryListListener {
        void onGalleryChoose(Gallery gallery);
    }
}
