/*
 * Chest part whose base stats come from the tables below, indexed by ability type: STEEL 0, COPPER
 * 1, ALLUMINIUM 2. Both chosen stats are then raised with primarySet.
 */
package Parts;

public class Chest extends Part {

	protected int[]		HealthArray = { 45, 32, 16};
	protected int[]		SteelRArray = { 10, 2, 24 };
	protected int[]		CopperRArray = { 22, 3, 12};
	protected int[]		AlluminiumRArray = { 6, 12, 18};
	
	protected int num; 
	
	
	public Chest(String IMAGEPATH, abilityType ROBOTTYPE , String ABILITYNAME, PRIMARY PRIMARY1, PRIMARY SECONDARY, boolean Unlocked){ 
		
		super( IMAGEPATH, ROBOTTYPE, ABILITYNAME, PRIMARY1, SECONDARY, Unlocked);
		
		partType=PartType.CHEST;
		
		// Subclass field initializers run after super returns, so the tables are filled by now.
		// For example, COPPER gives index 1: health 32, steel 2, copper 3, aluminium 12.
		num = partTypeSet(ROBOTTYPE);
		
		health = HealthArray[num];
		steelResist = SteelRArray[num];
		copperResist = CopperRArray[num];
		alluminiumResist = AlluminiumRArray[num];
		
		primarySet(PRIMARY1);
		primarySet(SECONDARY);

		
		
		
	}

	
}
