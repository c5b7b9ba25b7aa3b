/*
 * Lists Country objects in the host app's country row layout, found by name, and writes each
 * country's name into the row's title view.
 */
package com.talnelix.countrypicker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each country's name in an "ercountryrow" row.
 */
public class CountryListAdapter extends ArrayAdapter<Country> {

	private int mTitleId = 0;

	public CountryListAdapter(Context context, List<Country> countries) {
		super(context, context.getResources().getIdentifier("ercountryrow", "layout", context.getPackageName()), countries);
		mTitleId = context.getResources().getIdentifier("er_country_row_title", "id", context.getPackageName());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The superclass builds or reuses the row from the layout; the title is then set from
		// getName, since Country has no toString of its own to show.
		View view = super.getView(position, convertView, parent);
		((TextView) view.findViewById(mTitleId)).setText(getItem(position).getName());
		return view;
	}
}
