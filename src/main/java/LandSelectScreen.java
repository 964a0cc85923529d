/*
 * Shows the land picker: one of five land models spins while the player steps through lands, and a
 * launch fills a progress bar and then hands control to the game screen kept in slot 2 of
 * ScreenManager.screens. Key presses change landIndex and the launch flags, update() advances the
 * launch each tick, and render() and renderOverlay() draw whatever those flags select. For land 1
 * the launch plays a camera tween over a base model, a cloud model and the shared Sonic model
 * before switching; the other lands switch as soon as the bar is full. MenuScreen calls reset()
 * each time it opens this screen, and reset() restores the camera, the bar and the models'
 * placement.
 */
import javax.microedition.lcdui.Image;

public final class LandSelectScreen extends BaseScreen {
    
    /**
     * Stays null if the image fails to load, because the exception is swallowed.
     */
    private Image lockImage;
    private Model3D landModel;

    /**
     * Selected land, kept in 1 to 5 by the key handling; landLabelIds is read at landIndex - 1.
     */
    public static byte landIndex = 1;
    /**
     * Title sprite ids, one per land in landIndex order.
     */
    public static byte[] landLabelIds = {16, 17, 18, 19, 20};
    public static boolean launching;
    static Model3D baseModel;
    private static Model3D cloudModel;
    /**
     * Set once a land-1 launch has filled the bar; while it is true, render() draws the launch
     * scene instead of the spinning land.
     */
    public static boolean cameraMoving;
    /**
     * Keeps the camera tween from being loaded again on later updates of the same launch; the
     * hand-off clears it.
     */
    private boolean finished;

    /**
     * Lands numbered above this show a lock and cannot be launched.
     */
    public static int unlockedLevel = 1;
    /**
     * Frame counter for the Sonic model's lift-off ramp, running from 0 to 10.
     */
    public static byte progress = 0;
    /**
     * Width in pixels of the launch bar fill; it starts at 5 and grows by 10 on each update while
     * launching.
     */
    public static int scrollPos = 5;
 
    public LandSelectScreen() {
        
        try {
            lockImage = Image.createImage("/Images/7s_Lock.png");
        } catch (Exception e) {
        }
        
	new Sprites();
        landModel = new Model3D();
        
        setupLand();
        
        baseModel = new Model3D("/7s_Base.m3g", 0);
        baseModel.init();
        // The cloud is placed once here; reset() repositions only baseModel, so this placement
        // holds for the screen's lifetime.
        cloudModel = new Model3D("/Land/7s_Cloud.m3g", 0);
        cloudModel.scale(5, 5, 5);
        cloudModel.rotate(90, 1, 0, 0);
        cloudModel.translate(0, 5, -45);
        Assets.sound.play();
        background.setColor(0x607b8b);
            
    }

    public final void render() {
        // releaseTarget sits in finally, so the 3D target is released even when drawing throws.
        try {
            graphics3D.bindTarget(graphics);
            graphics3D.clear(background);

            // The land is drawn only outside the launch camera sequence and once its model has
            // loaded; otherwise, for land 1, the launch scene is drawn.
            if (!cameraMoving && landModel != null && landModel.root != null) {
                
                //render world
	            landModel.update();
                
            } else if (landIndex == 1) {

                // launch button pressed
                cameraTween.step();
                
                baseModel.update();
                cloudModel.update();

                // The first ten frames ramp the model: progress 0 to 9 give setProgress 0, 10,
                // ..., 90. After that the model travels by scrollStep each frame.
                if (progress < 10) {
                    GameScreen.sonicModel.setProgress(progress++ * 10);
                } else {
                    GameScreen.sonicModel.distance += scrollStep;
	            GameScreen.sonicModel.draw();
                }

                // Distance wraps back to 100 once it passes 400, so the model keeps looping.
                if (GameScreen.sonicModel.distance > 400) GameScreen.sonicModel.distance = 100;
            }
            

        } catch (Exception e) {
            System.out.println("loading & render");
        } finally {
            graphics3D.releaseTarget();
        }
    }

    public final void renderOverlay() {
        
        if (cameraMoving) {

            // Sprite 38 is overlaid while the land-1 camera mode is below 6.
            if (landIndex == 1 && Camera.cameraMode < 6) {
                Sprites.drawSpriteOverlay(38, 40, 10);
            }
        }

        // The land name, lock and bar show only while cameraMode is 0 or less; reset() sets it to
        // 0.
        if (Camera.cameraMode <= 0) {
        
            graphics.setColor(0x4e4e4e); //dark gray
            drawHeader();

            // draw land label
            Sprites.drawSprite(landLabelIds[landIndex-1], 
                    (width >> 1) - (Sprites.spriteWidth(landLabelIds[landIndex-1])>>1), 3 * height>>5);

            // A locked land gets the lock icon instead of the launch bar.
            if (landIndex > unlockedLevel) {
                graphics.drawImage(lockImage, (width >> 1) - 10, (height >> 1), 0);
            } else if (launching) {
                // draw base for launch progress
	        Sprites.drawSprite(21, 4, height - 40);
                // The outline spans the full width and the fill grows with scrollPos, so the bar
                // looks full once scrollPos reaches width.
                graphics.drawRect(0, height - 20, width, 10);
                graphics.setColor(0x00ccff);
                graphics.fillRect(0, height - 18, scrollPos, 8);
            }

            // Arrows are hidden during a launch, when the land keys are ignored.
            if (!launching) MenuScreen.drawArrows();

        }

        drawFooter();
        Sprites.drawSprite(rightLabel, width - Sprites.spriteWidth(rightLabel), height - 14);
    }

    public final void update() {
        
        if (launching) {

            // With width 240 the fill goes 5, 15, 25, ... and reaches 245 on the 24th update.
            scrollPos += 10;

            // The game screen is built on the first launch, after Assets.load(), and is then kept
            // in slot 2.
            if (ScreenManager.screens[2] == null) {
                Assets.load();
                ScreenManager.screens[2] = new GameScreen();
            }
            
            if (landIndex == 1) {
                
                // Runs once per launch, because finished stays true until the hand-off clears it.
                if (scrollPos >= width && !finished) {
                    // If cameraMode is already 6, the tween is not reloaded.
                    if (Camera.cameraMode != 6) {
                        cameraTween.load("/Camera.m3g");
                        Camera.cameraMode = 1;
                    }
                    cameraMoving = true;
                    finished = true;
                }
                
                if (cameraMoving) {

                    // While cameraMode is below 6 the tween plays and the right label is cleared
                    // to 0. From 6 on, the launch hands off: selectedLand is set again, the game
                    // screen starts, the flags clear and ScreenManager switches to slot 2.
                    if (Camera.cameraMode < 6 && landIndex == 1) {

                        cameraTween.play();
                        rightLabel = 0;

                    } else {

			GameScreen.selectedLand = landIndex;
                        cameraMoving = false;
                        ((GameScreen)ScreenManager.screens[2]).start();
                        finished = false;
                        launching = false;
                        ScreenManager.current = 2;

                    }

                }
                
            } else {
                
                // run across the screen
                if (scrollPos >= width) {
                    // Other lands skip the camera sequence and hand off as soon as the bar is
                    // full.
                    cameraMoving = false;
                    finished = false;
                    launching = false;
                    ((GameScreen)ScreenManager.screens[2]).start();
                    ScreenManager.current = 2;
                }
            }
            
            // While the bar is still short of width, the game screen is reset and started again on
            // every update.
            if (scrollPos < width) {
                ScreenManager.screens[2].reset();
                ((GameScreen)ScreenManager.screens[2]).start();
            }
            
        } else {

            // PRE LAUNCH
            // spin model
            landModel.rotate(1.0f, 0.0f, 1.0f, 0.0f);
        }
    }

    public final void handleKey(int keyCode) {

        switch (keyCode) {

            // These codes skip ahead in the launch camera: tween time jumps to 5500 and cameraMode
            // to 5.
            case -22:
            case -7:
            if (cameraMoving) {
                cameraTween.time = 5500;
                Camera.cameraMode = 5;
            }
            break;

            // 53 is the MIDP number-5 key code. A launch starts only for an unlocked land, and
            // only when launching is not already set.
            case -5:
            case 53:
            // launch!
            if (!launching && landIndex <= unlockedLevel) {
                launching = true;
                TextMeasure.messageId = 38;
                GameScreen.selectedLand = landIndex;
            }
            break;

            // 54 and 52 are the MIDP 6 and 4 key codes; they step landIndex with wrap-around (5 to
            // 1 and 1 to 5) and reload the land.
            case -4:
            case 54:
            // next level
            if (!launching) {
                landIndex++;
                if (landIndex > 5) {
                    landIndex = 1;
                }
                setupLand();
            }
            // menuIndex 8 or 7 picks the label that MenuScreen.drawArrows shows here: sprite 53
            // for a locked land, 33 otherwise. It is set even during a launch.
            MenuScreen.menuIndex = (byte) (landIndex > unlockedLevel ? 8 : 7);
            break;

            case -3:
            case 52:
            // prev level
            if (!launching) {
                landIndex--;
                if (landIndex < 1) {
                    landIndex = 5;
                }
                setupLand();
            }
            MenuScreen.menuIndex = (byte) (landIndex > unlockedLevel ? 8 : 7);
            break;
        }
    }

    public final void keyReleased(int keyCode) {
    }

    /**
     * Loads, sizes and places the model for landIndex and sets the clear colour; values outside 1
     * to 5 change nothing. Lands 1 to 3 call prepare() and land 4 calls prepareOverlay(). Land 5
     * calls neither and is the only land tilted, by 65 about the x axis.
     */
    private void setupLand() {
        
        switch (landIndex) {
            case 1:
                landModel.load("/Land/7s_Build1.m3g", 1);
                landModel.prepare();
                landModel.resetTransform();
                landModel.scaleTo(0.08f, 0.08f, 0.08f);
                landModel.translate(0, 6.2f, -0.5f);
                background.setColor(0x607b8b);
                break;
            case 2:
                landModel.load("/Land/7s_Hill1.m3g", 1);
                landModel.prepare();
                landModel.resetTransform();
                landModel.scaleTo(0.04f, 0.06f, 0.09f);
                landModel.translate(0, 6.2f, -0.5f);
                background.setColor(0xc5713b);
                break;
            case 3:
                landModel.load("/Land/7s_Island1.m3g", 1);
                landModel.prepare();
                landModel.resetTransform();
                landModel.scaleTo(0.55f, 0.5f, 0.28f);
                landModel.translate(0, 6.f, -0.5f);
                background.setColor(0x185898);
                break;
            case 4:
                landModel.load("/Land/7s_Hill2.m3g", 2);
                landModel.prepareOverlay();
                landModel.resetTransform();
                landModel.scaleTo(0.04f, 0.06f, 0.09f);
                landModel.translate(0, 6.2f, -0.5f);
                background.setColor(0xc4ccdb);
                break;
            case 5:
                landModel.load("/Land/7s_Ground.m3g", 0);
                landModel.resetTransform();
                landModel.scaleTo(0.82f, 0.82f, 0.82f);
                landModel.translate(0, 6.f, -1.4f);
                landModel.rotate(65, 1, 0, 0);
                background.setColor(0xc4ccdb);
                break;
        }
    }

    public final void reset() {

        // The shared Sonic model is rebased, lowered and shrunk for the launch scene.
        GameScreen.sonicModel.resetBase();
        GameScreen.sonicModel.translate(0, -2.5f, 0);
        GameScreen.sonicModel.scaleTo(0.3f, 0.3f, 0.3f);

        launching = false;
        finished = false;
        setupLand();
        
        // reset camera
        Camera.setPerspective(57, 0.1f, 60);
        Camera.setPosition(0.0f, 7.0f, 1.55f);
        Camera.setTrack(5, 0.967f);
        Camera.setTrack(6, 0.257f);
        Camera.setTrack(9, -0.257f);
        Camera.setTrack(10, 0.967f);
        Camera.applyCamera();
        // Rewinding the tween and setting cameraMode to 0 lets renderOverlay show the land name
        // and bar again.
        cameraTween.time = 0;
        Camera.cameraMode = 0;
        baseModel.distance = 0;

        // reset cursor
        cursorX = height >> 1;
        cursorY = height >> 1;
        active = true;
        // progress and scrollPos restart the lift-off ramp and the bar from their starting values.
        progress = 0;
        scrollPos = 5;
        // baseModel is reset and then moved 8 units along -z for the next launch.
        baseModel.resetTransform();
        baseModel.translate(0, 0, -8.0f);
        // Label 69 is restored because update() sets the right label to 0 during the camera
        // sequence.
        rightLabel = 69;
    }

    public final void releaseImages() {
    }
    
}
