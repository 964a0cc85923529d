/*
 * Saves a four-entry high-score table, a level with five slot values, and a current index to a
 * device record store, and reads them back when an instance is built. The constructor opens the
 * store, creating it if needed. On an empty store it seeds the records from the in-memory defaults
 * in a fixed order; otherwise it loads them into the fields. Scores, names and currentIndex are
 * static and shared by all instances, while level and slots belong to each instance. Every save or
 * load opens the store again and closes it before returning.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/*
 * Record layout of "GERecord": records 1-4 hold the high scores (score followed by name bytes),
 * record 5 holds the level and the slots, record 6 holds the current index.
 */
public final class GameRecordStore {
    /**
     * Scores pair with names by index; sortScores swaps both arrays together so each name stays
     * with its score.
     */
    public static int[] scores = {700, 400, 300, 100};
    /**
     * Default name bytes for each score; loadScores replaces each entry with an array sized from
     * its stored record.
     */
    public static byte[][] names = {{45, 33, 46, 42, 53}, {50, 33, 40, 53, 44}, {35, 44, 33, 50, 43}, {51, 40, 41, 54, 33}};
    /**
     * Reopened by every method and closed before it returns, so it is usable only inside a single
     * call.
     */
    private RecordStore recordStore = null;
    /**
     * Stored as the single 4-byte int of record 6.
     */
    public static int currentIndex = -1;
    /**
     * Stored as the first int of record 5, followed by the five slots, which makes that record 24
     * bytes.
     */
    private int level = 1;
    /**
     * A zero entry counts as unset; the entry for a level sits at index level minus one.
     */
    public int[] slots = new int[5];

    public GameRecordStore() {
        try {
            // Passing true creates the store when it is missing, so the first run finds zero
            // records.
            this.recordStore = RecordStore.openRecordStore("GERecord", true);
            // The order matters: saveScores adds records 1-4, then saveLevel adds record 5 because
            // the count is now 4, then saveIndex adds record 6 because the count is now 5.
            if (this.recordStore.getNumRecords() == 0) {
                saveScores();
                saveLevel();
                saveIndex();
            } else {
                // loadScores also restores currentIndex from record 6.
                loadScores();
                loadLevel();
            }
            // Any exception is swallowed, so the in-memory defaults stay in use.
            this.recordStore.closeRecordStore();
        } catch (Exception e) {
        }
    }

    /**
     * Each entry is written as a 4-byte int followed by the raw name bytes. A score of 700 with a
     * 5-byte name gives a 9-byte record.
     */
    public final void saveScores() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            // Passing false requires the store to exist; if it does not, the exception is caught
            // below and nothing is written.
            this.recordStore = RecordStore.openRecordStore("GERecord", false);
            byte[] bs = null;
            // Sorting first makes record 1 hold the highest score.
            sortScores();
            if (this.recordStore.getNumRecords() == 0) {
                for (int i = 0; i <= 3; i++) {
                    dos.writeInt(scores[i]);
                    dos.write(names[i]);
                    bs = baos.toByteArray();
                    this.recordStore.addRecord(bs, 0, bs.length);
                    // Clearing the buffer here keeps each record limited to its own entry.
                    baos.reset();
                    dos.flush();
                }
            } else {
                for (int i = 0; i <= 3; i++) {
                    dos.writeInt(scores[i]);
                    dos.write(names[i]);
                    bs = baos.toByteArray();
                    this.recordStore.setRecord(i + 1, bs, 0, bs.length);
                    baos.reset();
                    dos.flush();
                }
            }
            try {
                baos.close();
                dos.close();
                this.recordStore.closeRecordStore();
            } catch (Exception e) {
            }
        } catch (Exception e2) {
            try {
                baos.close();
                dos.close();
                this.recordStore.closeRecordStore();
            } catch (Exception e4) {
            }
        } catch (Throwable th) {
            try {
                baos.close();
                dos.close();
                this.recordStore.closeRecordStore();
            } catch (Exception e3) {
            }
            // The throwable is rethrown once the streams and the store are closed.
            throw th;
        }
    }

    /**
     * Writes currentIndex as a 4-byte record: it is added when the store has exactly five records
     * and overwritten at ID 6 otherwise.
     */
    public final void saveIndex() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            this.recordStore = RecordStore.openRecordStore("GERecord", true);
            dos.writeInt(currentIndex);
            byte[] bs = baos.toByteArray();
            try {
                if (this.recordStore.getNumRecords() == 5) {
                    this.recordStore.addRecord(bs, 0, bs.length);
                } else {
                    this.recordStore.setRecord(6, bs, 0, bs.length);
                }
            } catch (Exception e) {
                baos.reset();
                dos.flush();
            }
            try {
                baos.close();
                dos.close();
                this.recordStore.closeRecordStore();
            } catch (Exception e2) {
            }
        } catch (Exception e3) {
            try {
                baos.close();
                dos.close();
                this.recordStore.closeRecordStore();
            } catch (Exception e5) {
            }
        } catch (Throwable th) {
            try {
                baos.close();
                dos.close();
                this.recordStore.closeRecordStore();
            } catch (Exception e4) {
            }
            throw th;
        }
    }

    /**
     * Reads currentIndex from record 6, then the score entries from record 4 down to record 1. All
     * reads use one 100-byte buffer, and the stream is rewound after each record.
     */
    public final void loadScores() {
        try {
            this.recordStore = RecordStore.openRecordStore("GERecord", false);
            this.recordStore.closeRecordStore();
        } catch (Exception e) {
        }
        // A record longer than 100 bytes cannot fit in this buffer.
        byte[] bs = new byte[100];
        ByteArrayInputStream bais = new ByteArrayInputStream(bs);
        DataInputStream dis = new DataInputStream(bais);
        try {
            this.recordStore = RecordStore.openRecordStore("GERecord", false);
            if (this.recordStore.getNumRecords() > 0) {
                this.recordStore.getRecord(6, bs, 0);
                currentIndex = dis.readInt();
                // Rewinding brings the stream back to the start of the buffer, so the next readInt
                // sees the first bytes of the next record.
                bais.reset();
                for (int i = scores.length - 1; i >= 0; i--) {
                    this.recordStore.getRecord(i + 1, bs, 0);
                    scores[i] = dis.readInt();
                    // The name length is the record size minus the 4-byte score: a 9-byte record
                    // yields a 5-byte name.
                    names[i] = new byte[this.recordStore.getRecordSize(i + 1) - 4];
                    dis.read(names[i]);
                    bais.reset();
                }
            }
            try {
                bais.close();
                dis.close();
                this.recordStore.closeRecordStore();
            } catch (Exception e2) {
            }
        } catch (Exception e3) {
            try {
                bais.close();
                dis.close();
                this.recordStore.closeRecordStore();
            } catch (Exception e5) {
            }
        } catch (Throwable th) {
            try {
                bais.close();
                dis.close();
                this.recordStore.closeRecordStore();
            } catch (Exception e4) {
                return;
            }
            throw th;
        }
    }

    /**
     * Sorts by exchange into descending order, swapping names along with scores. For
     * {100,700,400,300}, the i=0 pass gives 700,100,400,300, the i=1 pass gives 700,400,100,300,
     * and the i=2 pass gives 700,400,300,100.
     */
    private static void sortScores() {
        for (int i = 0; i < 4; i++) {
            for (int j = i; j < 4; j++) {
                if (scores[j] > scores[i]) {
                    int temp = scores[i];
                    scores[i] = scores[j];
                    scores[j] = temp;
                    byte[] tempName = names[i];
                    names[i] = names[j];
                    names[j] = tempName;
                }
            }
        }
    }

    /**
     * Writes level and the five slots as one 24-byte record: it is added when the store has
     * exactly four records and overwritten at ID 5 otherwise.
     */
    private void saveLevel() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            this.recordStore = RecordStore.openRecordStore("GERecord", false);
            dos.writeInt(this.level);
            int i = 0;
            while (i < this.slots.length) {
                dos.writeInt(this.slots[i]);
                i++;
            }
            byte[] bs = baos.toByteArray();
            if (this.recordStore.getNumRecords() == 4) {
                this.recordStore.addRecord(bs, 0, bs.length);
            } else {
                this.recordStore.setRecord(5, bs, 0, bs.length);
            }
            baos.reset();
            dos.flush();
            try {
                baos.close();
                dos.close();
                this.recordStore.closeRecordStore();
            } catch (Exception e) {
            }
        } catch (Exception e2) {
            try {
                baos.close();
                dos.close();
                this.recordStore.closeRecordStore();
            } catch (Exception e4) {
            }
        } catch (Throwable th) {
            try {
                baos.close();
                dos.close();
                this.recordStore.closeRecordStore();
            } catch (Exception e3) {
            }
            throw th;
        }
    }

    /**
     * Reads level and then five slot ints from record 5, the same layout that saveLevel writes.
     */
    private void loadLevel() {
        byte[] bs = new byte[100];
        ByteArrayInputStream bais = new ByteArrayInputStream(bs);
        DataInputStream dis = new DataInputStream(bais);
        try {
            this.recordStore = RecordStore.openRecordStore("GERecord", false);
            if (this.recordStore.getNumRecords() > 0) {
                this.recordStore.getRecord(5, bs, 0);
                this.level = dis.readInt();
                int i = 0;
                while (i < this.slots.length) {
                    this.slots[i] = dis.readInt();
                    i++;
                }
                bais.reset();
            }
            try {
                bais.close();
                dis.close();
                this.recordStore.closeRecordStore();
            } catch (Exception e) {
            }
        } catch (Exception e2) {
            // This is the only failure path in the class that prints anything.
            System.out.println("record" + e2);
            try {
                bais.close();
                dis.close();
                this.recordStore.closeRecordStore();
            } catch (Exception e4) {
            }
        } catch (Throwable th) {
            try {
                bais.close();
                dis.close();
                this.recordStore.closeRecordStore();
            } catch (Exception e3) {
                return;
            }
            throw th;
        }
    }

    /**
     * Takes the level from LandSelectScreen.landIndex, fills in the default for an unset slot, and
     * saves record 5.
     */
    public final void selectLevel() {
        this.level = LandSelectScreen.landIndex;
        // Slot index is level - 1, so landIndex must be 1 to 5; a zero slot counts as unset and
        // gets the default.
        if (this.slots[this.level - 1] == 0) {
            this.slots[this.level - 1] = DefaultValues.defaultSlot;
        }
        saveLevel();
    }

    /**
     * Publishes this instance's level as LandSelectScreen.unlockedLevel.
     */
    public final void pushLevel() {
        LandSelectScreen.unlockedLevel = this.level;
    }

    /**
     * Zeroes the slots from the current level onward: a currentLevel of 3 clears indexes 2, 3 and
     * 4. It then saves record 5. The cleared slots take the default again when selectLevel picks
     * their level.
     */
    public final void resetSlots() {
        for (int i = GameScreen.currentLevel - 1; i < 5; i++) {
            this.slots[i] = 0;
        }
        saveLevel();
    }
}
