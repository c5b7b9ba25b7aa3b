/*
 * Starts SceneGraphActivity with different intent extras and checks the module, bar and buttons
 * the scanner fragment ends up with, and what lands in the stored history. start takes the
 * activity through setup, so the fragment is resumed and its module has already run before
 * assertions begin. Clicks go through the real views, and results and started activities are
 * observed through Robolectric's activity shadow.
 */
package com.talnelix.AndroidSceneGraph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageButton;

import com.talnelix.history.HistoryActivity;
import com.talnelix.history.HistoryManager;
import com.talnelix.history.HistoryManager.HistoryType;
import com.talnelix.module.Module.LaunchMethod;
import com.talnelix.module.Standard;
import com.talnelix.module.Zapcode;
import com.velvaro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SceneGraphTest {

    private SceneGraphActivity activity;
    private SceneGraph sceneGraph;

    private Intent scanner() {
        return new Intent(RuntimeEnvironment.getApplication(), SceneGraphActivity.class);
    }

    private void start(Intent intent) {
        activity = Robolectric.buildActivity(SceneGraphActivity.class, intent).setup().get();
        // The scanner fragment is the one placed in the activity's fragment container.
        sceneGraph = (SceneGraph) activity.getSupportFragmentManager().findFragmentById(R.id.erFragmentContainer);
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private HistoryManager history() {
        return new HistoryManager(activity);
    }

    /**
     * The resource id the favourite star's current image was created from.
     */
    private int favoriteImage() {
        return shadowOf(((ImageButton) activity.findViewById(R.id.erFavorite)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void packageNameWinsOverDeepLink() {
        // With both extras the deep link is ignored: the module is a Standard, and nothing is
        // recorded, because only a Zapcode has a deep link to record.
        start(scanner().putExtra("packagename", "com.example.pack").putExtra("launchdeeplink", "link")
                .putExtra("barcolor", Color.BLUE).putExtra("showhistorybutton", false));

        Standard module = (Standard) sceneGraph.getModule();
        assertEquals("com.example.pack", module.getPackageName());
        // With no packages directory extra the directory stays null.
        assertEquals(null, module.getPackagesDirectory());
        assertEquals(Color.BLUE, ((ColorDrawable) activity.findViewById(R.id.erActionBar).getBackground()).getColor());
        assertEquals(View.GONE, visibility(R.id.erHistory));
        assertEquals(View.VISIBLE, visibility(R.id.erFavorite));
        assertEquals(View.VISIBLE, visibility(R.id.erRescan));
        assertTrue(history().getEntries(HistoryType.HISTORY).isEmpty());
    }

    @Test
    public void deepLinkRunsAZapcodeAndRecordsIt() {
        // The deep link runs as an ExternalLink Zapcode, and runModule records it as the newest
        // recent.
        start(scanner().putExtra("launchdeeplink", "link").putExtra("showfavoritebutton", false)
                .putExtra("showrescanbutton", false));

        Zapcode module = (Zapcode) sceneGraph.getModule();
        assertEquals("link", module.getDeepLink());
        assertEquals(LaunchMethod.ExternalLink, module.getLaunchMethod());
        assertEquals(View.VISIBLE, visibility(R.id.erHistory));
        assertEquals(View.GONE, visibility(R.id.erFavorite));
        assertEquals(View.GONE, visibility(R.id.erRescan));
        assertEquals("link", history().getEntries(HistoryType.HISTORY).get(0).trackingID);
    }

    @Test
    public void neitherScansWithTheDefaults() {
        // With no extras the module is a scanning Zapcode, the bar is white and the history button
        // shows; the empty deep link is not recorded.
        start(scanner());

        assertEquals("", ((Zapcode) sceneGraph.getModule()).getDeepLink());
        assertEquals(Color.WHITE, ((ColorDrawable) activity.findViewById(R.id.erActionBar).getBackground()).getColor());
        assertEquals(View.VISIBLE, visibility(R.id.erHistory));
        assertTrue(history().getEntries(HistoryType.HISTORY).isEmpty());
    }

    @Test
    public void historyResultRunsTheChosenZapcode() {
        start(scanner().putExtra("barcolor", Color.RED));
        click(R.id.erHistory);

        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(HistoryActivity.class.getName(), request.getComponent().getClassName());
        // The bar colour is passed on to HistoryActivity so its bar matches.
        assertEquals(Color.RED, request.getIntExtra(BaseActivity.EXTRA_BAR_COLOR, 0));

        // Method 2 is the Favorites ordinal; the fragment is resumed, so setModule runs the chosen
        // link at once and it goes into recents.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra("launchDeepLinkMethod", 2).putExtra("launchDeepLink", "chosen"));
        Zapcode module = (Zapcode) sceneGraph.getModule();
        assertEquals("chosen", module.getDeepLink());
        assertEquals(LaunchMethod.Favorites, module.getLaunchMethod());
        assertEquals("chosen", history().getEntries(HistoryType.HISTORY).get(0).trackingID);
    }

    @Test
    public void favoriteTogglesTheRunningZapcode() {
        start(scanner());
        // With only the scanning Zapcode running there is no deep link, so the click stores
        // nothing.
        click(R.id.erFavorite);
        assertTrue(history().getEntries(HistoryType.FAVORITES).isEmpty());

        // Running a linked Zapcode refreshes the star, which is off because the link is not yet a
        // favourite; each later click flips both the stored favourite and the image.
        sceneGraph.setModule(new Zapcode("link", LaunchMethod.ExternalLink));
        assertEquals(R.drawable.erfavorite, favoriteImage());
        click(R.id.erFavorite);
        assertTrue(history().contains(HistoryType.FAVORITES, "link"));
        assertEquals(R.drawable.erfavoriteon, favoriteImage());
        click(R.id.erFavorite);
        assertFalse(history().contains(HistoryType.FAVORITES, "link"));
        assertEquals(R.drawable.erfavorite, favoriteImage());
    }

    @Test
    public void rescanScansAndInfoShowsHowToUse() {
        start(scanner().putExtra("launchdeeplink", "link"));
        // Rescan swaps in a scanning Zapcode with an empty deep link.
        click(R.id.erRescan);
        assertEquals("", ((Zapcode) sceneGraph.getModule()).getDeepLink());

        click(R.id.erInfo);
        // The info button starts HowToUseActivity as a plain activity, not for a result.
        assertEquals(HowToUseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
