/*
 * Creates the KryoNet client, registers every packet class, attaches a ClientNetworkListener and
 * connects over TCP. sentTCP and Disconnect both use the client made in start, so start must run
 * first. A failed connect is printed and stops the client rather than throwing.
 */
package Network;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryonet.Client;
import com.dalrivel.DALRIVEL;

import java.io.IOException;

public class MPClient {
    private Client client;
    private ClientNetworkListener nl;

    /**
     * The client connects over TCP only, to this address and port. The address is the system
     * property dalrivel.server when it is set.
     */
    private String ipAdress = System.getProperty("dalrivel.server", "203.0.113.17");
    /**
     * Connect timeout in milliseconds.
     */
    private int timeOutValue = 5000;
    private int tcpPort = 54555;

    public DALRIVEL dalriVel;

    public MPClient(DALRIVEL dalriVel) {
    	
    	this.dalriVel = dalriVel;
      
      
    }

    public void start() {
        client = new Client();
        register();
        this.nl = new ClientNetworkListener(dalriVel);
        nl.init(client);
        client.addListener(nl);

        client.start();
        try {
            // Only a TCP port is given, so no UDP channel is opened.
            client.connect(timeOutValue,ipAdress,tcpPort);
        } catch (IOException e) {
            e.printStackTrace();
            // Stops the update thread started just above when the connect fails.
            client.stop();
        }
    }


    private void register() {
        // Kryo numbers classes in registration order, so this list must match the server's order.
        // The nested enums are registered as well because they are serialized as fields.
        Kryo kryo = client.getKryo();
        kryo.register(Packet.HealthAnswer.class);
        kryo.register(Packet.HealthRequest.class);
        kryo.register(Packet.YourTurn.class);
        kryo.register(Packet.PlayerBuild.class);
        kryo.register(Packet.RequestPlayer.class);
        kryo.register(Packet.AttackResult.class);
        kryo.register(Packet.BuffResult.class);
        kryo.register(Packet.WeakenResult.class);
        kryo.register(Packet.BuffResult.buffType.class);
        kryo.register(Packet.WeakenResult.weakenType.class);
        kryo.register(Packet.EndGame.class);
    }
    
    public void Disconnect(){
    	client.close();
    	client.stop();
    }
    public void sentTCP(Object o){
    	client.sendTCP(o);
    }


}
