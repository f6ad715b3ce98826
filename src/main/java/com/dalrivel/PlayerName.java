/*
 * Keeps the player's username, stored under the "username" key through SaveData. The constructor
 * loads any stored name and picks the text to pre-fill in the dialog: the stored name, or a
 * default when none is stored. setName and editName open the platform text-input dialog. A name of
 * 1 to 12 characters is saved and confirmed with a 300 ms vibration. Any other length vibrates and
 * reopens the dialog. setName also reopens the dialog on cancel, while editName just vibrates and
 * keeps the old name.
 */
package com.dalrivel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

public class PlayerName {
	private String name;
	private String tempName;
	/**
	 * Default pre-fill text, replaced by setBasicName.
	 */
	private String basicname = "newname";
	private final int maxlengtename = 12;
	private final int minlengtename = 1;
	private SaveData savedata;
	
	public PlayerName(){
		savedata = new SaveData();
		name = savedata.getString("username");
		if(newName()){
			tempName = basicname;
		}
		else{
			tempName = name;
		}
	}
	
	public void setBasicName(String IDC){
		basicname = "Bots_" + IDC;
		// The name is cut to 12 characters, e.g. "Bots_" + "ABCDEFGHIJ" (15 characters) becomes
		// "Bots_ABCDEFG". Only the first 7 characters of IDC survive.
		basicname = basicname.substring(0, Math.min(maxlengtename, basicname.length()));
		tempName = basicname;
	}
	
	
	public void setName(){
		Gdx.input.getTextInput(new Input.TextInputListener() {
		       @Override
		       public void input(String text) {
		    	   // Accepted lengths are 1 through 12 inclusive. An empty string fails this test
		    	   // and the dialog is reopened.
		    	   if(text.length() >= minlengtename){
			    	   if(text.length() <= maxlengtename){
		    		   tempName = text;
					   name = tempName;
					   savedata.setString("username", name);
    				   Gdx.input.vibrate(300);
					   System.out.println("a1");
			    	   }
			    	   else{
			   			// tempName is the dialog's initial text, so the reopened dialog shows the
			   			// input cut to its first 12 characters, ready to confirm.
			   			tempName = text.substring(0, maxlengtename);
			   			System.out.println("a2");
			   			Gdx.input.vibrate(600);
			    		 setName();
			    	   }
		    	   }
		    	   else{
		    		   Gdx.input.vibrate(600);
		    		   setName();
		    	   }
		       }
		       
		       @Override
		       public void canceled() {
		    	   // On cancel the pre-fill is reset to the default and the dialog reopens, so
		    	   // setName keeps asking until a valid name is saved.
		    	   tempName = basicname;
		    	   System.out.println("a3");
		    	   Gdx.input.vibrate(600);
		    	   setName();
		       }
		    } , "Username (max char's " + maxlengtename + ")" , tempName, "");
	}
	
	
	public void editName(){
		Gdx.input.getTextInput(new Input.TextInputListener() {
		       @Override
		       public void input(String text) {
		    	   if(text.length() >= minlengtename){
			    	   if(text.length() <= maxlengtename){
						   tempName = text;
						   name = tempName;
						   savedata.setString("username", name);
		    			   Gdx.input.vibrate(300);
			    	   }
			    	   
			    	   else{
			    		 tempName = text.substring(0, maxlengtename);
			    		 Gdx.input.vibrate(600);
			    		 editName();
			    	   }
		    	   }
		    	   
		    	   else{
		    		   Gdx.input.vibrate(600);
		    		   editName();
		    	   }
		    	 
		       }
		       @Override
		       public void canceled() {
	    		 // Cancelling an edit writes nothing, so the previously saved name stays.
	    		 Gdx.input.vibrate(450);
		       }
		    } , "Username (max char's " + maxlengtename + ")" , tempName, "");
	}
	
	
	public String getName(){
		// The name is re-read from storage on every call, so it reflects saves made through
		// setName or editName.
		name = savedata.getString("username");
		return name;
	}
	
	public boolean newName(){
		name = savedata.getString("username");
		
		// The result is true when no username is stored and this SaveData has not written a string
		// yet, since the read falls back to SaveData's cached value.
		return (name == null);
	}
}
