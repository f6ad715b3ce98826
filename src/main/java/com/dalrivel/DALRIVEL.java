/*
 * Sets up and holds the shared game objects, then starts on the startup screen. create() runs
 * init(), which resets the part list and builds a sprite batch and a camera scaled to a 1280x720
 * design resolution. It then constructs every state screen, each given this game, plus a network
 * client. Only after all of them exist does it show the startup screen. The states reach each
 * other and the shared batch, camera, part list and flags through these public fields; IDC goes to
 * the startup and settings states and the activity to both NFC states.
 */
package com.dalrivel;

import Network.MPClient;

import States.EndBattleState;
import States.ExitState;
import States.MenuState;
import States.NFCStateRead;
import States.NFCStateWrite;
import States.NoRobotState;
import States.PlayState;
import States.SettingsState;
import States.StartupState;
import States.StatisticState;
import States.TutorialState;
import States.WorkShop;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class DALRIVEL extends Game implements ApplicationListener{

	public SpriteBatch batch;
	public OrthographicCamera camera;

	/**
	 * Design resolution. All world coordinates are laid out for this size and scaled to the real
	 * screen.
	 */
	public final float devWidth = 1280;
	public final float devHeight = 720;

	private String IDC;

	/**
	 * Static screen-to-design scale factors, set in init(). On a 1920x1080 screen both are 1.5.
	 */
	public static float changeX;
	public static float changeY;
	private float gameWidth;
	private float gameHeight;

	public MenuState splash;
	public WorkShop workShop;
	public PlayState play;
	public TutorialState tutorial;
	public NoRobotState noRobot;
	public ExitState exit;
	public EndBattleState endbattle;
	public NFCStateRead nfcRead;
	public NFCStateWrite nfcWrite;
	public StartupState startupState;
	public SettingsState settings;
	public StatisticState stats;

	public PartList partList;

	public boolean gamePlayed;
	public boolean gamewon;

	public MainActivity act;

	public MPClient client;

	public DALRIVEL(String IDC, MainActivity act) {
		this.IDC = IDC;
		this.act = act;
	}

	@Override
	public void create() {
		init();
	}

	private void init() {
		// The list returned by PartList.getItems() is cleared before a new PartList is built, so a
		// second create() starts from an empty list.
		PartList.getItems().clear();
		partList = new PartList(this);

		batch = new SpriteBatch();
		camera = new OrthographicCamera();

		gameWidth = Gdx.graphics.getWidth();
		gameHeight = Gdx.graphics.getHeight();
		changeX = (gameWidth / devWidth); 
		changeY = (gameHeight / devHeight);
		// Dividing the screen size by its own scale always gives the design size back, e.g. 1920 /
		// 1.5 = 1280. The viewport is therefore 1280x720 on any device.
		camera.viewportWidth = gameWidth / changeX;
		camera.viewportHeight = gameHeight / changeY;
		// Centering the camera on half the design size puts world (0,0) at the bottom-left corner
		// of the screen.
		camera.position.y = 360;
		camera.position.x = 640;

		startupState = new StartupState(this, IDC);
		splash = new MenuState(this);
		workShop = new WorkShop(this);
		play = new PlayState(this);
		tutorial = new TutorialState(this);
		exit = new ExitState(this);
		noRobot = new NoRobotState(this);
		endbattle = new EndBattleState(this);
		settings = new SettingsState(this, IDC);
		nfcRead = new NFCStateRead(this, act);
		nfcWrite = new NFCStateWrite(this, act);
		stats = new StatisticState(this);
		client = new MPClient(this);

		// This runs last so that every state field, including the client, is already set when the
		// startup screen first renders.
		setScreen(startupState);
	}
}
