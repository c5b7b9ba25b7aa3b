/*
 * Base screen that loads a layout resolved by name at run time, wires a custom action bar with a
 * title and a left button, and hosts fragments in one container. onCreateWithLayout loads the
 * layout, then tints the bar from the intent's bar-color extra. Fragments shown with
 * moveToFragment go on the back stack, so the left button pops them before it finishes the
 * activity with RESULT_CANCELED.
 */
package com.talnelix.AndroidSceneGraph;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BaseActivity extends FragmentActivity implements View.OnClickListener {

	public static final String EXTRA_BAR_COLOR = "barcolor";
	
	private TextView mTitle = null;
	private RelativeLayout mActionBar = null;
	private ImageButton mLeftButton = null;
	private int mFragmentLayoutId = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		onCreateWithLayout(savedInstanceState, null);
	}
	
	/**
	 * Calls super.onCreate itself, so a subclass wanting its own layout calls this instead of
	 * super.onCreate; a null name selects the default layout.
	 */
	protected void onCreateWithLayout(Bundle savedInstanceState, String layout) {
		super.onCreate(savedInstanceState);
		// Must precede loadLayout, as Android rejects window features requested after content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Load the main UI.
		loadLayout(layout);
		
		// Retrieve the color from the intent extra if provided.
		Bundle extras = getIntent().getExtras();
		int color = Color.rgb(0xb5, 0x19, 0x02);
		if (extras != null && extras.containsKey(EXTRA_BAR_COLOR)) {
			color = extras.getInt(EXTRA_BAR_COLOR, color);
		}
		
		// Apply the color to the action bar background.
		if (mActionBar != null) {
			mActionBar.setBackgroundColor(color);
		}
	}
	
	protected void loadLayout(String layout) {
		// Initialize the user interface.
		String packageName = getPackageName();
		Resources resources = getResources();
		setContentView(resources.getIdentifier((layout == null ? "erbaseactivity" : layout), "layout", packageName));
		
		// Retrieve the container.
		mFragmentLayoutId = resources.getIdentifier("erBaseActivityFragment", "id", packageName);
		
		// Retrieve the title field.
		mTitle = findViewById(resources.getIdentifier("erBaseActivityTitle", "id", packageName));
		
		// Retrieve the action bar and initialize the left button.
		mActionBar = findViewById(resources.getIdentifier("erActionBar", "id", packageName));
		mLeftButton = findViewById(resources.getIdentifier("erLeftButton", "id", packageName));
		// A layout may lack the title, bar or button: getIdentifier then gives 0 and findViewById
		// null, hence the null checks here, in setTitle and before tinting.
		if (mLeftButton != null) {
			mLeftButton.setOnClickListener(this);
		}
	}
	
	@Override
	public void setTitle(CharSequence title) {
		if (mTitle != null) {
			mTitle.setText(title);
		}
		super.setTitle(title);
	}
	
	protected void replaceFragment(Fragment fragment) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(mFragmentLayoutId, fragment);
		transaction.commit();
	}
	
	protected void moveToFragment(Fragment fragment) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.addToBackStack(null);
		transaction.replace(mFragmentLayoutId, fragment);
		transaction.commit();
	}

	@Override
	public void onClick(View v) {
		FragmentManager fm = getSupportFragmentManager();
		// Example: after two moveToFragment calls the count is 2, so two taps pop back and a third
		// finishes; replaceFragment never raises the count.
		if (fm.getBackStackEntryCount() == 0) {
			setResult(Activity.RESULT_CANCELED);
			finish();
		}
		else {
			fm.popBackStack();
		}
	}
}
