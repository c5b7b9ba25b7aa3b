/*
 * Shows a CountryPicker dialog in a bare FragmentActivity and checks its title, the rows it lists
 * and the country it passes to its listener on a tap.
 */
package com.talnelix.countrypicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CountryPickerTest {

    /**
     * Set by the listener to name/code, for the assertion after the click.
     */
    private String selected;

    @Test
    public void listsTheCountriesSortedAndHandsOnTheTappedOne() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CountryPicker picker = CountryPicker.newInstance("Pick a country");
        picker.setListener(new CountryPickerListener() {
            @Override
            public void onSelectCountry(String name, String code) {
                selected = name + "/" + code;
            }
        });
        picker.show(activity.getSupportFragmentManager(), "picker");
        // show commits its fragment transaction asynchronously, so the main looper is run before
        // the dialog is inspected.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Pick a country", shadowOf(picker.getDialog()).getTitle().toString());
        Set<String> codes = new HashSet<String>();
        // The expected row count is the number of distinct non-empty country codes among the
        // available locales.
        for (Locale locale : Locale.getAvailableLocales()) {
            if (locale.getCountry().length() > 0) {
                codes.add(locale.getCountry());
            }
        }
        ListView list = picker.getCountryListView();
        assertEquals(codes.size(), list.getAdapter().getCount());
        // Each name must not sort after the next one, by String.compareTo.
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            assertTrue(((Country) list.getAdapter().getItem(i - 1)).getName().compareTo(((Country) list.getAdapter().getItem(i)).getName()) <= 0);
        }

        Country third = (Country) list.getAdapter().getItem(2);
        assertEquals(third.getName(), ((TextView) list.getAdapter().getView(2, null, list)).getText().toString());
        // Tapping row 2 must call the listener with that row's country name and code.
        list.performItemClick(null, 2, 2);
        assertEquals(third.getName() + "/" + third.getCode(), selected);
    }
}
