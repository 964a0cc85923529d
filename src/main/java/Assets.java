/**
 * What the game loads. Built by GreatElude at start: the music and its setting, the stored records
 * with the level they unlock, and the sprite set. load() adds the land models that the game screen
 * draws; unload() drops them.
 */
public final class Assets {

    /**
     * Once the constructor has run, this is the same SoundOptions object as prefs: one name is
     * used for the music, the other for the stored setting.
     */
    public static SoundOptions sound = null;
    public static SoundOptions prefs = null;
    public static GameRecordStore records = null;
    /**
     * Land models by land number - 1, loaded by load().
     */
    public static Model3D[] lands = null;

    public Assets() {
        prefs = new SoundOptions();
        sound = prefs;
        records = new GameRecordStore();
        records.pushLevel();
        // Built after records, because the Sprites constructor picks its sheet from
        // GameRecordStore.currentIndex.
        new Sprites();
    }

    /**
     * Each call loads all five models again; mode 0 makes each one drawn as loaded.
     */
    public static void load() {
        lands = new Model3D[] {
            new Model3D("/Land/7s_Build1.m3g", 0),
            new Model3D("/Land/7s_Hill1.m3g", 0),
            new Model3D("/Land/7s_Island1.m3g", 0),
            new Model3D("/Land/7s_Hill2.m3g", 0),
            new Model3D("/Land/7s_Ground.m3g", 0)};
    }

    public static void unload() {
        lands = null;
    }
}
