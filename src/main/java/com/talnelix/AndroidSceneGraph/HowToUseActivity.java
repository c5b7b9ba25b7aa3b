/*
 * Shows three full-screen instruction pages in a ViewPager whose adapter reports taps back here;
 * each tap advances one page and a tap on the last page closes the screen.
 */
package com.talnelix.AndroidSceneGraph;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;

public class HowToUseActivity extends Activity implements View.OnClickListener {

	private HowToUseAdapter mAdapter = null;

	private ViewPager mPager = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Initialize the user interface.
		String packageName = getPackageName();
		Resources resources = getResources();
		setContentView(resources.getIdentifier("erhowtoview", "layout", packageName));
		
		// Create the adapter.
		mAdapter = new HowToUseAdapter(this, this);

		// Initialize the pager.
		mPager = findViewById(resources.getIdentifier("erHowToViewPager", "id", packageName));
		mPager.setAdapter(mAdapter);
	}
	
	@Override
	public void onClick(View v) {
		// The tag is the page position set by HowToUseAdapter; position 2 is the last of its three
		// pages, and otherwise tapping page 0 scrolls smoothly to page 1.
		int tag = (Integer) v.getTag();
		if (tag == 2) {
			finish();
		}
		else {
			mPager.setCurrentItem(tag+1, true);
		}
	}
}
