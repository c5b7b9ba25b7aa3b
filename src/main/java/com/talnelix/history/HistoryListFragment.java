/*
 * Builds one level of the recents or favourites tree from the stored entries and reports taps to
 * its activity. construct stores the list type, group and sub-group as arguments. onViewCreated
 * reads them back, keeps the entries at that level and splits them into child group names and leaf
 * tracking IDs. A click maps the row position back to one of those two lists. The hosting activity
 * must implement OnHistoryEntrySelected.
 */
package com.talnelix.history;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists one level of a history list: at the top each group, inside a group each sub-group, then
 * the entries filed directly at that level. Its activity receives the selections.
 */
public class HistoryListFragment extends ListFragment {

    /**
     * Implemented by the hosting activity: a group row opens the next level, and a leaf row picks
     * a tracking ID.
     */
    public interface OnHistoryEntrySelected {
        void historyGroupSelected(HistoryManager.HistoryType historyType, String group, String subGroup);

        void historyLeafSelected(HistoryManager.HistoryType historyType, String trackingID);
    }

    private HistoryManager.HistoryType mHistoryType;
    private String mGroup;
    private String mSubGroup;
    // Group rows come first, then the entries' tracking IDs.
    private List<String> mGroups = new ArrayList<String>();
    private List<String> mTrackingIDs = new ArrayList<String>();

    public static HistoryListFragment construct(HistoryManager.HistoryType historyType, String group, String subGroup) {
        HistoryListFragment fragment = new HistoryListFragment();
        Bundle args = new Bundle();
        args.putString("historyType", historyType.name());
        args.putString("group", group);
        args.putString("subGroup", subGroup);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHistoryType = HistoryManager.HistoryType.valueOf(getArguments().getString("historyType"));
        mGroup = getArguments().getString("group");
        mSubGroup = getArguments().getString("subGroup");

        // Cleared first because a fragment kept on the back stack gets a new view, and this method
        // then runs again on fresh stored data.
        mGroups.clear();
        mTrackingIDs.clear();
        for (HistoryManager.Entry entry : new HistoryManager(getActivity()).getEntries(mHistoryType)) {
            // An empty group or sub-group means that level is not filtered by it.
            if ((mGroup.length() > 0 && !mGroup.equals(entry.group)) || (mSubGroup.length() > 0 && !mSubGroup.equals(entry.subGroup))) {
                continue;
            }
            // At the top the child is the entry's group, inside a group its sub-group, and inside
            // a sub-group always empty; an empty child makes the entry a leaf. Example: with
            // entries inSub (Group, Sub), inGroup (Group) and plain, the top level shows Group
            // then plain, and Group shows Sub then inGroup.
            String child = mGroup.length() == 0 ? entry.group : (mSubGroup.length() == 0 ? entry.subGroup : "");
            if (child.length() == 0) {
                mTrackingIDs.add(entry.trackingID);
            } else if (!mGroups.contains(child)) {
                mGroups.add(child);
            }
        }

        List<String> titles = new ArrayList<String>(mGroups);
        titles.addAll(mTrackingIDs);
        String packageName = getActivity().getPackageName();
        Resources resources = getActivity().getResources();
        setListAdapter(new ArrayAdapter<String>(getActivity(),
                resources.getIdentifier("erhistorylistview", "layout", packageName),
                resources.getIdentifier("erHistoryTitle", "id", packageName), titles));
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        OnHistoryEntrySelected listener = (OnHistoryEntrySelected) getActivity();
        // Positions below the group count are group rows; the rest index mTrackingIDs after that
        // count is subtracted.
        if (position < mGroups.size()) {
            String child = mGroups.get(position);
            if (mGroup.length() == 0) {
                listener.historyGroupSelected(mHistoryType, child, "");
            } else {
                listener.historyGroupSelected(mHistoryType, mGroup, child);
            }
        } else {
            listener.historyLeafSelected(mHistoryType, mTrackingIDs.get(position - mGroups.size()));
        }
    }
}
