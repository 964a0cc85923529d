/**
 * The flight over the selected land: the land's model, loaded by Assets.load, and the plane flying
 * on. Back (right soft key) returns to the main menu.
 */
public final class GameScreen extends BaseScreen {

    /**
     * The plane, shared by all screens; MenuScreen creates it.
     */
    public static Model3D sonicModel = null;
    public static int selectedLand = 1;
    /**
     * The land being played, 1 to 5.
     */
    public static int currentLevel = 1;
    private Model3D land = null;

    /**
     * Starts the flight over selectedLand.
     */
    public final void start() {
        currentLevel = selectedLand;
        // Indexes the array that Assets.load fills, so load must have run and selectedLand must be
        // 1 to 5.
        land = Assets.lands[selectedLand - 1];
        active = true;
    }

    public final void reset() {
        sonicModel.distance = 0;
        rightLabel = 35;
    }

    public final void update() {
        // With scrollStep 2 the plane moves 0.02 units further each tick, because draw divides
        // distance by 100.
        sonicModel.distance += scrollStep;
    }

    public final void render() {
        try {
            graphics3D.bindTarget(graphics);
            graphics3D.clear(background);
            land.update();
            sonicModel.draw();
        } catch (Exception e) {
            System.out.println("game screen " + e);
        } finally {
            // releaseTarget runs even when drawing throws, so the next frame can bind graphics
            // again.
            graphics3D.releaseTarget();
        }
    }

    public final void renderOverlay() {
        graphics.setColor(0x4e4e4e); //dark gray
        drawHeader();
        int label = LandSelectScreen.landLabelIds[currentLevel - 1];
        // Centred across and 3/32 of the height down, e.g. 30 pixels down on a 320-pixel screen.
        Sprites.drawSprite(label, (width >> 1) - (Sprites.spriteWidth(label) >> 1), 3 * height >> 5);
        drawFooter();
        // Right-aligned, below the footer bar.
        Sprites.drawSprite(rightLabel, width - Sprites.spriteWidth(rightLabel), height - 14);
    }

    public final void handleKey(int keyCode) {
        switch (keyCode) {
            case -22:
            case -7: //back to the main menu
                active = false;
                // The menu is reset before it becomes current, so the next tick shows it fresh.
                // This runs inside ScreenManager's lock, so no tick sees the switch half done.
                ScreenManager.screens[0].reset();
                ScreenManager.current = 0;
                break;
        }
    }

    public final void keyReleased(int keyCode) {
    }

    public final void releaseImages() {
        land = null;
    }
}
