package gdxstubs;

import android.nfc.INfcTag;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBasicTagTechnology;

/**
 * Stand-in for an NFC tag (a device): an NDEF tag that holds one message, empty at first, and
 * keeps what is written to it. Its Tag answers through a stand-in of the phone's tag service, so
 * android.nfc.tech.Ndef reads and writes it as on a phone. Tags are kept by name for the whole
 * run, so a tag written by one game can be read by another.
 */
public class NfcTag {
  private static final Map<String, NfcTag> TAGS = new HashMap<>();
  private final String name;
  public NdefMessage message;

  public NfcTag(String name) { this.name = name; }

  /** The tag called name; with text it carries text (as a text/plain record) from now on. */
  public static NfcTag named(String name, String text) {
    NfcTag t = TAGS.computeIfAbsent(name, NfcTag::new);
    if (text != null) t.message = new NdefMessage(NdefRecord.createMime("text/plain", text.getBytes(StandardCharsets.UTF_8)));
    return t;
  }

  /** The text the tag carries, or null when it is empty. */
  public String text() {
    return message == null ? null : new String(message.getRecords()[0].getPayload(), StandardCharsets.UTF_8);
  }

  /** A Tag for this tag held to the phone. */
  public Tag tag() {
    INfcTag service = (INfcTag) Proxy.newProxyInstance(INfcTag.class.getClassLoader(), new Class<?>[] {INfcTag.class}, (p, m, a) -> {
      switch (m.getName()) {
        case "ndefRead": return message;
        case "ndefWrite":
          message = (NdefMessage) a[1];
          System.out.println("tag " + name + " now holds: " + text());
          return 0;
        case "isNdef": case "isPresent": case "ndefIsWritable": case "isTagUpToDate": return true;
        default: return m.getReturnType() == int.class ? (Object) 0 : m.getReturnType() == boolean.class ? (Object) false : null;
      }
    });
    Bundle ndef = new Bundle();
    ndef.putInt(Ndef.EXTRA_NDEF_MAXLENGTH, 1024);
    ndef.putInt(Ndef.EXTRA_NDEF_CARDSTATE, Ndef.NDEF_MODE_READ_WRITE);
    ndef.putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_2);
    ndef.putParcelable(Ndef.EXTRA_NDEF_MSG, message);
    return new Tag(name.getBytes(StandardCharsets.UTF_8), new int[] {TagTechnology.NDEF}, new Bundle[] {ndef}, 1, 0, service);
  }

  /** Robolectric's BasicTagTechnology shadow connects without the Tag; Ndef's own check asks it instead. */
  @Implements(className = "android.nfc.tech.BasicTagTechnology")
  public static class Connection extends ShadowBasicTagTechnology {
    @Implementation
    protected void checkConnected() {
      if (!isConnected()) throw new IllegalStateException("Call connect() first!");
    }
  }
}
