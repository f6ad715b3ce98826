package States;

import Tools.BasicButton;
import Tools.BasicParticleEffect;
import Tools.BasicSprite;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.dalrivel.DALRIVEL;

/**
 * end battle screen, will show win or loss of the battle, if winning you'll get
 * a part from the game
 */
public class EndBattleState implements Screen {
	/*
	 * instance variables
	 */
	private DALRIVEL dalriVel;
	/**
	 * Buttons, background and, after a win, the part sprite and particles are rebuilt in show() on
	 * every entry to this screen.
	 */
	private BasicButton backButton;
	private BasicSprite background;
	private SpriteBatch batch;
	private OrthographicCamera camera;
	/**
	 * Created in show() only when gamewon is true, together with partWon. render() reads both
	 * under the same flag, so gamewon must keep the value it had when the screen was shown.
	 */
	private BasicParticleEffect winParticles;
	private BasicSprite win_verlies ;
	private BasicSprite partWon;
	private String buttonsound = "data/sound/button.wav";

	public EndBattleState(DALRIVEL dalriVel) {
		this.dalriVel = dalriVel;
	}

	@Override
	public void render(float delta) {
		/*
		 * clear screen
		 */
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		/*
		 * update camera
		 */
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();

		background.render(batch);
		/**
		 * text: won or lost
		 */
		win_verlies.render(batch);
		backButton.render(batch);
		/*
		 * use of booleant: dalriVel.gamewon, if true the particles and the
		 * won part will be shown
		 */
		if (dalriVel.gamewon) {
			/**
			 * particles
			 */
			winParticles.start();
			winParticles.render(batch);
			/**
			 * picture of part won
			 */
			partWon.render(batch);
		}

		// The batch is closed before update(), so a screen switch from the back button never
		// leaves it open.
		batch.end();

		/*
		 * update the render
		 */
		update();
	}

	/**
	 * function which checks the buttons and and start other actions which are
	 * linked to the buttons.
	 */
	private void update() {
		/**
		 * When back is clicked, lead to splash screen
		 */
		if (backButton.isReleased) {
			dalriVel.setScreen(dalriVel.splash);
		}
	}

	/**
	 * Each showing after a win unlocks a part and saves the part list, so every entry to this
	 * screen awards one. The particles are placed at half the part sprite's size; a 100 by 80
	 * sprite gives 50, 40.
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
		background = new BasicSprite(0, 0,
				"data/achtergrond/endbattlemenu_back.png");
		/**
		 * if game is won
		 */
		if (dalriVel.gamewon) {
			/*
			 * text: won, put in a sprite
			 */
			win_verlies = new BasicSprite(340, 260, "data/battle/end/win.png");
			/**
			 * random value when to win and when to lose the part.
			 */
			if (Math.random() > 0) {// practically always win
				/*
				 * using method in partList: Lock/Unlock
				 */
				partWon = new BasicSprite(595, 150,
						dalriVel.partList.LockUnlockPart(true));
				/*
				 * save the part list
				 */
				dalriVel.partList.Save();
			} else {// only when the random value is exactly 0
				// The part list is saved in both branches, even when no part is unlocked.
				partWon = new BasicSprite(595, 150, "data/parts/niks.png");
				/*
				 * save the part list
				 */
				dalriVel.partList.Save();
			}
			/*
			 * particle sprite
			 */
			winParticles = new BasicParticleEffect(partWon.getWidth() / 2,
					partWon.getHeight() / 2, "data/particles/sparksWin",
					"data/particles", partWon);
		}
		/*
		 * if game is lost
		 */
		else if (!dalriVel.gamewon) {
			/*
			 * text: lost, put in a sprite
			 */
			win_verlies = new BasicSprite(340, 260, "data/battle/end/loss.png");
		}
		/*
		 * button
		 */
		backButton = new BasicButton(20, 20, "data/knoppen/back.png",
				buttonsound);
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
