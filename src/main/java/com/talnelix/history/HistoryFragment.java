/*
 * Inflates a layout found by resource name and, if it holds the named ViewPager, gives that pager
 * a HistoryPagerAdapter built on this fragment's child fragment manager.
 */
package com.talnelix.history;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class HistoryFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        String packageName = getActivity().getPackageName();
        Resources resources = getActivity().getResources();

        View view = inflater.inflate(resources.getIdentifier("erhistoryfragment", "layout", packageName), container, false);

        // The pager is looked up inside the inflated view, not in the activity.
        ViewPager pager = view.findViewById(resources.getIdentifier("erHistoryFragmentPager", "id", packageName));

        // If the layout has no such pager, the view is returned without an adapter.
        if (pager != null) {
            // The child fragment manager is used because the pager's pages are nested inside this
            // fragment.
            HistoryPagerAdapter pagerAdapter = new HistoryPagerAdapter(getChildFragmentManager());
            pager.setAdapter(pagerAdapter);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
