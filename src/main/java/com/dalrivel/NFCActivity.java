package com.dalrivel;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Bundle;
import android.widget.TextView;

/**
 * A screen that asks the player to hold a tag to the phone. While it is shown, foreground dispatch
 * brings a tag to onNewIntent, and onTag works with it; the screen closes once onTag is done.
 */
public abstract class NFCActivity extends Activity {
	private NfcAdapter adapter;
	private PendingIntent pending;
	private final String prompt;
	protected TextView text;

	protected NFCActivity(String prompt) {
		this.prompt = prompt;
	}

	/** Works with the connected tag; true when done. */
	protected abstract boolean onTag(Ndef ndef) throws Exception;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		text = new TextView(this);
		text.setText(prompt);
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
			boolean done = onTag(ndef);
			ndef.close();
			if (done) {
				finish();
			}
		} catch (Exception e) {
			text.setText("The tag could not be used, hold it to the phone again");
		}
	}
}
