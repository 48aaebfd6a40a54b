/*
 * Checks that the settings screen shows an unchecked "moive" checkbox and that each tap on the
 * list's first row flips the boolean stored under "moive" in the "BlueWizard" preferences.
 * Robolectric takes the activity through its lifecycle, so the preference list exists before it is
 * clicked.
 */
package com.quamebex.Guangying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FantasyWallpaperSetupTest {
	@Test
	public void tapsOnTheCheckboxSaveMoive() {
		FantasyWallpaperSetup setup = Robolectric.buildActivity(FantasyWallpaperSetup.class).setup().get();
		CheckBoxPreference box = (CheckBoxPreference) setup.findPreference("moive");
		SharedPreferences saved = setup.getSharedPreferences("BlueWizard", Context.MODE_PRIVATE);
		ListView list = setup.getListView();
		assertEquals(setup.getString(R.string.moive_title), box.getTitle());
		assertFalse(box.isChecked());
		// Position 0 is the checkbox row; the click toggles it and writes the new value through to
		// the shared preferences.
		list.performItemClick(null, 0, 0);
		assertTrue(saved.getBoolean("moive", false));
		list.performItemClick(null, 0, 0);
		// A default of true makes this fail if the key were missing, so it proves a stored false
		// rather than an absent entry.
		assertFalse(saved.getBoolean("moive", true));
	}
}
