/*
 * A pop-up number made of a prefix plus a value, which after activate grows until maxScale, then
 * shrinks and hides once its scale reaches zero or below.
 */
package Tools;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class ValueIndicator extends BasicText {

    private boolean active;
    private boolean decrease;
    /**
     * Follows the scale while it grows, then holds the next scale to apply while it shrinks.
     */
    private float dec = 0.05f;

    private String prefix;

    private float maxScale;

    public ValueIndicator(String prefix, Color color, float maxScale) {
        this.prefix = prefix;

        this.setColor(color);

        // Adds nothing, so the scale stays at the default font's value.
        this.getData().setScale(this.getScaleX() + 0.0f);

        this.maxScale = maxScale;
    }

    public void activate(float x, float y, int value) {
        active = true;

        this.setPosition(x, y);

        this.setText(prefix + Integer.toString(value));
    }

    public void render(SpriteBatch batch) {
        if (active) {
            super.render(batch);
        }

        // For example, from scale 1 with maxScale 2, each frame adds 0.1 until the scale reaches
        // about 2. After that, each frame applies dec and lowers it by 0.1 until the scale is zero
        // or less. Drawing comes before these changes, so each frame shows the previous scale.
        if (this.getScaleX() < maxScale && active && !decrease) {
            this.getData().setScale(this.getScaleX() + 0.1f);
            dec = this.getScaleX();
        }

        if (active && dec >= maxScale) {
            decrease = true;
        }

        if (decrease && active) {
            this.getData().setScale(dec);
            dec -= 0.1f;
        }

        if (this.getScaleX() <= 0) {
            active = false;
            decrease = false;
        }
    }
}
