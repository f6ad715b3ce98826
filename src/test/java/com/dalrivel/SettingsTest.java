/*
 * Checks the username setting. A new name shows at once and is saved, input is cut to twelve
 * characters, an empty name keeps the dialog open, and cancel keeps the saved name.
 */
package com.dalrivel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import Tools.BasicText;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends GameTestBase {

  String label() { return ((BasicText) field(game().settings, "usernameTxt")).getText(); }

  @Test
  public void editNameKeepsTheNameChecksAndCancelKeepsTheOldName() {
    knownPlayerInMenu();
    tap(95, 95);
    assertEquals("Username: Robo", label());
    tap(940, 330);
    phone.type("Bobby");
    phone.frame();
    assertNull(phone.dialog());
    assertEquals("Username: Bobby", label());
    tap(940, 330);
    phone.type("ABCDEFGHIJKLMNOP");
    // Of the sixteen letters typed, the field keeps the first twelve.
    assertEquals("ABCDEFGHIJKL", ((EditText) shadowOf(phone.dialog()).getView()).getText().toString());
    phone.type("");
    assertNotNull(phone.dialog());
    phone.cancel();
    assertNull(phone.dialog());
    // Cancelling after the rejected empty name keeps the earlier name, both saved and on the
    // label.
    assertEquals("Bobby", new SaveData().getString("username"));
    assertEquals("Username: Bobby", label());
  }
}
