/*
 * Launch screen that turns intent extras into a Module plus a Bundle of display options, then
 * hosts a SceneGraph fragment built from both. onCreate reads the extras and fills mModule and
 * mArgs; onPostResume commits the fragment into the container on its first call only. Without
 * extras it still runs, with a Zapcode module on an empty link, a white bar and every button
 * shown.
 */
package com.talnelix.AndroidSceneGraph;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;

import com.talnelix.module.Module;
import com.talnelix.module.Module.LaunchMethod;
import com.talnelix.module.Standard;
import com.talnelix.module.Zapcode;

public class SceneGraphActivity extends FragmentActivity {

	public static final String EXTRA_PACKAGE_NAME = "packagename";
	public static final String EXTRA_PACKAGES_DIRECTORY = "packagesdirectory";
	public static final String EXTRA_LAUNCH_DEEP_LINK = "launchdeeplink";
	public static final String EXTRA_BAR_COLOR = "barcolor";
	public static final String EXTRA_SHOW_HISTORY_BUTTON = "showhistorybutton";
	public static final String EXTRA_SHOW_FAVORITE_BUTTON = "showfavoritebutton";
	public static final String EXTRA_SHOW_RESCAN_BUTTON = "showrescanbutton";
	public static final String EXTRA_HOST_APP_DATA = "hostappdata";
	
	private int mFragmentContainerId = 0;
	/**
	 * Set on the first onPostResume so later resumes do not add the fragment again.
	 */
	private boolean mInited = false;
	private Bundle mArgs = null;
	private Module mModule = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Create the instance.
		super.onCreate(savedInstanceState);
		
		// Initialize the user interface.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		String packageName = getPackageName();
		Resources resources = getResources();
		// Window features must be requested before this call, hence the order above.
		setContentView(resources.getIdentifier("eractivity", "layout", packageName));
		
		// Initialize the fragment id.
		mFragmentContainerId = resources.getIdentifier("erFragmentContainer", "id", packageName);
		
		// Retrieve the intent.
		Intent intent = getIntent();
		String hostAppData = "";
	
		// Retrieve the arguments.
		int barColor = Color.WHITE;
		boolean showHistoryButton = true;
		boolean showFavoriteButton = true;
		boolean showRescanButton = true;
		Bundle extras = intent.getExtras();
		if (extras != null) {
			// A package name takes precedence over a deep link; with a package name the directory
			// extra is read too and is null if absent, since Bundle.getString returns null for a
			// missing key.
			if (extras.containsKey(EXTRA_PACKAGE_NAME)) {
				String packageNm = extras.getString(EXTRA_PACKAGE_NAME);
				String packagesDir = extras.getString(EXTRA_PACKAGES_DIRECTORY);
				mModule = new Standard(packageNm, packagesDir);
			}
			else if (extras.containsKey(EXTRA_LAUNCH_DEEP_LINK)) {
				String deepLink = extras.getString(EXTRA_LAUNCH_DEEP_LINK);
				mModule = new Zapcode(deepLink, LaunchMethod.ExternalLink);
			}
			else {
				// Extras without either key fall back to the same empty-link Zapcode module as
				// having no extras.
				mModule = new Zapcode("", LaunchMethod.ExternalLink);
			}
			
			// Each option keeps its default when its extra is missing, e.g. no bar color extra
			// leaves Color.WHITE.
			barColor = intent.getIntExtra(EXTRA_BAR_COLOR, barColor);
			showHistoryButton = intent.getBooleanExtra(EXTRA_SHOW_HISTORY_BUTTON, true);
			showFavoriteButton = intent.getBooleanExtra(EXTRA_SHOW_FAVORITE_BUTTON, true);
			showRescanButton = intent.getBooleanExtra(EXTRA_SHOW_RESCAN_BUTTON, true);
			if (extras.containsKey(EXTRA_HOST_APP_DATA)) {
				hostAppData = intent.getStringExtra(EXTRA_HOST_APP_DATA);
			}
		}
		else {
			mModule = new Zapcode("", LaunchMethod.ExternalLink);
		}
		
		// Build up arguments.
		mArgs = new Bundle();
		mArgs.putBoolean("historyButton", showHistoryButton);
		mArgs.putBoolean("favoriteButton", showFavoriteButton);
		mArgs.putBoolean("rescanButton", showRescanButton);
		mArgs.putInt("barColor", barColor);
		mArgs.putString("hostAppData", hostAppData);
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		if (!mInited) {
			// Only add the fragment once.
			mInited = true;
			
			// Add the scene graph fragment.
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			SceneGraph sceneGraph = new SceneGraph();
			sceneGraph.setArguments(mArgs);
			sceneGraph.setModule(mModule);
			// replace rather than add, so any fragment already in the container is swapped out.
			transaction.replace(mFragmentContainerId, sceneGraph);
			transaction.commit();
		}
	}
}
