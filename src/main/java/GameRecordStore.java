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
     * Kept paired by index with names and in descending order once sorted; records 1-4 mirror
     * these four entries.
     */
    public static int[] scores = {700, 400, 300, 100};
    public static byte[][] names = {{45, 33, 46, 42, 53}, {50, 33, 40, 53, 44}, {35, 44, 33, 50, 43}, {51, 40, 41, 54, 33}};
    private RecordStore recordStore = null;
    public static int currentIndex = -1;
    private int level = 1;
    public int[] slots = new int[5];

    public GameRecordStore() {
        try {
            this.recordStore = RecordStore.openRecordStore("GERecord", true);
            // An empty store gets the defaults written; any exception, including a missing record,
            // is swallowed and leaves the in-memory values as they are.
            if (this.recordStore.getNumRecords() == 0) {
                saveScores();
                saveLevel();
                saveIndex();
            } else {
                loadScores();
                loadLevel();
            }
            this.recordStore.closeRecordStore();
        } catch (Exception e) {
        }
    }

    /**
     * Writes each score as a 4-byte int followed by its raw name bytes, so the record length gives
     * the name length back on load.
     */
    public final void saveScores() {
        ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
        DataOutputStream daos2 = new DataOutputStream(baos2);
        try {
            this.recordStore = RecordStore.openRecordStore("GERecord", false);
            byte[] bs = null;
            // Sorting first makes record 1 always hold the highest score.
            sortScores();
            // With no records yet, addRecord hands out IDs 1 to 4 in loop order, matching the
            // setRecord IDs used later.
            if (this.recordStore.getNumRecords() == 0) {
                for (int i = 0; i <= 3; i++) {
                    daos2.writeInt(scores[i]);
                    daos2.write(names[i]);
                    bs = baos2.toByteArray();
                    this.recordStore.addRecord(bs, 0, bs.length);
                    // Clearing the buffer keeps one entry per record; without it each record would
                    // also carry all earlier entries.
                    baos2.reset();
                    daos2.flush();
                }
            } else {
                for (int i2 = 0; i2 <= 3; i2++) {
                    daos2.writeInt(scores[i2]);
                    daos2.write(names[i2]);
                    bs = baos2.toByteArray();
                    this.recordStore.setRecord(i2 + 1, bs, 0, bs.length);
                    baos2.reset();
                    daos2.flush();
                }
            }
            try {
                baos2.close();
                daos2.close();
                this.recordStore.closeRecordStore();
            } catch (Exception e) {
            }
        } catch (Exception e2) {
            try {
                baos2.close();
                daos2.close();
                this.recordStore.closeRecordStore();
            } catch (Exception e4) {
            }
        } catch (Throwable th) {
            try {
                baos2.close();
                daos2.close();
                this.recordStore.closeRecordStore();
            } catch (Exception e3) {
            }
            throw th;
        }
    }

    public final void saveIndex() {
        ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
        DataOutputStream daos2 = new DataOutputStream(baos2);
        try {
            this.recordStore = RecordStore.openRecordStore("GERecord", true);
            daos2.writeInt(currentIndex);
            byte[] bs = baos2.toByteArray();
            try {
                // Exactly five records means record 6 does not exist yet, so adding it creates ID
                // 6.
                if (this.recordStore.getNumRecords() == 5) {
                    this.recordStore.addRecord(bs, 0, bs.length);
                } else {
                    this.recordStore.setRecord(6, bs, 0, bs.length);
                }
            } catch (Exception e) {
                baos2.reset();
                daos2.flush();
            }
            try {
                baos2.close();
                daos2.close();
                this.recordStore.closeRecordStore();
            } catch (Exception e2) {
            }
        } catch (Exception e3) {
            try {
                baos2.close();
                daos2.close();
                this.recordStore.closeRecordStore();
            } catch (Exception e5) {
            }
        } catch (Throwable th) {
            try {
                baos2.close();
                daos2.close();
                this.recordStore.closeRecordStore();
            } catch (Exception e4) {
            }
            throw th;
        }
    }

    /**
     * Record 6 is read before the scores because it must exist; if it is missing the exception
     * stops all score loading.
     */
    public final void loadScores() {
        try {
            this.recordStore = RecordStore.openRecordStore("GERecord", false);
            this.recordStore.closeRecordStore();
        } catch (Exception e) {
        }
        // Every record read into this buffer must fit in 100 bytes, so a name can be at most 96
        // bytes.
        byte[] bs = new byte[100];
        ByteArrayInputStream bais2 = new ByteArrayInputStream(bs);
        DataInputStream dais2 = new DataInputStream(bais2);
        try {
            this.recordStore = RecordStore.openRecordStore("GERecord", false);
            if (this.recordStore.getNumRecords() > 0) {
                this.recordStore.getRecord(6, bs, 0);
                currentIndex = dais2.readInt();
                // Returns the stream to position 0, so the next getRecord is read from the start
                // of the buffer.
                bais2.reset();
                for (int i2 = scores.length - 1; i2 >= 0; i2--) {
                    this.recordStore.getRecord(i2 + 1, bs, 0);
                    scores[i2] = dais2.readInt();
                    // Name length is the record size minus the 4-byte score, e.g. a 9-byte record
                    // gives a 5-byte name.
                    names[i2] = new byte[(this.recordStore.getRecordSize(i2 + 1) - 4)];
                    dais2.read(names[i2]);
                    bais2.reset();
                }
            }
            try {
                bais2.close();
                dais2.close();
                this.recordStore.closeRecordStore();
            } catch (Exception e2) {
            }
        } catch (Exception e3) {
            try {
                bais2.close();
                dais2.close();
                this.recordStore.closeRecordStore();
            } catch (Exception e5) {
            }
        } catch (Throwable th) {
            try {
                bais2.close();
                dais2.close();
                this.recordStore.closeRecordStore();
            } catch (Exception e4) {
                return;
            }
            throw th;
        }
    }

    /**
     * Sorts in descending order and swaps names with scores to keep the pairs; equal scores keep
     * their order because only a strictly greater score swaps.
     */
    private static void sortScores() {
        for (int i = 0; i < 4; i++) {
            for (int j = i; j < 4; j++) {
                if (scores[j] > scores[i]) {
                    int temp = scores[i];
                    scores[i] = scores[j];
                    scores[j] = temp;
                    byte[] temps = names[i];
                    names[i] = names[j];
                    names[j] = temps;
                }
            }
        }
    }

    private void saveLevel() {
        ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
        DataOutputStream dos2 = new DataOutputStream(baos2);
        try {
            this.recordStore = RecordStore.openRecordStore("GERecord", false);
            // Record 5 holds the level followed by five slot ints, 4 + 5 * 4 = 24 bytes.
            dos2.writeInt(this.level);
            int i = 0;
            while (i < this.slots.length) {
                dos2.writeInt(this.slots[i]);
                i++;
            }
            byte[] bs = baos2.toByteArray();
            // Four records means only the score records exist, so this add creates ID 5.
            if (this.recordStore.getNumRecords() == 4) {
                this.recordStore.addRecord(bs, 0, bs.length);
            } else {
                this.recordStore.setRecord(5, bs, 0, bs.length);
            }
            baos2.reset();
            dos2.flush();
            try {
                baos2.close();
                dos2.close();
                this.recordStore.closeRecordStore();
            } catch (Exception e) {
            }
        } catch (Exception e2) {
            try {
                baos2.close();
                dos2.close();
                this.recordStore.closeRecordStore();
            } catch (Exception e4) {
            }
        } catch (Throwable th) {
            try {
                baos2.close();
                dos2.close();
                this.recordStore.closeRecordStore();
            } catch (Exception e3) {
            }
            throw th;
        }
    }

    private void loadLevel() {
        byte[] bs = new byte[100];
        ByteArrayInputStream bais2 = new ByteArrayInputStream(bs);
        DataInputStream dis2 = new DataInputStream(bais2);
        try {
            this.recordStore = RecordStore.openRecordStore("GERecord", false);
            if (this.recordStore.getNumRecords() > 0) {
                this.recordStore.getRecord(5, bs, 0);
                this.level = dis2.readInt();
                int i2 = 0;
                while (i2 < this.slots.length) {
                    this.slots[i2] = dis2.readInt();
                    i2++;
                }
                bais2.reset();
            }
            try {
                bais2.close();
                dis2.close();
                this.recordStore.closeRecordStore();
            } catch (Exception e) {
            }
        } catch (Exception e2) {
            System.out.println(new StringBuffer().append("record").append(e2).toString());
            try {
                bais2.close();
                dis2.close();
                this.recordStore.closeRecordStore();
            } catch (Exception e4) {
            }
        } catch (Throwable th) {
            try {
                bais2.close();
                dis2.close();
                this.recordStore.closeRecordStore();
            } catch (Exception e3) {
                return;
            }
            throw th;
        }
    }

    public final void selectLevel() {
        this.level = LandSelectScreen.landIndex;
        // Slot index is level - 1, so landIndex must be 1 to 5; a zero slot counts as unset and
        // gets the default.
        if (this.slots[this.level - 1] == 0) {
            this.slots[this.level - 1] = DefaultValues.defaultSlot;
        }
        saveLevel();
    }

    public final void pushLevel() {
        LandSelectScreen.unlockedLevel = this.level;
    }

    public final void resetSlots() {
        // Clears the slots from currentLevel's own index to the end, so currentLevel must be 1 to
        // 5.
        for (int i = GameScreen.currentLevel - 1; i < 5; i++) {
            this.slots[i] = 0;
        }
        saveLevel();
    }
}
