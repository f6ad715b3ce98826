package States;

import Tools.BasicButton;
import Tools.BasicSprite;
import Tools.BasicText;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.dalrivel.DALRIVEL;
import com.dalrivel.PlayerName;

/**
 * in the settings the player can edit the username. Also the player gets the
 * option to read the tutorial again.
 * 
 */
public class SettingsState implements Screen {

	/*
	 * instance variables
	 */
	private DALRIVEL dalriVel;
	private BasicSprite background;
	private SpriteBatch batch;
	private BasicButton backButton;
	private BasicButton tutResButton;
	private BasicButton editNameButton;
	private OrthographicCamera camera;
	private BasicText usernameTxt;
	private String buttonsound = "data/sound/button.wav";
	String playername = "NFC-Bots";
	private PlayerName pn;

	public SettingsState(DALRIVEL dalriVel, String IDC) {
		this.dalriVel = dalriVel;
		pn = new PlayerName();
		// Read once at construction and used only for the first label text in show(). update()
		// replaces the label text from pn every frame.
		playername = pn.getName();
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
		backButton.render(batch);
		editNameButton.render(batch);
		usernameTxt.render(batch);
		tutResButton.render(batch);

		// Unlike the other screens, update() runs before batch.end(). The label set there was
		// already drawn above, so its new text appears on the next frame.
		update();
		batch.end();
	}

	/**
	 * function which checks the buttons and and start other actions which are
	 * linked to the buttons.
	 */
	private void update() {
		/**
		 * when this button is clicked the tutorial is restarted from the first
		 * page and the player will be send to the 'tutorial' screen.
		 */
		if (tutResButton.isReleased) {
			dalriVel.tutorial.tutScreen = 1;
			// tutnew false marks a replay from settings. StartupState sets it true only for a new
			// player.
			dalriVel.tutorial.tutnew = false;
			dalriVel.setScreen(dalriVel.tutorial);
		}
		/**
		 * when the back button is clicked it directs you to the splash screen.
		 */
		if (backButton.isReleased) {
			dalriVel.setScreen(dalriVel.splash);
		}
		/**
		 * when the edit name button is clicked the name can be changed
		 */
		if (editNameButton.isReleased) {
			pn.editName();

		}
		// Refreshed every frame from pn, so a name changed through editName() shows without
		// reopening the screen.
		usernameTxt.setText("Username: " + pn.getName());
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
		/**
		 * background which will show
		 */
		background = new BasicSprite(0, 0, "data/achtergrond/settingsmenu_back.png");
		/*
		 * button
		 */
		backButton = new BasicButton(20, 20, "data/knoppen/back.png", buttonsound);
		editNameButton = new BasicButton(860, 290, "data/knoppen/edit.png", buttonsound);
		tutResButton = new BasicButton(320, 120, "data/knoppen/restart_tut.png", buttonsound);
		/*
		 * text to show
		 */
		usernameTxt = new BasicText(320, 380, "Username: " + playername, "data/fonts/setting2.fnt",
				"data/fonts/setting2.png");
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
