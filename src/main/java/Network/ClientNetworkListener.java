/*
 * Receives the client's network events and applies each incoming packet to the shared game state
 * in dalriVel.play and to the player and enemy robots. Some packets update what is known about the
 * enemy, such as its health, build and resist buffs. Others change the local player, such as
 * attack results and weakenings. Health and player requests are answered over TCP with the local
 * player's data, so init must have supplied the Client before those packets arrive.
 */
package Network;

import com.esotericsoftware.kryonet.Client;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;
import com.esotericsoftware.minlog.Log;
import com.dalrivel.DALRIVEL;
import com.dalrivel.Robot;

public class ClientNetworkListener extends Listener {
    public DALRIVEL dalriVel;

    
    private Client client;
    private Robot player;
    private Robot enemy;
    
   

    public ClientNetworkListener(DALRIVEL dalriVel){
    	this.dalriVel = dalriVel;
    	// The two robots are read once here, so the listener keeps acting on these objects even if
    	// play later holds different ones.
    	this.player = dalriVel.play.player;
    	this.enemy = dalriVel.play.enemy;
    }
    public void init(Client client){

        this.client = client;
    }
    public void connected(Connection c){
      
        Log.info("[Client] You have connected.");
		System.out.println("[Client] You have connected.");
    }

    public void disconnected(Connection c){
        
		Log.info("[Client] You have disconnected.");
		System.out.println("[Client] You have disconnected.");
		dalriVel.client.Disconnect();
    }

    public void received(Connection c, Object o){
    	if (o instanceof Packet.HealthAnswer){ 	
    	// The reported health becomes both current and maximum, so the enemy is shown at full
    	// health for that value.
    	enemy.setHealth(((Packet.HealthAnswer)o).health);
    	enemy.setMaxhealth(((Packet.HealthAnswer)o).health);
    	}
    	if (o instanceof Packet.HealthRequest){
    		Packet.HealthAnswer answer = new Packet.HealthAnswer();
    		answer.health = player.getHealth();
    		// Replies go through the Client given to init, not through the Connection argument.
    		client.sendTCP(answer);
    	}
    	if (o instanceof Packet.YourTurn){
    		dalriVel.play.yourTurn = true;
    	}
    		
    	if (o instanceof Packet.PlayerBuild){       		
    		dalriVel.play.enemyHead = ((Packet.PlayerBuild)o).head;
    		dalriVel.play.enemyChest = ((Packet.PlayerBuild)o).chest;
    		dalriVel.play.enemyLegs = ((Packet.PlayerBuild)o).legs;
    		dalriVel.play.enemyLeftArm = ((Packet.PlayerBuild)o).leftArm;
    		dalriVel.play.enemyRightArm = ((Packet.PlayerBuild)o).rightArm;  	
    		dalriVel.play.enemyNameTxt.setText(((Packet.PlayerBuild)o).name);
    		// The enemy's resists are copied from the packet as sent; only its looks and name go
    		// into play's enemy fields.
    		enemy.setAlluminiumResist(((Packet.PlayerBuild)o).aluRes);
    		enemy.setCopperResist(((Packet.PlayerBuild)o).copperRes);
    		enemy.setSteelResist(((Packet.PlayerBuild)o).steelRes);
    		// The flag is set only after every enemy field is filled, so code polling it sees a
    		// complete build.
    		dalriVel.play.enemyFound = true;   		
    	}
    	if (o instanceof Packet.AttackResult){
    		player.setHealth(((Packet.AttackResult)o).health);   		
    	}
    	if (o instanceof Packet.BuffResult){
    		switch(((Packet.BuffResult)o).type){
    		case Alu:
    			enemy.buffAlluminiumResist(((Packet.BuffResult)o).buff);
    			break;
    		case Copper:
    			enemy.buffCopperResist(((Packet.BuffResult)o).buff);
    			break;
    		case Steel:
    			enemy.buffSteelResist(((Packet.BuffResult)o).buff);
    			break;
    		}	
    	}
    	if (o instanceof Packet.WeakenResult){
    		switch(((Packet.WeakenResult)o).type){
    		case Alu:
    			// A weakening lands on the local player through the same buff methods used for the
    			// enemy, with the packet value passed unchanged.
    			player.buffAlluminiumResist((((Packet.WeakenResult)o).weaken));
    			break;
    		case Copper:
    			player.buffCopperResist(((Packet.WeakenResult)o).weaken);
    			break;
    		case Steel:
    			player.buffSteelResist(((Packet.WeakenResult)o).weaken);
    			break;
    		}
    	}
    	
    	if (o instanceof Packet.RequestPlayer){
    		Packet.PlayerBuild build = new Packet.PlayerBuild();
    		build.head = player.head.getImagePath();
    		build.chest = player.chest.getImagePath();
    		build.legs = player.legs.getImagePath();
    		build.leftArm = player.leftArm.getImagePath();
    		build.rightArm = player.rightArm.getImagePath();
    		
    		build.aluRes = player.getAlluminiumResist();
    		build.copperRes = player.getCopperResist();
    		build.steelRes = player.getSteelResist();
    		
    		// The sent name is the string saved under the key "username".
    		build.name = dalriVel.play.save.getString("username");
    	
    		
    		client.sendTCP(build);
    		
    		// The build is followed by a RequestPlayer of its own, so each build request is
    		// answered with a build plus a new request.
    		client.sendTCP(new Packet.RequestPlayer());
    	}
    	if (o instanceof Packet.EndGame){   		
    		// endOfGame is set before the connection is dropped, so the flag is in place once the
    		// disconnect runs.
    		dalriVel.play.endOfGame = true;
    		dalriVel.client.Disconnect();
    	}	
    }    
}
