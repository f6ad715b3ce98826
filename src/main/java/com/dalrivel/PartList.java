/*
 * Builds and holds a fixed catalogue of twenty-five parts, five for each of the head, legs, chest,
 * right-arm and left-arm slots, and manages each part's lock flag. The constructor creates every
 * part before anything else runs, because every other method reads the part fields directly. The
 * flags are changed in four ways: setParts applies a whole preset chosen by a state number,
 * LockUnlockPart sets one part named by slot string and ID, its random overload picks a part and
 * reports its image, and Load restores the flags from a SaveData that Save fills. A separate
 * static list, filled through add, is indexed by lockNFC and unlockNFC.
 */
package com.dalrivel;

import Parts.Chest;
import Parts.Head;
import Parts.LeftArm;
import Parts.Legs;
import Parts.Part;
import Parts.Part.abilityType;
import Parts.RightArm;

import java.util.ArrayList;

import static Parts.Part.PRIMARY.*;

public class PartList {

    /**
     * The five parts per slot are addressed by a 1-based ID in LockUnlockPart, in the order each
     * create method builds them, not in the order declared here.
     */
    public Head SteelHead, SteelHead2, CopperHead, AlluminiumHead, CopperHead2;
    public RightArm SteelArmR, CopperArmR, AlluminiumArmR, CopperArmR2, SteelArmR2;
    public LeftArm SteelArmL, CopperArmL, AlluminiumArmL, CopperArmL2, SteelArmL2;
    public Legs SteelLegs, CopperLegs, AlluminiumLegs, SteelLegs2, AlluminiumLegs2;
    public Chest SteelChest, CopperChest, AlluminiumChest, AlluminiumChest2, CopperChest2;
    /**
     * Static, so one list is shared by every PartList instance. It is filled only through add,
     * never by the create methods shown, and its order is the order of the add calls.
     */
    private static ArrayList<Part> items = new ArrayList<Part>();

    /**
     * Key-value store for the lock flags: Save writes one boolean per part into it and Load reads
     * the same keys back.
     */
    public SaveData partsData;

    /**
     * Per-slot counts that only setParts assigns: 5 for states 0 and 1, and 1 for states 2 to 4.
     * They stay 0 until setParts runs with one of those states, and no other method keeps them in
     * step with the flags.
     */
    public int amountOfHeads;
    public int amountOfChests;
    public int amountOfLegs;
    public int amountOfRightArms;
    public int amountOfLeftArms;

    /**
     * Appends to the shared static list, so the index lockNFC and unlockNFC need for a part is its
     * position among all add calls so far.
     */
    public static void add(Part part){
        items.add(part);
    }
    /**
     * Returns the live list itself, so changes a caller makes to it are seen by add, lockNFC and
     * unlockNFC.
     */
    public static ArrayList<Part> getItems(){
        return items;
    }

    public DALRIVEL dalriVel;

    /**
     * Creating the parts here is what lets setParts, Save, Load and both LockUnlockPart overloads
     * dereference the part fields without null checks.
     */
    public PartList(DALRIVEL DALRIVEL) {
        dalriVel = DALRIVEL;
        partsData = new SaveData();

        createHeads();
        createLegs();
        createChests();
        createRightArms();
        createLeftArms();
    }

    /**
     * Each Head takes an image path, an ability type, an ability label, two PRIMARY stats and a
     * boolean. The creation order fixes the head IDs 1 to 5 used by LockUnlockPart.
     */
    private void createHeads() {
        SteelHead = new Head("data/parts/staal_hoofd.png", abilityType.STEEL, "Buff", HEALTH, STEELRESIST, true);
        SteelHead2 = new Head("data/parts/staal_hoofd2.png", abilityType.STEEL, "Buff", COPPERRESIST, ALLUMINIUMRESIST, false);
        CopperHead = new Head("data/parts/koper_hoofd.png", abilityType.COPPER, "Buff", COPPERRESIST, STEELRESIST, true);
        AlluminiumHead = new Head("data/parts/alu_hoofd.png", abilityType.ALLUMINIUM, "Buff", HEALTH, ALLUMINIUMRESIST, true);
        // The path has a double slash before the file name, while the random LockUnlockPart
        // returns this image with a single slash. Code that compares these strings will see them
        // as different.
        CopperHead2 = new Head("data/parts//koper_hoofd2.png", abilityType.COPPER, "Buff", HEALTH, ALLUMINIUMRESIST, false);
    }

    /**
     * Leg IDs follow this order: 1 SteelLegs, 2 CopperLegs, 3 AlluminiumLegs, 4 SteelLegs2 and 5
     * AlluminiumLegs2.
     */
    private void createLegs() {
        SteelLegs = new Legs("data/parts/staal_been.png", Part.abilityType.STEEL, "Weaken", ALLUMINIUMRESIST, STEELRESIST, true);
        CopperLegs = new Legs("data/parts/koper_been.png", Part.abilityType.COPPER, "Weaken", COPPERRESIST, HEALTH, true);
        AlluminiumLegs = new Legs("data/parts/alu_been.png", Part.abilityType.ALLUMINIUM, "Weaken", HEALTH, COPPERRESIST, true);
        SteelLegs2 = new Legs("data/parts/staal_been2.png", Part.abilityType.STEEL, "Weaken", HEALTH, COPPERRESIST, false);
        AlluminiumLegs2 = new Legs("data/parts/alu_been2.png", Part.abilityType.ALLUMINIUM, "Weaken", STEELRESIST, COPPERRESIST, true);
    }

    /**
     * Chest IDs follow this order, 1 to 5. The "Chest" label is shared by all five, while the
     * other slots use ability names.
     */
    private void createChests() {
        SteelChest = new Chest("data/parts/staal_body1a.png", Part.abilityType.STEEL, "Chest", ALLUMINIUMRESIST, STEELRESIST, true);
        CopperChest = new Chest("data/parts/koper_body1a.png", Part.abilityType.COPPER, "Chest", ALLUMINIUMRESIST, COPPERRESIST, true);
        AlluminiumChest = new Chest("data/parts/alu_body1a.png", Part.abilityType.ALLUMINIUM, "Chest", COPPERRESIST, STEELRESIST, true);
        AlluminiumChest2 = new Chest("data/parts/alu_body2a.png", Part.abilityType.ALLUMINIUM, "Chest", HEALTH, ALLUMINIUMRESIST, true);
        CopperChest2 = new Chest("data/parts/koper_body2a.png", Part.abilityType.COPPER, "Chest", HEALTH, COPPERRESIST, true);
    }

    /**
     * Arms take three PRIMARY stats, where heads, legs and chests take two. Right-arm IDs follow
     * this order: 1 SteelArmR up to 5 SteelArmR2.
     */
    private void createRightArms() {
        SteelArmR = new RightArm("data/parts/staal_arm.png", Part.abilityType.STEEL, "Sucker Punch", DAMAGE, CRITCHANCE, STEELRESIST, true);
        CopperArmR = new RightArm("data/parts/koper_arm.png", Part.abilityType.COPPER, "Falcon Punch", DAMAGE, COPPERRESIST, ALLUMINIUMRESIST, true);
        AlluminiumArmR = new RightArm("data/parts/alu_arm.png", Part.abilityType.ALLUMINIUM, "Destroy", STEELRESIST, COPPERRESIST, ALLUMINIUMRESIST, true);
        CopperArmR2 = new RightArm("data/parts/koper_arm3.png", Part.abilityType.COPPER, "Falcon Punch", DAMAGE, HEALTH, STEELRESIST, false);
        SteelArmR2 = new RightArm("data/parts/staal_arm3.png", Part.abilityType.STEEL, "Sucker Punch", ALLUMINIUMRESIST, COPPERRESIST, STEELRESIST, true);
    }

    /**
     * Left-arm IDs follow this order, 1 SteelArmL to 5 SteelArmL2, matching the switch in
     * LockUnlockPart.
     */
    private void createLeftArms() {
        SteelArmL = new LeftArm("data/parts/staal_arm2.png", Part.abilityType.STEEL, "Stomp", ALLUMINIUMRESIST, DAMAGE, CRITCHANCE, true);
        CopperArmL = new LeftArm("data/parts/koper_arm2.png", Part.abilityType.COPPER, "Slash", CRITCHANCE, DAMAGE, ALLUMINIUMRESIST, true);
        AlluminiumArmL = new LeftArm("data/parts/alu_arm2.png", Part.abilityType.ALLUMINIUM, "Backstab", DAMAGE, COPPERRESIST, CRITCHANCE, true);
        CopperArmL2 = new LeftArm("data/parts/koper_arm4.png", Part.abilityType.COPPER, "Slash", HEALTH, COPPERRESIST, CRITCHANCE, false);
        SteelArmL2 = new LeftArm("data/parts/staal_arm4.png", Part.abilityType.STEEL, "Stomp", HEALTH, STEELRESIST, CRITCHANCE, true);
    }

    /**
     * Applies a preset to all twenty-five flags and the five counts. Any state outside 0 to 4
     * matches no case and changes nothing.
     */
    public void setParts(int state) {
        switch (state) {
            // States 0 and 1 do the same thing: every flag is set to true and every slot count is
            // 5.
            case 0:
                lockUnlockEverything(true);
                amountOfHeads = 5;
                amountOfChests = 5;
                amountOfLegs = 5;
                amountOfRightArms = 5;
                amountOfLeftArms = 5;
                break;
            case 1:
                lockUnlockEverything(true);
                amountOfHeads = 5;
                amountOfChests = 5;
                amountOfLegs = 5;
                amountOfRightArms = 5;
                amountOfLeftArms = 5;
                break;
            // Clearing every flag first means only the five parts set below end up true. State 2
            // picks ID 1 in every slot: SteelHead, SteelLegs, SteelChest, SteelArmR and SteelArmL.
            case 2:
                lockUnlockEverything(false);
                // The boolean that LockUnlockPart returns is ignored here, because the preset
                // applies whatever each flag held before.
                LockUnlockPart("HEAD", 1, true);
                LockUnlockPart("LEGS", 1, true);
                LockUnlockPart("CHEST", 1, true);
                LockUnlockPart("RIGHTARM", 1, true);
                LockUnlockPart("LEFTARM", 1, true);

                amountOfHeads = 1;
                amountOfChests = 1;
                amountOfLegs = 1;
                amountOfRightArms = 1;
                amountOfLeftArms = 1;
                break;
            // State 3 sets head ID 3 (CopperHead) and ID 2 in each other slot (CopperLegs,
            // CopperChest, CopperArmR, CopperArmL), and leaves the other twenty flags false.
            case 3:
                lockUnlockEverything(false);
                LockUnlockPart("HEAD", 3, true);
                LockUnlockPart("LEGS", 2, true);
                LockUnlockPart("CHEST", 2, true);
                LockUnlockPart("RIGHTARM", 2, true);
                LockUnlockPart("LEFTARM", 2, true);

                amountOfHeads = 1;
                amountOfChests = 1;
                amountOfLegs = 1;
                amountOfRightArms = 1;
                amountOfLeftArms = 1;
                break;
            // State 4 sets head ID 4 (AlluminiumHead) and ID 3 in each other slot (AlluminiumLegs,
            // AlluminiumChest, AlluminiumArmR, AlluminiumArmL).
            case 4:
                lockUnlockEverything(false);
                LockUnlockPart("HEAD", 4, true);
                LockUnlockPart("LEGS", 3, true);
                LockUnlockPart("CHEST", 3, true);
                LockUnlockPart("RIGHTARM", 3, true);
                LockUnlockPart("LEFTARM", 3, true);

                amountOfHeads = 1;
                amountOfChests = 1;
                amountOfLegs = 1;
                amountOfRightArms = 1;
                amountOfLeftArms = 1;
                break;
        }
    }

    /**
     * Sets the same value on all twenty-five parts. If a part field is added, it has to be added
     * here too, or presets will leave it unchanged.
     */
    private void lockUnlockEverything(boolean Lock){
        SteelHead.setLock(Lock);
        SteelHead2.setLock(Lock);
        CopperHead.setLock(Lock);
        AlluminiumHead.setLock(Lock);
        CopperHead2.setLock(Lock);

        SteelLegs.setLock(Lock);
        CopperLegs.setLock(Lock);
        AlluminiumLegs.setLock(Lock);
        SteelLegs2.setLock(Lock);
        AlluminiumLegs2.setLock(Lock);

        SteelChest.setLock(Lock);
        CopperChest.setLock(Lock);
        AlluminiumChest.setLock(Lock);
        AlluminiumChest2.setLock(Lock);
        CopperChest2.setLock(Lock);

        SteelArmR.setLock(Lock);
        CopperArmR.setLock(Lock);
        AlluminiumArmR.setLock(Lock);
        CopperArmR2.setLock(Lock);
        SteelArmR2.setLock(Lock);

        SteelArmL.setLock(Lock);
        CopperArmL.setLock(Lock);
        AlluminiumArmL.setLock(Lock);
        CopperArmL2.setLock(Lock);
        SteelArmL2.setLock(Lock);
    }

    /**
     * Sets one part's flag, chosen by an exact, case-sensitive slot string and an ID from 1 to 5.
     * Returns true when the flag already had the requested value, and false when this call flipped
     * it. An unknown slot string or an ID outside 1 to 5 touches nothing and returns true. A null
     * partType throws when equals is called on it.
     */
    public boolean LockUnlockPart(String partType, int partID, boolean Lock) {
        // Starts true so that a call matching no part reports no change. Example: asking for
        // ("HEAD", 3, true) while CopperHead is false sets change to false and makes CopperHead
        // true.
        boolean change = true;
        if (partType.equals("HEAD")) {
            switch (partID) {
                case 1:
                    // The old flag is read before setLock overwrites it. Reading it afterwards
                    // would always match and the method would always return true.
                    if(SteelHead.getLock() != Lock){
                        change = false;
                    }
                    SteelHead.setLock(Lock);
                    break;

                case 2:
                    if(SteelHead2.getLock() != Lock){
                        change = false;
                    }
                    SteelHead2.setLock(Lock);
                    break;

                case 3:
                    if(CopperHead.getLock() != Lock){
                        change = false;
                    }
                    CopperHead.setLock(Lock);
                    break;

                case 4:
                    if(AlluminiumHead.getLock() != Lock){
                        change = false;
                    }
                    AlluminiumHead.setLock(Lock);
                    break;

                case 5:
                    if(CopperHead2.getLock() != Lock){
                        change = false;
                    }
                    CopperHead2.setLock(Lock);
                    break;
            }
        }
        // These are separate ifs, not else-ifs, but the slot strings are all distinct, so at most
        // one block runs per call.
        if (partType.equals("LEGS")) {
            switch (partID) {
                case 1:
                    if(SteelLegs.getLock() != Lock){
                        change = false;
                    }
                    SteelLegs.setLock(Lock);
                    break;

                case 2:
                    if(CopperLegs.getLock() != Lock){
                        change = false;
                    }
                    CopperLegs.setLock(Lock);
                    break;

                case 3:
                    if(AlluminiumLegs.getLock() != Lock){
                        change = false;
                    }
                    AlluminiumLegs.setLock(Lock);
                    break;

                case 4:
                    if(SteelLegs2.getLock() != Lock){
                        change = false;
                    }
                    SteelLegs2.setLock(Lock);
                    break;

                case 5:
                    if(AlluminiumLegs2.getLock() != Lock){
                        change = false;
                    }
                    AlluminiumLegs2.setLock(Lock);
                    break;
            }
        }
        if (partType.equals("CHEST")) {
            switch (partID) {
                case 1:
                    if(SteelChest.getLock() != Lock){
                        change = false;
                    }
                    SteelChest.setLock(Lock);
                    break;

                case 2:
                    if(CopperChest.getLock() != Lock){
                        change = false;
                    }
                    CopperChest.setLock(Lock);
                    break;

                case 3:
                    if(AlluminiumChest.getLock() != Lock){
                        change = false;
                    }
                    AlluminiumChest.setLock(Lock);
                    break;

                case 4:
                    if(AlluminiumChest2.getLock() != Lock){
                        change = false;
                    }
                    AlluminiumChest2.setLock(Lock);
                    break;

                case 5:
                    if(CopperChest2.getLock() != Lock){
                        change = false;
                    }
                    CopperChest2.setLock(Lock);
                    break;
            }
        }
        if (partType.equals("RIGHTARM")) {
            switch (partID) {
                case 1:
                    if(SteelArmR.getLock() != Lock){
                        change = false;
                    }
                    SteelArmR.setLock(Lock);
                    break;

                case 2:
                    if(CopperArmR.getLock() != Lock){
                        change = false;
                    }
                    CopperArmR.setLock(Lock);
                    break;

                case 3:
                    if(AlluminiumArmR.getLock() != Lock){
                        change = false;
                    }
                    AlluminiumArmR.setLock(Lock);
                    break;

                case 4:
                    if(CopperArmR2.getLock() != Lock){
                        change = false;
                    }
                    CopperArmR2.setLock(Lock);
                    break;

                case 5:
                    if(SteelArmR2.getLock() != Lock){
                        change = false;
                    }
                    SteelArmR2.setLock(Lock);
                    break;
            }
        }
        if (partType.equals("LEFTARM")) {
            switch (partID) {
                case 1:
                    if(SteelArmL.getLock() != Lock){
                        change = false;
                    }
                    SteelArmL.setLock(Lock);
                    break;

                case 2:
                    if(CopperArmL.getLock() != Lock){
                        change = false;
                    }
                    CopperArmL.setLock(Lock);
                    break;

                case 3:
                    if(AlluminiumArmL.getLock() != Lock){
                        change = false;
                    }
                    AlluminiumArmL.setLock(Lock);
                    break;

                case 4:
                    if(CopperArmL2.getLock() != Lock){
                        change = false;
                    }
                    CopperArmL2.setLock(Lock);
                    break;

                case 5:
                    if(SteelArmL2.getLock() != Lock){
                        change = false;
                    }
                    SteelArmL2.setLock(Lock);
                    break;
            }
        }
        // The random overload depends on this meaning: true (nothing changed) makes it return the
        // placeholder image instead of the part's image.
        return change;
    }

    /**
     * Each key is fixed text, and Load must read back exactly the same strings. Renaming a key on
     * only one side silently breaks the round trip for that part.
     */
    public void Save(){
        partsData.SetBoolean("SteelHead", SteelHead.getLock());
        partsData.SetBoolean("SteelHead2", SteelHead2.getLock());
        partsData.SetBoolean("CopperHead", CopperHead.getLock());
        partsData.SetBoolean("AlluminiumHead", AlluminiumHead.getLock());
        partsData.SetBoolean("CopperHead2", CopperHead2.getLock());

        // The two leg pairs are written in a different order than Load reads them. Only the keys
        // have to match, not the order of the calls.
        partsData.SetBoolean("SteelLegs", SteelLegs.getLock());
        partsData.SetBoolean("CopperLegs", CopperLegs.getLock());
        partsData.SetBoolean("AlluminiumLegs", AlluminiumLegs.getLock());
        partsData.SetBoolean("AlluminiumLegs2", AlluminiumLegs2.getLock());
        partsData.SetBoolean("SteelLegs2", SteelLegs2.getLock());

        // Chest keys carry a "1" suffix that the field names lack, for example SteelChest is
        // stored under "SteelChest1".
        partsData.SetBoolean("SteelChest1", SteelChest.getLock());
        partsData.SetBoolean("CopperChest1", CopperChest.getLock());
        partsData.SetBoolean("AlluminiumChest1", AlluminiumChest.getLock());
        partsData.SetBoolean("AlluminiumChest2", AlluminiumChest2.getLock());
        partsData.SetBoolean("CopperChest2", CopperChest2.getLock());

        partsData.SetBoolean("SteelArmR", SteelArmR.getLock());
        partsData.SetBoolean("CopperArmR", CopperArmR.getLock());
        partsData.SetBoolean("AlluminiumArmR", AlluminiumArmR.getLock());
        partsData.SetBoolean("CopperArmR2", CopperArmR2.getLock());
        partsData.SetBoolean("SteelArmR2", SteelArmR2.getLock());

        partsData.SetBoolean("SteelArmL", SteelArmL.getLock());
        partsData.SetBoolean("CopperArmL", CopperArmL.getLock());
        partsData.SetBoolean("AlluminiumArmL", AlluminiumArmL.getLock());
        partsData.SetBoolean("CopperArmL2", CopperArmL2.getLock());
        partsData.SetBoolean("SteelArmL2", SteelArmL2.getLock());
    }

    /**
     * Overwrites every flag with the value stored under its key in partsData. Calling Load before
     * Save has stored anything gives whatever SaveData returns for keys it does not hold.
     */
    public void Load(){
        SteelHead.setLock(partsData.getBoolean("SteelHead"));
        SteelHead2.setLock(partsData.getBoolean("SteelHead2"));
        CopperHead.setLock(partsData.getBoolean("CopperHead"));
        AlluminiumHead.setLock(partsData.getBoolean("AlluminiumHead"));
        CopperHead2.setLock(partsData.getBoolean("CopperHead2"));

        SteelLegs.setLock(partsData.getBoolean("SteelLegs"));
        CopperLegs.setLock(partsData.getBoolean("CopperLegs"));
        AlluminiumLegs.setLock(partsData.getBoolean("AlluminiumLegs"));
        SteelLegs2.setLock(partsData.getBoolean("SteelLegs2"));
        AlluminiumLegs2.setLock(partsData.getBoolean("AlluminiumLegs2"));

        SteelChest.setLock(partsData.getBoolean("SteelChest1"));
        CopperChest.setLock(partsData.getBoolean("CopperChest1"));
        AlluminiumChest.setLock(partsData.getBoolean("AlluminiumChest1"));
        AlluminiumChest2.setLock(partsData.getBoolean("AlluminiumChest2"));
        CopperChest2.setLock(partsData.getBoolean("CopperChest2"));

        SteelArmR.setLock(partsData.getBoolean("SteelArmR"));
        CopperArmR.setLock(partsData.getBoolean("CopperArmR"));
        AlluminiumArmR.setLock(partsData.getBoolean("AlluminiumArmR"));
        CopperArmR2.setLock(partsData.getBoolean("CopperArmR2"));
        SteelArmR2.setLock(partsData.getBoolean("SteelArmR2"));

        SteelArmL.setLock(partsData.getBoolean("SteelArmL"));
        CopperArmL.setLock(partsData.getBoolean("CopperArmL"));
        AlluminiumArmL.setLock(partsData.getBoolean("AlluminiumArmL"));
        CopperArmL2.setLock(partsData.getBoolean("CopperArmL2"));
        SteelArmL2.setLock(partsData.getBoolean("SteelArmL2"));
    }

    /**
     * Picks one of the twenty-five parts at random, sets its flag to Lock, and returns that part's
     * image path. If the flag already had that value, it returns the placeholder path
     * "data/parts/niks.png" instead.
     */
    public String LockUnlockPart(boolean Lock ) {
        String tempPartType = "LEFTARM";
        int tempPartID = 0;
        String tempPartImage = "data/parts/niks.png";
        // Math.random lies in [0,1), so this value lies in [0,100). The first split uses bands of
        // 20: up to 20 is HEAD, above 20 to 40 LEGS, above 40 to 60 CHEST, above 60 to 80
        // RIGHTARM, and anything above 80 LEFTARM.
        double randomPart = Math.random() * 100;
        double tempAmount;
        // Prints the raw roll to standard output on every call.
        System.out.println("random getal: " + randomPart);

        if (randomPart <= 20) // Hoofd onder 20 kans
        {
            tempPartType = "HEAD";
            // Scaling by 5 turns the head band from 0–20 into 0–100, so the same five sub-bands of
            // 20 choose the ID. For example, 13.0 becomes 65.0, which falls above 60 and up to 80
            // and gives ID 4, AlluminiumHead.
            randomPart = randomPart * 5;
            tempAmount = 20;
            // tempAmount is always 20, so the band limits are 20, 40, 60, 80 and 100. Each upper
            // limit is inclusive, so exactly 20 scales to 100 and picks ID 5.
            if (randomPart <= tempAmount) // Staal_hoofd
            {
                tempPartID = 1;
                tempPartImage = "data/parts/staal_hoofd.png";
            } else if (randomPart > tempAmount && randomPart <= 2 * tempAmount) // staal_hoofd2
            {
                tempPartID = 2;
                tempPartImage = "data/parts/staal_hoofd2.png";
            } else if (randomPart > 2 * tempAmount && randomPart <= 3 * tempAmount) // koper_hoofd
            {
                tempPartID = 3;
                tempPartImage = "data/parts/koper_hoofd.png";
            } else if (randomPart > 3 * tempAmount && randomPart <= 4 * tempAmount) // alu_hoofd
            {
                tempPartID = 4;
                tempPartImage = "data/parts/alu_hoofd.png";
            } else if (randomPart > 4 * tempAmount && randomPart <= 5 * tempAmount) // koper_hoofd2
            {
                tempPartID = 5;
                tempPartImage = "data/parts/koper_hoofd2.png";
            }
        } else if (randomPart > 20 && randomPart <= 40) {
            // Subtracting the band start before scaling puts each slot's roll back on 0–100. For
            // example, 27.0 becomes (27−20)×5 = 35.0, which gives ID 2, CopperLegs.
            randomPart = (randomPart - 20) * 5;
            tempPartType = "LEGS";
            tempAmount = 20;
            if (randomPart <= tempAmount) // staal_been
            {
                tempPartID = 1;
                tempPartImage = "data/parts/staal_been.png";
            } else if (randomPart > tempAmount && randomPart <= 2 * tempAmount) // koper_been
            {
                tempPartID = 2;
                tempPartImage = "data/parts/koper_been.png";
            } else if (randomPart > 2 * tempAmount && randomPart <= 3 * tempAmount)  // alu_been
            {
                tempPartID = 3;
                tempPartImage = "data/parts/alu_been.png";
            } else if (randomPart > 3 * tempAmount && randomPart <= 4 * tempAmount)  // staal_been2
            {
                tempPartID = 4;
                tempPartImage = "data/parts/staal_been2.png";
            } else if (randomPart > 4 * tempAmount && randomPart <= 5 * tempAmount) // alu_been2
            {
                tempPartID = 5;
                tempPartImage = "data/parts/alu_been2.png";
            }

        } else if (randomPart > 40 && randomPart <= 60) {
            // For example, a roll of 47.3 becomes (47.3−40)×5 = 36.5. That is above 20 and up to
            // 40, so the choice is ID 2, CopperChest, with the koper_body1a image.
            randomPart = (randomPart - 40) * 5;
            tempPartType = "CHEST";
            tempAmount = 20;
            if (randomPart <= tempAmount) // staal_body1a
            {
                tempPartID = 1;
                tempPartImage = "data/parts/staal_body1a.png";
            } else if (randomPart > tempAmount && randomPart <= 2 * tempAmount) // koper_body1a
            {
                tempPartID = 2;
                tempPartImage = "data/parts/koper_body1a.png";
            } else if (randomPart > 2 * tempAmount && randomPart <= 3 * tempAmount)  // alu_body1a
            {
                tempPartID = 3;
                tempPartImage = "data/parts/alu_body1a.png";
            } else if (randomPart > 3 * tempAmount && randomPart <= 4 * tempAmount)  // alu_body2a
            {
                tempPartID = 4;
                tempPartImage = "data/parts/alu_body2a.png";
            } else if (randomPart > 4 * tempAmount && randomPart <= 5 * tempAmount) // koper_body2a
            {
                tempPartID = 5;
                tempPartImage = "data/parts/koper_body2a.png";
            }

        } else if (randomPart > 60 && randomPart <= 80) {
            // For example, a roll of 79.0 becomes (79−60)×5 = 95.0, which lands in the top
            // sub-band and gives ID 5, SteelArmR2.
            randomPart = (randomPart - 60) * 5;
            tempPartType = "RIGHTARM";
            tempAmount = 20;
            if (randomPart <= tempAmount) // staal_arm
            {
                tempPartID = 1;
                tempPartImage = "data/parts/staal_arm.png";
            } else if (randomPart > tempAmount && randomPart <= 2 * tempAmount) // koper_arm
            {
                tempPartID = 2;
                tempPartImage = "data/parts/koper_arm.png";
            } else if (randomPart > 2 * tempAmount && randomPart <= 3 * tempAmount)  // alu_arm
            {
                tempPartID = 3;
                tempPartImage = "data/parts/alu_arm.png";
            } else if (randomPart > 3 * tempAmount && randomPart <= 4 * tempAmount)  // koper_arm3
            {
                tempPartID = 4;
                tempPartImage = "data/parts/koper_arm3.png";
            } else if (randomPart > 4 * tempAmount && randomPart <= 5 * tempAmount) // staal_arm3
            {
                tempPartID = 5;
                tempPartImage = "data/parts/staal_arm3.png";
            }

        } else {
            // This branch takes every roll above 80 up to just under 100, so the scaled value
            // stays below 100. For example, 91.0 becomes 55.0, which gives ID 3, AlluminiumArmL.
            randomPart = (randomPart - 80) * 5;
            tempPartType = "LEFTARM";
            tempAmount = 20;
            if (randomPart < tempAmount) // staal_arm2
            {
                tempPartID = 1;
                tempPartImage = "data/parts/staal_arm2.png";
            } else if (randomPart > tempAmount && randomPart <= 2 * tempAmount) // koper_arm2
            {
                tempPartID = 2;
                tempPartImage = "data/parts/koper_arm2.png";
            } else if (randomPart > 2 * tempAmount && randomPart <= 3 * tempAmount)  // alu_arm2
            {
                tempPartID = 3;
                tempPartImage = "data/parts/alu_arm2.png";
            } else if (randomPart > 3 * tempAmount && randomPart <= 4 * tempAmount)  // koper_arm4
            {
                tempPartID = 4;
                tempPartImage = "data/parts/koper_arm4.png";
            } else if (randomPart > 4 * tempAmount && randomPart <= 5 * tempAmount) // staal_arm4
            {
                tempPartID = 5;
                tempPartImage = "data/parts/staal_arm4.png";
            }
        }
        // The chosen slot and ID are applied through the keyed overload. Its true result (the flag
        // already held Lock) swaps the image for the placeholder, so callers only get a part image
        // when a flag actually changed.
        if(LockUnlockPart(tempPartType, tempPartID, Lock)){
            tempPartImage = "data/parts/niks.png";
            System.out.print("------------ Unlcked --------------");
        }

        // Returns either the chosen part's image path or the placeholder "data/parts/niks.png".
        return tempPartImage;
    }

    /**
     * Sets the flag of the part at position i in the shared static list to false. An index outside
     * the list throws IndexOutOfBoundsException.
     */
    public void lockNFC(int i){
        items.get(i).setLock(false);
    }

    /**
     * Opposite of lockNFC: sets the flag of the part at position i in the shared static list to
     * true, with the same index rule.
     */
    public void unlockNFC(int i){
        items.get(i).setLock(true);
    }
}
