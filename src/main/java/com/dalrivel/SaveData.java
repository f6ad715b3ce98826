/*
 * Stores game values in the libGDX Preferences file named "Game data". Each setter writes the
 * value, reads it back into a cache field and flushes so it is saved at once. Each getter returns
 * the stored value or, when the key is missing, the last value of that type this instance wrote
 * (initially 0, false or null).
 */
package com.dalrivel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class SaveData {
	private Preferences prefs;
	private String dataString;
	private int dataInt;
	private boolean dataBool;
	
	public SaveData(){
		prefs = Gdx.app.getPreferences("Game data");
	}
	
	public int getInt(String NAME){
		return prefs.getInteger(NAME, dataInt);
	}
	
	public boolean getBoolean(String NAME){
		return prefs.getBoolean(NAME, dataBool);
	}
	
	public void SetBoolean(String NAME, boolean DATA){
		dataBool = DATA;
		prefs.putBoolean(NAME, dataBool);
		dataBool = prefs.getBoolean(NAME, dataBool);
		prefs.flush();
	}
	
	public void setInt(String NAME, int DATA){
		dataInt = DATA;
		prefs.putInteger(NAME, dataInt);
		dataInt = prefs.getInteger(NAME, dataInt);
		prefs.flush();
	}
	
	public String getString(String NAME){
		return prefs.getString(NAME, dataString);
	}
	
	public void setString(String NAME, String DATA){
		dataString = DATA;
		prefs.putString(NAME, dataString);
		dataString = prefs.getString(NAME, dataString);
		prefs.flush();
	}
}
