/*
 * Left arm part: reads health, resists, power and crit chance from the tables by ability-type
 * index, then raises three chosen stats with primarySet.
 */
package Parts;

public class LeftArm extends Part {

	protected int[] HealthArray = { 10, 7, 4 };
	protected int[] SteelRArray = { 3, 1, 6 };
	protected int[] CopperRArray = { 6, 1, 4 };
	protected int[] AlluminiumRArray = { 2, 3, 5 };
	
	protected int[] DamageArray = {10, 25, 15};
	protected int[] CritChanceArray ={5, 10, 20};
	

	protected int num;
	
	
	public LeftArm(String IMAGEPATH, abilityType ROBOTTYPE, String ABILITYNAME,
			PRIMARY PRIMARY1, PRIMARY SECONDARY1, PRIMARY SECONDARY2, boolean Unlocked) {
		
		super( IMAGEPATH, ROBOTTYPE, ABILITYNAME, PRIMARY1,  SECONDARY1, SECONDARY2, Unlocked);

		
		partType=PartType.LEFTARM;
		
		num = partTypeSet(ROBOTTYPE);
		
		health = HealthArray[num];
		steelResist = SteelRArray[num];
		copperResist = CopperRArray[num];
		alluminiumResist = AlluminiumRArray[num];	
		power = DamageArray[num];
		critChance = CritChanceArray[num];
		
		primarySet(PRIMARY1);
		primarySet(SECONDARY1);
		// Secondaries get the same primary multipliers here; a stat named twice is multiplied
		// twice.
		primarySet(SECONDARY2);
		
		// damage is copied after the boosts, so a DAMAGE choice counts: STEEL power 10 becomes 12.
		damage = power;
		
		
	}

}
