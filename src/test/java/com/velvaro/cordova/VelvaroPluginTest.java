/*
 * Checks the show action through the PluginManager that ShowExample builds: how array positions
 * become intent extras, that null or missing arguments leave extras unset, and that other actions
 * and unparseable colours are refused. setUp gives each test a fresh activity, so each test sees
 * only the intents it started itself.
 */
package com.velvaro.cordova;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;

import androidx.appcompat.app.AppCompatActivity;

import com.talnelix.AndroidSceneGraph.SceneGraphActivity;

import org.apache.cordova.PluginManager;
import org.apache.cordova.PluginResult;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VelvaroPluginTest {

    private AppCompatActivity app;
    /**
     * JUnit creates a new instance for every test, so this list starts empty each time.
     */
    private List<PluginResult> results = new ArrayList<PluginResult>();
    private PluginManager pluginManager;

    @Before
    public void setUp() {
        app = Robolectric.buildActivity(AppCompatActivity.class).get();
        pluginManager = ShowExample.pluginManager(app, results);
    }

    @Test
    public void showStartsTheScannerWithTheGivenOptions() {
        pluginManager.exec("VelvaroPlugin", "show", "cb1", "[0, 0, 0, 0, \"#102030\", false, true]");

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SceneGraphActivity.class.getName(), intent.getComponent().getClassName());
        // "#102030" parses to the opaque colour 0xFF102030; the default of 0 makes a missing extra
        // fail.
        assertEquals(Color.rgb(0x10, 0x20, 0x30), intent.getIntExtra("barcolor", 0));
        // Each default is the opposite of the expected value, so an absent extra fails the
        // assertion.
        assertFalse(intent.getBooleanExtra("showhistorybutton", true));
        assertTrue(intent.getBooleanExtra("showfavoritebutton", false));
        // A successful show sends no result.
        assertTrue(results.isEmpty());
    }

    @Test
    public void nullArgumentsLeaveTheExtrasUnset() {
        // The seventh element is missing altogether, and that also leaves showfavoritebutton
        // unset.
        pluginManager.exec("VelvaroPlugin", "show", "cb1", "[0, 0, 0, 0, null, null]");

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertFalse(intent.hasExtra("barcolor"));
        assertFalse(intent.hasExtra("showhistorybutton"));
        assertFalse(intent.hasExtra("showfavoritebutton"));
    }

    @Test
    public void otherActionsAndBadColoursAreRefused() {
        pluginManager.exec("VelvaroPlugin", "hide", "cb1", "[]");
        // getStatus returns an int, hence the comparison with the ordinal.
        assertEquals(PluginResult.Status.INVALID_ACTION.ordinal(), results.get(0).getStatus());

        // Color.parseColor throws; Cordova reports it as an error.
        pluginManager.exec("VelvaroPlugin", "show", "cb2", "[0, 0, 0, 0, \"blue-ish\"]");
        // The second result belongs to the failed show.
        assertEquals(PluginResult.Status.ERROR.ordinal(), results.get(1).getStatus());
        // Neither the refused hide nor the failed show started an activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
