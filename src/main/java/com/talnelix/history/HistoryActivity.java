/*
 * Shows history entries in one of two modes, recents or favorites, by swapping in a
 * HistoryListFragment and changing which buttons and titles are visible. In each mode only the
 * button that leads to the other mode and the title of the current mode are shown. Selecting a
 * group opens a nested list of the same type. Selecting a leaf sends its type and tracking ID back
 * to the caller as the activity result and closes the activity.
 */
package com.talnelix.history;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.talnelix.AndroidSceneGraph.BaseActivity;

public class HistoryActivity extends BaseActivity implements HistoryListFragment.OnHistoryEntrySelected, View.OnClickListener {

    private ImageButton mSwitchToRecentsButton = null;
    private ImageButton mSwitchToFavoritesButton = null;

    private ImageView mRecentsTitleView = null;
    private ImageView mFavoritesTitleView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and each view below are found by resource name at run time, so these strings
        // must match the names in the resource files.
        super.onCreateWithLayout(savedInstanceState, "erhistoryactivity");
        String packageName = getPackageName();
        Resources resources = getResources();

        mSwitchToRecentsButton = findViewById(resources.getIdentifier("erSwitchToRecentsButton", "id", packageName));
        mSwitchToRecentsButton.setOnClickListener(this);
        mSwitchToFavoritesButton = findViewById(resources.getIdentifier("erSwitchToFavoritesButton", "id", packageName));
        mSwitchToFavoritesButton.setOnClickListener(this);

        mRecentsTitleView = findViewById(resources.getIdentifier("erRecentsTitle", "id", packageName));
        mFavoritesTitleView = findViewById(resources.getIdentifier("erFavoritesTitle", "id", packageName));

        // Opens in recents mode; this must come after all four views are looked up, since it
        // changes their visibility.
        switchToRecents();
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity, and any other click goes to the base class.
        if (view == mSwitchToFavoritesButton) {
            switchToFavorites();
        } else if (view == mSwitchToRecentsButton) {
            switchToRecents();
        }
        else
            super.onClick(view);
    }

    public void switchToFavorites() {
        // Empty group and subgroup strings ask for the top level of the favorites list.
        Fragment fragment = HistoryListFragment.construct(HistoryManager.HistoryType.FAVORITES, "", "");
        replaceFragment(fragment);
        mSwitchToFavoritesButton.setVisibility(View.GONE);
        mSwitchToRecentsButton.setVisibility(View.VISIBLE);
        mRecentsTitleView.setVisibility(View.GONE);
        mFavoritesTitleView.setVisibility(View.VISIBLE);
    }

    public void switchToRecents() {
        Fragment fragment = HistoryListFragment.construct(HistoryManager.HistoryType.HISTORY, "", "");
        replaceFragment(fragment);
        mSwitchToRecentsButton.setVisibility(View.GONE);
        mSwitchToFavoritesButton.setVisibility(View.VISIBLE);
        mFavoritesTitleView.setVisibility(View.GONE);
        mRecentsTitleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void historyGroupSelected(HistoryManager.HistoryType historyType, String group, String subGroup) {
        // The chosen group opens through moveToFragment, while the mode switches use
        // replaceFragment.
        Fragment fragment = HistoryListFragment.construct(historyType, group, subGroup);
        moveToFragment(fragment);
    }

    @Override
    public void historyLeafSelected(HistoryManager.HistoryType historyType, String trackingID) {
        Intent intentResults = new Intent();
        // The caller reads the history type as an int under launchDeepLinkMethod and the tracking
        // ID under launchDeepLink.
        intentResults.putExtra("launchDeepLinkMethod", HistoryManager.HistoryType.toInt(historyType));
        intentResults.putExtra("launchDeepLink", trackingID);
        setResult(Activity.RESULT_OK, intentResults);
        finish();
    }
}
