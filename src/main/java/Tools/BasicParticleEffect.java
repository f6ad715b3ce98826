/*
 * A particle effect, loaded from an effect file and an images directory, that follows a target
 * sprite at a fixed offset.
 */
package Tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class BasicParticleEffect extends ParticleEffect {

    private Vector2 offSet = new Vector2();

    private BasicSprite target;

    public BasicParticleEffect(float xOffSet, float yOffSet, String path1,
            String path2, BasicSprite target) {

        offSet.x = xOffSet;
        offSet.y = yOffSet;

        this.load(Gdx.files.internal(path1), Gdx.files.internal(path2));

        // Starts centred on the target; from the first render on, it is placed at the target's
        // position plus the offset instead.
        this.setPosition(
                target.getPosition().x + target.getWidth() / 2.0f,
                target.getPosition().y + target.getHeight() / 2.0f);

        this.target = target;
    }

    public void render(SpriteBatch batch) {
        super.draw(batch, Gdx.graphics.getDeltaTime());

        // The effect is moved after drawing, so each frame draws where the previous frame placed
        // it, one frame behind the target.
        this.setPosition(target.getPosition().x + offSet.x, target.getPosition().y
                + offSet.y);

    }

    public void setPositionToTarget() {
        // Ignores the offset.
        this.setPosition(target.getPosition().x, target.getPosition().y);
    }

    public void start() {
        super.start();
    }
}
