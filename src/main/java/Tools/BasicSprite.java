/*
 * A libGDX sprite with its own position vector, optional sprite-sheet animation, selection of
 * single cells from a grid sheet, image swapping and a debug outline. The position vector is the
 * authority: setPosition writes only it, and render copies it into the sprite's x and y just
 * before drawing, so getX and getY lag until the next render. Animated sprites come from a sheet
 * of cols by rows equal cells, played row by row at timePerPicture seconds each. Grid sprites show
 * one cell chosen by a 1-based column and row. cols and rows stay zero for single-image sprites,
 * which decides the branches of loadImage.
 */
package Tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class BasicSprite extends Sprite {

    /**
     * Frame drawn by the last animated render.
     */
    public TextureRegion currentFrame = new TextureRegion();
    protected Animation<TextureRegion> animation;
    /**
     * Seconds the animation has run; each animated render advances it and initAnimation resets it.
     */
    private float stateTime;

    /**
     * Made by the first drawDebug(), so only sprites drawn with debug hold one, and kill() frees it.
     */
    protected ShapeRenderer debugRenderer;

    /**
     * Public and returned by getPosition, so callers can move the sprite by changing it directly;
     * the change is drawn at the next render.
     */
    public Vector2 position = new Vector2();
    private Vector2 velocity = new Vector2();
    private Vector2 acceleration = new Vector2();

    private TextureRegion[] animFrames;

    public boolean debugOn = false;
    private boolean looping = true;
    /**
     * Set once stateTime covers one full run of the frames; only loading a new image clears it.
     */
    private boolean animationFinished;

    public boolean alive = true;

    /**
     * Left mirrors the sprite horizontally at each render, and only on the animated path.
     */
    public facingDir facing = facingDir.Right;

    public enum facingDir {
        Left, Right
    }

    private String imagePath;

    private float timePerPicture;

    /**
     * Set only by the animated constructor; it selects the branch in render and loadImage.
     */
    public boolean animated;

    private int cols;
    private int rows;
    private int nrImages;

    public BasicSprite() {

    }

    /**
     * Single image; the sprite's size is the whole texture.
     */
    public BasicSprite(float x, float y, String image) {
        super(new Texture(Gdx.files.internal(image)));

        this.setX(x);
        this.setY(y);

        position.x = this.getX();
        position.y = this.getY();

        imagePath = image;

    }

    /**
     * Animated sheet: the sprite is sized to one cell, and tpp is the seconds per frame. For
     * example, a 512×128 sheet with 4 columns and 1 row gives four 128×128 frames.
     */
    public BasicSprite(float x, float y, String image, int COLS, int ROWS,
            float tpp) {
        super(new Texture(Gdx.files.internal(image)));

        this.setX(x);
        this.setY(y);

        timePerPicture = tpp;

        animated = true;

        position.x = this.getX();
        position.y = this.getY();

        cols = COLS;
        rows = ROWS;

        this.setBounds(x, y, this.getWidth() / COLS, this.getHeight() / ROWS);

        this.initAnimation(tpp, true);

        imagePath = image;
    }

    /**
     * A static cell from a grid, with col and row counted from 1. With a 512×256 sheet of 4
     * columns and 2 rows, col 2 row 2 picks the 128×128 region at x 128, y 128.
     */
    public BasicSprite(float x, float y, String image, int COLS, int ROWS,
            int col, int row) {
        super(new Texture(Gdx.files.internal(image)));

        this.setX(x);
        this.setY(y);

        position.x = this.getX();
        position.y = this.getY();

        cols = COLS;
        rows = ROWS;

        imagePath = image;

        this.setBounds(x, y, this.getWidth() / COLS, this.getHeight() / ROWS);

        this.setRegion((col - 1) * this.getTexture().getWidth() / COLS,
                (row - 1) * this.getTexture().getHeight() / ROWS,
                this.getTexture().getWidth() / COLS,
                this.getTexture().getHeight() / ROWS);

    }

    public void render(SpriteBatch batch) {
        if (animated) {
            // The frame is chosen before stateTime advances, so the first draw shows frame 0.
            currentFrame = animation.getKeyFrame(stateTime, looping);

            stateTime += Gdx.graphics.getDeltaTime();

            this.setX(position.x);
            this.setY(position.y);

            this.setRegion(currentFrame);

            // The setRegion call above restored the frame's unflipped texture coordinates, so the
            // flip is applied once per draw rather than toggling every frame.
            if (facing == facingDir.Left) {
                this.flip(true, false);
            }

            super.draw(batch);

            // For example, 4 frames at 0.1 s finish once stateTime reaches 0.4; a looping sprite
            // keeps playing, but the flag stays set.
            if (stateTime >= timePerPicture * animFrames.length) {
                animationFinished = true;
            }

        } else if (!animated) {

            this.setX(position.x);
            this.setY(position.y);

            super.draw(batch);
        }
    }

    /**
     * Overrides Sprite's setPosition so that only the vector moves.
     */
    public void setPosition(float x, float y) {
        position.x = x;
        position.y = y;
    }

    public Vector2 getPosition() {
        return position;
    }

    public void render(SpriteBatch batch, OrthographicCamera camera) {
        this.render(batch);
        this.drawDebug(camera);
    }

    /**
     * Splits the texture into cells of region size divided by cols and rows, which must be
     * non-zero. The animated constructor has not yet narrowed the region, so the whole sheet is
     * split. Frames are ordered row by row, left to right.
     */
    public void initAnimation(float TPP, boolean looping) {

        // Unpack the sheet and put it in a 2d array
        TextureRegion[][] tmp = TextureRegion.split(this.getTexture(),
                this.getRegionWidth() / cols, this.getRegionHeight() / rows);

        // Initialize the total animation frames
        animFrames = new TextureRegion[cols * rows];

        int index = 0;
        // Put all the unpacked pictures in our frames
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                animFrames[index++] = tmp[i][j];
            }
        }

        // TPP is the number of seconds each frame stays on screen.
        animation = new Animation<TextureRegion>(TPP, animFrames);

        stateTime = 0f;

        this.looping = looping;
    }

    public void loadImage(String IMAGE) {
        // The same path as the current one skips the reload. A new image replaces the texture,
        // and the old one is disposed.
        if (!IMAGE.equals(imagePath)) {

            if (this.getTexture() != null) {
                this.getTexture().dispose();
            }

            if (!animated) {

                // Grid sprites load the new image through a temporary BasicSprite and show its
                // top-left cell, keeping their current size.
                if (cols > 1 || rows > 1) {
                    BasicSprite tmp = new BasicSprite(position.x, position.y,
                            IMAGE, cols, rows, 1, 1);

                    this.setTexture(tmp.getTexture());
                    this.setRegion(0, 0, this.getTexture().getWidth() / cols,
                            this.getTexture().getHeight() / rows);

                } else {
                    // Single-image sprites take the new image's full size at the current position.
                    this.setTexture(new Texture(Gdx.files.internal(IMAGE)));
                    this.setRegion(0, 0, this.getTexture().getWidth(), this.getTexture().getHeight());
                    this.setBounds(position.x, position.y, this.getRegionWidth(), this.getRegionHeight());
                }

            } else if (animated) {

                animationFinished = false;
                // Setting the region from a texture swaps in the whole sheet. initAnimation then
                // splits it with the existing cols and rows and restarts with looping on, after
                // which the sprite is sized to one cell.
                this.setRegion(new Texture(Gdx.files.internal(IMAGE)));
                this.initAnimation(timePerPicture, true);

                this.setBounds(position.x, position.y,
                        this.getRegionWidth() / cols,
                        this.getRegionHeight() / rows);

            }

            imagePath = IMAGE;
        }
    }

    /*
     * loadImage() can also set if an animation should loop or not. It only
     * acts on animated sprites and when called with a different IMAGE than is
     * currently used in this object; the texture is then seen as a new
     * animation
     */
    public void loadImage(String IMAGE, boolean looping) {
        // This form does nothing for sprites that are not animated.
        if (!IMAGE.equals(imagePath) && animated) {

            animationFinished = false;

            this.getTexture().dispose();
            this.setRegion(new Texture(Gdx.files.internal(IMAGE)));
            this.initAnimation(timePerPicture, looping);

            imagePath = IMAGE;

            this.setBounds(position.x, position.y, this.getRegionWidth()
                    / cols, this.getRegionHeight() / rows);

        }
    }

    /**
     * Picks a cell by 1-based column and row using the grid's cols and rows, which must be
     * non-zero or the integer division throws. For example, col 3, row 1 on a 512-wide sheet of 4
     * columns starts at x 256.
     */
    public void changePicturePosition(int col, int row) {
        this.setRegion((col - 1) * this.getTexture().getWidth() / cols,
                (row - 1) * this.getTexture().getHeight() / rows,
                this.getTexture().getWidth() / cols,
                this.getTexture().getHeight() / rows);
    }

    /**
     * Outlines the bounding rectangle in red at the sprite's last rendered x and y, with its own
     * begin and end on the camera's projection.
     */
    public void drawDebug(OrthographicCamera camera) {
        if (debugRenderer == null) {
            debugRenderer = new ShapeRenderer();
        }
        debugRenderer.setProjectionMatrix(camera.combined);
        debugRenderer.begin(ShapeRenderer.ShapeType.Line);
        Rectangle rect = this.getBoundingRectangle();
        float x1 = this.getX();
        float y1 = this.getY();
        debugRenderer.setColor(new Color(1, 0, 0, 1));
        debugRenderer.rect(x1, y1, rect.width, rect.height);

        debugRenderer.end();
    }

    public String getImagePath() {
        return imagePath;
    }

    public float getTimePerPicture() {
        return timePerPicture;
    }

    public void setTimePerPicture(float tpp) {
        timePerPicture = tpp;
    }

    public int getCols() {
        return cols;
    }

    public int getRows() {
        return rows;
    }

    public float getStateTime() {
        return stateTime;
    }

    public void setNrImages(int nr) {
        nrImages = nr;
    }

    public Vector2 getVelocity() {
        return velocity;
    }

    public void setVelocity(float vx, float vy) {
        velocity.x = vx;
        velocity.y = vy;
    }

    /**
     * Disposes the texture this sprite draws with and its debug renderer, so the sprite must not be
     * rendered afterwards.
     */
    public void kill() {
        this.getTexture().dispose();
        if (debugRenderer != null) {
            debugRenderer.dispose();
        }
        alive = false;
    }

    public Vector2 getAcceleration() {
        return acceleration;
    }

    /**
     * Copies the components, so later changes to the argument do not move this sprite's
     * acceleration.
     */
    public void setAcceleration(Vector2 ACCELERATION) {
        acceleration.x = ACCELERATION.x;
        acceleration.y = ACCELERATION.y;
    }

    public int getNrImages() {
        return nrImages;
    }

    /**
     * Keeps the current height.
     */
    public void setWidth(int width) {
        this.setSize(width, this.getHeight());
    }

    /**
     * Keeps the current width.
     */
    public void setHeight(int height) {
        this.setSize(this.getWidth(), height);
    }

    public boolean looping() {
        return looping;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean animationFinished() {
        return animationFinished;
    }

}
