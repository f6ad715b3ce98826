/*
 * A sprite used as a resizable bar, whose width and height setters change the drawn size while
 * keeping the other dimension.
 */
package Tools;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class BasicBar extends BasicSprite {

    public BasicBar(float x, float y, String imagePath) {
        super(x, y, imagePath);
    }

    public void render(SpriteBatch batch) {
        super.render(batch);
    }

    /**
     * Resizes only while the current width is not negative; the new width itself is not checked.
     */
    public void setWidth(int width) {
        if (getWidth() >= 0) {
            setSize(width, getHeight());
        }
    }

    public void setHeight(int height) {
        if (getHeight() >= 0) {
            setSize(getWidth(), height);
        }
    }

    public void setDimensions(int width, int height) {
        this.setWidth(width);
        this.setHeight(height);
    }

}
