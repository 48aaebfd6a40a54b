/*
 * Shows the wallpaper settings screen and stores its values in the same named shared preferences
 * file that the wallpaper service reads on every frame.
 */
package com.quamebex.Guangying;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

public class FantasyWallpaperSetup extends PreferenceActivity implements
		Preference.OnPreferenceChangeListener {
	private CheckBoxPreference moiveCheckBox = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before addPreferencesFromResource so that the checkbox values land in
		// that named file and not in the default preferences.
		getPreferenceManager().setSharedPreferencesName("BlueWizard");
		addPreferencesFromResource(R.xml.patternwallpaper_settings);
		moiveCheckBox = (CheckBoxPreference) findPreference("moive");
		moiveCheckBox.setOnPreferenceChangeListener(this);
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {

		// Accepting every change lets the checkbox store its new value.
		return true;
	}

}
