package States;

import Tools.BasicSprite;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.dalrivel.DALRIVEL;
import com.dalrivel.PlayerName;
import com.dalrivel.SaveData;

/**
 * In Startup, the screen where the NFC-Bots logo is going to appear. This
 * happend only when the starts the game.
 * 
 * In this screen is decided if you will play the Tutorial or if you will
 * already go to the splash screen
 *
 */
public class StartupState implements Screen {
	/*
	 * instance variables
	 */
	private DALRIVEL dalriVel;
	private BasicSprite background;
	private SpriteBatch batch;
	private OrthographicCamera camera;
	private int teller = 0;
	private boolean tel = true;
	private PlayerName pn;
	private SaveData savedata;

	public StartupState(DALRIVEL dalriVel, String IDC) {
		this.dalriVel = dalriVel;
		pn = new PlayerName();
		pn.setBasicName(IDC);
		savedata = new SaveData();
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
		batch.end();
		update();
	}

	/**
	 * function which counts the delay and then decides which screen follows.
	 */
	private void update() {
		/**
		 * function: if there is not a new name and the delay is over it will
		 * set the screen to the tutorial screen
		 */
		if (!pn.newName() && !tel) {
			System.out.println("tutorial");
			dalriVel.setScreen(dalriVel.tutorial);

		}
		/*
		 * function: to set a delay before entering a new game or the splash
		 * screen
		 */
		if (tel) {
			// teller counts frames, not time. It goes from 0 to 101 over 101 frames and the
			// decision is taken on the next one, so the delay depends on frame rate.
			if (teller > 100) {
				tel = false;
				/**
				 * if it is a new game then restart the vaiables and set up the
				 * tutorial
				 */
				if (pn.newName()) {
					System.out.println(
							"+++++++++++++new+++++++++++++new+++++++++++++new++++++++++++");
					// A new player's counters start at zero under the same keys that
					// StatisticState reads.
					savedata.setInt("gamesPlayed", 0);
					savedata.setInt("gamesLost", 0);
					savedata.setInt("gamesWon", 0);
					pn.setName();
					dalriVel.tutorial.tutnew = true;
					dalriVel.tutorial.tutScreen = 1;
				} else {
					/*
					 * else will direct you to splash screen
					 */
					System.out.println(
							"+++++++++++++bekend+++++++++++++bekend+++++++++++++bekend+++++++++++++");
					dalriVel.setScreen(dalriVel.splash);
					dalriVel.tutorial.tutnew = false;
					// The part list is loaded only for a known player. A new player's path resets
					// the game counters instead.
					dalriVel.partList.Load();
				}
			} else {

				teller++;
			}

		}
	}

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
		/*
		 * background
		 */
		background = new BasicSprite(0, 0, "data/achtergrond/into_menu.png");
	}

	/**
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
