package com.dalrivel;

import States.WorkShop;

import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.tech.Ndef;

/**
 * Gives a part away: writes WorkShop.nfcPart, the part's index as text, to the tag held to the
 * phone. Once the write succeeds nfcPart is cleared, so NFCStateWrite.resume only locks the part;
 * when nothing was written the pending index makes the workshop unlock it again.
 */
public class NFCActivityWrite extends NFCActivity {

	public NFCActivityWrite() {
		super("Hold a tag to the phone to give the part away");
	}

	@Override
	protected boolean onTag(Ndef ndef) throws Exception {
		ndef.writeNdefMessage(new NdefMessage(NdefRecord.createMime("text/plain", WorkShop.nfcPart.getBytes("UTF-8"))));
		WorkShop.nfcPart = "";
		return true;
	}
}
