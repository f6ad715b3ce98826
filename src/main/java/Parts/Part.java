/*
 * Base for robot parts. Each part is a sprite at the origin, loaded from its image path and added
 * to PartList when built. It holds stats that the subclass constructors fill from tables.
 * partTypeSet turns an ability type into a table index, and primarySet and SeconarySet scale one
 * stat, truncating to int. damage works out a hit against a resist, with a random critical bonus.
 */
package Parts;

import Tools.BasicSprite;

import com.badlogic.gdx.graphics.Texture;
import com.dalrivel.PartList;

public class Part extends BasicSprite {

	private boolean locked;

	protected String image;
	
	protected PartType			partType;
	protected int 				pageNumber;
	protected abilityType 		type;
	protected String 			abilityName;

	protected int				health;
	protected int				steelResist;
	protected int				copperResist;
	protected int				alluminiumResist;
	
	protected int				damage;
	
	protected int				power; //attack rate; raw dmg;
	protected int				critChance; //percentage
	

	public  boolean				equiped;

	public enum abilityType {
		STEEL, COPPER, ALLUMINIUM;
	}
	
	public  enum PRIMARY {
		HEALTH, STEELRESIST, COPPERRESIST, ALLUMINIUMRESIST, DAMAGE, CRITCHANCE;
	}
	
	public enum PartType{
		HEAD, CHEST, LEFTARM, RIGHTARM, LEGS;
	}

	public Part(String IMAGEPATH , abilityType ABILITYTYPE, String ABLITYNAME, PRIMARY PRIMARY1, PRIMARY PRIMARY2, boolean Unlocked ) {
		super(0, 0, IMAGEPATH);
		// getLock returns whatever was passed as Unlocked.
		locked = Unlocked;
		
		image = IMAGEPATH;
		abilityName = ABLITYNAME;
		type = ABILITYTYPE;
		// The part is added to PartList before the subclass constructor body runs, so it is in the
		// list before its stats are set.
		PartList.add(this);
	}
	
	public Part(String IMAGEPATH , abilityType ABILITYTYPE, String ABLITYNAME, PRIMARY PRIMARY1, PRIMARY PRIMARY2, PRIMARY PRIMARY3, boolean Unlocked ) {
		super(0, 0, IMAGEPATH);
		locked = Unlocked;
		
		image = IMAGEPATH;
		abilityName = ABLITYNAME;
		type = ABILITYTYPE;
		PartList.add(this);
	}


	public String getName() {
		return abilityName;
	}

	public Texture getPartImage() {
		return this.getTexture();

	}

	public void setPageNumber(int pagenumber) {
		this.pageNumber=pagenumber;
	}

	public int getPageNumber() {
		return pageNumber;
	}
	
	public String getImageString(){
		return  image;
	}
	public int getHealth(){
		return health;
	}
	public int getSteelResist(){
		return steelResist;
	}
	public int getCopperResist(){
		return copperResist;
	}
	public int getAlluminiumResist(){
		return alluminiumResist;
	}
	public int power(){
		return power;
	}
	public int critChance(){
		return critChance;
	}
	public PartType getPartType (){
		return partType;
	}
	public abilityType getAbilityType(){
		return type;
	}
	public int getPower(){
		return power;
	}
	public boolean getLock(){
		return locked;
	}
	public void setLock(boolean lock){
		locked = lock;
	}
	/**
	 * Resist reduces damage linearly, and a resist of 125 gives 0. The division is in int, so for
	 * example power 10 against resist 24 gives 1010/125 = 8.
	 */
	public int damage(int Resist){
		damage = power*(125-Resist)/125;
		
		// Math.random()*100 truncated gives 0 to 99, so a critChance of 20 crits 20 percent of the
		// time. A crit scales by 1.2 and truncates: 8 becomes 9.
		if /*crit dmg happens */(((int)(Math.random()*100))<critChance){
			damage = (int)(damage*1.2);
    	}
				
		return damage;
	}
	
	
	public int partTypeSet(abilityType ROBOTTYPE){
		int number;
		// The three constants map to 0, 1 and 2, the indexes of every subclass stat table.
		switch (ROBOTTYPE) {
        	case STEEL  : number = 0;
                     	break;
        	case COPPER     : number = 1;
                     	break;
        	case ALLUMINIUM    : number = 2;
                     	break;
        	default     : number = 3;
                     	break;}
		return number;
	}
	
	public void primarySet(PRIMARY thisPRIMARY){
		switch (thisPRIMARY) {
		 	// Results are truncated and repeat calls compound: health 10 becomes 16, then 25.
		 	case HEALTH		: 	health = (int)(health*1.6);
		 						break;
		 	case STEELRESIST: 	steelResist = (int)(steelResist*1.3);
		 						break;
		 	case COPPERRESIST:	copperResist = (int)(copperResist*1.3);
		 						break;
		 	case ALLUMINIUMRESIST:	alluminiumResist = (int)(alluminiumResist*1.3);
		 							break;
		 	case DAMAGE		:	power=(int)(power*1.25);
		 						break;
		 	case CRITCHANCE	:	critChance = (int)(critChance*1.3);
		 						break;
		}
	}
	
	public void SeconarySet(PRIMARY thisPRIMARY){
		switch (thisPRIMARY) {
		 	// Smaller multipliers than primarySet: health 45 becomes 63 here but 72 there.
		 	case HEALTH		: 	health = (int)(health*1.4);
		 						break;
		 	case STEELRESIST: 	steelResist = (int)(steelResist*1.1);
		 						break;
		 	case COPPERRESIST:	copperResist = (int)(copperResist*1.1);
		 						break;
		 	case ALLUMINIUMRESIST:	alluminiumResist = (int)(alluminiumResist*1.1);
		 							break;
		 	case DAMAGE		:	power=(int)(power*1.1);
		 						break;
		 	case CRITCHANCE	:	critChance = (int)(critChance*1.2);
		 						break;
		}
	}

}
