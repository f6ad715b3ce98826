/*
 * Checks the exit screen: its no button goes back to the menu, and its yes button closes the app
 * and finishes the main activity.
 */
package com.dalrivel;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitTest extends GameTestBase {

  @Test
  public void noReturnsToTheMenuAndYesClosesTheApp() {
    knownPlayerInMenu();
    tap(1190, 630);
    tap(450, 140);
    assertEquals("MenuState", screen());
    tap(1190, 630);
    assertEquals("ExitState", screen());
    tap(860, 140);
    assertTrue(phone.closed);
    assertTrue(phone.main.get().isFinishing());
  }
}
