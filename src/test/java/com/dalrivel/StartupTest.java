/*
 * Covers the first start and a restart. After 103 frames a new player is offered a name built from
 * the device id and must choose a non-empty name of at most twelve characters, which leads to the
 * tutorial. A restarted known player lands in the menu with the saved part locks. This test drives
 * the phone directly, including raw touches.
 */
package com.dalrivel;

import static org.junit.Assert.*;

import android.widget.EditText;
import gdxstubs.Phone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
  Phone phone = new Phone();

  String offered() {
    return ((EditText) shadowOf(phone.dialog()).getView()).getText().toString();
  }

  @Test
  public void newPlayerNamesThemselvesThenKnownPlayerGoesToMenu() {
    phone.start();
    phone.frames(100);
    // The name dialog is not up at frame 100, but it is by frame 103.
    assertNull(phone.dialog());
    phone.frames(3);
    assertEquals("StartupState", phone.screen());
    assertEquals("Bots_0123456", offered());
    // Cancelling leaves the dialog up with the same offer.
    phone.cancel();
    assertEquals("Bots_0123456", offered());
    phone.type("");
    assertNotNull(phone.dialog());
    phone.type("MuchTooLongAName");
    assertEquals("MuchTooLongA", offered());
    assertEquals("StartupState", phone.screen());
    phone.type("Robo");
    phone.frames(2);
    assertNull(phone.dialog());
    assertEquals("Robo", new SaveData().getString("username"));
    assertEquals("TutorialState", phone.screen());
    assertEquals(0, new SaveData().getInt("gamesPlayed"));
    // the copper kit on page 7 saves the part locks
    phone.run("touch 640 590");
    phone.run("touch 640 590");
    for (int i = 3; i <= 6; i++) phone.run("touch 1180 660");
    phone.run("touch 440 530");
    assertEquals(8, phone.game.tutorial.tutScreen);

    phone.restart();
    phone.frames(103);
    assertEquals("MenuState", phone.screen());
    assertNull(phone.dialog());
    assertTrue(phone.game.partList.CopperHead.getLock());
    assertFalse(phone.game.partList.SteelHead.getLock());
  }

  @Test
  public void aShortDeviceIdIsOfferedWhole() {
    // A three-character id goes into the offer as it is.
    phone.deviceId = "abc";
    phone.start();
    phone.frames(103);
    assertEquals("Bots_abc", offered());
  }
}
