/*
 * Runs the tutorial as a numbered sequence of pages kept in tutScreen. Each page is a full-screen
 * picture, or a background with a text image, plus one or more buttons. Every frame, render draws
 * the current page and only then update reads the release flags that drawing just refreshed.
 * Update either moves tutScreen to another page or switches the shared DALRIVEL object to another
 * screen. When tutnew is set, page 6 leads to the part choice at 7 and page 15 to the battle at
 * 16; when it is clear, 6 skips to 9 and 15 ends at 17, which returns to the splash screen. show
 * must run before render, because it creates every sprite and button and borrows the batch and
 * camera.
 */
package States;

import Tools.BasicButton;
import Tools.BasicSprite;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.dalrivel.DALRIVEL;

public class TutorialState implements Screen {

    /**
     * Borrowed from dalriVel in show and null until then.
     */
    private SpriteBatch batch;
    private OrthographicCamera camera;

    /*
	 * when the 'new' boolean is true: make the user choose a battlebot or part
	 * after the tutorial when no tutorial is needed just show the same things
	 * but without the choosing of a battlebot/part
	 */
    public boolean tutnew;

    /**
     * Current page, 1 to 17; any other value, including the initial 0, is turned into 1 by the
     * next render. It is public and show never resets it, so whatever value it holds when the
     * screen is shown decides the first page.
     */
    public int tutScreen;

    /**
     * Full-screen pictures for pages 3 to 6, in that order.
     */
    private BasicSprite tutwork1, tutwork2, tutwork3, tutwork4;

    /**
     * nextButtonA sits mid-screen on text pages 1, 2, 9, 11 and 17, and nextButtonB sits
     * bottom-right on picture pages 3 to 6 and 12 to 15; both use the same image.
     */
    private BasicButton nextButtonA;
    private BasicButton nextButtonB;

    private BasicButton workshopButton;
    private BasicButton battleButton;

    private BasicSprite background;
    private BasicSprite norobot;

    /**
     * Full-screen pictures for pages 12 to 15, in that order.
     */
    private BasicSprite tutbatt1, tutbatt2, tutbatt3, tutbatt4;

    /**
     * Drawn at the same spot over the background; tutTxT1 to tutTxT8 belong to pages 1, 2, 7, 8,
     * 9, 11, 16 and 17 in that order.
     */
    private BasicSprite tutTxT1, tutTxT2, tutTxT3, tutTxT4, tutTxT5, tutTxT6,
            tutTxT7, tutTxT8;

    private BasicButton kopButton;
    private BasicButton steButton;
    private BasicButton aluButton;

    /**
     * Handed to every button, so each one loads its own copy of the click sound.
     */
    private String buttonsound = "data/sound/button.wav";

    private DALRIVEL dalriVel;

    public TutorialState(DALRIVEL dalriVel) {
        this.dalriVel = dalriVel;
    }

    @Override
    public void render(float delta) {

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();

        batch.setProjectionMatrix(camera.combined);

        batch.begin();

        // Each page draws its picture first so its button lands on top. A button is polled for
        // input only when it is drawn here, so only the current page's buttons can report a
        // release.
        switch (tutScreen) {
            case 1:
                background.render(batch);

                tutTxT1.render(batch);

                nextButtonA.render(batch);

                break;
            case 2:
                background.render(batch);

                tutTxT2.render(batch);

                nextButtonA.render(batch);

                break;
            case 3:
                tutwork1.render(batch);

                nextButtonB.render(batch);

                break;
            case 4:
                tutwork2.render(batch);

                nextButtonB.render(batch);

                break;
            case 5:
                tutwork3.render(batch);

                nextButtonB.render(batch);

                break;
            case 6:
                tutwork4.render(batch);

                nextButtonB.render(batch);

                break;
            case 7:
                background.render(batch);

                tutTxT3.render(batch);

                kopButton.render(batch);
                steButton.render(batch);
                aluButton.render(batch);

                break;
            case 8:
                background.render(batch);

                tutTxT4.render(batch);

                workshopButton.render(batch);

                break;
            case 9:
                background.render(batch);

                tutTxT5.render(batch);

                nextButtonA.render(batch);

                break;
            case 10:
                norobot.render(batch);

                workshopButton.render(batch);

                break;
            case 11:
                background.render(batch);

                tutTxT6.render(batch);

                nextButtonA.render(batch);

                break;
            case 12:
                tutbatt1.render(batch);

                nextButtonB.render(batch);

                break;
            case 13:
                tutbatt2.render(batch);

                nextButtonB.render(batch);

                break;
            case 14:
                tutbatt3.render(batch);

                nextButtonB.render(batch);

                break;
            case 15:
                tutbatt4.render(batch);

                nextButtonB.render(batch);

                break;
            case 16:
                background.render(batch);

                tutTxT7.render(batch);

                battleButton.render(batch);

                break;
            case 17:
                background.render(batch);

                nextButtonA.render(batch);

                tutTxT8.render(batch);

                break;
            // Covers 0 and any out-of-range value: only the clear shows this frame, and page 1 is
            // drawn from the next frame.
            default:
                tutScreen = 1;
                break;
        }

        batch.end();

        // Runs after batch.end, so navigation sees the button polls of this frame, and a page
        // change made here is drawn from the next frame.
        this.update();
    }

    /**
     * Moves between pages by reading isReleased, which BasicButton keeps true for one poll after
     * the finger lifts. For example, tapping next on page 1 sets nextButtonA.isReleased during
     * render, then update moves to page 2 and resets the button.
     */
    private void update() {
        switch (tutScreen) {
            case 1:
                if (nextButtonA.isReleased) {
                    tutScreen = 2;

                    // Clears the flags of a button object that later text pages reuse.
                    nextButtonA.reset();
                }

                break;
            case 2:
                if (nextButtonA.isReleased) {
                    tutScreen = 3;

                    nextButtonA.reset();
                }

                break;
            case 3:
                if (nextButtonB.isReleased) {
                    tutScreen = 4;

                    nextButtonB.reset();
                }

                break;
            case 4:
                if (nextButtonB.isReleased) {
                    tutScreen = 5;

                    nextButtonB.reset();
                }

                break;
            case 5:
                if (nextButtonB.isReleased) {
                    tutScreen = 6;

                    nextButtonB.reset();
                }

                break;
            case 6:
                if (nextButtonB.isReleased) {
                    // One release decides both branches; the button is reset before branching, so
                    // neither next page inherits it.
                    nextButtonB.reset();
                    if (tutnew) {
                        tutScreen = 7;
                    } else {
                        tutScreen = 9;
                    }
                }

                break;
            case 7:
                // The three choices are checked in turn; the chosen code goes to partList.setParts
                // and is saved at once before page 8. If more than one reports a release in the
                // same frame, aluButton, checked last, decides the saved parts.
                if (kopButton.isReleased) {
                    dalriVel.partList.setParts(3);
                    dalriVel.partList.Save();

                    tutScreen = 8;
                }
                if (steButton.isReleased) {
                    dalriVel.partList.setParts(2);
                    dalriVel.partList.Save();

                    tutScreen = 8;
                }
                if (aluButton.isReleased) {
                    dalriVel.partList.setParts(4);
                    dalriVel.partList.Save();

                    tutScreen = 8;
                }

                break;
            case 8:
                if (workshopButton.isReleased) {
                    // Part positions are set up before the workshop becomes the active screen.
                    dalriVel.workShop.setPartPositions();
                    dalriVel.setScreen(dalriVel.workShop);
                }
                break;
            case 9:
                // Goes straight to the battle pictures at 12, skipping pages 10 and 11.
                if (nextButtonA.isReleased) {
                    tutScreen = 12;

                    nextButtonA.reset();
                }

                break;
            // No case here moves to 10 or 11, so they are reached only when tutScreen is assigned
            // from outside. Page 10 shows the no-robot picture and leads to the workshop as page 8
            // does.
            case 10:
                if (workshopButton.isReleased) {
                    dalriVel.workShop.setPartPositions();
                    dalriVel.setScreen(dalriVel.workShop);
                }

                break;
            case 11:
                if (nextButtonA.isReleased) {
                    tutScreen = 12;

                    nextButtonA.reset();
                }

                break;
            case 12:
                if (nextButtonB.isReleased) {
                    tutScreen = 13;

                    nextButtonB.reset();
                }

                break;
            case 13:
                if (nextButtonB.isReleased) {
                    tutScreen = 14;

                    nextButtonB.reset();
                }

                break;
            case 14:
                if (nextButtonB.isReleased) {
                    tutScreen = 15;

                    nextButtonB.reset();
                }

                break;
            case 15:
                if (nextButtonB.isReleased) {
                    nextButtonB.reset();
                    if (tutnew) {
                        tutScreen = 16;
                    } else {
                        tutScreen = 17;
                    }
                }

                break;
            case 16:
                if (battleButton.isReleased) {
                    // The play screen gets multiPlayerGame set to false before it is shown.
                    dalriVel.play.multiPlayerGame = false;
                    dalriVel.setScreen(dalriVel.play);
                }

                break;
            case 17:
                if (nextButtonA.isReleased) {
                    nextButtonA.reset();
                    // tutScreen stays 17 here, so showing this screen again reopens the last page
                    // unless tutScreen is changed first.
                    dalriVel.setScreen(dalriVel.splash);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void show() {
        // The batch and camera belong to dalriVel and are shared; this screen only borrows them,
        // and its dispose() releases nothing.
        batch = dalriVel.batch;
        camera = dalriVel.camera;

        // Every call builds fresh sprites and buttons from internal files, so each showing starts
        // with all button flags cleared.
        background = new BasicSprite(0, 0, "data/achtergrond/back.png");
        norobot = new BasicSprite(0, 0, "data/achtergrond/no_robot.png");

        tutTxT1 = new BasicSprite(280, 290, "data/tut/tekst1.png");
        tutTxT2 = new BasicSprite(280, 290, "data/tut/tekst2.png");
        tutTxT3 = new BasicSprite(280, 290, "data/tut/tekst3.png");
        tutTxT4 = new BasicSprite(280, 290, "data/tut/tekst4.png");
        tutTxT5 = new BasicSprite(280, 290, "data/tut/tekst5.png");
        tutTxT6 = new BasicSprite(280, 290, "data/tut/tekst6.png");
        tutTxT7 = new BasicSprite(280, 290, "data/tut/tekst7.png");
        tutTxT8 = new BasicSprite(280, 290, "data/tut/tekst8.png");

        tutbatt1 = new BasicSprite(0, 0, "data/tut/tutbatt1.png");
        tutbatt2 = new BasicSprite(0, 0, "data/tut/tutbatt2.png");
        tutbatt3 = new BasicSprite(0, 0, "data/tut/tutbatt3.png");
        tutbatt4 = new BasicSprite(0, 0, "data/tut/tutbatt4.png");

        tutwork1 = new BasicSprite(0, 0, "data/tut/tutwork1.png");
        tutwork2 = new BasicSprite(0, 0, "data/tut/tutwork2.png");
        tutwork3 = new BasicSprite(0, 0, "data/tut/tutwork3.png");
        tutwork4 = new BasicSprite(0, 0, "data/tut/tutwork4.png");

        nextButtonA = new BasicButton(560, 90, "data/knoppen/next2.png",
                buttonsound);
        nextButtonB = new BasicButton(1100, 20, "data/knoppen/next2.png",
                buttonsound);

        battleButton = new BasicButton(335, 100, "data/knoppen/battle.png",
                buttonsound);

        workshopButton = new BasicButton(335, 100,
                "data/knoppen/workshop.png", buttonsound);

        // The three part buttons stand in a row 210 apart at y 100: kop, then alu, then ste from
        // the left.
        kopButton = new BasicButton(350, 100, "data/tut/cop.png", buttonsound);
        aluButton = new BasicButton(560, 100, "data/tut/alu.png", buttonsound);
        steButton = new BasicButton(770, 100, "data/tut/ste.png", buttonsound);

    }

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
