/*
 * Legs part: reads its base stats from the tables by ability-type index, then raises both chosen
 * stats with primarySet.
 */
package Parts;

public class Legs extends Part {

	protected int[]		HealthArray = { 25, 17, 8};
	protected int[]		SteelRArray = { 2, 0, 6 };
	protected int[]		CopperRArray = { 5, 1, 4};
	protected int[]		AlluminiumRArray = { 1, 3, 4};
	
	protected int num;
	
	public Legs(String IMAGEPATH, abilityType ROBOTTYPE , String ABILITYNAME, PRIMARY PRIMARY1, PRIMARY SECONDARY, boolean Unlocked){ 
		
		super( IMAGEPATH, ROBOTTYPE, ABILITYNAME, PRIMARY1, SECONDARY, Unlocked);
		
		partType = PartType.LEGS;
		
		// For example, STEEL gives index 0: health 25, steel 2, copper 5, aluminium 1.
		num = partTypeSet(ROBOTTYPE);
		
		health = HealthArray[num];
		steelResist = SteelRArray[num];
		copperResist = CopperRArray[num];
		alluminiumResist = AlluminiumRArray[num];
		
		primarySet(PRIMARY1);
		primarySet(SECONDARY);


	}

	
}
