/*
 * Declares what every screen must do for ScreenManager, which runs update, render and
 * renderOverlay of the current screen each tick and hands it the keys. Also holds the drawing
 * state all screens share: the 2D Graphics and its size, the single Graphics3D, one Background and
 * the camera flight.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Background;
import javax.microedition.m3g.Graphics3D;

/**
 * Base of the three screens. The static part is shared by all of them: ScreenManager sets the
 * canvas's Graphics and size before the first screen is built.
 */
public abstract class BaseScreen {

    public static Graphics graphics = null;
    public static int width;
    public static int height;
    public static Graphics3D graphics3D = Graphics3D.getInstance();
    public static Background background = new Background();
    public static CameraTween cameraTween = new CameraTween();
    /**
     * How far the plane advances each frame.
     */
    public static int scrollStep = 2;

    public int cursorX;
    public int cursorY;
    public boolean active;
    /**
     * Sprite ids of the soft-key labels.
     */
    public int leftLabel;
    public int rightLabel;

    /**
     * Top bar, in the colour set just before.
     */
    public static void drawHeader() {
        // A bar one eighth of the screen tall, e.g. 40 pixels on a 320-pixel screen.
        graphics.fillRect(0, 0, width, height >> 3);
    }

    /**
     * Bottom bar, in the colour set just before: a thin one above the soft-key labels and the
     * arrows, which it leaves visible.
     */
    public static void drawFooter() {
        // Two rows starting at height - 19, e.g. rows 301 and 302 on a 320-pixel screen, above the
        // labels drawn at height - 14.
        graphics.fillRect(0, height - 19, width, 2);
    }

    public abstract void update();

    public abstract void render();

    public abstract void renderOverlay();

    public abstract void handleKey(int keyCode);

    public abstract void keyReleased(int keyCode);

    public abstract void reset();

    public abstract void releaseImages();
}
