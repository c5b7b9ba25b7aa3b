/*
 * Builds the two top-level history pages on demand: position 0 is the recents list and any other
 * position the favourites list, each opened at the top level with no group or sub-group.
 */
package com.talnelix.history;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Two pages: the recents list, then the favourites list.
 */
public class HistoryPagerAdapter extends FragmentPagerAdapter {

    public HistoryPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        return HistoryListFragment.construct(position == 0 ? HistoryManager.HistoryType.HISTORY : HistoryManager.HistoryType.FAVORITES, "", "");
    }

    @Override
    public int getCount() {
        return 2;
    }
}
