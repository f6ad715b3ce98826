package com.dalrivel;

import States.WorkShop;

import android.nfc.NdefMessage;
import android.nfc.tech.Ndef;

/**
 * Gets a part: reads the part index from the NDEF message of the tag held to the phone into
 * WorkShop.nfcPart; back in the game the workshop unlocks that part.
 */
public class NFCActivityRead extends NFCActivity {

	public NFCActivityRead() {
		super("Hold a tag to the phone to get its part");
	}

	@Override
	protected boolean onTag(Ndef ndef) throws Exception {
		NdefMessage message = ndef.getNdefMessage();
		if (message == null) {
			text.setText("This tag holds no part");
			return false;
		}
		WorkShop.nfcPart = new String(message.getRecords()[0].getPayload(), "UTF-8");
		return true;
	}
}
