/*
 * Plays single-player battles against the CPU by tapping the screen. It checks the damage, buff
 * and weaken arithmetic, the end screen with the part a win unlocks, and the saved counts of wins
 * and losses. Both tests start from playerWithRobotInMenu and reach the battle through the menu
 * tap at (435, 435).
 */
package com.dalrivel;

import static org.junit.Assert.*;

import Parts.Part;
import States.PlayState;
import Tools.BasicBar;
import Tools.BasicSprite;
import Tools.BasicText;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BattleTest extends GameTestBase {

  /**
   * Sets Part's private critChance by reflection, so a hit can be forced plain (0) or critical
   * (100) instead of left to chance. A missing field becomes an IllegalStateException.
   */
  static void critChance(Part p, int chance) {
    try {
      java.lang.reflect.Field f = Part.class.getDeclaredField("critChance");
      f.setAccessible(true);
      f.setInt(p, chance);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Health first, then the steel, copper and aluminium resists, so two whole robot states compare
   * with Arrays.equals.
   */
  static int[] resists(Robot r) { return new int[] {r.getHealth(), r.getSteelResist(), r.getCopperResist(), r.getAlluminiumResist()}; }

  @Test
  public void attacksBuffsAndWeakensAgainstTheCpuThenBackToTheMenu() {
    playerWithRobotInMenu();
    tap(435, 435);
    assertEquals("PlayState", screen());
    PlayState play = game().play;
    Robot me = play.player, cpu = play.enemy;
    int[] mine = resists(me), its = resists(cpu);
    tap(520, 60);
    assertTrue(cpu.getHealth() < its[0]);
    assertTrue(play.yourTurn);
    its[0] = cpu.getHealth();
    // The CPU picks its own answer here, so the check only needs some value of either robot to
    // have changed beyond the health already recorded.
    assertFalse("the CPU answered", Arrays.equals(mine, resists(me)) && Arrays.equals(its, resists(cpu)));

    // From here the CPU's answers leave every resist alone, so each move is seen by itself.
    play.enemyType = play.enemyAttackType = "NONE";
    // A large health keeps the CPU alive through the hits below, so each damage figure can be read
    // off the difference.
    cpu.setHealth(1000);
    Part left = me.equipedParts[3], right = me.equipedParts[4];
    critChance(left, 0);
    int r = cpu.getSteelResist();
    tap(520, 60);
    // Plain damage is power times (125 - steel resist) / 125 in integer steps; power 40 against
    // resist 25 gives 40 * 100 / 125 = 32.
    assertEquals(1000 - left.getPower() * (125 - r) / 125, cpu.getHealth());
    critChance(left, 100);
    int h = cpu.getHealth();
    tap(520, 60);
    // A critical hit truncates twice: the resisted damage times 1.2, cut to an int, then times 1.3
    // and cut again; the 32 above becomes 38, then 49.
    assertEquals(h - (int) ((int) (left.getPower() * (125 - r) / 125 * 1.2) * 1.3), cpu.getHealth());
    critChance(right, 0);
    h = cpu.getHealth();
    tap(720, 60);
    // The tap at (720, 60) hits with the right arm, again against resist r, which the earlier hits
    // left unchanged.
    assertEquals(h - right.getPower() * (125 - r) / 125, cpu.getHealth());
    phone.frame();
    // One frame lets the enemy label refresh to the form "health / max".
    assertEquals(cpu.getHealth() + " / " + cpu.getMaxHealth(), ((BasicText) field(play, "healthTxtEnemy")).getText());

    tap(620, 162); // buff: the steel head raises copper
    assertEquals("COPPER", ((BasicText) field(play, "button1Text3")).getText());
    int copper = me.getCopperResist();
    tap(520, 60);
    // A buff adds 15 and stops at 100, so 90 ends at 100.
    assertEquals(Math.min(100, copper + 15), me.getCopperResist());
    // The bar is 46 units at full resist, in integer math: copper 60 gives 60 * 46 / 100 = 27.
    assertEquals(me.getCopperResist() * 46 / 100, ((BasicBar) field(play, "resistCopperPlayer")).getHeight(), 0);
    tap(742, 162); // weaken: the steel legs lower the CPU's steel resist
    tap(520, 60);
    // Weakening takes 25 off and stops at 0, so a resist of 10 ends at 0.
    assertEquals(Math.max(0, r - 25), cpu.getSteelResist());

    tap(1175, 60);
    assertEquals("MenuState", screen());
    assertFalse(game().tutorial.tutnew);
  }

  @Test
  public void aWinUnlocksAPartALossIsShownAndStatisticsCountBoth() {
    playerWithRobotInMenu();
    // Clears every part's lock flag before the battle that is won.
    for (Part p : PartList.getItems()) p.setLock(false);
    tap(435, 435);
    game().play.enemy.setHealth(1);
    // With one health point left, the first attack wins, and the win is saved at once.
    tap(520, 60);
    assertTrue(game().gamewon);
    assertEquals(1, new SaveData().getInt("gamesWon"));
    // The battle screen stays after the end: still PlayState at 2.5 seconds, EndBattleState by 4.
    phone.seconds(2.5);
    assertEquals("PlayState", screen());
    phone.seconds(1.5);
    assertEquals("EndBattleState", screen());
    String won = ((BasicSprite) field(game().endbattle, "partWon")).getImagePath();
    for (Part p : PartList.getItems()) p.setLock(false);
    game().partList.Load();
    int unlocked = 0;
    // Clearing the flags in memory and loading them again from the saved data leaves only the won
    // part set. Its image must match the end screen's after a double slash is collapsed.
    for (Part p : PartList.getItems()) if (p.getLock()) { unlocked++; assertEquals(won, p.getImageString().replace("//", "/")); }
    assertEquals(1, unlocked);
    tap(100, 60);
    assertEquals("MenuState", screen());

    tap(435, 435);
    tap(620, 162);
    game().play.player.setHealth(1);
    // The loop is bounded at 50 taps, in case the CPU does not bring the one-health player down.
    for (int i = 0; i < 50 && !game().play.endOfGame; i++) tap(520, 60);
    assertFalse(game().gamewon);
    phone.seconds(3.5);
    assertEquals("EndBattleState", screen());
    assertEquals("data/battle/end/loss.png", ((BasicSprite) field(game().endbattle, "win_verlies")).getImagePath());
    tap(100, 60);
    tap(95, 275);
    assertEquals("StatisticState", screen());
    // Both battles are counted, shown as one text with a blank line between entries.
    assertEquals("Games played: 2\n\nGames won: 1\n\nGames lost: 1", game().stats.gamesTxt.getText());
  }
}
