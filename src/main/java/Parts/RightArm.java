/*
 * Right arm part, with the same tables as the left arm. It reads base stats and attack values by
 * ability-type index, then raises three chosen stats with primarySet.
 */
package Parts;

public class RightArm extends Part {
	
protected int[] HealthArray = { 10, 7, 4 };
protected int[] SteelRArray = { 3, 1, 6 };
protected int[] CopperRArray = { 6, 1, 4 };
protected int[] AlluminiumRArray = { 2, 3, 5 };

protected int[] DamageArray = {10, 25, 15};
protected int[] CritChanceArray ={5, 10, 20};

protected int num;

	public RightArm(String IMAGEPATH, abilityType ROBOTTYPE , String ABILITYNAME, PRIMARY PRIMARY1, PRIMARY SECONDARY1, PRIMARY SECONDARY2, boolean Unlocked){ 
		
		super( IMAGEPATH, ROBOTTYPE, ABILITYNAME, PRIMARY1, SECONDARY1, SECONDARY2, Unlocked);

		partType=PartType.RIGHTARM;
		
		// For example, COPPER gives index 1: power 25 and crit chance 10, before any boost.
		num = partTypeSet(ROBOTTYPE);
		
		health = HealthArray[num];
		steelResist = SteelRArray[num];
		copperResist = CopperRArray[num];
		alluminiumResist = AlluminiumRArray[num];	
		power = DamageArray[num];
		critChance = CritChanceArray[num];
		
		primarySet(PRIMARY1);
		primarySet(SECONDARY1);
		primarySet(SECONDARY2);
		
		// damage is set after the boosts; damage(int) overwrites it on every call.
		damage = power;

	}
}
