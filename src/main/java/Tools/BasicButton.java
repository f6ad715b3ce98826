/*
 * A clickable image built on a BasicSprite that polls the touch state each time it is rendered. A
 * press must start inside the image; lifting anywhere afterwards sets isReleased for a single poll
 * and plays the click sound if one was given. Callers read isReleased after rendering and may call
 * reset() to clear it early.
 */
package Tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.dalrivel.DALRIVEL;

public class BasicButton {

    private BasicSprite button;

    public boolean isReleased;
    private boolean isPressed;

    private Vector2 position = new Vector2();

    private String imagePath;

    private String soundPath;
    private Sound buttonSound;
    /**
     * Only the four-argument constructor sets this and loads the sound.
     */
    private boolean playsSound;

    public BasicButton(float X, float Y, String IMAGEPATH) {
        position.x = X;
        position.y = Y;

        imagePath = IMAGEPATH;

        this.create();
    }

    public BasicButton(float X, float Y, String IMAGEPATH, String SOUNDPATH) {
        position.x = X;
        position.y = Y;

        this.setSoundPath(SOUNDPATH);

        imagePath = IMAGEPATH;

        buttonSound = Gdx.audio.newSound(Gdx.files.internal(SOUNDPATH));

        playsSound = true;

        this.create();
    }

    private void create() {
        button = new BasicSprite(position.x, position.y, imagePath);
    }

    private void checkPress() {
        // New touches are ignored while a press is held or a release is still flagged, so one tap
        // yields one release.
        if (Gdx.input.isTouched() && !isPressed && !isReleased) {

            Vector3 pos = new Vector3();
            pos.set(Gdx.input.getX(), Gdx.input.getY(), 0);

            // libGDX touch y runs top-down. Dividing by the DALRIVEL factors, subtracting 720 and
            // taking the absolute value gives a bottom-up y that can be compared with the sprite's
            // position.
            float resultX = pos.x / DALRIVEL.changeX;
            float resultY = Math.abs((pos.y / DALRIVEL.changeY) - 720);

            // The bounds are strict, so a touch exactly on the edge does not start a press.
            if (resultX > position.x && resultX < position.x + button.getWidth()
                    && resultY > position.y
                    && resultY < position.y + button.getHeight()) {
                isPressed = true;
            }

        } else if (!Gdx.input.isTouched() && isPressed) {
            // The release fires wherever the finger lifts, even off the button.
            isPressed = false;
            isReleased = true;

            if (playsSound) {
                buttonSound.play();
            }

        } else {
            // Any other poll clears the flag, so it stays true for exactly one poll.
            isReleased = false;
        }

    }

    public void render(SpriteBatch batch) {
        button.render(batch);

        this.checkPress();
    }

    public void reset() {
        isPressed = false;
        isReleased = false;
    }

    public void loadImage(String IMAGE) {
        button.loadImage(IMAGE);
    }

    public String getSoundPath() {
        return soundPath;
    }

    public void setSoundPath(String soundPath) {
        this.soundPath = soundPath;
    }
}
