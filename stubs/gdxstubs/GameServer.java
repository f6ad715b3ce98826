package gdxstubs;

import Network.Packet;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.FrameworkMessage;
import com.esotericsoftware.kryonet.Listener;
import com.esotericsoftware.kryonet.Server;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the game server: a KryoNet server on MPClient's port that pairs clients two by two
 * as they connect and hands each packet from a client to its partner. Packets from a client still
 * waiting for a partner are dropped, and only the first RequestPlayer a client passes on goes
 * through (a client answers a RequestPlayer with its build and a RequestPlayer of its own).
 * Start: mvn -q exec:java -Dexec.mainClass=gdxstubs.GameServer -Dexec.classpathScope=test
 */
public class GameServer extends Listener {
  public static final int PORT = 54555;
  private final Server server = new Server();
  private final Map<Connection, Connection> partner = new HashMap<>();
  private final Set<Connection> requested = new HashSet<>();
  private Connection waiting;

  /** The same classes in the same order as MPClient registers them. */
  public static void register(Kryo kryo) {
    for (Class<?> c : new Class<?>[] {Packet.HealthAnswer.class, Packet.HealthRequest.class, Packet.YourTurn.class,
        Packet.PlayerBuild.class, Packet.RequestPlayer.class, Packet.AttackResult.class, Packet.BuffResult.class,
        Packet.WeakenResult.class, Packet.BuffResult.buffType.class, Packet.WeakenResult.weakenType.class, Packet.EndGame.class}) {
      kryo.register(c);
    }
  }

  public GameServer start() throws IOException {
    register(server.getKryo());
    server.addListener(this);
    server.bind(PORT);
    server.start();
    return this;
  }

  public void stop() { server.stop(); }

  @Override
  public synchronized void connected(Connection c) {
    if (waiting == null) {
      waiting = c;
    } else {
      partner.put(c, waiting);
      partner.put(waiting, c);
      System.out.println("[server] paired " + waiting.getID() + " and " + c.getID());
      waiting = null;
    }
  }

  @Override
  public synchronized void disconnected(Connection c) {
    if (waiting == c) waiting = null;
    partner.remove(c);
    requested.remove(c);
  }

  @Override
  public synchronized void received(Connection c, Object o) {
    Connection to = partner.get(c);
    if (o instanceof FrameworkMessage || to == null) return;
    if (o instanceof Packet.RequestPlayer && !requested.add(c)) return;
    to.sendTCP(o);
  }

  public static void main(String[] args) throws IOException {
    new GameServer().start();
    System.out.println("[server] listening on port " + PORT);
  }
}
