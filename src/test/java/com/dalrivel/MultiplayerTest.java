/*
 * Plays a networked battle. A local KryoNet server pairs the phone with a client that the test
 * drives; that client sends what a second game would and checks the packets the phone sends back.
 * Packets the rival receives queue up in got, in order, and expect takes them one at a time. until
 * runs the phone's frames in 10 ms steps, so the network thread and the screens can catch up. The
 * second test searches with no server and checks when the search gives up.
 */
package com.dalrivel;

import static org.junit.Assert.*;

import Network.Packet;
import States.PlayState;
import Tools.BasicText;
import com.badlogic.gdx.graphics.Texture;
import com.esotericsoftware.kryonet.Client;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.FrameworkMessage;
import com.esotericsoftware.kryonet.Listener;
import gdxstubs.GameServer;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultiplayerTest extends GameTestBase {
  GameServer server;
  Client rival;
  final LinkedBlockingQueue<Object> got = new LinkedBlockingQueue<>();

  /**
   * Stops the client and the server after each test, so the next test can bind the same port
   * again.
   */
  @After
  public void stop() {
    if (rival != null) rival.stop();
    if (server != null) server.stop();
  }

  /** Runs the phone's frames until the condition holds. */
  void until(BooleanSupplier condition) {
    // Gives up after ten seconds of wall time, then fails on a last check of the condition.
    long end = System.currentTimeMillis() + 10000;
    while (!condition.getAsBoolean() && System.currentTimeMillis() < end) phone.seconds(0.01);
    assertTrue(condition.getAsBoolean());
  }

  /** The next packet the rival got from the phone, which must be of this type. */
  <T> T expect(Class<T> type) {
    // Packets arrive on KryoNet's own thread, so frames run until the queue has something. A
    // packet of another type fails the test, with its value in the message.
    until(() -> !got.isEmpty());
    Object o = got.poll();
    assertTrue("got " + o, type.isInstance(o));
    return type.cast(o);
  }

  void send(Object... packets) { for (Object o : packets) rival.sendTCP(o); }

  @Test
  public void aBattleWithAnotherPlayerThroughTheServer() throws Exception {
    server = new GameServer().start();
    playerWithRobotInMenu();
    tap(535, 265);
    assertEquals("PlayState", screen());
    PlayState play = game().play;
    Robot me = play.player, enemy = play.enemy;
    rival = new Client();
    GameServer.register(rival.getKryo());
    rival.addListener(new Listener() {
      // Framework messages are kept out of the queue, so only game packets count.
      @Override public void received(Connection c, Object o) { if (!(o instanceof FrameworkMessage)) got.add(o); }
    });
    rival.start();
    rival.connect(5000, "127.0.0.1", GameServer.PORT);
    // the rival opens as the game does; the phone opened alone, and the server dropped that
    Packet.HealthAnswer health = new Packet.HealthAnswer();
    health.health = 80;
    // In one go the rival requests the phone's build, gives its own health of 80, asks for the
    // phone's health and passes the turn.
    send(new Packet.RequestPlayer(), health, new Packet.HealthRequest(), new Packet.YourTurn());
    Packet.PlayerBuild build = expect(Packet.PlayerBuild.class);
    assertEquals("Robo", build.name);
    assertEquals(me.chest.getImagePath(), build.chest);
    assertEquals(me.getSteelResist(), build.steelRes);
    // The phone answers the build request with its build and a RequestPlayer of its own. The
    // server lets that through because it is the phone's first.
    expect(Packet.RequestPlayer.class);
    assertEquals(me.getHealth(), expect(Packet.HealthAnswer.class).health);
    Packet.PlayerBuild rivals = new Packet.PlayerBuild();
    rivals.name = "Rival";
    rivals.head = "data/parts/koper_hoofd.png";
    rivals.chest = "data/parts/koper_body1a2.png";
    rivals.legs = "data/parts/koper_been.png";
    rivals.leftArm = "data/parts/koper_arm2.png";
    rivals.rightArm = "data/parts/koper_arm.png";
    rivals.steelRes = 10;
    rivals.copperRes = 30;
    rivals.aluRes = 20;
    // Counted before the rival's build is sent and compared two frames after it is applied.
    int textures = Texture.getNumManagedTextures();
    send(rivals);
    until(() -> play.enemyFound && play.yourTurn);
    phone.frames(2);
    assertEquals("the rival's part images replace the old ones", textures, Texture.getNumManagedTextures());
    assertEquals("Rival", play.enemyNameTxt.getText());
    assertEquals("data/parts/koper_hoofd.png", enemy.head.getImagePath());
    // The health the rival answered with becomes the enemy's maximum.
    assertEquals(80, enemy.getMaxHealth());
    assertEquals(10, enemy.getSteelResist());

    tap(520, 60); // the phone attacks
    // After an attack the phone reports the enemy's new health, then passes the turn.
    assertEquals(enemy.getHealth(), expect(Packet.AttackResult.class).health);
    assertTrue(enemy.getHealth() < 80);
    expect(Packet.YourTurn.class);
    assertFalse(play.yourTurn);

    Packet.BuffResult buff = new Packet.BuffResult();
    buff.type = Packet.BuffResult.buffType.Copper;
    buff.buff = 15;
    Packet.WeakenResult weaken = new Packet.WeakenResult();
    weaken.type = Packet.WeakenResult.weakenType.Steel;
    weaken.weaken = -25;
    Packet.AttackResult hit = new Packet.AttackResult();
    hit.health = me.getHealth() - 10;
    int steel = me.getSteelResist();
    // The rival's turn: a copper buff for itself, a steel weaken on the phone with a negative
    // amount, a hit 10 below the phone's health, then the turn back.
    send(buff, weaken, hit, new Packet.YourTurn());
    until(() -> play.yourTurn);
    // The enemy's copper goes from the 30 in its build to 45.
    assertEquals(45, enemy.getCopperResist());
    // The -25 lowers the phone's steel by 25, stopping at 0.
    assertEquals(Math.max(0, steel - 25), me.getSteelResist());
    assertEquals(hit.health, me.getHealth());

    tap(620, 162);
    tap(520, 60); // the phone buffs: its steel head raises copper
    buff = expect(Packet.BuffResult.class);
    assertEquals(Packet.BuffResult.buffType.Copper, buff.type);
    assertEquals(15, buff.buff);
    expect(Packet.YourTurn.class);
    send(new Packet.YourTurn());
    until(() -> play.yourTurn);
    tap(742, 162);
    tap(520, 60); // and weakens the rival's steel
    weaken = expect(Packet.WeakenResult.class);
    assertEquals(Packet.WeakenResult.weakenType.Steel, weaken.type);
    // The phone sends its weaken amount as a negative number, the same form the rival used.
    assertEquals(-25, weaken.weaken);
    expect(Packet.YourTurn.class);

    // Sending the hit packet again with health 0 ends the battle as a loss for the phone. The loss
    // is saved and an EndGame packet goes to the rival.
    hit.health = 0; // the rival wins
    send(hit);
    until(() -> play.endOfGame);
    assertEquals(1, new SaveData().getInt("gamesLost"));
    assertEquals(0, new SaveData().getInt("gamesWon"));
    expect(Packet.EndGame.class);
    until(() -> "EndBattleState".equals(screen()));
    assertFalse(game().gamewon);
  }

  @Test
  public void withNoServerTheSearchGivesUpAfterTwentySeconds() {
    playerWithRobotInMenu();
    tap(535, 265);
    // The search text still shows at 19 seconds; by 20.5 it has turned into the give-up message,
    // and two seconds later the menu is back.
    phone.seconds(19);
    assertEquals("PlayState", screen());
    assertTrue(((BasicText) field(game().play, "enemySearchTxt")).getText().startsWith("Searching for enemy.."));
    phone.seconds(1.5);
    assertEquals("Couldnt find enemy,\nreturning to menu..", ((BasicText) field(game().play, "enemySearchTxt")).getText());
    phone.seconds(2);
    assertEquals("MenuState", screen());
  }
}
