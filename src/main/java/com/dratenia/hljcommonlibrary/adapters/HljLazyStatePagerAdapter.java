/*
 * Wraps each content fragment in HljLazyFragment for a state pager. When a page leaves, its
 * fragment is hidden rather than destroyed, and it is shown again when instantiated. The map keeps
 * one flag per fragment. notifyDataSetChanged sets every flag to true, so only then does
 * destroyItem really remove a fragment. getItemPosition returning POSITION_NONE makes the pager
 * drop every page on a data change.
 */
package com.dratenia.hljcommonlibrary.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dratenia.hljcommonlibrary.views.fragments.HljLazyFragment;

import java.util.HashMap;
import java.util.Map;

public abstract class HljLazyStatePagerAdapter extends FragmentStatePagerAdapter {

    private FragmentManager fm;
    private Map<Object, Boolean> map;

    public HljLazyStatePagerAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
        this.map = new HashMap<>();
    }

    @Override
    public final Fragment getItem(int position) {
        return HljLazyFragment.newInstance(getContentFragment(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Each instantiation resets the flag to false, so the page is hidden, not destroyed, until
        // the next data change.
        map.put(fragment, false);
        if (fragment != null && fragment.isAdded()) {
            fm.beginTransaction().show(fragment).commitAllowingStateLoss();
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A true flag means a data change has happened since the fragment was instantiated, so it
        // is really destroyed and forgotten.
        if (map.get(object) != null && map.get(object)) {
            map.remove(object);
            super.destroyItem(container, position, object);
            return;
        }
        Fragment fragment = (Fragment) object;
        if (fragment != null && fragment.isAdded()) {
            fm.beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }

    public abstract Fragment getContentFragment(int position);

    /**
     * Touches only fragments already in the map; fragments instantiated later start at false.
     */
    public void setDataChanged(boolean isDataChanged) {
        for (Object s : map.keySet()) {
            map.put(s, isDataChanged);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        setDataChanged(true);
        super.notifyDataSetChanged();
    }

    /**
     * Combined with the flags set in notifyDataSetChanged, this makes every old page be destroyed
     * and rebuilt.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
