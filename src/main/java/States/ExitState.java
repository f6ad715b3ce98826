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
 * screen which asks if you want to quit the game, if yes the game will quit if
 * no then you get back to the splash screen.
 *
 */
public class ExitState implements Screen {

	/*
	 * instance variables
	 */
	private DALRIVEL dalriVel;
	private BasicButton yesButton;
	private BasicButton noButton;
	private BasicSprite background;
	private SpriteBatch batch;
	private OrthographicCamera camera;
	private String buttonsound = "data/sound/button.wav";

	public ExitState(DALRIVEL dalriVel) {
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
		yesButton.render(batch);
		noButton.render(batch);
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
		 * will close the game if "yes" is clicked
		 */
		if (yesButton.isReleased) {
			// Gdx.app.exit() schedules the exit rather than stopping at once, so the check below
			// still runs this frame. If both buttons report released together, the splash screen
			// is set as well.
			Gdx.app.exit();
		}
		/*
		 * will direct you to splash screen if "no" is clicked
		 */
		if (noButton.isReleased) {
			dalriVel.setScreen(dalriVel.splash);
		}
	}

	/**
	 * Background and buttons are created anew on each show, so every visit starts with new button
	 * objects.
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
		background = new BasicSprite(0, 0, "data/achtergrond/exit.png");
		/*
		 * buttons
		 */
		yesButton = new BasicButton(780, 100, "data/knoppen/yes.png",
				buttonsound);
		noButton = new BasicButton(370, 100, "data/knoppen/no.png", buttonsound);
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
