/*
 * Workshop screen where the player builds a five-slot robot from the unlocked parts in PartList
 * and sees the summed stats. The constructor restores each equipped slot from SaveData, stored as
 * an image path plus an index into parts, and falls back to skeleton images. Each render frame
 * draws the robot and the stat totals, then either the paged part list for the chosen type or a
 * detail popup, and finally calls update(). update() handles tap or hold selection, the buttons,
 * and the stat recount. Part indices travel between screens as text in the static nfcPart, for NFC
 * writing and reading.
 */
package States;

import Parts.Part;

import Tools.BasicBar;
import Tools.BasicButton;
import Tools.BasicSound;
import Tools.BasicSprite;
import Tools.BasicText;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.dalrivel.DALRIVEL;
import com.dalrivel.PartList;
import com.dalrivel.SaveData;

import java.util.ArrayList;

public class WorkShop implements Screen{
    /**
     * Sound played when a part is equipped and by the back and add buttons.
     */
    private String buttonsound = "data/sound/rpart.wav";
    private String la = "data/sound/la.wav";
    private String buttonsound2 = "data/sound/button.wav";
    /**
     * Indices into this list are the part ids that SaveData, the NFC methods and the popup state
     * all use.
     */
    private ArrayList<Part> parts = PartList.getItems();
    /**
     * Slot order is fixed: 0 chest, 1 head, 2 legs, 3 left arm, 4 right arm. A null entry is an
     * empty slot. The constructor, setPart and changeStats all rely on this order.
     */
    public Part[] equipedParts = new Part[5];
    /**
     * onRobot is true when the popup part is already equipped, which hides the add and NFC-write
     * buttons. popup switches render and buttonHandler between the list view and the detail view.
     */
    private boolean onRobot, popup = false;
    /**
     * partnr holds the number of unlocked parts of the shown type minus one, as computed by
     * drawParts. maxPage is derived from it, and render shows the NFC-write button only while it
     * is above zero.
     */
    private int page = 0, maxPage = 0, partnr = 0;
    /**
     * robotBuild is true only while all five slots are filled. buttonHandler recomputes it every
     * frame and saves it on exit.
     */
    public boolean canb = false, robotBuild;
    /**
     * Part index as text, shared with the NFC screens. buttonHandler fills it before switching to
     * the write screen, and resize consumes it as an incoming read.
     */
    public static String nfcPart ="";
    private DALRIVEL dalriVel;
    /**
     * Not owned here: show() copies the camera and batch from the game object.
     */
    private OrthographicCamera camera;
    private SpriteBatch batch;

    //Selecting a part by holding or tapping it
    private int telSelPart;
    /**
     * Index into parts of the part last touched in the list, or of the part whose popup is open.
     * Both the popup text and the popup image read this index.
     */
    private int preSelPart;
    /**
     * Becomes true once the same part has been touched on a second consecutive frame. A release
     * while it is set counts as a tap that equips the part.
     */
    private boolean bpreSelPart;
    /**
     * Index of the part shown in the popup. writeNFC locks this part, and the add button equips
     * it.
     */
    public int selPart;

    //UI Textures
    private BasicButton backBtn, addBtn, nextBtn, prevBtn, chestBtn, legsBtn, headBtn, rightArmBtn, leftArmBtn, sNFCBtn, rNFCBtn, exitBtn;
    private BasicText healthTxt, steelResist, copperResist, aluminiumResist;
    /**
     * Null until a type tab is pressed, so no part matches and the list starts empty.
     */
    private Part.PartType TypeToShow;
    /**
     * Totals over the equipped parts, rebuilt from zero every frame by changeStats.
     */
    private int robotHealth, robotSteelresist, robotCopperresist, robotAluminiumresist;

    private BasicSound robotadd;

    // Storing
    private SaveData save;
    /**
     * Image paths of the equipped parts. Each is saved under its slot key and reused after a
     * restart.
     */
    private String headPath, chestPath, legsPath, leftArmPath, rightArmPath;

    private BasicSprite equipedChest, equipedHead, equipedLeftArm, equipedRightArm, equipedLegs, backGround, popupBack, popUpPart;
    private BasicText popUpPartName, popUpPartType, popUptxtHealth, popUptxtSteelResist, popUptxtCopperResist, popUptxtAlluminiumResist, popUptxtPower, popUptxtCritChance;
    private BasicBar popUpHealthBar, popUpSteelResistBar, popUpCopperResistBar, popUpAlluminiumResistBar;
    private BasicSprite popUpHeath, popUpSteelResist, popUpCopperResist, popUpAlluminiumResist;

    public WorkShop(DALRIVEL dalriVel){
        this.dalriVel = dalriVel;
        save = new SaveData();

        // A saved path means the slot was filled before. The matching "…Id" int indexes parts, so
        // the saved ids are only valid while PartList keeps the same order.
        if(save.getString("head") != null){
            headPath = save.getString("head");
            equipedParts[1] = parts.get(save.getInt("headId"));
        }else{
            headPath = "data/parts/skellet_hoofd.png";
        }

        if(save.getString("chest") != null){
            chestPath = save.getString("chest");
            equipedParts[0] = parts.get(save.getInt("chestId"));
        }else{
            chestPath = "data/parts/skellet_body.png";
        }

        if(save.getString("legs") != null){
            legsPath = save.getString("legs");
            equipedParts[2] = parts.get(save.getInt("legsId"));
        }else{
            legsPath = "data/parts/skellet_been.png";
        }

        if(save.getString("leftArm") != null){
            leftArmPath = save.getString("leftArm");
            equipedParts[3] = parts.get(save.getInt("leftArmId"));
        }else{
            leftArmPath = "data/parts/skellet_arm.png";
        }

        if(save.getString("rightArm") != null){
            rightArmPath = save.getString("rightArm");
            equipedParts[4] = parts.get(save.getInt("rightArmId"));
        }else{
            rightArmPath = "data/parts/skellet_arm2.png";
        }


        // The chest sprite is the anchor: head, arms and legs are placed relative to its position
        // and size.
        equipedChest = new BasicSprite(1007, 340,  chestPath);
        equipedHead = new BasicSprite(equipedChest.getPosition().x + 18, (equipedChest.getPosition().y - 25 + equipedChest.getHeight()), headPath);
        equipedLeftArm = new BasicSprite(equipedChest.getPosition().x + 10, (equipedChest.getPosition().y - 20 + equipedChest.getHeight()), leftArmPath);
        // Shifting down by its own height and left by its own width puts the left arm's top-right
        // corner at the shoulder point.
        equipedLeftArm.position.y -= equipedLeftArm.getHeight();
        equipedLeftArm.position.x -= equipedLeftArm.getWidth();
        equipedRightArm = new BasicSprite(equipedChest.getPosition().x  + equipedChest.getWidth() - 10,(equipedChest.getPosition().y - 20 + equipedChest.getHeight()), rightArmPath);
        // The right arm hangs from the chest's right edge minus 10, with its top at the same
        // height as the left arm's.
        equipedRightArm.position.y -= equipedRightArm.getHeight();
        equipedLegs = new BasicSprite(equipedChest.getPosition().x + 17, equipedChest.getPosition().y + 35,  legsPath);
        // The legs' top edge sits 35 above the chest's bottom edge, so the legs tuck under the
        // chest.
        equipedLegs.position.y -= equipedLegs.getHeight();

        backGround = new BasicSprite(0,0,"data/achtergrond/workshop_back.png");
        popupBack = new BasicSprite(0,0,"data/achtergrond/workshop_pop_back.png");
        popUpPart = new BasicSprite(110, 410, "data/parts/koper_hoofd.png");
        popUpPartName = new BasicText(260,540,"Part Ability: ", "data/fonts/putekst2.fnt","data/fonts/putekst2.png");
        popUpPartType = new BasicText(260,480,"Part Type: ", "data/fonts/putekst2.fnt","data/fonts/putekst2.png");
        popUptxtHealth = new BasicText(140,395,"Health: ","data/fonts/putekst1.fnt","data/fonts/putekst1.png");
        popUptxtSteelResist = new BasicText(140,355,"Steel Resist: ","data/fonts/putekst1.fnt","data/fonts/putekst1.png");
        popUptxtCopperResist = new BasicText(140,315,"Copper Resist: ","data/fonts/putekst1.fnt","data/fonts/putekst1.png");
        popUptxtAlluminiumResist = new BasicText(140,275,"Aluminium Resist: ","data/fonts/putekst1.fnt","data/fonts/putekst1.png");
        popUptxtPower = new BasicText(140,230,"Power: ","data/fonts/putekst1.fnt","data/fonts/putekst1.png");
        popUptxtCritChance = new BasicText(140,150,"Crit chance: ","data/fonts/putekst1.fnt","data/fonts/putekst1.png");

        popUpHeath = new BasicSprite(240, 370, "data/workshop/Statistics/StarBar.png");
        popUpHealthBar = new BasicBar(250, 375,"data/workshop/Statistics/Stars.png");
        popUpSteelResist = new BasicSprite(310, 330, "data/workshop/Statistics/StarBar.png");
        popUpSteelResistBar = new BasicBar(320, 335,"data/workshop/Statistics/Stars.png");
        popUpCopperResist = new BasicSprite(340, 290, "data/workshop/Statistics/StarBar.png");
        popUpCopperResistBar = new BasicBar(350, 295,"data/workshop/Statistics/Stars.png");
        popUpAlluminiumResist = new BasicSprite(375, 250, "data/workshop/Statistics/StarBar.png");
        popUpAlluminiumResistBar = new BasicBar(385, 255,"data/workshop/Statistics/Stars.png");
        // The part list is laid out once at construction. It is redone after each NFC lock or
        // unlock, because those change which parts are shown.
        setPartPositions();

        robotBuild = save.getBoolean("build");
    }

    @Override
    public void show() {
        // The batch and camera come from the game object, so this screen never creates or disposes
        // them.
        this.batch = dalriVel.batch;
        this.camera = dalriVel.camera;
        this.robotadd = new BasicSound(buttonsound);

        backBtn = new BasicButton(1090, 25, "data/knoppen/ok.png", buttonsound);
        addBtn = new BasicButton(430, 80, "data/knoppen/bot.png", buttonsound);
        nextBtn = new BasicButton(615, 85, "data/knoppen/nextv.png", buttonsound2);
        prevBtn = new BasicButton(125, 85, "data/knoppen/prev.png", buttonsound2);
        sNFCBtn = new BasicButton(260, 80, "data/knoppen/wnfc.png", buttonsound2);
        rNFCBtn = new BasicButton(920, 25, "data/knoppen/rnfc.png", buttonsound2);
        exitBtn = new BasicButton(600, 80, "data/knoppen/exit2.png", buttonsound2);
        chestBtn = new BasicButton(82, 464, "data/workshop/chests.png", la);
        legsBtn = new BasicButton(224, 464, "data/workshop/legs.png", la);
        headBtn = new BasicButton(366, 464, "data/workshop/heads.png", la);
        leftArmBtn = new BasicButton(508, 464, "data/workshop/left_arms.png", la);
        rightArmBtn = new BasicButton(650, 464, "data/workshop/right_arms.png", la);

        // The stat texts start from the saved totals. From the first update() on, changeStats
        // overwrites them with live sums.
        healthTxt = new BasicText(823,550,""+save.getInt("health") ,"data/fonts/putekst2.fnt","data/fonts/putekst2.png");
        steelResist = new BasicText(815,390,""+save.getInt("steelRes"),"data/fonts/putekst2.fnt","data/fonts/putekst2.png");
        copperResist = new BasicText(815,140,""+save.getInt("copperRes"),"data/fonts/putekst2.fnt","data/fonts/putekst2.png");
        aluminiumResist = new BasicText(815,265,""+save.getInt("aluminiumRes"),"data/fonts/putekst2.fnt","data/fonts/putekst2.png");

        // Reloaded from the save on each show(). buttonHandler recomputes it from the slots every
        // frame anyway.
        robotBuild = save.getBoolean("build");

        // Fills the popup for whatever preSelPart currently holds. Before any selection that is
        // index 0, so parts must not be empty here.
        setPopUpStats();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        backGround.render(batch);
        equipedLegs.render(batch);
        equipedChest.render(batch);
        equipedHead.render(batch);
        equipedLeftArm.render(batch);
        equipedRightArm.render(batch);
        backBtn.render(batch);
        rNFCBtn.render(batch);
        healthTxt.render(batch);
        steelResist.render(batch);
        copperResist.render(batch);
        aluminiumResist.render(batch);

        // The popup and the part list are exclusive. While the popup is open, the type tabs and
        // paging buttons are neither drawn nor handled.
        if(popup){
            popupBack.render(batch);
            if(!onRobot){addBtn.render(batch);}
            // These conditions match buttonHandler exactly, so a hidden button can never be
            // triggered.
            if(partnr > 0 && !onRobot){
                sNFCBtn.render(batch);
            }
            exitBtn.render(batch);
            popUpPartName.render(batch);
            popUpPartType.render(batch);
            popUptxtHealth.render(batch);
            popUptxtSteelResist.render(batch);
            popUptxtCopperResist.render(batch);
            popUptxtAlluminiumResist.render(batch);
            popUptxtPower.render(batch);
            popUptxtCritChance.render(batch);
            popUpPart.render(batch);

            popUpHeath.render(batch);
            popUpHealthBar.render(batch);
            popUpSteelResist.render(batch);
            popUpSteelResistBar.render(batch);
            popUpCopperResist.render(batch);
            popUpCopperResistBar.render(batch);
            popUpAlluminiumResist.render(batch);
            popUpAlluminiumResistBar.render(batch);
        }else{
            // Drawing the list also recounts partnr and maxPage. The paging checks just below
            // therefore use values from this same frame.
            drawParts(parts, TypeToShow);
            chestBtn.render(batch);
            legsBtn.render(batch);
            headBtn.render(batch);
            leftArmBtn.render(batch);
            rightArmBtn.render(batch);
            if(page != 0){ prevBtn.render(batch);}
            if(page != maxPage) {nextBtn.render(batch);}
        }

        batch.end();
        // Input is handled after batch.end(), so a click only changes state for the next frame's
        // drawing.
        update();
    }

    @Override
    public void resize(int width, int height) {
        // An NFC read delivers its part id through nfcPart. resize is the hook that consumes it.
        // Integer.parseInt throws NumberFormatException if the text is not numeric.
        if(nfcPart != ""){
            readNFC(Integer.parseInt(nfcPart));
            nfcPart ="";
        }
    }

    @Override
    public void pause() {}

    @Override
    public void resume() {}

    @Override
    public void hide() {}

    @Override
    public void dispose() {}

    /**
     * Gives every part whose getLock() is true a page number and an x/y position within its own
     * type. Each type has its own cursor and counter. The y position is 410 minus the image
     * height, so all tops line up at 410.
     */
    public void setPartPositions() {
        float startPosHeads = 150;
        float startPosLegs = 150;
        float startPosChests = 150;
        float startPosRightArms = 225;
        float startPosLeftArms = 225;

        // Counters start and restart at 1, so each page closes after its third part.
        int ctel = 1;
        int cpage = 0;
        int htel = 1;
        int hpage = 0;
        int ltel = 1;
        int lpage = 0;
        int latel = 1;
        int lapage = 0;
        int ratel = 1;
        int rapage = 0;

        // Example for heads: the first three get page 0, starting at x 150 and stepping by width
        // plus 30. On the third, htel reaches 3, the cursor returns to 150 and hpage becomes 1, so
        // the fourth head lands on page 1 at x 150.
        for (int i = 0; i < parts.size(); i++) {
            if (parts.get(i).getLock()) {
                switch (parts.get(i).getPartType()) {

                case HEAD:
                    parts.get(i).setPageNumber(hpage);
                    parts.get(i).setPosition(startPosHeads, (410 - parts.get(i).getPartImage().getHeight()));
                    startPosHeads += parts.get(i).getPartImage().getWidth() + 30;
                    if (htel == 3) {
                        startPosHeads = 150;
                        htel = 1;
                        hpage++;
                    } else {
                        htel++;
                    }
                    break;

                case CHEST:
                    parts.get(i).setPageNumber(cpage);
                    parts.get(i).setPosition(startPosChests, (410 - parts.get(i).getPartImage().getHeight()));
                    startPosChests += parts.get(i).getPartImage().getWidth() + 10;
                    if (ctel == 3) {
                        startPosChests = 150;
                        ctel = 1;
                        cpage++;
                    } else {
                        ctel++;
                    }
                    break;

                case LEFTARM:
                    parts.get(i).setPageNumber(lapage);
                    parts.get(i).setPosition(startPosLeftArms, (410 - parts.get(i).getPartImage().getHeight()));
                    // Arms start at x 225 with a 150 gap, wider than the gaps of 30, 10 and 25
                    // used for heads, chests and legs.
                    startPosLeftArms +=parts.get(i).getPartImage().getWidth() + 150;
                    if (latel == 3) {
                        startPosLeftArms = 225;
                        latel = 1;
                        lapage++;
                    } else {
                        latel++;
                    }
                    break;

                case RIGHTARM:
                    parts.get(i).setPageNumber(rapage);
                    parts.get(i).setPosition(startPosRightArms, (410 - parts.get(i).getPartImage().getHeight()));
                    startPosRightArms +=parts.get(i).getPartImage().getWidth() + 150;
                    if (ratel == 3) {
                        startPosRightArms = 225;
                        ratel = 1;
                        rapage++;
                    } else {
                        ratel++;
                    }
                    break;

                case LEGS:
                    parts.get(i).setPageNumber(lpage);
                    parts.get(i).setPosition(startPosLegs, (410 - parts.get(i).getPartImage().getHeight()));
                    startPosLegs += parts.get(i).getPartImage().getWidth() + 25;
                    if (ltel == 3) {
                        startPosLegs = 150;
                        ltel = 1;
                        lpage++;
                    } else {
                        ltel++;
                    }
                    break;


                }
            }
        }
    }

    /**
     * List touches are ignored while the popup is open, so tapping through the popup cannot select
     * the part behind it. Stats are recounted every frame, whether or not anything changed.
     */
    private void update(){
        if(!popup){
            checkSelectedParts();
        }
        buttonHandler();
        changeStats();
    }

    /**
     * Marks the popup part as locked in PartList, saves it, and re-lays out the list so the part's
     * status takes effect.
     */
    public void writeNFC(){
        dalriVel.partList.lockNFC(selPart);
        dalriVel.partList.Save();
        setPartPositions();
    }

    /**
     * Id 888 is handled apart: it calls setParts(0) instead of unlocking a part. Any other id is
     * unlocked and opened in the popup. After either branch the list is saved and re-laid out.
     */
    public void readNFC(int partID){
        if (partID == 888){
            dalriVel.partList.setParts(0);
        }else{
            dalriVel.partList.unlockNFC(partID);
            selectPart(partID);
        }
        dalriVel.partList.Save();
        setPartPositions();
    }

    /**
     * Empty slots add nothing. A robot with only a chest therefore shows the chest's own values.
     */
    private void changeStats(){
        robotHealth = 0;
        robotSteelresist = 0;
        robotCopperresist = 0;
        robotAluminiumresist = 0;

        for (int i = 0; i < equipedParts.length; i++){
            if(equipedParts[i] != null) {
                robotHealth += (equipedParts[i].getHealth());
                robotSteelresist += (equipedParts[i].getSteelResist());
                robotCopperresist += (equipedParts[i].getCopperResist());
                robotAluminiumresist += (equipedParts[i].getAlluminiumResist());
            }
        }
        changeStatTexts();
    }

    private void changeStatTexts(){
        healthTxt.setText(""+robotHealth);
        steelResist.setText(""+robotSteelresist);
        copperResist.setText(""+robotCopperresist);
        aluminiumResist.setText(""+robotAluminiumresist);
    }

    private void buttonHandler(){
    	// The loop stops at the first empty slot. robotBuild is true only if all five entries are
    	// non-null.
    	for(int i = 0; i < equipedParts.length; i++) {
    		if(equipedParts[i] == null){
    			robotBuild = false;
    			break;
    		}else {
    			robotBuild = true;
    		}
    	}

        // During the tutorial, a fully built robot goes to tutorial screen 11 and an unfinished
        // one to 10. Outside the tutorial the back button goes to the splash screen. In both cases
        // the totals are saved so the next show() can display them.
        if(backBtn.isReleased){
            if(dalriVel.tutorial.tutnew){
                if(robotBuild){
                    dalriVel.tutorial.tutScreen = 11;
                }else{
                    dalriVel.tutorial.tutScreen = 10;
                }
                dalriVel.setScreen(dalriVel.tutorial);
            }else{
                dalriVel.setScreen(dalriVel.splash);
            }
            save.SetBoolean("build", robotBuild);
            save.setInt("health", robotHealth);
            save.setInt("steelRes", robotSteelresist);
            save.setInt("copperRes", robotCopperresist);
            save.setInt("aluminiumRes", robotAluminiumresist);
       	}
        if(rNFCBtn.isReleased){
            dalriVel.setScreen(dalriVel.nfcRead);
        }
        if(popup){
            // Equipping from the popup also closes it. reset() clears the release flag so the next
            // frame does not fire again.
            if(!onRobot && addBtn.isReleased){
                addBtn.reset();
                popup = false;
                setPart(selPart);
            }
            if(partnr > 0 && !onRobot && sNFCBtn.isReleased){
                // The part index is stashed for the write screen before switching to it.
                nfcPart = ""+selPart;
                dalriVel.setScreen(dalriVel.nfcWrite);
                sNFCBtn.reset();
                popup = false;
            }
            if(exitBtn.isReleased){
                exitBtn.reset();
                popup = false;
            }
        }else {
            // Each tab resets to page 0 and loads the "o_" image for itself and the plain image
            // for the other four. This keeps exactly one tab highlighted.
            if (chestBtn.isReleased) {
                page = 0;
                TypeToShow = Parts.Part.PartType.CHEST;
                chestBtn.loadImage("data/workshop/o_chests.png");
                legsBtn.loadImage("data/workshop/legs.png");
                headBtn.loadImage("data/workshop/heads.png");
                leftArmBtn.loadImage("data/workshop/left_arms.png");
                rightArmBtn.loadImage("data/workshop/right_arms.png");
            }
            if (legsBtn.isReleased) {
                page = 0;
                TypeToShow = Parts.Part.PartType.LEGS;
                chestBtn.loadImage("data/workshop/chests.png");
                legsBtn.loadImage("data/workshop/o_legs.png");
                headBtn.loadImage("data/workshop/heads.png");
                leftArmBtn.loadImage("data/workshop/left_arms.png");
                rightArmBtn.loadImage("data/workshop/right_arms.png");
            }
            if (rightArmBtn.isReleased) {
                page = 0;
                TypeToShow = Parts.Part.PartType.RIGHTARM;
                chestBtn.loadImage("data/workshop/chests.png");
                legsBtn.loadImage("data/workshop/legs.png");
                headBtn.loadImage("data/workshop/heads.png");
                leftArmBtn.loadImage("data/workshop/left_arms.png");
                rightArmBtn.loadImage("data/workshop/o_right_arms.png");
            }
            if (leftArmBtn.isReleased) {
                page = 0;
                TypeToShow = Parts.Part.PartType.LEFTARM;
                chestBtn.loadImage("data/workshop/chests.png");
                legsBtn.loadImage("data/workshop/legs.png");
                headBtn.loadImage("data/workshop/heads.png");
                leftArmBtn.loadImage("data/workshop/o_left_arms.png");
                rightArmBtn.loadImage("data/workshop/right_arms.png");
            }
            if (headBtn.isReleased) {
                page = 0;
                TypeToShow = Parts.Part.PartType.HEAD;
                chestBtn.loadImage("data/workshop/chests.png");
                legsBtn.loadImage("data/workshop/legs.png");
                headBtn.loadImage("data/workshop/o_heads.png");
                leftArmBtn.loadImage("data/workshop/left_arms.png");
                rightArmBtn.loadImage("data/workshop/right_arms.png");
            }
            // Paging is bounded: prev is ignored on page 0, and next is ignored on maxPage.
            if (page != 0 && prevBtn.isReleased) {
                prevBtn.reset();
                page--;
            }
            if (page != maxPage && nextBtn.isReleased) {
                nextBtn.reset();
                page++;
            }
        }
    }
    /**
     * Distinguishes a tap from a hold. A hold of more than 25 frames on the same part opens its
     * popup. A release after at least two frames on the same part, without reaching the hold,
     * equips it directly. A single frame on a newly touched part only remembers it, so a one-frame
     * tap does nothing.
     */
    private void checkSelectedParts(){
        if (!Gdx.input.isTouched() && bpreSelPart){
            onRobot = false;
            // Equipped parts are found by reference, since equipedParts holds the very objects
            // from parts. If the part is already on the robot, releasing it does nothing.
            for (int o = 0; o < equipedParts.length; o++){
                if (equipedParts[o] == parts.get(preSelPart)) {
                    onRobot = true;
                }
            }
            if (!onRobot){
                robotadd.play();
                setPart(preSelPart);
            }
            telSelPart = 0;
            bpreSelPart = false;
        }
        if (Gdx.input.isTouched()) {
            Vector3 pos = new Vector3();
            pos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            // Converts screen pixels to the virtual layout and flips y, because input y grows
            // downward and the layout's grows upward. For example, with changeY 1 and devHeight
            // 720, a touch at y 100 maps to 620.
            float resultX = pos.x / DALRIVEL.changeX;
            float resultY = Math.abs((pos.y / DALRIVEL.changeY) - dalriVel.devHeight);
            for (int i = 0; i<parts.size(); i++) {
                // Only parts that are not equipped, of the shown type and on the current page can
                // be hit, so invisible parts on other pages ignore touches.
                if(resultX > parts.get(i).position.x && resultX < parts.get(i).position.x + parts.get(i).getWidth()
                        && resultY > parts.get(i).position.y && resultY < parts.get(i).position.y + parts.get(i).getHeight()
                        && parts.get(i).equiped == false &&  TypeToShow == parts.get(i).getPartType() && page == parts.get(i).getPageNumber())
                {
                    if(parts.get(i).getLock()){
                        if(i == preSelPart){
                            bpreSelPart = true;
                            telSelPart++;
                            // telSelPart counts consecutive frames on the same part. It reaches 26
                            // on the 27th frame of a hold counted from first contact, which opens
                            // the popup and ends the hold.
                            if(telSelPart > 25){
                                selectPart(preSelPart);
                                telSelPart = 0;
                                bpreSelPart = false;
                            }
                        }else{
                            telSelPart = 0;
                            preSelPart = i;
                            bpreSelPart = false;
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the part's image into the matching robot sprite, fills its slot, and saves the path
     * and index under the slot's keys. An equipped part of the same type is simply replaced.
     */
    private void setPart(int sp){
        String imagePath = parts.get(sp).getImagePath();
        switch(parts.get(sp).getPartType()){
            case HEAD:
                equipedHead.loadImage(imagePath);
                equipedParts[1] = parts.get(sp);
                save.setString("head", imagePath);
                save.setInt("headId",sp);
                break;
            case CHEST:
                equipedChest.loadImage(imagePath);
                equipedParts[0] = parts.get(sp);
                save.setString("chest", imagePath);
                save.setInt("chestId",sp);
                break;
            case LEFTARM:
                equipedLeftArm.loadImage(imagePath);
                equipedParts[3] = parts.get(sp);
                save.setString("leftArm", imagePath);
                save.setInt("leftArmId",sp);
                break;
            case RIGHTARM:
                equipedRightArm.loadImage(imagePath);
                equipedParts[4] = parts.get(sp);
                save.setString("rightArm", imagePath);
                save.setInt("rightArmId",sp);
                break;
            case LEGS:
                equipedLegs.loadImage(imagePath);
                equipedParts[2] = parts.get(sp);
                save.setString("legs", imagePath);
                save.setInt("legsId",sp);
                break;
        }
    }

    /**
     * preSelPart must be set before setPopUpStats, because that method reads it. onRobot decides
     * whether the add and NFC-write buttons appear.
     */
    private void selectPart(int sp){
        preSelPart = sp;
        popup = true;
        setPopUpStats();
        selPart = sp;

        onRobot = false;
        for (int o = 0; o < equipedParts.length; o++){
            if (equipedParts[o] == parts.get(selPart)) {
                onRobot = true;
            }
        }
        popUpPart.loadImage(parts.get(preSelPart).getImageString());
    }

    private void setPopUpStats(){
        // For a part whose getName() gives "Chest", the ability line shows "None" instead of the
        // name.
        if(parts.get(preSelPart).getName() == "Chest"){
            popUpPartName.setText("     Ability: None");
        }else{
            popUpPartName.setText("     Ability: "+parts.get(preSelPart).getName());
        }
        popUpPartType.setText("     Type: "+parts.get(preSelPart).getAbilityType());

        // Bars scale by 327 divided by a maximum that depends on the part type. That division is
        // integer and happens first. For a chest, 327/72 is 4, so a health of 18 gives a bar 72
        // wide. For heads and arms, 327/16 is 20.
        int MaxHealth;
        if(parts.get(preSelPart).getPartType() == Parts.Part.PartType.CHEST){MaxHealth =72;
        }else if(parts.get(preSelPart).getPartType() == Parts.Part.PartType.LEGS){MaxHealth =40;
        }else{MaxHealth =16;}
        popUpHealthBar.setWidth(parts.get(preSelPart).getHealth() * (327 / MaxHealth));

        int MaxSteel;
        if(parts.get(preSelPart).getPartType() == Parts.Part.PartType.HEAD){MaxSteel =23;
        }else if(parts.get(preSelPart).getPartType() == Parts.Part.PartType.CHEST){MaxSteel =31;
        }else{MaxSteel =8;}
        // Factors here: head 327/23 = 14, chest 327/31 = 10, others 327/8 = 40.
        popUpSteelResistBar.setWidth(parts.get(preSelPart).getSteelResist() * (327 / MaxSteel));

        int MaxCopper;
        if(parts.get(preSelPart).getPartType() == Parts.Part.PartType.HEAD){MaxCopper = 22;
        }else if(parts.get(preSelPart).getPartType() == Parts.Part.PartType.CHEST){MaxCopper = 29;
        }else if(parts.get(preSelPart).getPartType() == Parts.Part.PartType.LEGS){MaxCopper = 7;
        }else{MaxCopper = 8;}
        // Factors here: head 14, chest 11, legs 327/7 = 46, arms 40.
        popUpCopperResistBar.setWidth(parts.get(preSelPart).getCopperResist() * (327 / MaxCopper));

        int MaxAlluminium;
        if(parts.get(preSelPart).getPartType() == Parts.Part.PartType.HEAD){MaxAlluminium = 18;
        }else if(parts.get(preSelPart).getPartType() == Parts.Part.PartType.CHEST){MaxAlluminium = 23;
        }else{MaxAlluminium = 6;}
        // Factors here: head 327/18 = 18, chest 14, others 327/6 = 54.
        popUpAlluminiumResistBar.setWidth(parts.get(preSelPart).getAlluminiumResist() * (327 / MaxAlluminium));


        // Arms show damage and luck as a percentage. Chests leave both lines blank. Heads and legs
        // put the part's name on the Power line.
        if(parts.get(preSelPart).getPartType() == Parts.Part.PartType.LEFTARM ||parts.get(preSelPart).getPartType() == Parts.Part.PartType.RIGHTARM ){
            popUptxtPower.setText("Damage: \n" + parts.get(preSelPart).getPower());
            popUptxtCritChance.setText("Luck: \n" + parts.get(preSelPart).critChance() + "%");
        }else if(parts.get(preSelPart).getPartType() == Parts.Part.PartType.CHEST){
            popUptxtPower.setText(" ");
            popUptxtCritChance.setText(" ");
        }else{
            popUptxtPower.setText("Power: \n" + parts.get(preSelPart).getName());
            popUptxtCritChance.setText(" ");
        }
    }

    /**
     * Draws the unlocked parts of the given type that are on the current page, and counts all
     * unlocked parts of that type on any page. The count then sets partnr and maxPage.
     */
    private void drawParts(ArrayList<Part> parts, Parts.Part.PartType currentType){
        partnr = 0;
        TypeToShow = currentType;
        for(Part part : parts) {
            if(part.getLock()){
                if (part != null) {
                    if (currentType == part.getPartType()) {
                        partnr++;
                        if (page == part.getPageNumber()) {
                            part.render(batch);
                        }
                    }
                }
            }
        }
        // With 3 parts, partnr becomes 2 and maxPage 2/3 = 0. With 4, it becomes 3 and maxPage 1.
        // With none, it becomes -1 and maxPage is 0, because Java integer division truncates
        // toward zero.
        partnr--;
        maxPage = partnr / 3;
    }
}
