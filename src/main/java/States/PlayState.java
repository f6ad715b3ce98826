/*
 * Runs one turn-based battle between the player's robot and an enemy robot, which is either a CPU
 * opponent with randomly picked stats or a remote player reached through MPClient. show() builds
 * both robots, the sprites, bars and texts and, in multiplayer, starts the client and sends the
 * opening packets. Each render() call draws the frame, plays any one-shot animation whose flag is
 * set, then calls update(). update() turns button releases into attacks, buffs or weakens on the
 * Robot objects, passes the turn with handleTurn(), lets AI() act on the CPU's turn, and ends the
 * battle three seconds after either robot reaches zero health.
 */
package States;

import Network.MPClient;
import Network.Packet;

import Parts.Part;

import Tools.BasicBar;
import Tools.BasicButton;
import Tools.BasicSound;
import Tools.BasicSprite;
import Tools.BasicText;
import Tools.ValueIndicator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.dalrivel.DALRIVEL;
import com.dalrivel.Robot;
import com.dalrivel.SaveData;

/**
 * libGDX calls show() once when this screen becomes active and render() every frame after that, so
 * every field that render() touches must be built in show() first.
 */
public class PlayState implements Screen {

    private BasicButton weakenButton;
    private BasicButton attackButton;
    private BasicButton buffButton;
    private BasicButton backButton;
    private BasicButton button1;
    private BasicButton button2;

    private BasicText button1Text1;
    private BasicText button1Text2;
    private BasicText button1Text3;
    private BasicText button2Text1;
    private BasicText button2Text2;
    private BasicText button2Text3;
    private BasicText healthTxtEnemy;
    private BasicText healthTxtPlayer;
    public BasicText enemyNameTxt;
    private BasicText playerNameTxt;
    private BasicText enemySearchTxt;

    private ValueIndicator damageIndicatorEnemy;
    private ValueIndicator damageIndicatorPlayer;

    private BasicSprite levelImage;
    private BasicSprite tutlevelImage;
    private BasicSprite explodeAnim;
    private BasicSprite scratchAnim;
    private BasicSprite buffAnim;
    private BasicSprite nerfAnim;
    private BasicSprite shockAnim;
    private BasicSprite aluFistAnim;
    private BasicSprite steelFistAnim;
    private BasicSprite copFistAnim;
    private BasicSprite critHitAnim;
    private BasicSprite critHitTxt;
    private BasicSprite scratchEnemyAnim;

    private BasicSprite turnPlayer;
    private BasicSprite turnEnemy;
    private BasicSprite interFace;

    private BasicBar resistSteelEnemy;
    private BasicBar resistCopperEnemy;
    private BasicBar resistAlluEnemy;
    private BasicBar resistSteelPlayer;
    private BasicBar resistCopperPlayer;
    private BasicBar resistAlluPlayer;

    private BasicBar hpEnemy;
    private BasicBar hpPlayer;

    private BasicSprite hpBarPlayer;
    private BasicSprite hpBarEnemy;

    private BasicSound attack1sound;
    private BasicSound attack2sound;
    private BasicSound buffsound;
    private BasicSound weakensound;
    private BasicSound endsound;
    private SpriteBatch batch;
    public OrthographicCamera camera;

    public Robot enemy;
    public Robot player;

    /**
     * System.nanoTime() of the last button1 attack; update() waits 200 ms from this moment before
     * sliding the robots back to their resting x positions.
     */
    private long old;

    /**
     * Scratch value holding the enemy resist that matches the attacking part's ability type; both
     * the attack handlers and AI() overwrite it before each use, and 1 is used when the type
     * matches no case.
     */
    private int resist = 100;
    /**
     * Holds +15 for a buff and -25 for a weaken; update() sets it just before use, because both
     * actions go through the same buff*Resist methods.
     */
    private int buff = 15;
    /**
     * The mode picked with the attack, buff or weaken button; it decides what button1 and button2
     * do, and show() does not set it, so the mode from the previous battle carries over.
     */
    private Type type;
    /**
     * Each of these flags makes render() draw one animation until the shared frames counter
     * reaches its limit.
     */
    private Boolean explodeAnimB = false;
    private Boolean scratchAnimB = false;
    private Boolean attEnemyB = false;
    private Boolean nerfAnimB = false;
    private Boolean buffAnimB = false;
    private Boolean shockAnimB = false;
    private Boolean steelFistAnimB = false;
    private Boolean copFistAnimB = false;
    private Boolean aluFistAnimB = false;
    private Boolean critHitB = false;
    private Boolean critHitTxtB = false;
    /**
     * Every active animation flag adds 0.05 to this single counter each frame, and whichever flag
     * reaches its limit first sets it back to 0, so animations that run together end sooner than
     * they would alone.
     */
    private float frames = 0;
    private DALRIVEL dalriVel;

    /**
     * Makes render() load the enemy part images only once, instead of every frame after enemyFound
     * becomes true.
     */
    private boolean enemypartsLoaded;
    /**
     * Only ever set to false in this class; once it is true, render() draws the enemy and loads
     * the enemy* image paths into its parts.
     */
    public boolean enemyFound;
    /**
     * Body type of the CPU enemy ("STEEL", "COPPER" or "ALLUMINIUM"); AI() uses it to pick which
     * resist the CPU may raise.
     */
    public String enemyType;
    /**
     * The CPU's attack type, with the same three values; AI() uses it to pick the base damage and
     * the player resist it attacks or lowers.
     */
    public String enemyAttackType;
    private double random;
    /**
     * Seconds counted up by runGameFinisher() after endOfGame becomes true.
     */
    private float exitGameTimer;
    /**
     * Paths loaded into the enemy's head, chest, legs and arms once enemyFound is true; all five
     * start as the same file.
     */
    public String enemyHead = "data/Arm1Left.png";
    public String enemyChest = "data/Arm1Left.png";
    public String enemyLegs = "data/Arm1Left.png";
    public String enemyLeftArm = "data/Arm1Left.png";
    public String enemyRightArm = "data/Arm1Left.png";

    private MPClient client;

    public SaveData save;

    /**
     * Must be set before show() runs, because show() builds a different enemy and turn order
     * depending on it; the constructor sets it to false.
     */
    public boolean multiPlayerGame;

    /**
     * Once true, update() skips all input and AI, and runGameFinisher() starts its three-second
     * countdown.
     */
    public boolean endOfGame;

    /**
     * A boxed Boolean that update() unboxes every frame, so it must be set, which reset() does at
     * the start of show(), before render() first runs.
     */
    public Boolean yourTurn;

    /**
     * Seconds left to find a multiplayer opponent; render() counts it down and leaves the screen
     * two seconds after it reaches zero.
     */
    private float searchForEnemyTime;

    /**
     * Clears the won flag on dalriVel, defaults to a single-player game in ATTACK mode, and opens
     * the SaveData used to show the username and count results.
     */
    public PlayState(DALRIVEL dalriVel) {
        this.dalriVel = dalriVel;
        this.dalriVel.gamewon = false;
        this.multiPlayerGame = false;
        type = Type.ATTACK;
        save = new SaveData();
    }

    /**
     * Action selected by the player for the two action buttons.
     */
    public static enum Type {
        ATTACK, BUFF, WEAKEN;
    }

    /**
     * Loads the battle screen.
     */
    @Override
    public void show() {
        // Runs first so that the found, loaded, turn and end flags left over from a previous
        // battle on this reused screen are cleared before anything is built.
        reset();
        attack1sound = new BasicSound("data/sound/attack1.wav");
        attack2sound = new BasicSound("data/sound/attack2.wav");
        buffsound = new BasicSound("data/sound/buff.wav");
        weakensound = new BasicSound("data/sound/weaken.wav");
        endsound = new BasicSound("data/sound/end.wav");
        levelImage = new BasicSprite(0, 0, "data/battle/achtergrond/backgroundv2.png");
        tutlevelImage = new BasicSprite(0, 0, "data/battle/achtergrond/tut_background.png");
        batch = dalriVel.batch;
        camera = dalriVel.camera;
        // The player's robot is built from dalriVel.workShop, so its equipped parts decide the
        // action buttons; equipedParts must hold at least five entries because indices 1 to 4 are
        // read below.
        player = new Robot(40, 10, dalriVel.workShop);
        if (!multiPlayerGame) {
            // Math.random() * 3 lies in [0, 3); values up to and including 1 give STEEL, values
            // above 1 up to 2 give COPPER and values above 2 give ALLUMINIUM, so a roll of 1.7
            // builds a COPPER enemy.
            double rand = Math.random() * 3;
            if (rand <= 1) {
                enemyType = "STEEL";
                enemy = new Robot(960, 40, 55, 20, 39, 11, enemyType);
            } else if (rand > 1 && rand <= 2) {
                enemyType = "COPPER";
                enemy = new Robot(960, 40, 40, 4, 7, 21, enemyType);
            } else if (rand > 2) {
                enemyType = "ALLUMINIUM";
                enemy = new Robot(960, 40, 20, 42, 28, 32, enemyType);
            }
            // A second, independent roll picks the attack type with the same boundaries and adds
            // that type's fixed stat increase to the body chosen above, so a STEEL body can carry
            // a COPPER attack.
            rand = Math.random() * 3;
            if (rand <= 1) {
                enemyAttackType = "STEEL";
                enemy.RobotIncreaseStats(45, 7, 16, 4);
            } else if (rand > 1 && rand <= 2) {
                enemyAttackType = "COPPER";
                enemy.RobotIncreaseStats(24, 1, 3, 9);
            } else if (rand > 2) {
                enemyAttackType = "ALLUMINIUM";
                enemy.RobotIncreaseStats(15, 18, 12, 13);
            }
            enemy.robotSetAttackType(enemyAttackType);
            // In a CPU game the player always moves first.
            yourTurn = true;
        } else {
            // In multiplayer the enemy starts from dalriVel.workShop. Its part images change once
            // an opponent is found.
            enemy = new Robot(960, 40, dalriVel.workShop);
            enemySearchTxt = new BasicText(dalriVel.devWidth / 4, dalriVel.devHeight / 2, "Searching for enemy..", "data/fonts/play_name.fnt", "data/fonts/play_name.png");
        }
        attackButton = new BasicButton(448, 132, "data/knoppen/button2.png");
        buffButton = new BasicButton(565, 132, "data/knoppen/button2.png");
        weakenButton = new BasicButton(687, 132, "data/knoppen/button2.png");
        button1 = new BasicButton(425, 5, "data/knoppen/button1.png");
        button2 = new BasicButton(625, 5, "data/knoppen/button1.png");
        explodeAnim = new BasicSprite(960, 250, "data/anim/expl.png", 11, 1, 0.05f);
        scratchAnim = new BasicSprite(960, 250, "data/anim/scratch.png", 8, 1, 0.05f);
        buffAnim = new BasicSprite(-10, 10, "data/anim/buff.png", 2, 1, 0.05f);
        nerfAnim = new BasicSprite(920, 40, "data/anim/nerf.png", 2, 1, 0.05f);
        shockAnim = new BasicSprite(960, 0, "data/anim/shock.png", 2, 1, 0.05f);
        aluFistAnim = new BasicSprite(960, 250, "data/anim/alufist.png", 5, 1, 0.05f);
        steelFistAnim = new BasicSprite(960, 250, "data/anim/steelfist.png", 5, 1, 0.05f);
        copFistAnim = new BasicSprite(960, 250, "data/anim/copfist.png", 5, 1, 0.05f);
        critHitAnim = new BasicSprite(0, 0, "data/anim/critBG.png", 1, 1, 0.05f);
        critHitTxt = new BasicSprite(0, 0, "data/anim/critTxt.png", 1, 1, 0.05f);
        scratchEnemyAnim = new BasicSprite(40, 250, "data/anim/scratch.png", 8, 1, 0.05f);
        backButton = new BasicButton(1095, 20, "data/knoppen/back.png");
        resistSteelEnemy = new BasicBar(1068, 560, "data/battle/resist.png");
        resistCopperEnemy = new BasicBar(1003, 560, "data/battle/resist.png");
        resistAlluEnemy = new BasicBar(938, 560, "data/battle/resist.png");
        resistSteelPlayer = new BasicBar(164, 557, "data/battle/resist.png");
        resistCopperPlayer = new BasicBar(224, 557, "data/battle/resist.png");
        resistAlluPlayer = new BasicBar(284, 557, "data/battle/resist.png");
        interFace = new BasicSprite(0, 0, "data/battle/interface_coloredv2.2.png");
        hpEnemy = new BasicBar(908, 512, "data/battle/healthPlayer.png");
        hpPlayer = new BasicBar(63, 514, "data/battle/healthEnemy.png");
        hpBarPlayer = new BasicSprite(1120, 470, "data/battle/ding.png");
        hpBarEnemy = new BasicSprite(20, 470, "data/battle/ding2.png");
        turnEnemy = new BasicSprite(700, 530, "data/battle/grijs.png");
        turnPlayer = new BasicSprite(420, 530, "data/battle/grijs.png");
        damageIndicatorEnemy = new ValueIndicator("-", Color.PINK, 5f);
        damageIndicatorPlayer = new ValueIndicator("-", Color.RED, 5f);
        enemyNameTxt = new BasicText(enemy.getPosition().x, 700, "CPU", "data/fonts/play_name.fnt", "data/fonts/play_name.png");
        playerNameTxt = new BasicText(player.getPosition().x, 700, save.getString("username"), "data/fonts/play_name.fnt", "data/fonts/play_name.png");
        if (multiPlayerGame) {
            // The opponent has 20 seconds to appear before render() gives up; until then the name
            // shows "????" and the local player cannot act.
            searchForEnemyTime = 20;
            enemyNameTxt.setText("????");
            yourTurn = false;
            client = dalriVel.client;
            // The client must be started before the packets below are sent: first an opponent
            // request, then this player's health, then a request for the opponent's health.
            client.start();
            client.sentTCP(new Packet.RequestPlayer());
            Packet.HealthAnswer ha = new Packet.HealthAnswer();
            ha.health = player.getHealth();
            client.sentTCP(ha);
            client.sentTCP(new Packet.HealthRequest());
            // Sends YourTurn so the opponent can move first; yourTurn stays false on this side.
            handleTurn();
        }
        healthTxtPlayer = new BasicText(30, 510, player.getHealth() + " / " + player.getMaxHealth(), 1f, Color.RED);
        healthTxtEnemy = new BasicText(1130, 510, enemy.getHealth() + " / " + enemy.getMaxHealth(), 1f, Color.RED);
        // The labels start with attack parts 3 and 4, because button1 and button2 attack with
        // those parts in ATTACK mode.
        button1Text1 = new BasicText(435, 110, "" + player.equipedParts[3].getName(), 1f, Color.BLACK);
        button1Text2 = new BasicText(490, 80, "" + player.equipedParts[3].getPower(), 2f, Color.RED);
        button1Text3 = new BasicText(452, 35, "" + player.equipedParts[3].getAbilityType(), 1f, Color.BLUE);
        button2Text1 = new BasicText(645, 110, "" + player.equipedParts[4].getName(), 1f, Color.BLACK);
        button2Text2 = new BasicText(690, 80, "" + player.equipedParts[4].getPower(), 2f, Color.RED);
        button2Text3 = new BasicText(652, 35, "" + player.equipedParts[4].getAbilityType(), 1f, Color.BLUE);
        endOfGame = false;
    }

    /**
     * Renders all objects Rectangles and Sprites.
     */
    @Override
    public void render(float delta) {
        // clear the screen to white
        Gdx.gl.glClearColor(1, 1, 1, 1);
        // Clears to white before anything is drawn this frame.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // update the camera
        camera.update();
        // update the batch's projection matrix
        batch.setProjectionMatrix(camera.combined);
        // draw anything with the Sprite Batch
        batch.begin();
        // The tutorial background is used while dalriVel.tutorial.tutnew is set; endGame() clears
        // that flag so later battles use the normal background.
        if (dalriVel.tutorial.tutnew) {
            tutlevelImage.render(batch);
        } else {
            levelImage.render(batch);
        }
        player.render(batch);
        resistSteelPlayer.render(batch);
        resistCopperPlayer.render(batch);
        resistAlluPlayer.render(batch);

        // && binds tighter than ||, so the enemy and its resist bars are always drawn in a CPU
        // game, and in a multiplayer game only after an opponent is found and its part images are
        // loaded.
        if (multiPlayerGame && enemyFound && enemypartsLoaded || !multiPlayerGame) {
            enemy.render(batch);
            resistSteelEnemy.render(batch);
            resistCopperEnemy.render(batch);
            resistAlluEnemy.render(batch);
        }

        turnPlayer.render(batch);
        turnEnemy.render(batch);
        interFace.render(batch);
        hpBarPlayer.render(batch);
        hpBarEnemy.render(batch);
        hpPlayer.render(batch);

        // The else branch can only run in multiplayer, which is the only mode where show() creates
        // enemySearchTxt.
        if (multiPlayerGame && enemyFound && enemypartsLoaded || !multiPlayerGame) {
            hpEnemy.render(batch);
            healthTxtEnemy.render(batch);
        } else {
            enemySearchTxt.render(batch);
        }

        healthTxtPlayer.render(batch);
        attackButton.render(batch);
        buffButton.render(batch);
        weakenButton.render(batch);
        backButton.render(batch);
        button1.render(batch);
        button2.render(batch);
        button1Text1.render(batch);
        button1Text2.render(batch);
        button1Text3.render(batch);
        button2Text1.render(batch);
        button2Text2.render(batch);
        button2Text3.render(batch);

        // Same pattern for each animation: draw it while its flag is set, and after about nine
        // frames on its own (0.45 / 0.05) clear the flag and the shared counter.
        if (explodeAnimB) {
            explodeAnim.render(batch);
            frames += 0.05f;
            if (frames >= 0.45f) {
                explodeAnimB = false;
                frames = 0;
            }
        }

        if (scratchAnimB) {
            scratchAnim.render(batch);
            frames += 0.05f;
            if (frames >= 0.45f) {
                scratchAnimB = false;
                frames = 0;
            }
        }

        if (shockAnimB) {
            shockAnim.render(batch);
            frames += 0.05f;
            if (frames >= 0.45f) {
                shockAnimB = false;
                frames = 0;
            }
        }

        if (steelFistAnimB) {
            steelFistAnim.render(batch);
            frames += 0.05f;
            if (frames >= 0.45f) {
                steelFistAnimB = false;
                frames = 0;
            }
        }

        if (copFistAnimB) {
            copFistAnim.render(batch);
            frames += 0.05f;
            if (frames >= 0.45f) {
                copFistAnimB = false;
                frames = 0;
            }
        }

        if (aluFistAnimB) {
            aluFistAnim.render(batch);
            frames += 0.05f;
            if (frames >= 0.45f) {
                aluFistAnimB = false;
                frames = 0;
            }
        }

        if (buffAnimB) {
            buffAnim.render(batch);
            frames += 0.05f;
            if (frames >= 0.45f) {
                buffAnimB = false;
                frames = 0;
            }
        }

        if (nerfAnimB) {
            nerfAnim.render(batch);
            frames += 0.05f;
            if (frames >= 0.45f) {
                nerfAnimB = false;
                frames = 0;
            }
        }

        if (attEnemyB) {
            scratchEnemyAnim.render(batch);
            frames += 0.05f;
            if (frames >= 0.45f) {
                attEnemyB = false;
                frames = 0;
            }
        }

        if (critHitB) {
            critHitAnim.render(batch);
            frames += 0.05f;
            if (frames >= 0.45f) {
                critHitB = false;
                frames = 0;
            }
        }

        // The crit text waits for 0.9 instead of 0.45, so on its own it stays on screen about
        // twice as long as the other animations.
        if (critHitTxtB) {
            critHitTxt.render(batch);
            frames += 0.05f;
            if (frames >= 0.9f) {
                critHitTxtB = false;
                frames = 0;
            }
        }

        damageIndicatorEnemy.render(batch);
        damageIndicatorPlayer.render(batch);
        playerNameTxt.render(batch);
        enemyNameTxt.render(batch);

        // The batch is closed before update(), so changes that update() makes to positions, texts
        // or the turn sprites show up in the next frame.
        batch.end();
        update();
        // This branch does not check multiPlayerGame, so whenever enemyFound is true the five
        // paths replace the enemy's part images exactly once, and enemypartsLoaded blocks any
        // reload.
        if (enemyFound && !enemypartsLoaded) {
            enemy.head.loadImage(enemyHead);
            enemy.chest.loadImage(enemyChest);
            enemy.legs.loadImage(enemyLegs);
            enemy.leftArm.loadImage(enemyLeftArm);
            enemy.rightArm.loadImage(enemyRightArm);
            enemypartsLoaded = true;
        } else if (!enemyFound && multiPlayerGame) {
            // The countdown uses frame delta time; the text shows the whole seconds left, for
            // example 19 when 19.6 remain, and after zero it shows the failure message for two
            // more seconds before disconnecting and returning to splash.
            searchForEnemyTime -= Gdx.graphics.getDeltaTime();
            if (searchForEnemyTime <= 0) {
                enemySearchTxt.setText("Couldnt find enemy,\nreturning to menu..");
                if (searchForEnemyTime <= -2) {
                    client.Disconnect();
                    dalriVel.setScreen(dalriVel.splash);
                }
            } else {
                enemySearchTxt.setText("Searching for enemy..  " + (int) searchForEnemyTime);
            }
        }
    }

    /**
     * Updates the health texts, resist bars and health bars.
     */
    public void updateStatsText() {
        // Refreshes every stat display from the robots each frame; update() calls it after all
        // actions and the end check have run.
        healthTxtPlayer.setText(player.getHealth() + " / " + player.getMaxHealth());
        healthTxtEnemy.setText(enemy.getHealth() + " / " + enemy.getMaxHealth());
        // Resist bars are 46 px tall at a resist of 100, with integer maths, so a resist of 50
        // gives 23 px and 45 gives 20 px.
        resistSteelEnemy.setHeight(enemy.getSteelResist() * 46 / 100);
        resistCopperEnemy.setHeight(enemy.getCopperResist() * 46 / 100);
        resistAlluEnemy.setHeight(enemy.getAlluminiumResist() * 46 / 100);
        resistSteelPlayer.setHeight(player.getSteelResist() * 46 / 100);
        resistCopperPlayer.setHeight(player.getCopperResist() * 46 / 100);
        resistAlluPlayer.setHeight(player.getAlluminiumResist() * 46 / 100);

        // 30500 / maxHealth is integer division before the widening to double; with max health 200
        // it gives 152, times health 100 is 15200, and the (int) cast followed by / 100 gives a
        // 152 px bar, or 304 px at full health.
        double widthEnemy = 30500 / enemy.getMaxHealth();
        widthEnemy *= enemy.getHealth();

        // Same scaling with 27500 for the player bar, so full health 200 gives 137 * 200 / 100 =
        // 274 px.
        double widthPlayer = 27500 / player.getMaxHealth();
        widthPlayer *= player.getHealth();
        hpEnemy.setWidth((int) widthEnemy / 100);
        hpPlayer.setWidth((int) widthPlayer / 100);
    }

    /**
     * Guarded by endOfGame, so each battle updates the saved counters once; the enemy is checked
     * first, so if both robots reach zero in the same frame it counts as a win.
     */
    private void checkForDeadPlayer() {
        if (!endOfGame) {
            if (enemy.getHealth() <= 0) {
                // Health is clamped to 0 so the health text never shows a negative value.
                enemy.setHealth(0);
                save.setInt("gamesPlayed", save.getInt("gamesPlayed") + 1);
                save.setInt("gamesWon", save.getInt("gamesWon") + 1);
                dalriVel.gamewon = true;
                endOfGame = true;
            } else if (player.getHealth() <= 0) {
                player.setHealth(0);
                save.setInt("gamesPlayed", save.getInt("gamesPlayed") + 1);
                save.setInt("gamesLost", save.getInt("gamesLost") + 1);
                dalriVel.gamewon = false;
                endOfGame = true;
            }
        }
    }

    /**
     * Waits 3 seconds after a player wins or loses, then ends the game.
     */
    private void runGameFinisher() {
        // Runs every frame, even after update() stops taking input; once three seconds have passed
        // since the end it clears the timer and flag, calls endGame() and switches to
        // dalriVel.endbattle.
        if (endOfGame) {
            exitGameTimer += Gdx.graphics.getDeltaTime();
            if (exitGameTimer >= 3) {
                endOfGame = false;
                exitGameTimer = 0;
                endGame();
                dalriVel.setScreen(dalriVel.endbattle);
            }
        }
    }

    /**
     * Ends the game and disconnects from a multiplayer game.
     */
    private void endGame() {
        // Also called from the back button; it plays the end sound, leaves tutorial mode and
        // clears the battle flags through reset().
        endsound.play();
        dalriVel.tutorial.tutnew = false;
        reset();
        if (multiPlayerGame) {
            // EndGame is sent before Disconnect so the opponent receives it while the connection
            // is still open.
            client.sentTCP(new Packet.EndGame());
            client.Disconnect();
        }
    }

    /**
     * Reset the game
     */
    private void reset() {
        // Only clears flags; robots, sprites and texts are rebuilt by the next show().
        enemypartsLoaded = false;
        enemyFound = false;
        yourTurn = false;
        endOfGame = false;
    }

    /**
     * Game screen. Check all the input from the user.
     */
    private void update() {

        // Once the battle has ended, input, AI and nudge-back are skipped, but the finisher and
        // the stat refresh below still run.
        if (!endOfGame) {

            // The two turn sprites swap images to show whose turn it is; they are reloaded every
            // frame.
            if (yourTurn) {
                turnPlayer.loadImage("data/battle/groen.png");
                turnEnemy.loadImage("data/battle/rood.png");
            } else if (!yourTurn) {
                turnPlayer.loadImage("data/battle/rood.png");
                turnEnemy.loadImage("data/battle/groen.png");
            }

            // Positions are read once at the start of the frame; the handlers below move the
            // robots from these values.
            int x = (int) player.getPosition().x;
            int y = (int) player.getPosition().y;
            int ex = (int) enemy.getPosition().x;
            int ey = (int) enemy.getPosition().y;

            // Choosing a mode does not use up the turn; it only sets type and relabels the two
            // action buttons with attack parts 3 and 4.
            if (attackButton.isReleased && yourTurn) {
                type = Type.ATTACK;
                Gdx.input.vibrate(50);
                button1Text1.setText("" + player.equipedParts[3].getName());
                button1Text2.setText("" + player.equipedParts[3].getPower());
                button1Text3.setText("" + player.equipedParts[3].getAbilityType());
                button2Text1.setText("" + player.equipedParts[4].getName());
                button2Text2.setText("" + player.equipedParts[4].getPower());
                button2Text3.setText("" + player.equipedParts[4].getAbilityType());

            }

            // The buff label shows part 1's name, the fixed amount 15, and the resist it raises,
            // which is the next type after the part's own: STEEL raises COPPER, COPPER raises
            // ALLUMINIUM and ALLUMINIUM raises STEEL.
            if (buffButton.isReleased && yourTurn) {
                type = Type.BUFF;
                Gdx.input.vibrate(50);
                button1Text1.setText("" + player.equipedParts[1].getName());
                button1Text2.setText("15");
                switch (player.equipedParts[1].getAbilityType()) {
                    case STEEL:
                        button1Text3.setText("COPPER");
                        break;
                    case COPPER:
                        button1Text3.setText("ALLUMINIUM");
                        break;
                    case ALLUMINIUM:
                        button1Text3.setText("STEEL");
                        break;
                    default:
                        break;
                }
                // Only button1 has a buff or weaken action, so the button2 labels are cleared.
                button2Text1.setText("");
                button2Text2.setText("");
                button2Text3.setText("");
            }

            // The weaken label shows part 2's name and a fixed 25; the enemy resist it lowers is
            // the same type as the part.
            if (weakenButton.isReleased && yourTurn) {
                type = Type.WEAKEN;
                Gdx.input.vibrate(50);
                button1Text1.setText("" + player.equipedParts[2].getName());
                button1Text2.setText("25");
                button1Text3.setText("" + player.equipedParts[2].getAbilityType());
                button2Text1.setText("");
                button2Text2.setText("");
                button2Text3.setText("");
            }

            // button1 carries out the current mode, and every branch that acts ends the turn
            // through handleTurn().
            if (button1.isReleased && yourTurn) {

                switch (type) {
                    case ATTACK:
                        if (yourTurn) {
                            attNudge(x, y);
                            // x is moved 50 px as well, and old is stamped so the nudge-back at
                            // the end of update() waits 200 ms before pulling the robot back
                            // toward x = 40.
                            player.setPosition(x = x + 50, y);
                            old = System.nanoTime();
                            explodeAnimB = true;
                            attack1sound.play();
                            // The damage depends on the enemy's resist to the attacking part's
                            // type; a type outside the three cases uses a resist of 1.
                            switch (player.equipedParts[3].getAbilityType()) {
                                case STEEL:
                                    resist = enemy.getSteelResist();
                                    break;
                                case COPPER:
                                    resist = enemy.getCopperResist();
                                    break;
                                case ALLUMINIUM:
                                    resist = enemy.getAlluminiumResist();
                                    break;
                                default:
                                    resist = 1;
                                    break;
                            }

                            // The damage shown is read from the drop in enemy health, so it
                            // matches what enemy.damage() actually removed.
                            int healthBefore = enemy.getHealth();
                            double tempCrit = 1.0;
                            // A crit happens when critChance() is above a roll in [0, 100), so a
                            // chance of 25 crits about a quarter of the time; the damage is
                            // multiplied by 1.3 and truncated, so 20 becomes 26.
                            if (player.equipedParts[3].critChance() > (Math.random() * 100)) {
                                tempCrit = 1.3;
                                Gdx.input.vibrate(300);
                                critHitB = true;
                                critHitTxtB = true;
                            } else {
                                Gdx.input.vibrate(50);
                            }
                            enemy.damage((int) ((player.equipedParts[3].damage(resist)) * (tempCrit)));
                            // The enemy's new health is sent before the YourTurn packet from
                            // handleTurn(), so the opponent gets the result before its turn
                            // starts.
                            sentAttackResult();
                            handleTurn();
                            int damageDone = (healthBefore - enemy.getHealth());
                            damageIndicatorEnemy.activate(hpEnemy.position.x, hpEnemy.position.y, damageDone);
                        }
                        break;
                    case BUFF:
                        // A buff raises one of the player's own resists by 15, picked by part 1's
                        // type in the same cycle shown on the label, and in multiplayer tells the
                        // opponent which resist changed and by how much.
                        buff = 15;
                        if (yourTurn) {
                            switch (player.equipedParts[1].getAbilityType()) {
                                case STEEL:
                                    player.buffCopperResist(buff);
                                    sentBuffResult(Packet.BuffResult.buffType.Copper, buff);
                                    break;
                                case COPPER:
                                    player.buffAlluminiumResist(buff);
                                    sentBuffResult(Packet.BuffResult.buffType.Alu, buff);
                                    break;
                                case ALLUMINIUM:
                                    player.buffSteelResist(buff);
                                    sentBuffResult(Packet.BuffResult.buffType.Steel, buff);
                                    break;
                                default:
                                    break;
                            }
                            handleTurn();
                            buffsound.play();
                            Gdx.input.vibrate(50);
                        }
                        break;
                    case WEAKEN:
                        // A weaken lowers the enemy resist that matches part 2's type by 25,
                        // passing -25 through the same buff*Resist methods.
                        buff = -25;
                        if (yourTurn) {
                            switch (player.equipedParts[2].getAbilityType()) {
                                case STEEL:
                                    enemy.buffSteelResist(buff);
                                    sentWeakenResult(Packet.WeakenResult.weakenType.Steel, buff);
                                    break;
                                case COPPER:
                                    enemy.buffCopperResist(buff);
                                    sentWeakenResult(Packet.WeakenResult.weakenType.Copper, buff);
                                    break;
                                case ALLUMINIUM:
                                    enemy.buffAlluminiumResist(buff);
                                    sentWeakenResult(Packet.WeakenResult.weakenType.Alu, buff);
                                    break;
                                default:
                                    break;
                            }
                            handleTurn();
                            weakensound.play();
                            Gdx.input.vibrate(50);
                        }
                        break;
                    default:
                        break;
                }
            }

            // button2 only acts in ATTACK mode, with part 4; it always plays the aluminium fist
            // animation whatever the part's type, and it does not restamp old.
            if (button2.isReleased && yourTurn) {

                switch (type) {
                    case ATTACK:
                        if (yourTurn) {
                            attNudge(x, y);
                            aluFistAnimB = true;
                            attack2sound.play();
                            switch (player.equipedParts[4].getAbilityType()) {
                                case STEEL:
                                    resist = enemy.getSteelResist();
                                    break;
                                case COPPER:
                                    resist = enemy.getCopperResist();
                                    break;
                                case ALLUMINIUM:
                                    resist = enemy.getAlluminiumResist();
                                    break;
                                default:
                                    resist = 1;
                                    break;
                            }

                            int healthBefore = enemy.getHealth();
                            double tempCrit = 1.0;
                            if (player.equipedParts[4].critChance() > (Math.random() * 100)) {
                                tempCrit = 1.3;
                                Gdx.input.vibrate(300);
                                critHitB = true;
                                critHitTxtB = true;
                            } else {
                                Gdx.input.vibrate(50);
                            }
                            enemy.damage((int) ((player.equipedParts[4].damage(resist)) * (tempCrit)));
                            sentAttackResult();
                            handleTurn();
                            int damageDone = (healthBefore - enemy.getHealth());
                            damageIndicatorEnemy.activate(hpEnemy.position.x, hpEnemy.position.y, damageDone);
                        }
                        break;
                    default:
                        break;
                }
            }
            // In a CPU game the enemy moves in the same frame in which the player's turn ended,
            // then the turn goes straight back to the player with a 100 ms vibration.
            if (!multiPlayerGame && !yourTurn) {
                for (int teller = 0; teller < 600; ++teller) {
                }
                AI(enemyType, enemyAttackType);
                yourTurn = true;
                Gdx.input.vibrate(100);
            }

            // Back works on either player's turn; it runs endGame(), so in multiplayer the
            // opponent is told and the client disconnects.
            if (backButton.isReleased) {
                endGame();
                dalriVel.setScreen(dalriVel.splash);
            }

            // 200000000 ns is 200 ms since the last button1 attack; after that the player is moved
            // 50 px left each frame while its x is above 40, its starting x.
            if (System.nanoTime() - old > 200000000 && 40 < x) {
                player.setPosition(x = x - 50, y);
            }

            // The enemy is moved back 50 px right each frame, under the same 200 ms check, until
            // it reaches 960, its starting x.
            if (System.nanoTime() - old > 200000000 && 960 > ex) {
                enemy.setPosition(ex = ex + 50, ey);
            }

            // Runs after this frame's action, so a killing blow sets endOfGame before
            // runGameFinisher() is called below.
            checkForDeadPlayer();
        }
        runGameFinisher();
        updateStatsText();
    }

    /**
     * EnemyController in the game. This is the AI that the enemy uses to attack or defend itself
     */
    public void AI(String Type, String enemyAttackType) {
        // Chooses and carries out one CPU action: attack the player, lower one of the player's
        // resists, or raise one of its own resists. Nothing happens if the enemy is already dead.
        if (enemy.getHealth() > 0) {
            int playerResist = 0;
            int damage = 1;
            // The body type decides which resist the CPU can raise: a STEEL body raises copper, a
            // COPPER body raises aluminium and an ALLUMINIUM body raises steel.
            Part.abilityType AbilityTypeEnemy = Part.abilityType.STEEL;
            Part.abilityType level = Part.abilityType.STEEL;
            if ("STEEL".equals(Type)) {
                AbilityTypeEnemy = Part.abilityType.COPPER;
                level = Part.abilityType.ALLUMINIUM;
            } else if ("COPPER".equals(Type)) {
                AbilityTypeEnemy = Part.abilityType.ALLUMINIUM;
                level = Part.abilityType.STEEL;
            } else if ("ALLUMINIUM".equals(Type)) {
                AbilityTypeEnemy = Part.abilityType.STEEL;
                level = Part.abilityType.COPPER;
            }

            // Base damage per attack type: 13 for steel, 25 for copper and 23 for aluminium, each
            // reduced by the player's matching resist.
            if ("STEEL".equals(enemyAttackType)) {
                playerResist = player.getSteelResist();
                damage = 13;
            } else if ("COPPER".equals(enemyAttackType)) {
                playerResist = player.getCopperResist();
                damage = 25;
            } else if ("ALLUMINIUM".equals(enemyAttackType)) {
                playerResist = player.getAlluminiumResist();
                damage = 23;
            }
            // One CPU hit deals (125 - resist) * damage / 125 in integer maths; with resist 100
            // and a steel attack that is 25 * 13 / 125 = 2, so a player with 100 health needs 50
            // hits to kill.
            int attacksToKill = player.getHealth() / ((125 - playerResist) * damage / 125);
            int attacksTillDeath = 0;
            // Goes over the player's two attack parts, 3 and 4, and keeps the smaller number of
            // hits either would need to kill the enemy; it overwrites the shared resist field as
            // it goes.
            for (int i = 3; i < 5; ++i) {
                switch (player.equipedParts[i].getAbilityType()) {
                    case STEEL:
                        resist = enemy.getSteelResist();
                        break;
                    case COPPER:
                        resist = enemy.getCopperResist();
                        break;
                    case ALLUMINIUM:
                        resist = enemy.getAlluminiumResist();
                        break;
                    default:
                        resist = 1;
                        break;
                }
                if (i == 3) {
                    attacksTillDeath = enemy.getHealth() / (player.equipedParts[i].damage(resist));
                } else {
                    int attacksTillDeath2 = enemy.getHealth() / (player.equipedParts[i].damage(resist));
                    if (attacksTillDeath > attacksTillDeath2) {
                        attacksTillDeath = attacksTillDeath2;
                    }
                }
            }

            // If the player is within three hits of dying and the enemy can take more than three,
            // the CPU attacks 80% of the time.
            if (attacksToKill <= 3 && attacksTillDeath > 3 && Math.random() > .2) {
                enemyAttNudge((int) enemy.getPosition().x, (int) enemy.getPosition().y);
                attEnemyB = true;
                player.damage((125 - playerResist) * damage / 125);
            } else if (playerResist > 25 && Math.random() > .4) {
                if ("STEEL".equals(enemyAttackType)) {
                    player.buffSteelResist(-25);
                } else if ("COPPER".equals(enemyAttackType)) {
                    player.buffCopperResist(-25);
                } else if ("ALLUMINIUM".equals(enemyAttackType)) {
                    player.buffAlluminiumResist(-25);
                }
            } else if (player.equipedParts[3].getAbilityType() == AbilityTypeEnemy && Math.random() > .6
                    || player.equipedParts[4].getAbilityType() == AbilityTypeEnemy && Math.random() > .6) {
                // When a player attack part has the type this body can resist, the CPU raises that
                // resist by 15 if it needs more hits to win than the player does, and otherwise
                // attacks.
                if (attacksToKill > attacksTillDeath) {
                    if ("STEEL".equals(Type)) {
                        enemy.buffCopperResist(15);
                    } else if ("COPPER".equals(Type)) {
                        enemy.buffAlluminiumResist(15);
                    } else if ("ALLUMINIUM".equals(Type)) {
                        enemy.buffSteelResist(15);
                    }
                } else {
                    enemyAttNudge((int) enemy.getPosition().x, (int) enemy.getPosition().y);
                    attEnemyB = true;
                    player.damage((125 - playerResist) * damage / 125);
                }
            } else {
                // Default action: a plain attack with the same reduced damage.
                enemyAttNudge((int) enemy.getPosition().x, (int) enemy.getPosition().y);
                attEnemyB = true;
                player.damage((125 - playerResist) * damage / 125);
            }
        }
    }

    /**
     * Push the player to the right side towards the enemy (animation)
     */
    public void attNudge(int x, int y) {
        // Places the player 50 px right of the given point; update() later moves it back toward x
        // = 40.
        player.setPosition(x + 50, y);
    }

    /**
     * Push the enemy to the left side towards the player (animation)
     */
    public void enemyAttNudge(int x, int y) {
        // Places the enemy 50 px left of the given point; update() moves it back toward x = 960
        // once 200 ms have passed since old.
        enemy.setPosition(x - 50, y);
    }

    /**
     * Change turns in the game
     */
    private void handleTurn() {
        // Ends the local turn; yourTurn is set back to true in this class only in single-player
        // code, so in multiplayer the YourTurn packet is what hands the move to the opponent.
        yourTurn = false;
        if (multiPlayerGame) {
            client.sentTCP(new Packet.YourTurn());
        }
    }

    /**
     * Sends the enemy health after an attack to the opponent.
     */
    private void sentAttackResult() {
        // Sends the enemy's remaining health rather than the damage dealt, so the opponent gets
        // the new value directly.
        if (multiPlayerGame) {
            Packet.AttackResult a = new Packet.AttackResult();
            a.health = enemy.getHealth();
            client.sentTCP(a);
        }
    }

    /**
     * Sends the applied buff to the opponent.
     */
    private void sentBuffResult(Packet.BuffResult.buffType type, int buff) {
        // Sends which of the player's resists was buffed and by how much (always 15 from
        // update()).
        if (multiPlayerGame) {
            Packet.BuffResult br = new Packet.BuffResult();
            br.type = type;
            br.buff = buff;
            client.sentTCP(br);
        }
    }

    /**
     * Sends the applied weakening to the opponent.
     */
    private void sentWeakenResult(Packet.WeakenResult.weakenType type, int weaken) {
        // Sends which opponent resist was lowered and the signed amount, which update() always
        // passes as -25.
        if (multiPlayerGame) {
            Packet.WeakenResult wr = new Packet.WeakenResult();
            wr.type = type;
            wr.weaken = weaken;
            client.sentTCP(wr);
        }
    }

    /**
     * The remaining Screen callbacks are empty; setup happens in show() and the battle flags are
     * cleared through reset() in show() and endGame().
     */
    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}
