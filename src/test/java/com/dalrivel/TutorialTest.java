/*
 * Follows the tutorial pages. A new player picks the steel kit, builds a robot and reaches the
 * first battle; an incomplete robot sends the workshop's OK to page 10. A replay started from
 * settings runs only the reading pages and returns to the menu.
 */
package com.dalrivel;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest extends GameTestBase {

  @Test
  public void newPlayerPicksAKitBuildsARobotAndReachesTheFirstBattle() {
    newPlayerToKits();
    assertEquals(7, game().tutorial.tutScreen);
    tap(860, 190); // steel: setParts(2)
    assertEquals(8, game().tutorial.tutScreen);
    int unlocked = 0;
    for (Parts.Part p : PartList.getItems()) if (p.getLock()) unlocked++;
    // The steel kit unlocks exactly five parts, which must be one of each type for
    // equipFirstOfEachType to work. Their flags are saved too.
    assertEquals(5, unlocked);
    assertTrue(game().partList.SteelChest.getLock());
    assertFalse(game().partList.CopperChest.getLock());
    assertTrue(new SaveData().getBoolean("SteelArmL"));
    assertFalse(new SaveData().getBoolean("AlluminiumChest2"));

    tap(535, 175);
    assertEquals("WorkShop", screen());
    equipFirst(0);
    tap(1170, 65); // robot not complete: page 10, back to the workshop
    assertEquals("TutorialState", screen());
    assertEquals(10, game().tutorial.tutScreen);
    tap(535, 175);
    assertEquals("WorkShop", screen());
    equipFirstOfEachType();
    tap(1170, 65);
    assertEquals(11, game().tutorial.tutScreen);
    tap(640, 130);
    for (int i = 12; i <= 15; i++) tap(1180, 60);
    assertEquals(16, game().tutorial.tutScreen);
    tap(535, 175);
    assertEquals("PlayState", screen());
    assertFalse(game().play.multiPlayerGame);
  }

  @Test
  public void replayFromSettingsRunsTheReadingPagesAndReturnsToTheMenu() {
    playerWithRobotInMenu();
    assertEquals("MenuState", screen());
    tap(95, 95);
    tap(470, 170);
    List<Integer> pages = new ArrayList<>();
    while ("TutorialState".equals(screen()) && pages.size() < 20) {
      int page = game().tutorial.tutScreen;
      pages.add(page);
      // Pages 1, 2, 9 and 17 move on from (640, 130), the others from (1180, 60). The 20-page
      // bound stops a page that does not advance.
      if (page == 1 || page == 2 || page == 9 || page == 17) tap(640, 130); else tap(1180, 60);
    }
    assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 9, 12, 13, 14, 15, 17), pages);
    assertEquals("MenuState", screen());
  }
}
