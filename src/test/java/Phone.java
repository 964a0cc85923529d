/*
 * Runs the game headless and feeds it keys. start launches the MIDlet and waits until its canvas
 * is shown; press posts each key and waits for the display's event queue to reach it; await polls
 * a condition until a deadline. Every helper reads the game's statics, such as
 * ScreenManager.midlet and MenuScreen.menuIndex, so it works on whichever instance start launched
 * last.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts GreatElude as MicroEmulator's headless mode starts it, and presses its keys.
 */
final class Phone {

    /**
     * One folder per JVM run, named from nanoTime, so stores kept by earlier runs are never read;
     * every test class in the run shares it.
     */
    private static final String HOME = "target/phone-" + System.nanoTime();

    /**
     * Key codes in the form the game's key handlers receive them; RIGHT_SOFT is -7, which
     * GameScreen treats as back.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    /**
     * Starts the game with record stores in memory, or with "file" in a home folder of this run's
     * own, where they are kept across restarts.
     */
    static void start(String rms) throws Exception {
        System.setProperty("java.awt.headless", "true");
        if (rms.equals("file")) {
            System.setProperty("user.home", HOME);
        }
        Headless.main(new String[] {"--rms", rms, "--appclassloader", "system", "GreatElude"});
        // Waits until the menu is built and the canvas is current and shown, so the first press
        // reaches the menu.
        await(() -> ScreenManager.midlet != null && ScreenManager.screens[0] != null && display().getCurrent() instanceof ScreenManager && display().getCurrent().isShown());
    }

    /**
     * Quits through the exit entry and starts again.
     */
    static void restart() throws Exception {
        open(6);
        press(LEFT_SOFT);
        await(() -> ScreenManager.screens[0] == null);
        start("file");
    }

    /**
     * Browses the main menu to the entry and opens it.
     */
    static void open(int entry) throws Exception {
        browse(entry);
        press(FIRE);
    }

    static void browse(int entry) throws Exception {
        // Presses RIGHT at most seven times, once per entry; if the entry is never reached, the
        // assertion fails.
        for (int i = 0; i < 7 && MenuScreen.menuIndex != entry; i++) {
            press(RIGHT);
        }
        assertEquals("browsing the menu", entry, MenuScreen.menuIndex);
    }

    /**
     * Presses each key in turn and returns once the phone has handled it, or after a second when
     * it handles no more events (it has quit).
     */
    static void press(int... keys) throws Exception {
        for (int key : keys) {
            DisplayAccess display = display();
            display.keyPressed(key);
            display.keyReleased(key);
            CountDownLatch handled = new CountDownLatch(1);
            // callSerially runs the latch after the events queued before it, here the press and
            // the release.
            display.getDisplay().callSerially(handled::countDown);
            handled.await(1, TimeUnit.SECONDS);
        }
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(ScreenManager.midlet).getDisplayAccess();
    }

    /**
     * Waits, at most ten seconds, until the condition holds; one that throws does not hold yet.
     */
    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            try {
                if (condition.call()) return;
            } catch (RuntimeException e) {
            }
            // Fails the test after ten seconds; otherwise it polls every 5 ms.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
    }
}
