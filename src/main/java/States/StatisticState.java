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
import com.dalrivel.SaveData;

/**
 * in this screen will be shown the info's for the player has played, updated by
 * the severals played games please note: for every game won, lost or played a
 * updated save is needed, therefore directly!
 *
 */
public class StatisticState implements Screen {

	/*
	 * instance variables
	 */
	private DALRIVEL dalriVel;
	private BasicSprite background;
	private SpriteBatch batch;
	private OrthographicCamera camera;
	private BasicButton backButton;
	/**
	 * Public, so other code can reach the text. It is replaced with a new object on every show.
	 */
	public BasicText gamesTxt;
	private String buttonsound = "data/sound/button.wav";
	private SaveData savedata;

	public StatisticState(DALRIVEL dalriVel) {
		this.dalriVel = dalriVel;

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
		gamesTxt.render(batch);
		backButton.render(batch);
		batch.end();
		// Buttons are checked only after the frame is drawn and the batch closed.
		update();
	}

	/**
	 * function which checks the buttons and and start other actions which are
	 * linked to the buttons.
	 */
	private void update() {

		/*
		 * if Back button is clicked it will direct you to the splash screen
		 */
		if (backButton.isReleased) {
			System.out.println("");
			dalriVel.setScreen(dalriVel.splash);
		}
	}

	/**
	 * The counts are read once here, so the text only changes when the screen is shown again. The
	 * keys must match those that StartupState resets: gamesPlayed, gamesWon, gamesLost.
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
		background = new BasicSprite(0, 0, "data/achtergrond/statis.png");
		/*
		 * buttons
		 */
		backButton = new BasicButton(20, 20,
				"data/knoppen/back.png", buttonsound);
		/*
		 * text to show, loaded from SaveData: savedata.getInt()
		 */
		gamesTxt = new BasicText(350, 390, "Games played: "
				+ savedata.getInt("gamesPlayed") + "\n\nGames won: "
				+ savedata.getInt("gamesWon") + "\n\nGames lost: "
				+ savedata.getInt("gamesLost"), "data/fonts/setting.fnt",
				"data/fonts/setting.png");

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
