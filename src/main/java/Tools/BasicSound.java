/*
 * Plays a sound that is loaded once from an internal file path.
 */
package Tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

public class BasicSound {

    private Sound sound;

    public BasicSound(String SOUNDPATH) {
        sound = Gdx.audio.newSound(Gdx.files.internal(SOUNDPATH));
    }

    public void play() {
        sound.play();
    }
}
