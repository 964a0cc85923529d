/*
 * Plays land select through the real key path and checks the shared statics the screens leave
 * behind. The methods run in name order. landOneFlies comes first, so landSelectOpens makes the
 * second visit to land select. storedLevel writes a higher level into the kept store and comes
 * last, so the others still find only land 1 open. The helpers wait for ScreenManager.current to
 * change, because screens switch as ticks and keys run on the phone's threads, not the test's.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Land select, the launch and the game screen, driven by keys on one phone that keeps its record
 * stores across restarts. Each test starts and ends browsing the main menu; the last one unlocks
 * lands.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LandTest {

    @BeforeClass
    public static void start() throws Exception {
        Phone.start("file");
    }

    private static void openLandSelect() throws Exception {
        Phone.open(0);
        // Entry 0 of the menu leads to land select.
        Phone.await(() -> ScreenManager.current == 1);
    }

    /**
     * Confirms a launch and waits for the game screen.
     */
    private static void launch() throws Exception {
        Phone.press(Phone.FIRE);
        assertTrue(LandSelectScreen.launching);
        assertTrue("the run starts at the left", LandSelectScreen.scrollPos < BaseScreen.width);
        Phone.await(() -> ScreenManager.current == 2);
    }

    private static void backToMenu() throws Exception {
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(0, ScreenManager.current);
        assertEquals(0, MenuScreen.menuIndex);
        assertFalse(ScreenManager.screens[0].active);
    }

    @Test
    public void landSelectOpensOnLandOneAndWraps() throws Exception {
        SoundOptions.soundOn = true;
        openLandSelect();
        float[] base = new float[3];
        LandSelectScreen.baseModel.root.getTranslation(base);
        assertEquals("a second visit puts the base back", -8, base[2], 0);
        assertEquals(1, LandSelectScreen.landIndex);
        assertEquals(1, LandSelectScreen.unlockedLevel);
        assertEquals(Player.STARTED, Assets.sound.player.getState());
        // LEFT on land 1 wraps to land 5 and RIGHT from there wraps back; menuIndex moves with it,
        // to 8 and then 7.
        Phone.press(Phone.LEFT);
        assertEquals(5, LandSelectScreen.landIndex);
        assertEquals(8, MenuScreen.menuIndex);
        Phone.press(Phone.RIGHT);
        assertEquals(1, LandSelectScreen.landIndex);
        assertEquals(7, MenuScreen.menuIndex);

        // FIRE on land 2 does nothing while only land 1 is unlocked.
        Phone.press(Phone.RIGHT, Phone.FIRE);
        assertFalse("land 2 is locked", LandSelectScreen.launching);
        Phone.press(Phone.LEFT);
        launch();
        backToMenu();
    }

    @Test
    public void landOneFliesTheCameraThenTheGameStarts() throws Exception {
        openLandSelect();
        // Land 1 launches with the camera flight, whose first step is mode 1.
        Phone.press(Phone.FIRE);
        Phone.await(() -> LandSelectScreen.cameraMoving);
        assertEquals(1, Camera.cameraMode);
        Phone.await(() -> LandSelectScreen.progress >= 10);
        // Pressed mid-flight; by then the tween has reached at least 5500 of its 6000 ms.
        Phone.press(Phone.RIGHT_SOFT);
        assertTrue(BaseScreen.cameraTween.time >= 5500);
        Phone.await(() -> ScreenManager.current == 2);
        assertEquals(6, Camera.cameraMode);
        assertEquals(1, GameScreen.currentLevel);
        assertEquals("no launch unlocks a land", 1, LandSelectScreen.unlockedLevel);

        int distance = GameScreen.sonicModel.distance;
        // The game screen's ticks keep raising the plane's distance.
        Phone.await(() -> GameScreen.sonicModel.distance > distance);
        backToMenu();
    }

    @Test
    public void storedLevelUnlocksLandsAndTheyLaunchAgain() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Record 5 becomes the int 3 followed by 20 zero bytes; the restart reads it back as the
        // unlocked level.
        out.writeInt(3);
        out.write(new byte[20]);
        RecordStore store = RecordStore.openRecordStore("GERecord", false);
        store.setRecord(5, bytes.toByteArray(), 0, bytes.size());
        store.closeRecordStore();
        Phone.restart();
        assertEquals(3, LandSelectScreen.unlockedLevel);

        openLandSelect();
        // Two RIGHTs from land 1 reach land 3, which launches with no camera flight, so cameraMode
        // stays 0.
        Phone.press(Phone.RIGHT, Phone.RIGHT);
        assertEquals(7, MenuScreen.menuIndex);
        launch();
        assertEquals(3, GameScreen.currentLevel);
        assertEquals(0, Camera.cameraMode);
        backToMenu();

        openLandSelect();
        Phone.press(Phone.RIGHT);
        launch();
        assertEquals(2, GameScreen.currentLevel);
        backToMenu();

        LandSelectScreen.landIndex = 1;
        // With land 1 selected, selectLevel leaves slot 0 at its default.
        Assets.records.selectLevel();
        assertEquals("land 1 keeps slot 0", DefaultValues.defaultSlot, Assets.records.slots[0]);
    }
}
