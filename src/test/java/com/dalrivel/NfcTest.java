/*
 * Drives the NFC part exchange. Workshop screens open the read and write activities, the phone
 * hands a tag to the activity in front, and the tests check part locks and their saved flags. One
 * test unlocks everything from a tag holding 888, gives a chest away to a blank tag and reads it
 * back; the other backs out of writing.
 */
package com.dalrivel;

import static org.junit.Assert.*;

import Parts.Part;
import States.WorkShop;
import Tools.BasicSprite;
import gdxstubs.NfcTag;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NfcTest extends GameTestBase {

  /** From the workshop: read button, yes, and the tag held to the phone. */
  void readTag(NfcTag tag) {
    tap(990, 65);
    assertEquals("NFCStateRead", screen());
    tap(480, 140);
    assertEquals("NFCActivityRead", phone.front.get().getClass().getSimpleName());
    phone.tag(tag);
    // Handling the tag finishes the activity, so nothing is left in front.
    assertNull(phone.front);
  }

  /** In the workshop's chest tab: holds the part, then the popup's write button and yes. */
  void giveAway(Part chest) {
    tap(TAB_X[0], 494);
    // A 30-frame hold opens the part's popup instead of equipping it. The popup's write button
    // leads on to NFCStateWrite.
    touchPart(chest, 30);
    tap(330, 120);
    assertEquals("NFCStateWrite", screen());
    tap(480, 140);
    assertEquals("NFCActivityWrite", phone.front.get().getClass().getSimpleName());
  }

  @Test
  public void tag888UnlocksAllThenAPartIsGivenAwayAndGotBack() {
    playerWithRobotInMenu();
    tap(635, 95);
    readTag(NfcTag.named("all", "888"));
    assertEquals("WorkShop", screen());
    for (Part p : PartList.getItems()) assertTrue(p.getLock());
    assertTrue(new SaveData().getBoolean("CopperHead2"));

    Part copper = game().partList.CopperChest;
    int index = PartList.getItems().indexOf(copper);
    giveAway(copper);
    NfcTag gift = NfcTag.named("gift", null);
    phone.tag(gift);
    assertNull(phone.front);
    // The tag now holds the part's index in PartList, as text.
    assertEquals("" + index, gift.text());
    assertEquals("WorkShop", screen());
    // Giving the part away locks it, clears its saved flag and closes the popup.
    assertFalse(copper.getLock());
    assertFalse(new SaveData().getBoolean("CopperChest1"));
    assertFalse((Boolean) field(game().workShop, "popup"));

    readTag(gift);
    assertTrue(copper.getLock());
    assertTrue(new SaveData().getBoolean("CopperChest1"));
    assertTrue((Boolean) field(game().workShop, "popup"));
    // Reading the index back unlocks the part, saves its flag and opens the popup with that part
    // selected.
    assertEquals(index, game().workShop.selPart);
    assertEquals(copper.getImageString(), ((BasicSprite) field(game().workShop, "popUpPart")).getImagePath());
  }

  @Test
  public void backingOutOfTheWriteScreenKeepsThePart() {
    knownPlayerInMenu();
    tap(635, 95);
    readTag(NfcTag.named("unlock", "888"));
    Part copper = game().partList.CopperChest;
    giveAway(copper);
    // Backing out writes nothing; the pending index brings the part back and is then cleared.
    phone.back();
    assertNull(phone.front);
    assertEquals("WorkShop", screen());
    assertTrue(copper.getLock());
    assertTrue(new SaveData().getBoolean("CopperChest1"));
    assertEquals("", WorkShop.nfcPart);
  }
}
