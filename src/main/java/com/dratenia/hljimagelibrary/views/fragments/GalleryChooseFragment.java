/*
 * Lists the albums passed in the "galleries" argument, each with its cover, name and picture
 * count. Albums whose id is in the selected-id list get a mark. The ids arrive as a JSON array
 * string under "ids" when the view is created, and refresh can replace them later and redraw the
 * list. Tapping the root view pops this fragment from the parent's back stack, and row taps reach
 * the fragment only when a subclass implements AdapterView.OnItemClickListener.
 */
package com.dratenia.hljimagelibrary.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljimagelibrary.R;
import com.dratenia.hljimagelibrary.models.Gallery;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The albums of a chooser over its pictures: cover, name and count; albums holding selected
 * pictures are marked. A subclass that is an OnItemClickListener gets the taps.
 */
public class GalleryChooseFragment extends Fragment {

    protected ListView listView;
    /**
     * Starts empty so the adapter works without arguments; it is replaced by the argument list
     * when one is given.
     */
    private ArrayList<Gallery> galleries = new ArrayList<>();
    private List<Long> selectedIds = new ArrayList<>();
    private final GalleryAdapter adapter = new GalleryAdapter();

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery_choose___img, container, false);
        listView = view.findViewById(R.id.list_view);
        // Acts as a dismiss tap on the area around the list.
        view.setOnClickListener(v -> getParentFragmentManager().popBackStack());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            ArrayList<Gallery> list = arguments.getParcelableArrayList("galleries");
            if (list != null) {
                galleries = list;
            }
            // Runs even when "ids" is absent; a null string gives an empty selection.
            setSelectedIds(arguments.getString("ids"));
        }
        // Set after the arguments are read, so the first draw already has the albums and marks.
        listView.setAdapter(adapter);
        // The listener is taken from the fragment itself, so only a subclass implementing the
        // interface receives row taps.
        if (this instanceof AdapterView.OnItemClickListener) {
            listView.setOnItemClickListener((AdapterView.OnItemClickListener) this);
        }
    }

    private void setSelectedIds(String json) {
        // For example, the string "[12,34]" becomes the ids 12 and 34.
        List<Long> ids = json == null ? null : GsonUtil.getGsonInstance()
                .fromJson(json, new TypeToken<List<Long>>() {}.getType());
        refresh(ids);
    }

    /**
     * Marks the albums of these (selected pictures') album ids.
     */
    public void refresh(List<Long> ids) {
        // Copied, so later changes to the caller's list do not alter the marks, and null clears
        // them all.
        selectedIds = ids == null ? new ArrayList<Long>() : new ArrayList<>(ids);
        adapter.notifyDataSetChanged();
    }

    private class GalleryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return galleries.size();
        }

        @Override
        public Gallery getItem(int position) {
            return galleries.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is the album id, so click callbacks receive it directly.
            return getItem(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row if one is given, so every field below is set on each call to
            // overwrite the old row's values.
            View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.gallery_item___img, parent, false);
            Gallery gallery = getItem(position);
            ((TextView) view.findViewById(R.id.tv_name)).setText(gallery.getName());
            ((TextView) view.findViewById(R.id.tv_count)).setText(String.valueOf(gallery
                    .getCount()));
            // Shown only for albums whose id is in the current selection.
            view.findViewById(R.id.iv_selected)
                    .setVisibility(selectedIds.contains(gallery.getId()) ? View.VISIBLE : View
                            .GONE);
            ImageView cover = view.findViewById(R.id.iv_cover);
            Glide.with(cover)
                    .load(gallery.getCoverPath())
                    .into(cover);
            return view;
        }
    }
}
