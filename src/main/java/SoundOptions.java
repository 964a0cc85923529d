/*
 * Keeps the sound setting as one byte in the record store and owns the music Player. The
 * constructor reads the byte into the static soundOn and save writes it back. play creates the
 * looping MIDI player on first use and starts it; stop pauses it, and release closes it so the
 * next play builds a new one.
 */
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

/**
 * The sound setting, kept in the record store "GEPrefs" (one byte, 1 for on), and the music, which
 * plays only while the sound is on.
 */
public final class SoundOptions {

    public static boolean soundOn = true;
    Player player = null;

    /**
     * Reads the stored setting back; with none stored the sound stays on.
     */
    public SoundOptions() {
        try {
            RecordStore store = RecordStore.openRecordStore("GEPrefs", true);
            if (store.getNumRecords() > 0) {
                // Record 1 is the first record added; any byte but 1 reads as off.
                soundOn = store.getRecord(1)[0] == 1;
            }
            store.closeRecordStore();
        } catch (Exception e) {
            System.out.println("prefs " + e);
        }
    }

    /**
     * Called when the sound is turned off: stops the music and keeps the setting.
     */
    public static void apply() {
        // Assets.sound and Assets.prefs are the same object, so this stops its music and stores
        // soundOn as it is now.
        Assets.sound.stop();
        Assets.prefs.save();
    }

    public final void save() {
        try {
            RecordStore store = RecordStore.openRecordStore("GEPrefs", true);
            byte[] bs = {(byte) (soundOn ? 1 : 0)};
            // The first save adds record 1; later saves overwrite it.
            if (store.getNumRecords() == 0) {
                store.addRecord(bs, 0, bs.length);
            } else {
                store.setRecord(1, bs, 0, bs.length);
            }
            store.closeRecordStore();
        } catch (Exception e) {
            System.out.println("prefs " + e);
        }
    }

    /**
     * Starts the music, looping, when the sound is on.
     */
    public final void play() {
        if (!soundOn) return;
        try {
            if (player == null) {
                InputStream in = getClass().getResourceAsStream("/Sound/7s_Music.mid");
                player = Manager.createPlayer(in, "audio/midi");
                // A loop count of -1 repeats the music without end.
                player.setLoopCount(-1);
            }
            // On a player that was stopped, start resumes it.
            player.start();
        } catch (Exception e) {
            System.out.println("music " + e);
        }
    }

    public final void stop() {
        if (player == null) return;
        try {
            player.stop();
        } catch (Exception e) {
            System.out.println("music " + e);
        }
    }

    /**
     * Closes the player; stop and play after it find none and start over.
     */
    public final void release() {
        if (player != null) {
            player.close();
            player = null;
        }
    }
}
