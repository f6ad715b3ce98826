package States;

import Tools.BasicButton;
import Tools.BasicSprite;
import Tools.BasicText;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.dalrivel.MainActivity;
import com.dalrivel.NFCActivityWrite;
import com.dalrivel.DALRIVEL;

/**
 * This screen will ask you if you want to send a part to an NFC tag, this
 * screen will only appear from the workshop screen. This State targets Android
 * API level 10,
 * @SuppressLint({ "ParserError", "ParserError" }) used for skipping some errors
 */
@SuppressLint({ "ParserError", "ParserError" })
@TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
public class NFCStateWrite implements Screen {
	/*
	 * instance variables
	 */
	private DALRIVEL dalriVel;
	private BasicButton yesBtn;
	private BasicButton noBtn;
	private BasicSprite background;
	private SpriteBatch batch;
	private OrthographicCamera camera;
	private BasicText text;
	private MainActivity act;

	private String buttonsound = "data/sound/button.wav";

	/*
	 * constructor NFCState with 2 parameters: dalriVel and act which are
	 * response for the actions in this screen: this act. will only work on
	 * Android devices
	 */
	public NFCStateWrite(DALRIVEL dalriVel, MainActivity act) {
		// act supplies the Android context for the intent, so this screen needs a MainActivity to
		// work.
		this.dalriVel = dalriVel;
		this.act = act;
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
		yesBtn.render(batch);
		noBtn.render(batch);
		text.render(batch);

		batch.end();
		update();
	}

	/**
	 * function which checks the buttons and and start other actions which are
	 * linked to the buttons.
	 */
	private void update() {
		/**
		 * when this button is pressed the Write NFC activity will start; on
		 * resume the part is written and you are lead back to the workshop
		 * screen
		 */
		if (yesBtn.isReleased) {
			Intent i = new Intent(act, NFCActivityWrite.class);
			// The activity is started on every release. This screen stays current, and the work
			// continues in resume() when the app comes back.
			act.startActivity(i);
		}
		/**
		 * when this button is pressed the write NFC tab will NOT start and will
		 * lead you back to the workshop screen WITHOUT writing the tag
		 */
		if (noBtn.isReleased) {
			// Leaves before any activity is started, so writeNFC() is not called on this path.
			dalriVel.setScreen(dalriVel.workShop);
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
		background = new BasicSprite(0, 0, "data/achtergrond/back.png");
		/*
		 * Buttons and Text to render on screen
		 */
		yesBtn = new BasicButton(400, 100, "data/knoppen/yes.png", buttonsound);
		noBtn = new BasicButton(800, 100, "data/knoppen/no.png", buttonsound);
		text = new BasicText(400, 450, "Are you sure you want to \nsend to NFC?", "data/fonts/setting.fnt",
				"data/fonts/setting.png");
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
		System.out.println("yup");
		// The tag write is triggered here, not when yes is released. Any resume while this screen
		// is current calls writeNFC() before returning to the workshop, even if the player backed
		// out of NFCActivityWrite.
		dalriVel.workShop.writeNFC();
		dalriVel.setScreen(dalriVel.workShop);
	}

	@Override
	public void dispose() {
	}

}
