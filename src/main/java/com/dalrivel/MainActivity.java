package com.dalrivel;

import android.os.Bundle;
import android.provider.Settings;

import com.badlogic.gdx.backends.android.AndroidApplication;

/**
 * The Android start of the game: runs DALRIVEL with this device's id, which becomes the default
 * player name.
 */
public class MainActivity extends AndroidApplication {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String IDC = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		initialize(new DALRIVEL(IDC, this));
	}
}
