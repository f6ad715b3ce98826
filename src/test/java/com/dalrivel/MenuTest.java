/*
 * Walks every main-menu button for a player without a robot. Both play buttons lead to
 * NoRobotState until a robot is built, and single play then reaches a battle.
 */
package com.dalrivel;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest extends GameTestBase {

  @Test
  public void eachButtonLeadsToItsScreenAndPlayNeedsARobot() {
    knownPlayerInMenu();
    assertEquals("MenuState", screen());
    tap(435, 435);
    assertEquals("NoRobotState", screen());
    tap(535, 175);
    assertEquals("WorkShop", screen());
    tap(1170, 65);
    assertEquals("MenuState", screen());
    tap(535, 265);
    assertEquals("NoRobotState", screen());
    // The button at (535, 265) marks the game as multiplayer before showing NoRobotState.
    assertTrue(game().play.multiPlayerGame);
    tap(535, 175);
    tap(1170, 65);
    tap(95, 95);
    assertEquals("SettingsState", screen());
    tap(100, 60);
    tap(95, 275);
    assertEquals("StatisticState", screen());
    tap(100, 60);
    tap(1190, 630);
    assertEquals("ExitState", screen());
    tap(450, 140);
    assertEquals("MenuState", screen());

    tap(635, 95);
    equipFirstOfEachType();
    tap(1170, 65);
    tap(435, 435);
    assertEquals("PlayState", screen());
    // Playing through (435, 435) sets that flag back to false.
    assertFalse(game().play.multiPlayerGame);
  }
}
