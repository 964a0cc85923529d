/*
 * Drives the seven entries of the main menu with key presses and checks the statics, record stores
 * and player states they change. Settings are checked across Phone.restart, which quits through
 * the exit entry and starts the game again on the same store folder. A value read after a restart
 * must therefore come from the store, and the tests first set the static to the opposite value to
 * prove that. Entry 1 holds the sound and vibration rows, 2 the pages, 5 a row choice and 6 exit.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;

import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The main menu's entries, driven by keys on one phone that keeps its record stores across
 * restarts. Each test starts and ends browsing the menu.
 */
public class MenuTest {

    @BeforeClass
    public static void start() throws Exception {
        Phone.start("file");
    }

    private static BaseScreen menu() {
        return ScreenManager.screens[0];
    }

    /**
     * Reads a private int field of the MenuScreen instance by reflection, e.g. optionIndex.
     */
    private static int field(String name) throws Exception {
        Field field = MenuScreen.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.getInt(menu());
    }

    /**
     * Reads the first four bytes of a GERecord record as a big-endian int.
     */
    private static int storedInt(int record) throws Exception {
        RecordStore store = RecordStore.openRecordStore("GERecord", false);
        int value = new DataInputStream(new ByteArrayInputStream(store.getRecord(record))).readInt();
        store.closeRecordStore();
        return value;
    }

    @Test
    public void browsingWrapsOverTheSevenEntries() throws Exception {
        Phone.browse(6);
        // From the last entry, 6, RIGHT wraps to 0 and LEFT wraps back.
        Phone.press(Phone.RIGHT);
        assertEquals(0, MenuScreen.menuIndex);
        Phone.press(Phone.LEFT);
        assertEquals(6, MenuScreen.menuIndex);
        Phone.press(Phone.LEFT);
        assertEquals(5, MenuScreen.menuIndex);
    }

    @Test
    public void confirmOpensAnEntryAndBackClosesIt() throws Exception {
        Phone.open(3);
        assertTrue(menu().active);
        // None of these keys closes entry 3 or moves the menu.
        Phone.press(Phone.LEFT_SOFT, Phone.LEFT, Phone.DOWN);
        assertTrue(menu().active);
        assertEquals(3, MenuScreen.menuIndex);
        Phone.press(Phone.RIGHT_SOFT);
        assertFalse(menu().active);
        assertNotNull("left soft key quits only from the exit entry", ScreenManager.screens[0]);
    }

    @Test
    public void soundSettingIsKeptAcrossRestarts() throws Exception {
        SoundOptions.soundOn = true;
        Assets.sound.play();
        Phone.open(1);
        // RIGHT turns the sound off and RIGHT_SOFT leaves the entry; the music stops, which leaves
        // the player PREFETCHED.
        Phone.press(Phone.RIGHT, Phone.RIGHT_SOFT);
        assertFalse(SoundOptions.soundOn);
        assertEquals("the music stops", Player.PREFETCHED, Assets.sound.player.getState());
        // Set to the opposite value in memory, so the value after the restart can only come from
        // the store.
        SoundOptions.soundOn = true;
        Phone.restart();
        assertFalse(SoundOptions.soundOn);

        Phone.open(1);
        Phone.press(Phone.LEFT, Phone.RIGHT_SOFT);
        SoundOptions.soundOn = false;
        Phone.restart();
        assertTrue(SoundOptions.soundOn);
    }

    @Test
    public void vibrationRowTurnsVibrationOnAndOff() throws Exception {
        Phone.open(1);
        // DOWN moves to the vibration row; LEFT turns vibration on and leaves the sound as it was.
        Phone.press(Phone.DOWN, Phone.LEFT);
        assertTrue(GreatElude.vibrateEnabled);
        assertTrue(SoundOptions.soundOn);
        Phone.press(Phone.RIGHT);
        assertFalse(GreatElude.vibrateEnabled);
        Phone.press(Phone.UP, Phone.RIGHT_SOFT);
    }

    @Test
    public void pagesStopAtTheFirstAndTheLast() throws Exception {
        Phone.open(2);
        Phone.press(Phone.UP);
        assertEquals(0, field("optionIndex"));
        // Four DOWNs run into the last page: 3 on screens narrower than 240 pixels, 2 on wider
        // ones.
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN);
        assertEquals(BaseScreen.width < 240 ? 3 : 2, field("optionIndex"));
        Phone.press(Phone.UP);
        assertEquals(BaseScreen.width < 240 ? 2 : 1, field("optionIndex"));
        Phone.press(Phone.RIGHT_SOFT);
        // Leaving the entry puts the page back at 0.
        assertEquals(0, field("optionIndex"));
    }

    @Test
    public void highScoresAreTheStoredOnes() throws Exception {
        // a new phone gets the defaults written
        assertEquals(700, storedInt(1));
        assertEquals(100, storedInt(4));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Record 1 holds a score int followed by the name bytes.
        out.writeInt(900);
        out.write(new byte[] {33, 34, 35});
        RecordStore store = RecordStore.openRecordStore("GERecord", false);
        store.setRecord(1, bytes.toByteArray(), 0, bytes.size());
        store.closeRecordStore();
        Phone.restart();

        assertEquals(900, GameRecordStore.scores[0]);
        assertArrayEquals(new byte[] {33, 34, 35}, GameRecordStore.names[0]);
        Phone.open(4);
        Phone.press(Phone.RIGHT_SOFT);
    }

    @Test
    public void chosenRowIsStoredAndUsedAtTheNextStart() throws Exception {
        SoundOptions.soundOn = true;
        Assets.sound.play();
        Phone.open(5);
        // Here RIGHT_SOFT leaves the entry open, with no row chosen.
        Phone.press(Phone.RIGHT_SOFT);
        assertTrue("back leaves no row choice", menu().active);
        // Choosing row 5 stores it as record 6 and stops the music.
        Phone.press(Phone.UP, Phone.FIRE);
        assertFalse(menu().active);
        assertEquals(5, GameRecordStore.currentIndex);
        assertEquals(5, storedInt(6));
        assertEquals(Player.PREFETCHED, Assets.sound.player.getState());

        Phone.open(5);
        // Seven DOWNs and then FIRE choose row 1.
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE);
        assertEquals(1, GameRecordStore.currentIndex);
        // Cleared in memory, so the restart must read the value from record 6.
        GameRecordStore.currentIndex = -1;
        Phone.restart();
        assertEquals(1, GameRecordStore.currentIndex);
    }

    @Test
    public void exitQuitsAndDropsEverything() throws Exception {
        Assets.sound.play();
        Phone.open(6);
        // LEFT_SOFT on the exit entry empties the screens, clears GreatElude.world and closes the
        // player.
        Phone.press(Phone.LEFT_SOFT);
        Phone.await(() -> ScreenManager.screens[0] == null);
        assertNull(GreatElude.world);
        assertNull(Assets.sound.player);
        // Starts the game again so tests after this one find a running phone.
        Phone.start("file");
    }
}
