/*
 * Message types passed between client and server. Kryo serializes their public fields. Classes
 * with no fields are signals whose type alone carries the meaning.
 */
package Network;

public class Packet {

    public static class HealthRequest{
    }
    public static class YourTurn{
    }

    public static class HealthAnswer{
    	public int health;
    }
    
    public static class PlayerBuild{
    	public String head;
    	public String chest;
    	public String leftArm;
    	public String rightArm;
    	public String legs;
    	public int steelRes;
    	public int copperRes;
    	public int aluRes;
    	public String name;
    	
    }
    public static class RequestPlayer{
  
    }
    public static class AttackResult{
    	public int health;

    }
    public static class BuffResult{
    	public int buff;
    	public buffType type;
    	/**
    	 * The resist a buff applies to, matched in the listener's switch.
    	 */
    	public static enum buffType{
    		Alu, Copper, Steel;
    	}
    }
    public static class WeakenResult{
    	public int weaken;
    	public weakenType type;
    	public static enum weakenType{
    		Alu, Copper, Steel;
    	}
    }
    public static class EndGame{
    	
    }
}
