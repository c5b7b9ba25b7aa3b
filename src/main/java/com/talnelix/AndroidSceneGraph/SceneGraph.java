/*
 * Hosts the scanner's camera view and bar, and drives a SceneGraphEngine with the current module.
 * onCreateView reads its options from the fragment arguments, looks up every layout, id and
 * drawable by name in the host app's package, and builds the engine over a FroyoCamera on the
 * camera view. The module runs on each resume, and on each setModule while resumed. A run records
 * a zapcode's deep link in recents and refreshes the favourite star. The bar buttons and
 * HistoryActivity's result replace the module, which then runs again.
 */
package com.talnelix.AndroidSceneGraph;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.talnelix.FroyoCamera;
import com.talnelix.SceneGraphEngine;
import com.talnelix.history.HistoryActivity;
import com.talnelix.history.HistoryManager;
import com.talnelix.history.HistoryManager.HistoryType;
import com.talnelix.module.Module;
import com.talnelix.module.Module.LaunchMethod;
import com.talnelix.module.Zapcode;

/**
 * The scanner screen: the camera view the engine draws on, with its bar and buttons. Runs its
 * module while resumed, and again whenever the module changes.
 */
public class SceneGraph extends Fragment implements View.OnClickListener {

	/**
	 * Request code that onActivityResult matches to know a result came back from HistoryActivity.
	 */
	private static final int REQUEST_HISTORY = 1;

	/**
	 * Null until setModule is first called; runModule does nothing while it is null.
	 */
	private Module mModule = null;
	private int mBarColor = 0;
	private String mHostAppData = "";
	private SceneGraphEngine mEngine = null;
	private HistoryManager mHistoryManager = null;
	private ImageButton mHistoryButton = null;
	private ImageButton mFavoriteButton = null;
	private ImageButton mRescanButton = null;
	private ImageButton mInfoButton = null;

	public Module getModule() {
		return mModule;
	}

	/**
	 * When the fragment is not resumed, the module is only stored here, and onResume runs it
	 * later.
	 */
	public void setModule(Module module) {
		mModule = module;
		if (isResumed()) {
			runModule();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		String packageName = getActivity().getPackageName();
		Resources resources = getActivity().getResources();
		// Resources are found by name at run time in the host app's package, so the host's
		// resources supply them; getIdentifier gives 0 for a name it cannot find.
		View view = inflater.inflate(resources.getIdentifier("erscenegraph", "layout", packageName), container, false);

		// The options SceneGraphActivity passes as arguments.
		Bundle args = getArguments();
		mBarColor = args.getInt("barColor");
		mHostAppData = args.getString("hostAppData");
		view.findViewById(resources.getIdentifier("erActionBar", "id", packageName)).setBackgroundColor(mBarColor);
		mHistoryButton = initButton(view, "erHistory", args.getBoolean("historyButton"));
		mFavoriteButton = initButton(view, "erFavorite", args.getBoolean("favoriteButton"));
		mRescanButton = initButton(view, "erRescan", args.getBoolean("rescanButton"));
		// The info button is always shown; the other three follow the arguments.
		mInfoButton = initButton(view, "erInfo", true);

		// The engine draws on the camera view.
		SurfaceView arView = view.findViewById(resources.getIdentifier("erArView", "id", packageName));
		mEngine = new SceneGraphEngine(new FroyoCamera(getActivity(), arView));
		mHistoryManager = new HistoryManager(getActivity());
		return view;
	}

	/**
	 * A GONE button takes no space but still gets this fragment as its click listener, and onClick
	 * tells the buttons apart by identity.
	 */
	private ImageButton initButton(View view, String name, boolean visible) {
		ImageButton button = view.findViewById(getResources().getIdentifier(name, "id", getActivity().getPackageName()));
		button.setVisibility(visible ? View.VISIBLE : View.GONE);
		button.setOnClickListener(this);
		return button;
	}

	@Override
	public void onResume() {
		super.onResume();
		runModule();
	}

	@Override
	public void onPause() {
		// The engine stops on every pause, and runModule starts it again from onResume.
		mEngine.stop();
		super.onPause();
	}

	private void runModule() {
		// A fragment restored with its activity has no module until the activity sets one.
		if (mModule == null) {
			return;
		}
		mEngine.run(mModule, mHostAppData);
		String deepLink = getDeepLink();
		if (deepLink.length() > 0) {
			// Each run, including each resume, moves the deep link to the front of recents,
			// because add keeps one entry per ID; an empty link, as when scanning, is not
			// recorded.
			mHistoryManager.add(HistoryType.HISTORY, "", "", deepLink);
		}
		updateFavoriteButton();
	}

	/**
	 * The running zapcode's deep link, or "" while scanning or running a package.
	 */
	private String getDeepLink() {
		return (mModule instanceof Zapcode) ? ((Zapcode) mModule).getDeepLink() : "";
	}

	private void updateFavoriteButton() {
		// The star shows whether the running deep link is among the favourites; contains rereads
		// the stored list on every call.
		String image = mHistoryManager.contains(HistoryType.FAVORITES, getDeepLink()) ? "erfavoriteon" : "erfavorite";
		mFavoriteButton.setImageResource(getResources().getIdentifier(image, "drawable", getActivity().getPackageName()));
	}

	@Override
	public void onClick(View v) {
		if (v == mHistoryButton) {
			Intent intent = new Intent(getActivity(), HistoryActivity.class);
			intent.putExtra(BaseActivity.EXTRA_BAR_COLOR, mBarColor);
			startActivityForResult(intent, REQUEST_HISTORY);
		} else if (v == mFavoriteButton) {
			String deepLink = getDeepLink();
			// While scanning or running a package there is no deep link, so the star does nothing.
			if (deepLink.length() == 0) {
				return;
			}
			if (mHistoryManager.contains(HistoryType.FAVORITES, deepLink)) {
				mHistoryManager.remove(HistoryType.FAVORITES, deepLink);
			} else {
				mHistoryManager.add(HistoryType.FAVORITES, "", "", deepLink);
			}
			updateFavoriteButton();
		} else if (v == mRescanButton) {
			// An empty deep link makes the new Zapcode scan for a code.
			setModule(new Zapcode("", LaunchMethod.ExternalLink));
		} else if (v == mInfoButton) {
			startActivity(new Intent(getActivity(), HowToUseActivity.class));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// HistoryActivity hands back the chosen entry.
		if (requestCode == REQUEST_HISTORY && resultCode == Activity.RESULT_OK) {
			// The method extra is a LaunchMethod ordinal as HistoryType.toInt gives it, for
			// example 2 for Favorites; when it is absent it reads 0, ExternalLink.
			setModule(new Zapcode(data.getStringExtra("launchDeepLink"),
					LaunchMethod.values()[data.getIntExtra("launchDeepLinkMethod", 0)]));
		}
	}
}
