/*
 * Serves a caller-given list of fragments to a ViewPager2 by position, one page per fragment.
 */
package com.britelor.gheteyab.Adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * The pages of a guide, one fragment per topic, in the order given.
 */
public class GuidePagerAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragments;

    public GuidePagerAdapter(@NonNull FragmentActivity activity, List<Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the fragment instance stored at that position; position runs from 0 to size
        // minus 1.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
