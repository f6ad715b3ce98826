/*
 * A BitmapFont that carries its own text and position and draws that text through render. The
 * no-argument constructor uses libGDX's default font with the text "DEFAULT" at the origin. The
 * second adds a scale to the default font's current scale and sets a color; the third loads a font
 * from an .fnt file and its image without flipping.
 */
package Tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class BasicText extends BitmapFont {

    private Vector2 position = new Vector2();

    private String text;

    public BasicText() {
        setDefaults();
    }

    public BasicText(float x, float y, String text, float scale, Color color) {
        position.x = x;
        position.y = y;

        this.text = text;

        // The scale is added rather than set: the default font's scale of 1 with a scale of 0.5
        // gives 1.5.
        this.getData().setScale(this.getScaleX() + scale);
        setColor(color);
    }

    public BasicText(float x, float y, String text, String fontFNT,
            String fontPNG) {
        super(Gdx.files.internal(fontFNT), Gdx.files.internal(fontPNG), false);

        position.x = x;
        position.y = y;

        this.text = text;
    }

    private void setDefaults() {
        position.x = 0;
        position.y = 0;

        text = "DEFAULT";
    }

    public Vector2 getPosition() {
        return position;
    }

    public void render(SpriteBatch batch) {
        // Draws at the stored position with whatever scale and color the font holds at that
        // moment.
        this.draw(batch, text, position.x, position.y);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setPosition(float x, float y) {
        position.x = x;
        position.y = y;
    }
}
