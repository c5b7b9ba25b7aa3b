/*
 * Exercises HistoryActivity and its list fragments against a history stored before each test.
 * setUp adds three recents and one favourite; because each add goes to the front, recents read
 * inSub, inGroup, plain, so the top level shows the Group row and then the plain leaf. The tests
 * move between recents and favourites, drill into groups and back out, and pick a leaf, reading
 * rows through the list fragment in the activity's fragment container.
 */
package com.talnelix.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.talnelix.history.HistoryManager.HistoryType;
import com.talnelix.module.Module.LaunchMethod;
import com.velvaro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    private HistoryActivity activity;

    @Before
    public void setUp() {
        // Written through the application context, which shares the default preferences
        // HistoryActivity reads.
        HistoryManager manager = new HistoryManager(RuntimeEnvironment.getApplication());
        manager.add(HistoryType.HISTORY, "", "", "plain");
        manager.add(HistoryType.HISTORY, "Group", "", "inGroup");
        manager.add(HistoryType.HISTORY, "Group", "Sub", "inSub");
        manager.add(HistoryType.FAVORITES, "", "", "favorite");
    }

    private void start(Intent intent) {
        activity = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
    }

    /**
     * Reads a list fragment's rows as strings: group names first, then leaf tracking IDs.
     */
    private static List<String> rows(Fragment fragment) {
        ListAdapter adapter = ((HistoryListFragment) fragment).getListAdapter();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add((String) adapter.getItem(i));
        }
        return rows;
    }

    private List<String> rows() {
        return rows(activity.getSupportFragmentManager().findFragmentById(R.id.erBaseActivityFragment));
    }

    /**
     * Runs the main looper after the click so the fragment transactions it triggers have been
     * applied.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void clickRow(int position) {
        ListView list = ((HistoryListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.erBaseActivityFragment)).getListView();
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void opensOnRecentsAndSwitchesToFavoritesAndBack() {
        start(new Intent());
        assertEquals(Arrays.asList("Group", "plain"), rows());
        assertEquals(View.VISIBLE, visibility(R.id.erRecentsTitle));
        assertEquals(View.GONE, visibility(R.id.erFavoritesTitle));
        assertEquals(View.GONE, visibility(R.id.erSwitchToRecentsButton));
        // Without a barcolor extra the bar takes the activity's default colour.
        assertEquals(Color.rgb(0xb5, 0x19, 0x02), ((ColorDrawable) activity.findViewById(R.id.erActionBar).getBackground()).getColor());

        // Switching replaces the list with the favourites' single leaf and swaps which title and
        // switch button are shown.
        click(R.id.erSwitchToFavoritesButton);
        assertEquals(Arrays.asList("favorite"), rows());
        assertEquals(View.GONE, visibility(R.id.erRecentsTitle));
        assertEquals(View.VISIBLE, visibility(R.id.erFavoritesTitle));
        assertEquals(View.GONE, visibility(R.id.erSwitchToFavoritesButton));
        assertEquals(View.VISIBLE, visibility(R.id.erSwitchToRecentsButton));

        click(R.id.erSwitchToRecentsButton);
        assertEquals(Arrays.asList("Group", "plain"), rows());
        assertEquals(View.VISIBLE, visibility(R.id.erRecentsTitle));
    }

    @Test
    public void groupsDrillInAndTheLeftButtonPopsBackThenCancels() {
        start(new Intent().putExtra("barcolor", Color.GREEN));
        assertEquals(Color.GREEN, ((ColorDrawable) activity.findViewById(R.id.erActionBar).getBackground()).getColor());

        // Row 0 is the Group row; inside it Sub comes first, then the inGroup leaf, and row 0
        // there opens Sub, which holds only inSub.
        clickRow(0);
        assertEquals(Arrays.asList("Sub", "inGroup"), rows());
        clickRow(0);
        assertEquals(Arrays.asList("inSub"), rows());

        // Each left-button tap pops one level; at the top level it finishes the activity with
        // RESULT_CANCELED.
        click(R.id.erLeftButton);
        assertEquals(Arrays.asList("Sub", "inGroup"), rows());
        click(R.id.erLeftButton);
        assertEquals(Arrays.asList("Group", "plain"), rows());
        click(R.id.erLeftButton);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void aLeafReturnsItsDeepLinkAndMethod() {
        start(new Intent());
        click(R.id.erSwitchToFavoritesButton);
        // Row 0 of favourites is the leaf favorite, so the activity finishes with RESULT_OK and
        // returns its deep link with the Favorites ordinal, 2.
        clickRow(0);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("favorite", result.getStringExtra("launchDeepLink"));
        assertEquals(LaunchMethod.Favorites.ordinal(), result.getIntExtra("launchDeepLinkMethod", -1));
        // Also checks that toInt maps HISTORY to the History ordinal.
        assertEquals(LaunchMethod.History.ordinal(), HistoryType.toInt(HistoryType.HISTORY));
    }

    @Test
    public void recentsKeepTheNewestFirstOncePerIdAndSurviveANewManager() {
        HistoryManager manager = new HistoryManager(RuntimeEnvironment.getApplication());
        // Re-adding plain moves it from last to first, so inSub, inGroup, plain becomes plain,
        // inSub, inGroup; removing inGroup then leaves plain, inSub.
        manager.add(HistoryType.HISTORY, "", "", "plain");
        manager.remove(HistoryType.HISTORY, "inGroup");

        List<String> ids = new ArrayList<String>();
        // A fresh manager reads the same stored list, so the order is kept in preferences, not in
        // the instance.
        for (HistoryManager.Entry entry : new HistoryManager(RuntimeEnvironment.getApplication()).getEntries(HistoryType.HISTORY)) {
            ids.add(entry.trackingID);
        }
        assertEquals(Arrays.asList("plain", "inSub"), ids);
        // The recents changes leave the favourites list untouched.
        assertTrue(manager.contains(HistoryType.FAVORITES, "favorite"));
    }

    @Test
    public void historyFragmentShowsRecentsThenFavorites() {
        start(new Intent());
        HistoryFragment fragment = new HistoryFragment();
        // commitNow adds the fragment at once, and the looper run lets the pager build its pages.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.erBaseActivityFragment, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = (ViewPager) fragment.getView().findViewById(R.id.erHistoryFragmentPager);
        assertEquals(2, pager.getAdapter().getCount());
        // The child fragment manager holds the pages in pager order, recents first.
        List<Fragment> pages = fragment.getChildFragmentManager().getFragments();
        assertEquals(Arrays.asList("Group", "plain"), rows(pages.get(0)));
        assertEquals(Arrays.asList("favorite"), rows(pages.get(1)));
    }
}
