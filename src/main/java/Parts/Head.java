/*
 * Head part: reads its base stats from the tables by ability-type index, then raises both chosen
 * stats with primarySet.
 */
package Parts;

public class Head extends Part {

	protected int[]		HealthArray = { 10, 7, 4};
	protected int[]		SteelRArray = { 8, 2, 18 };
	protected int[]		CopperRArray = { 17, 4, 16};
	protected int[]		AlluminiumRArray = { 5, 9, 14};
	
	protected int num;

	public Head(String IMAGEPATH, abilityType ROBOTTYPE , String ABILITYNAME, PRIMARY PRIMARY1, PRIMARY SECONDARY, boolean Unlocked){ 
		
		super( IMAGEPATH, ROBOTTYPE, ABILITYNAME, PRIMARY1, SECONDARY, Unlocked);

		partType = PartType.HEAD;
		
		// For example, ALLUMINIUM gives index 2: health 4, steel 18, copper 16, aluminium 14.
		num = partTypeSet(ROBOTTYPE);
		
		health = HealthArray[num];
		steelResist = SteelRArray[num];
		copperResist = CopperRArray[num];
		alluminiumResist = AlluminiumRArray[num];	
		
		primarySet(PRIMARY1);
		primarySet(SECONDARY);


		
		
	}


}
