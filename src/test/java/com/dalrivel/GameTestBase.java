package com.dalrivel;

import Parts.Part;
import gdxstubs.Phone;

/** Plays the game on the phone stand-in, touching where the screens place their buttons (game coordinates, y up). */
public abstract class GameTestBase {
  protected final Phone phone = new Phone();
  protected static final float[] TAB_X = {152, 294, 436, 578, 720};
  protected static final Part.PartType[] TAB_TYPE = {Part.PartType.CHEST, Part.PartType.LEGS, Part.PartType.HEAD, Part.PartType.LEFTARM, Part.PartType.RIGHTARM};

  protected void tap(float x, float y) { phone.touch(x, 720 - y, 1); }

  protected void touchPart(Part p, int frames) {
    phone.touch(p.position.x + p.getWidth() / 2, 720 - (p.position.y + p.getHeight() / 2), frames);
  }

  protected String screen() { return phone.screen(); }

  protected DALRIVEL game() { return phone.game; }

  /** A new player named Robo reads the first tutorial pages up to the starter kits (page 7). */
  protected void newPlayerToKits() {
    phone.start();
    phone.frames(103);
    phone.type("Robo");
    tap(640, 130);
    tap(640, 130);
    for (int i = 3; i <= 6; i++) tap(1180, 60);
  }

  /** A named player with the steel kit and no robot, in the main menu. */
  protected void knownPlayerInMenu() {
    newPlayerToKits();
    tap(860, 190);
    phone.restart();
    phone.frames(103);
  }

  /** Steel kit, robot built in the workshop, first battle left by its back button: the menu. */
  protected void playerWithRobotInMenu() {
    newPlayerToKits();
    tap(860, 190);
    tap(535, 175);
    equipFirstOfEachType();
    tap(1170, 65);
    tap(640, 130);
    for (int i = 12; i <= 15; i++) tap(1180, 60);
    tap(535, 175);
    tap(1175, 60);
  }

  /** In the workshop: shows tab k and taps the first part listed there. */
  protected Part equipFirst(int k) {
    tap(TAB_X[k], 494);
    Part p = listed(TAB_TYPE[k], 0).get(0);
    touchPart(p, 3);
    return p;
  }

  protected void equipFirstOfEachType() {
    for (int k = 0; k < 5; k++) equipFirst(k);
  }

  /** The unlocked parts of a type on a page, in list order. */
  protected java.util.List<Part> listed(Part.PartType type, int page) {
    java.util.List<Part> l = new java.util.ArrayList<>();
    for (Part p : PartList.getItems()) if (p.getLock() && p.getPartType() == type && p.getPageNumber() == page) l.add(p);
    return l;
  }

  protected static Object field(Object o, String name) {
    try {
      java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
      f.setAccessible(true);
      return f.get(o);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
