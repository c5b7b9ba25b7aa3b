/*
 * Pager adapter that builds one image button per page for three fixed instruction drawables,
 * tagging each with its position and sending its clicks to the given listener.
 */
package com.talnelix.AndroidSceneGraph;

import android.app.Activity;
import android.content.res.Resources;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

public class HowToUseAdapter extends PagerAdapter {

	private View.OnClickListener mClickListener = null;
	
	private int mInstructionTab1 = 0;
	private int mInstructionTab2 = 0;
	private int mInstructionTab3 = 0;

	/**
	 * Drawable ids are resolved by name once here; a missing name yields 0.
	 */
	public HowToUseAdapter(View.OnClickListener listener, Activity activity) {
		// Store the click listener.
		mClickListener = listener;

		// Retrieve the different instruction images.
		String packageName = activity.getPackageName();
		Resources resources = activity.getResources();
		mInstructionTab1 = resources.getIdentifier("erinfopage1", "drawable", packageName);
		mInstructionTab2 = resources.getIdentifier("erinfopage2", "drawable", packageName);
		mInstructionTab3 = resources.getIdentifier("erinfopage3", "drawable", packageName);
	}

	@Override
	public int getCount() {
		// Must stay equal to the cases handled in instantiateItem and to the last-page tag checked
		// by HowToUseActivity.
		return 3;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as its key, so identity comparison is
		// enough and destroyItem can cast the key back to a View.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Create the button.
		ImageButton button = new ImageButton(container.getContext());
		button.setOnClickListener(mClickListener);
		// Clears the default button background so only the image shows.
		button.setBackgroundDrawable(null);
		button.setTag(position);
		button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		
		// Set the image.
		switch (position) {
			case 0:
				button.setImageResource(mInstructionTab1);
				break;
				
			case 1:
				button.setImageResource(mInstructionTab2);
				break;
				
			case 2:
				button.setImageResource(mInstructionTab3);
				break;
		}
		
		// Add the view.
		container.addView(button);
		
		// Return the view.
		return button;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
