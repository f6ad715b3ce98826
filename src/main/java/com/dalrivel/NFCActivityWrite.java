package com.dalrivel;

import States.WorkShop;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Gives a part away: writes WorkShop.nfcPart, the part's index as text, to the next tag held to
 * the phone. Once the write succeeds nfcPart is cleared, so NFCStateWrite.resume only locks the
 * part; when nothing was written the pending index makes the workshop unlock it again.
 */
public class NFCActivityWrite extends Activity {
	private NfcAdapter adapter;
	private PendingIntent pending;
	private TextView text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		text = new TextView(this);
		text.setText("Hold a tag to the phone to give the part away");
		setContentView(text);
		adapter = NfcAdapter.getDefaultAdapter(this);
		pending = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Foreground dispatch: while this screen is shown, a tag held to the phone comes to onNewIntent.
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
			ndef.writeNdefMessage(new NdefMessage(NdefRecord.createMime("text/plain", WorkShop.nfcPart.getBytes("UTF-8"))));
			ndef.close();
			WorkShop.nfcPart = "";
			finish();
		} catch (Exception e) {
			text.setText("Writing failed, hold the tag to the phone again");
		}
	}
}
