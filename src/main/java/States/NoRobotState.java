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
 * As soon as the player starts the game, and want to open the Singleplayer or
 * Multiplayer, he/she must have a robot, if the player dont have one, he/she
 * will be gived this screen where the playewr has to go to the Workshop before
 * playing and build a robot
 *
 */
public class NoRobotState implements Screen {
	/*
	 * instance variables
	 */
	private DALRIVEL dalriVel;
	private BasicSprite background;
	private SpriteBatch batch;
	private BasicButton workshopButton;
	private OrthographicCamera camera;
	private String buttonsound = "data/sound/button.wav";

	public NoRobotState(DALRIVEL dalriVel) {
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
		workshopButton.render(batch);
		batch.end();
		// update() runs after the batch is closed, so the switch to the workshop happens outside
		// drawing.
		update();
	}

	/**
	 * function which checks the buttons and and start other actions which are
	 * linked to the buttons.
	 */
	private void update() {
		/*
		 * button to workshop, also sets the part positions of the workshop
		 */
		if (workshopButton.isReleased) {
			// No robot flag is changed here. Until one is built in the workshop, the play buttons
			// in MenuState keep leading back to this screen.
			dalriVel.setScreen(dalriVel.workShop);
			// The screen is switched first and the part positions are set right after, the same
			// order as the workshop button in MenuState.
			dalriVel.workShop.setPartPositions();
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
		/**
		 * background which will show
		 */
		background = new BasicSprite(0, 0, "data/achtergrond/no_robot.png");
		/*
		 * button
		 */
		workshopButton = new BasicButton(335, 100, "data/knoppen/workshop.png",
				buttonsound);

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
