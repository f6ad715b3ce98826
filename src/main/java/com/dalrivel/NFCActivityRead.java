package com.dalrivel;

import States.WorkShop;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Gets a part: reads the part index from the NDEF message of the next tag held to the phone into
 * WorkShop.nfcPart and finishes; back in the game the workshop unlocks that part.
 */
public class NFCActivityRead extends Activity {
	private NfcAdapter adapter;
	private PendingIntent pending;
	private TextView text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		text = new TextView(this);
		text.setText("Hold a tag to the phone to get its part");
		setContentView(text);
		adapter = NfcAdapter.getDefaultAdapter(this);
		pending = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (adapter != null) {
			adapter.enableForegroundDispatch(this, pending, null, null);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (adapter != null) {
			adapter.disableForegroundDispatch(this);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
		Ndef ndef = tag == null ? null : Ndef.get(tag);
		if (ndef == null) {
			return;
		}
		try {
			ndef.connect();
			NdefMessage message = ndef.getNdefMessage();
			ndef.close();
			if (message == null) {
				text.setText("This tag holds no part");
				return;
			}
			WorkShop.nfcPart = new String(message.getRecords()[0].getPayload(), "UTF-8");
			finish();
		} catch (Exception e) {
			text.setText("Reading failed, hold the tag to the phone again");
		}
	}
}
