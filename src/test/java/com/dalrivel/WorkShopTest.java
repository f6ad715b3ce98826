/*
 * Tests the workshop: a short tap equips a part, and a long hold opens its popup. OK saves the
 * build and its summed stats, and a restart restores them. Tabs list only their own type, three to
 * a page. Switching tabs and reopening the workshop leave the counts of managed textures and
 * shaders unchanged.
 */
package com.dalrivel;

import static org.junit.Assert.*;

import Parts.Part;
import Tools.BasicBar;
import Tools.BasicText;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkShopTest extends GameTestBase {

  @Test
  public void equipByTapOrPopupAndTheBuildIsSavedAndRestored() {
    knownPlayerInMenu();
    tap(635, 95);
    assertEquals("WorkShop", screen());
    tap(TAB_X[0], 494);
    Part chest = listed(Part.PartType.CHEST, 0).get(0);
    touchPart(chest, 30); // held: its popup
    assertEquals(PartList.getItems().indexOf(chest), game().workShop.selPart);
    assertEquals("     Type: STEEL", ((BasicText) field(game().workShop, "popUpPartType")).getText());
    // The bar width is health times 327 / 72, which is 4 in integer math.
    assertEquals(chest.getHealth() * (327 / 72), ((BasicBar) field(game().workShop, "popUpHealthBar")).getWidth(), 0);
    assertNull(game().workShop.equipedParts[0]);
    // Add puts the selected part in the chest slot, index 0.
    tap(510, 120); // add
    assertSame(chest, game().workShop.equipedParts[0]);

    tap(TAB_X[2], 494);
    Part head = listed(Part.PartType.HEAD, 0).get(0);
    touchPart(head, 30);
    assertTrue((Boolean) field(game().workShop, "popup"));
    // Exit closes the popup without equipping.
    tap(680, 120); // exit
    assertNull(game().workShop.equipedParts[1]);
    // A 3-frame touch counts as a tap and equips at once, where the 30-frame hold only opened the
    // popup.
    touchPart(head, 3); // a tap equips
    assertSame(head, game().workShop.equipedParts[1]);

    equipFirstOfEachType();
    int health = 0, steel = 0;
    for (Part p : game().workShop.equipedParts) { health += p.getHealth(); steel += p.getSteelResist(); }
    phone.frame();
    // The health text is the sum over the five equipped parts.
    assertEquals("" + health, ((BasicText) field(game().workShop, "healthTxt")).getText());
    tap(1170, 65); // OK
    assertEquals("MenuState", screen());
    SaveData save = new SaveData();
    assertTrue(save.getBoolean("build"));
    assertEquals(health, save.getInt("health"));
    assertEquals(steel, save.getInt("steelRes"));

    phone.restart();
    phone.frames(103);
    assertTrue(game().workShop.robotBuild);
    Part[] worn = game().workShop.equipedParts;
    // After the restart the worn parts are compared by image string.
    assertEquals(chest.getImageString(), worn[0].getImageString());
    assertEquals(head.getImageString(), worn[1].getImageString());
    tap(435, 435);
    assertEquals("PlayState", screen());
  }

  @Test
  public void tabsListTheirTypeOnlyThreePartsAPage() {
    knownPlayerInMenu();
    // setParts(0) gives five chests: three on page 0 and two on page 1.
    game().partList.setParts(0);
    tap(635, 95);
    tap(TAB_X[0], 494);
    List<Part> first = listed(Part.PartType.CHEST, 0), second = listed(Part.PartType.CHEST, 1);
    assertEquals(3, first.size());
    assertEquals(2, second.size());
    // A touch goes by place on the page shown, so a page-1 part's spot hits the page-0 part in the
    // same place.
    touchPart(second.get(1), 3); // the same place on page 0 holds its second chest
    assertSame(first.get(1), game().workShop.equipedParts[0]);
    tap(655, 125); // next
    touchPart(second.get(1), 3);
    assertSame(second.get(1), game().workShop.equipedParts[0]);
    tap(165, 125); // previous
    touchPart(first.get(2), 3);
    assertSame(first.get(2), game().workShop.equipedParts[0]);

    tap(TAB_X[1], 494); // legs lie where the chests were: only a leg is taken
    Part leg = listed(Part.PartType.LEGS, 0).get(0);
    // On the legs tab, the chest's old place holds a leg: the leg is equipped and the chest slot
    // keeps its part.
    touchPart(first.get(0), 3);
    assertSame(first.get(2), game().workShop.equipedParts[0]);
    assertSame(leg, game().workShop.equipedParts[2]);

    // swapped tab images and the sprites of a workshop shown again hold on to no GPU memory
    int textures = Texture.getNumManagedTextures(), shaders = ShaderProgram.getNumManagedShaderPrograms();
    tap(TAB_X[0], 494);
    tap(TAB_X[1], 494);
    assertEquals(textures, Texture.getNumManagedTextures());
    tap(1170, 65);
    tap(635, 95);
    assertEquals("WorkShop", screen());
    assertEquals(shaders, ShaderProgram.getNumManagedShaderPrograms());
  }
}
