/*
 * Runs the body of the game loop and the key input on one canvas. tick and the key handlers lock
 * the same object, so a key always sees a whole frame's work finished. Screens switch when current
 * changes. dispose releases each screen and empties the array, and tick then finds the empty slot
 * and skips.
 */
import javax.microedition.lcdui.game.GameCanvas;

/**
 * The full-screen canvas that GreatElude shows. Each tick runs update, render and renderOverlay of
 * screens[current] and flushes the frame; keys go to the same screen, never while it runs.
 */
public final class ScreenManager extends GameCanvas {

    public static GreatElude midlet = null;
    /**
     * 0 main menu, 1 land select, 2 game screen. The menu is built here, the others by their
     * callers.
     */
    public static BaseScreen[] screens = new BaseScreen[3];
    public static int current = 0;

    public ScreenManager(GreatElude midlet) {
        // Passing false means key events are not suppressed, so keyPressed and keyReleased are
        // called.
        super(false);
        setFullScreenMode(true);
        ScreenManager.midlet = midlet;
        // Set before the menu is built, since screens draw through these statics.
        BaseScreen.graphics = getGraphics();
        BaseScreen.width = getWidth();
        BaseScreen.height = getHeight();
        screens[0] = new MenuScreen();
    }

    public final void tick() {
        // The flush waits for the event thread, which handles the keys, so it stays outside.
        synchronized (this) {
            BaseScreen screen = screens[current];
            // dispose may have dropped the screens while this tick waited for a key to be handled
            if (screen == null) return;
            screen.update();
            screen.render();
            screen.renderOverlay();
        }
        flushGraphics();
    }

    protected final synchronized void keyPressed(int keyCode) {
        screens[current].handleKey(keyCode);
    }

    protected final synchronized void keyReleased(int keyCode) {
        screens[current].keyReleased(keyCode);
    }

    public static void dispose() {
        for (int i = 0; i < screens.length; i++) {
            if (screens[i] != null) {
                // Each screen drops its images before its slot is emptied.
                screens[i].releaseImages();
                screens[i] = null;
            }
        }
    }
}
