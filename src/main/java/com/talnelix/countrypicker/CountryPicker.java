/*
 * Dialog that lists countries derived from the platform's available locales and reports the tapped
 * one to a listener. The country list and code map are static, built together on first use of
 * either getter and then shared by every picker. onCreateView copies the shared list into an
 * adapter and maps a tapped position back into that copy to pass name and code to the listener.
 */
package com.talnelix.countrypicker;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CountryPicker extends DialogFragment {

	/**
	 * Both statics are null until populateCountries fills them; each getter triggers it if its own
	 * field is null.
	 */
	private static List<Country> allCountriesList = null;
	private static Map<String, Country> countriesByCode = null;
	private List<Country> selectedCountriesList;
	private CountryListAdapter adapter;
	private CountryPickerListener listener;
	private ListView countryListView;

	public void setListener(CountryPickerListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Null until onCreateView has run.
	 */
	public ListView getCountryListView() {
		return countryListView;
	}
	
	// Static method to populate the statics.
	private static void populateCountries() {
		allCountriesList = new ArrayList<Country>();
		countriesByCode = new HashMap<String, Country>();

		Locale[] locales = Locale.getAvailableLocales();
		for (int i = 0, count = locales.length; i < count; i++) {
			String countryCode = locales[i].getCountry();

			// Locales without a country give an empty code and are skipped; several locales
			// sharing a code, such as en_US and es_US, yield one entry named by the first one
			// seen, shown in the default locale's language.
			if (!countriesByCode.containsKey(countryCode) && countryCode.length() > 0) {
				Country country = new Country();
				country.setCode(countryCode);
				country.setName(locales[i].getDisplayCountry());
				allCountriesList.add(country);
				countriesByCode.put(countryCode, country);
			}
		}

		Collections.sort(allCountriesList, new Comparator<Country>() {

			@Override
			public int compare(Country lhs, Country rhs) {
				// String.compareTo orders by character codes, so the sort is case-sensitive and
				// not locale-aware.
				return lhs.getName().compareTo(rhs.getName());
			}
		});
	}
	

	public static List<Country> getAllCountries() {
		if (allCountriesList == null) {
			populateCountries();
		}
		
		return allCountriesList;
	}
	
	/**
	 * Returns a map of countries keyed by country code
	 */
	public static Map<String, Country> getCountriesByCode() {
		if (countriesByCode == null) {
			populateCountries();
		}
		
		return countriesByCode;
	}
	
	public static CountryPicker newInstance(String dialogTitle) {
		CountryPicker picker = new CountryPicker();
		Bundle bundle = new Bundle();
		bundle.putString("dialogTitle", dialogTitle);
		picker.setArguments(bundle);
		return picker;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		String packageName = getActivity().getPackageName();
		Resources resources = getActivity().getResources();
		View view = inflater.inflate(resources.getIdentifier("ercountrypicker", "layout", packageName), null);
		selectedCountriesList = new ArrayList<Country>();
		// A copy, so the adapter never holds the shared static list itself.
		selectedCountriesList.addAll(getAllCountries());
				
		Bundle args = getArguments();
		if(args != null) {
			String dialogTitle = args.getString("dialogTitle");
			getDialog().setTitle(dialogTitle);
		}
		
		countryListView = view.findViewById(resources.getIdentifier("er_country_picker_listview", "id", packageName));
		adapter = new CountryListAdapter(getActivity(), selectedCountriesList);
		countryListView.setAdapter(adapter);
		countryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Taps are ignored until setListener has been called.
				if (CountryPicker.this.listener != null) {
					Country country = selectedCountriesList.get(position);
					CountryPicker.this.listener.onSelectCountry(country.getName(), country.getCode());
				}
			}
		});

		return view;
	}
}
