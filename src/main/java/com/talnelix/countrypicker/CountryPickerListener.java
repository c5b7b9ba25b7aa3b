/*
 * Callback that receives the chosen country's name and code.
 */
package com.talnelix.countrypicker;

public interface CountryPickerListener {
	void onSelectCountry(String name, String code);
}
