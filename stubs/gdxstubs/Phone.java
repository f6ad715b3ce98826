package gdxstubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import com.badlogic.gdx.Screen;
import com.dalrivel.DALRIVEL;
import com.dalrivel.MainActivity;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNfcAdapter;

/**
 * Stand-in for the phone: sets a device id, starts MainActivity on a 1280x720 display, runs
 * frames, plays a player's input and prints each screen the game switches to. Activities that
 * the game starts (the NFC screens) come to the front and the game waits behind them.
 * As the program's start it plays a script, one command a line:
 *   mvn -q test -Dtest=Phone -Dscript=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {
  public ActivityController<MainActivity> main;
  public ActivityController<? extends Activity> front;
  public GdxDisplay display;
  public DALRIVEL game;
  public boolean closed;
  public String deviceId = "0123456789abcdef";
  private String shown;
  private AlertDialog dialog;

  /** Plays the script named by -Dscript. */
  @Test
  public void play() throws Exception {
    start();
    for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
      if (!line.isBlank() && !line.startsWith("#")) run(line.trim());
    }
  }

  /**
   * One command: touch X Y [FRAMES] (screen coordinates, y down; held FRAMES frames), type [TEXT],
   * cancel, wait N (frames) or wait Ns (seconds of real time), restart, tag NAME [TEXT] (hold the
   * tag NAME to the phone; with TEXT it first carries TEXT), back.
   */
  public void run(String line) {
    System.out.println("> " + line);
    String[] w = line.split(" ");
    switch (w[0]) {
      case "touch": touch(Float.parseFloat(w[1]), Float.parseFloat(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : 1); break;
      case "type": type(line.substring(Math.min(5, line.length()))); break;
      case "cancel": cancel(); break;
      case "wait": if (w[1].endsWith("s")) seconds(Double.parseDouble(w[1].substring(0, w[1].length() - 1))); else frames(Integer.parseInt(w[1])); break;
      case "restart": restart(); break;
      case "tag": tag(NfcTag.named(w[1], w.length > 2 ? line.split(" ", 3)[2] : null)); break;
      case "back": back(); break;
      default: throw new IllegalArgumentException("unknown command: " + line);
    }
  }

  public Phone start() {
    Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
    ShadowNfcAdapter.setNfcHardwareExists(true);
    // the game server is on this machine unless -Ddalrivel.server names another
    System.setProperty("dalrivel.server", System.getProperty("dalrivel.server", "127.0.0.1"));
    main = Robolectric.buildActivity(MainActivity.class).setup();
    display = new GdxDisplay(main.get()).start(1280, 720);
    game = (DALRIVEL) main.get().getApplicationListener();
    closed = false;
    shown = null;
    check();
    return this;
  }

  /** Finishes the app and starts MainActivity again; saved data stays. */
  public void restart() {
    if (!closed) {
      main.get().finish();
      close();
    }
    start();
  }

  public String screen() {
    Screen s = game.getScreen();
    return s == null ? "none" : s.getClass().getSimpleName();
  }

  /** One frame of the game, or of the activity in front of it. */
  public void frame() {
    if (front == null && !closed) display.frame();
    check();
  }

  public void frames(int n) {
    for (int i = 0; i < n; i++) frame();
  }

  /** Frames with short sleeps, so that the game's timers, which read real time, run. */
  public void seconds(double s) {
    long end = System.currentTimeMillis() + (long) (s * 1000);
    while (System.currentTimeMillis() < end) {
      frame();
      SystemClock.sleep(5);
    }
  }

  public void touch(float x, float y, int frames) {
    View view = display.graphics.getView();
    long t = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    frames(frames);
    view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    frames(2); // a finger is lifted for more than a frame before the next touch
  }

  /** The open text dialog, or null. */
  public AlertDialog dialog() {
    shadowOf(Looper.getMainLooper()).idle();
    AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
    return d != null && d.isShowing() ? d : null;
  }

  /** Types into the open dialog and confirms it. */
  public void type(String text) {
    ((EditText) shadowOf(dialog()).getView()).setText(text);
    press(DialogInterface.BUTTON_POSITIVE);
  }

  public void cancel() {
    press(DialogInterface.BUTTON_NEGATIVE);
  }

  private void press(int button) {
    dialog().getButton(button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    frame();
  }

  /** Holds a tag to the phone: the activity in front gets it as foreground dispatch would. */
  public void tag(NfcTag tag) {
    if (front == null) {
      System.out.println("  (no NFC screen in front; the tag is ignored)");
      return;
    }
    front.newIntent(new Intent(android.nfc.NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(android.nfc.NfcAdapter.EXTRA_TAG, tag.tag()));
    check();
  }

  /** The back key, to the activity in front or else to the game. */
  public void back() {
    Activity a = front != null ? front.get() : main.get();
    a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    frame();
  }

  /** Follows what the last step did: activities started or finished, the screen and dialog shown. */
  private void check() {
    shadowOf(Looper.getMainLooper()).idle();
    if (closed) return;
    Intent next = shadowOf(main.get()).getNextStartedActivity();
    if (next != null && front == null) {
      display.whilePumping(() -> main.pause());
      try {
        front = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
      } catch (ClassNotFoundException e) {
        throw new IllegalStateException(e);
      }
      System.out.println("activity: " + front.get().getClass().getSimpleName());
    }
    if (front != null && front.get().isFinishing()) {
      front.pause().stop().destroy();
      front = null;
      main.resume();
      display.frame();
    }
    if (main.get().isFinishing()) {
      close();
      System.out.println("app closed");
      return;
    }
    AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
    if (d != null && d != dialog && d.isShowing()) {
      dialog = d;
      System.out.println("dialog: '" + ((EditText) shadowOf(d).getView()).getText() + "'");
    }
    String now = screen() + (game.getScreen() == game.tutorial ? " page " + game.tutorial.tutScreen : "");
    if (!now.equals(shown)) {
      shown = now;
      System.out.println("screen: " + shown);
    }
  }

  private void close() {
    closed = true;
    display.whilePumping(() -> main.pause().stop().destroy());
  }
}
