package States;

import Tools.BasicButton;
import Tools.BasicSprite;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.dalrivel.DALRIVEL;

/**
 * This is the Main menu. The menu you see after the Splashscreen or back from
 * other screen. This screen have buttons which will give you the option to play
 * the game in Single player or Multiplayer and this screen also has a button to
 * direct yourself to the workshop, the settings and the statistics, and lastly
 * you can quit the game also
 *
 */
public class MenuState implements Screen {

	/*
	 * instance variables
	 */
	private DALRIVEL dalriVel;
	private BasicSprite background;
	private SpriteBatch batch;
	private BasicButton singlePButton;
	private BasicButton multiPButton;
	private BasicButton workShopButton;
	private BasicButton exitButton;
	private BasicButton settingsButton;
	private OrthographicCamera camera;
	private BasicButton statisticButton;
	private String buttonsound = "data/sound/button.wav";

	public MenuState(DALRIVEL dalriVel) {
		this.dalriVel = dalriVel;

	}

	@Override
	public void render(float delta) {
		/*
		 * clean screen
		 */
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		/*
		 * update camera
		 */
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();

		background.render(batch);
		singlePButton.render(batch);
		multiPButton.render(batch);
		workShopButton.render(batch);
		exitButton.render(batch);
		settingsButton.render(batch);
		statisticButton.render(batch);
		batch.end();
		// Buttons are checked after the batch is closed. Several buttons released in one frame
		// each act, in the order written below.
		update();
	}

	/**
	 * function which checks the buttons and and start other actions which are
	 * linked to the buttons.
	 */
	private void update() {
		/**
		 * Single player will lead you to the Play screen and making the
		 * booleant 'multiPlayerGame' false which is needed for the game if you
		 * are playing singleplayer or multiplayer.
		 */
		if (singlePButton.isReleased) {
			// The mode flag is written before the robot check, so it stays set even when the
			// player is sent to the no-robot screen instead.
			dalriVel.play.multiPlayerGame = false;
			// robotBuild is read when the button is released. Until the workshop sets it, both
			// play buttons lead to the no-robot screen.
			openRequiredState(dalriVel.play);

		}
		/**
		 * Multiplayer button will bring you to the Play screen and making the
		 * booleant 'multiPlayerGame' true which is needed for the game if you
		 * are playing singleplayer or multiplayer.
		 */
		if (multiPButton.isReleased) {
			dalriVel.play.multiPlayerGame = true;
			openRequiredState(dalriVel.play);
		}
		/*
		 * Workshop screen button, when released the workshop screen will open
		 * and the part positions will be set.
		 */
		if (workShopButton.isReleased) {
			dalriVel.setScreen(dalriVel.workShop);
			// The screen is switched first and the part positions are set right after.
			// NoRobotState uses the same order.
			dalriVel.workShop.setPartPositions();
		}
		/*
		 * Settings button, when released will lead you to the settings menu
		 */
		if (settingsButton.isReleased) {

			dalriVel.setScreen(dalriVel.settings);
		}
		/*
		 * Exit button, when released will lead you to the Exit screen there you
		 * can choose to leave the game or to stay.
		 */
		if (exitButton.isReleased) {
			dalriVel.setScreen(dalriVel.exit);
		}
		/*
		 * Battle Statistics button, will direct you to the statistics of the
		 * game, show number of games played, won and lost.
		 */
		if (statisticButton.isReleased) {
			dalriVel.setScreen(dalriVel.stats);
		}
	}

	/*
	 * with this method you will be directed to the NoRobotState if you have no
	 * robot, and to the given screen if you have a robot
	 */
	private void openRequiredState(Screen screen) {
		/*
		 * if no robot you will go to "NoRobotState".
		 */
		if (!dalriVel.workShop.robotBuild)
			dalriVel.setScreen(dalriVel.noRobot);
		/*
		 * otherwise you will be lead to the parameter between the (),
		 */
		else
			dalriVel.setScreen(screen);
	}

	/**
	 * Buttons are recreated on each show. Catching the back key stops Android from handling it, so
	 * the key reaches the game instead of closing the activity. The setting is global and stays on
	 * after leaving this screen.
	 */
	@Override
	public void show() {
		/**
		 * calling the SpriteBatch
		 */
		batch = dalriVel.batch;
		/**
		 * calling the Orthographic Camera
		 */
		camera = dalriVel.camera;
		/**
		 * background which will show
		 */
		background = new BasicSprite(0, 0, "data/achtergrond/hoofdmenu_back.png");
		/*
		 * buttons
		 */
		singlePButton = new BasicButton(235, 360, "data/knoppen/singleplayer.png", buttonsound);
		multiPButton = new BasicButton(335, 190, "data/knoppen/multiplayer.png", buttonsound);
		workShopButton = new BasicButton(435, 20, "data/knoppen/workshop.png", buttonsound);
		exitButton = new BasicButton(1120, 560, "data/knoppen/exit.png", buttonsound);
		settingsButton = new BasicButton(20, 20, "data/knoppen/settings.png", buttonsound);
		statisticButton = new BasicButton(20, 200, "data/knoppen/battle_statistics.png", buttonsound);
		/*
		 * catch the Android back key
		 */
		Gdx.input.setCatchBackKey(true);
	}

	/*
	 * UNUSED STATES
	 */
	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
