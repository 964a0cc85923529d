/*
 * Runs the main menu in two modes. In intro mode the left and right keys cycle menuIndex through
 * entries 0 to 6 over a spinning Sonic model, and the start key switches to active mode, which
 * hides the model and shows the page for that entry. The pages are the sound and vibration
 * toggles, paged option text, a single text page, the high score table, a level list and an exit
 * prompt; entry 0 instead opens LandSelectScreen at once. handleKey changes the mode flags and
 * indices, and render() and renderOverlay() draw from them each frame. The static menuIndex and
 * drawArrows() are shared with LandSelectScreen, which sets menuIndex to 7 or 8 to pick its own
 * bottom label.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class MenuScreen extends BaseScreen {

    /**
     * Title strip; both halves of the title are cut from it in renderOverlay.
     */
    private static Image titleImage;
    private static Image arrowImage = null;
    /**
     * Bottom-label sprite ids indexed by menuIndex: 0 to 6 for menu entries, 7 and 8 for
     * LandSelectScreen.
     */
    private static final int[] menuLabelIds = {27, 28, 29, 30, 31, 80, 34, 33, 53};
    /**
     * Must stay within 0 to 8, since drawArrows indexes menuLabelIds with it.
     */
    public static byte menuIndex = 0;
    private Model3D sonicModel;
    /**
     * X of the highlight box on the sound row. The left choice's x means on; the right choice's x
     * means off.
     */
    private int soundToggleX;
    /**
     * Same for vibration. It starts at the right-hand (off) position, matching vibrateEnabled's
     * false default.
     */
    private int vibrationToggleX;
    /**
     * Countdown that drives the arrow animation, cycling from 14 down to 0.
     */
    private static int arrowPhase = 1;
    /**
     * False while the sound row is being edited, true for the vibration row.
     */
    private boolean vibrationRow;
    /**
     * When true, the bottom shows drawArrows(); when false, drawFooter().
     */
    private boolean showHud = true;
    /**
     * True while browsing entries; false once an entry's page is open.
     */
    private boolean intro = true;
    /**
     * Page shown for entry 2, from 0 up to maxOption.
     */
    private byte optionIndex = 0;
    /**
     * Highlighted row of the level list, 0 to 5, wrapping at both ends.
     */
    private int levelIndex;
    /**
     * Last page of entry 2: 3 on screens narrower than 240 pixels, where sprite 81 gets a page of
     * its own, otherwise 2.
     */
    private int maxOption;

    public MenuScreen() {

        // Creates the Sonic model shared through GameScreen.sonicModel; the local alias is what
        // update() spins.
        GameScreen.sonicModel = new Model3D("/Planes/7s_Sonic.m3g", 0);
        sonicModel = GameScreen.sonicModel;
        sonicModel.scale(0.05f, 0.05f, 0.05f);
        sonicModel.translate(0.0f, 5.6f, 0.0f);

        // reset camera
        Camera.setPerspective(57, 0.1f, 60);
        Camera.setPosition(0.0f, 6.0f, 0.9f);
        Camera.setTrack(5, 0.967f);
        Camera.setTrack(6, 0.257f);
        Camera.setTrack(9, -0.257f);
        Camera.setTrack(10, 0.967f);
        Camera.applyCamera();

        if (width < 240) {
            //config screen has one more option
            maxOption = 3;
        } else {
            maxOption = 2;
        }

        // If either image fails to load, the error is printed and that image stays null.
        try {
            background.setColor(0x185898);
            titleImage = Image.createImage("/Images/7s_Title.png");
            arrowImage = Image.createImage("/Images/7s_Arrows.png");
        } catch (Exception e) {
            System.out.println("menuScr...." + e);
        }
        
        // 69 is the label both soft keys use in intro mode.
        leftLabel = 69;
        rightLabel = 69;

        cursorX = (height >> 3) + 26;
        cursorY = height - 24;

        // The sound highlight starts on the choice that matches SoundOptions.soundOn.
        if (!SoundOptions.soundOn) {
            soundToggleX = (width >> 1) + (width >> 4);
        } else {
            soundToggleX = (width >> 1) - (width >> 4) - Sprites.spriteWidth(25);
        }

        vibrationToggleX = (width >> 1) + (width >> 4);
        GameScreen.sonicModel.spin();
    }

    /**
     * Returns to intro browsing at entry 0, with the model, camera, labels and sound highlight
     * restored; preferences are saved only when sound is on.
     */
    public final void reset() {
        
        // back to browsing from entry 0
        menuIndex = 0;
        intro = true;
        showHud = true;
        // With active false, render() draws the spinning model again.
        active = false;
        background.setColor(0x185898);
        GameScreen.sonicModel.resetBase();
        sonicModel.scale(0.05f, 0.05f, 0.05f);
        sonicModel.translate(0.0f, 5.6f, 0.0f);
        
        // resetCamera() runs first, then the same fixed values as in the constructor are set and
        // applied.
        Camera.resetCamera();
        Camera.setPerspective(57, 0.1f, 60);
        Camera.setPosition(0.0f, 6.0f, 0.9f);
        Camera.setTrack(5, 0.967f);
        Camera.setTrack(6, 0.257f);
        Camera.setTrack(9, -0.257f);
        Camera.setTrack(10, 0.967f);
        Camera.applyCamera();
        
        leftLabel = 69;
        rightLabel = 69;

        if (!SoundOptions.soundOn) {
            soundToggleX = (width >> 1) + (width >> 4);
        } else {
            soundToggleX = (width >> 1) - (width >> 4) - Sprites.spriteWidth(25);
            Assets.prefs.save();
        }
        
        GameScreen.sonicModel.spin();
    }

    public final void update() {
        // Turns the model each tick with angle -1, where LandSelectScreen turns its land model
        // with 1.
        sonicModel.rotate(-1.0f, 0.0f, 1.0f, 0.0f);
    }

    public final void render() {
        try {
            graphics3D.bindTarget(graphics);
            graphics3D.clear(background);
            // Returning here still runs the finally block, so the target is released; the model is
            // drawn only in intro mode.
            if (active) return;
            GameScreen.sonicModel.update();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("menu screen" + e);
        } finally {
            graphics3D.releaseTarget();
        }
    }

    public final void renderOverlay() {
        // Page content is drawn only in active mode; the header, bottom bar and title below are
        // drawn in both modes.
        if (active) {

            if (menuIndex == 0) {

                // Entry 0 acts once rather than drawing a page: LandSelectScreen is built on first
                // use in slot 1, set to land 1, reset and made current.
                if (ScreenManager.screens[1] == null) {
                    ScreenManager.screens[1] = new LandSelectScreen();
                }
                
                // start land select
                LandSelectScreen.landIndex = 1;
                ScreenManager.screens[1].reset();
                ScreenManager.current = 1;
                rightLabel = 69;
                // Setting menuIndex to 7 keeps this branch from repeating and gives the land
                // screen's bottom label, menuLabelIds[7] = 33.
                menuIndex = 7;
                System.gc();

            } else if (menuIndex == 1) {
                // toggles
                Sprites.drawSprite(23, (width >> 1) - (Sprites.spriteWidth(23) >> 1), (height >> 1) - 20);
                // Row labels 23 and 24 sit 20 pixels above and below mid-height. Only the row
                // being edited shows its choices 25 and 26, with the highlight box behind the
                // choice in effect.
                Sprites.drawSprite(24, (width >> 1) - (Sprites.spriteWidth(24) >> 1), (height >> 1) + 20);

                // vibrationRow picks which row is being edited: false is the first row at height/2,
                // true the second 40 px lower.
                if (!vibrationRow) {
                    graphics.setColor(0x800000); //darker bg
                    graphics.fillRoundRect(soundToggleX - 4, (height >> 1), Sprites.spriteWidth(26) + 4, 15, 5, 5);
                    graphics.setColor(0xffffff);
                    graphics.drawRoundRect(soundToggleX - 4, (height >> 1), Sprites.spriteWidth(26) + 4, 15, 5, 5);
                    Sprites.drawSprite(25, (width >> 1) - Sprites.spriteWidth(25) - (width >> 4), (height >> 1));
                    Sprites.drawSprite(26, (width >> 1) + (width >> 4), (height >> 1));
                } else {
                    graphics.setColor(0x800000); //darker bg
                    graphics.fillRoundRect(vibrationToggleX - 4, (height >> 1) + 41, Sprites.spriteWidth(26) + 4, 15, 5, 5);
                    graphics.setColor(0xffffff);
                    graphics.drawRoundRect(vibrationToggleX - 4, (height >> 1) + 41, Sprites.spriteWidth(26) + 4, 15, 5, 5);
                    Sprites.drawSprite(25, (width >> 1) - Sprites.spriteWidth(25) - (width >> 4), (height >> 1) + 40);
                    Sprites.drawSprite(26, (width >> 1) + (width >> 4), (height >> 1) + 40);
                }
                Sprites.drawSprite(35, width - 5, height - 20);
            } else if (menuIndex == 2) {
                // Each optionIndex value is one page; the up and down marks for paging are drawn
                // after the header, further down.
                switch (optionIndex) {
                    case 0:
                        Sprites.drawSpriteOverlay(39, width >> 3, height >> 2);
                        graphics.setColor(0xffffff);
                        graphics.fillTriangle((width >> 1) - 5, height - 3, (width >> 1) + 5, height - 3, (width >> 1), height - 12);
                        break;
                    case 1:
                        Sprites.drawSpriteOverlay(15, (width >> 3), (height >> 2));
                        Sprites.drawSprite(63, width >> 3, (height >> 2) + 62);
                        Sprites.drawSprite(62, width >> 3, (height >> 2) + 75);
                        Sprites.drawSprite(61, width >> 3, (height >> 2) + 88);
                        Sprites.drawSprite(60, width >> 3, (height >> 2) + 101);
                        Sprites.drawSprite(59, width >> 3, (height >> 2) + 114);
                        break;
                    case 2:

                        Sprites.drawSprite(10, width >> 4, (height >> 2) + 8);

                        Sprites.drawSprite(71, width >> 4, (height >> 2) + 23);
                        Sprites.drawSprite(72, width >> 4, (height >> 2) + 38);
                        Sprites.drawSprite(73, width >> 4, (height >> 2) + 53);
                        Sprites.drawSprite(74, width >> 4, (height >> 2) + 68);
                        Sprites.drawSprite(75, width >> 4, (height >> 2) + 83);
                        Sprites.drawSprite(76, width >> 4, (height >> 2) + 98);

                        // On narrow screens sprite 81 is left for page 3, so maxOption becomes 3;
                        // wider screens draw it here at the bottom and stop at page 2.
                        if (width < 240) {
                            maxOption = 3;
                        } else {
                            maxOption = 2;
                            Sprites.drawSprite(81, width >> 4, (height >> 2) + 113);
                        }
                        break;
                    case 3:
                        Sprites.drawSpriteOverlay(81, width >> 4, (height >> 2) + 10);
                        break;
                }
            } else if (menuIndex == 3) {
                Sprites.drawSpriteOverlay(40, width >> 3, height >> 2);
            } else if (menuIndex == 4) {
                //high score list
                graphics.setColor(0x800000); //darker bg
                // The box around the sprite-31 heading is 12 pixels wider than the sprite and
                // starts 8 pixels to its left.
                graphics.fillRoundRect((width >> 1) - (Sprites.spriteWidth(31) >> 1) - 8, (height >> 2) + 12, Sprites.spriteWidth(31) + 12, 16, 10, 10);
                graphics.setColor(0xffffff);
                graphics.drawRoundRect((width >> 1) - (Sprites.spriteWidth(31) >> 1) - 8, (height >> 2) + 12, Sprites.spriteWidth(31) + 12, 16, 10, 10);
                Sprites.drawSprite(31, (width >> 1) - (Sprites.spriteWidth(31) >> 1), (height >> 2) + 12);
                //highScore names & score
                Sprites.drawText(GameRecordStore.names[0], (width >> 1) - Sprites.spriteWidth(28), 14 * (height >> 5), GameRecordStore.names[0].length);
                Sprites.drawText(GameRecordStore.names[1], (width >> 1) - Sprites.spriteWidth(28), 17 * (height >> 5), GameRecordStore.names[1].length);
                Sprites.drawText(GameRecordStore.names[2], (width >> 1) - Sprites.spriteWidth(28), 20 * (height >> 5), GameRecordStore.names[2].length);
                Sprites.drawText(GameRecordStore.names[3], (width >> 1) - Sprites.spriteWidth(28), 23 * (height >> 5), GameRecordStore.names[3].length);

                // Four entries sit on rows 14, 17, 20 and 23 thirty-seconds of the height. With
                // height 320 that gives y 140, 170, 200 and 230, with names left of centre and
                // scores 60 pixels right of it.
                Sprites.drawScore(GameRecordStore.scores[0], (width >> 1) + 60, 14 * (height >> 5));
                Sprites.drawScore(GameRecordStore.scores[1], (width >> 1) + 60, 17 * (height >> 5));
                Sprites.drawScore(GameRecordStore.scores[2], (width >> 1) + 60, 20 * (height >> 5));
                Sprites.drawScore(GameRecordStore.scores[3], (width >> 1) + 60, 23 * (height >> 5));

            } else if (menuIndex == 5) {
                //level select
                int centerX = width >> 1;
                // Six entries of glyph codes for Sprites.drawText, one per levelIndex value.
                short[][] level = {
                    {37, 77, 70, 75, 72, 82, 71},
                    {46, 68, 67, 68, 81, 75, 64, 77, 67, 82},
                    {38, 81, 64, 77, 122, 64, 72, 82},
                    {36, 68, 84, 83, 82, 66, 71},
                    {41, 83, 64, 75, 72, 64, 77, 78, 0},
                    {37, 82, 79, 64, 131, 78, 75}};
                graphics.setColor(0x800000);
                // The highlight box is centred on the measured text, 4 pixels wider, at y
                // (levelIndex + 1) * 17 + 2 * (height / 8). With height 320 and levelIndex 2 that
                // is 51 + 80 = 131, the same y as row 2 below.
                graphics.fillRoundRect(centerX - (TextMeasure.measure(level[levelIndex], level[levelIndex].length) >> 1) - 2, (levelIndex + 1) * 17 + ((height >> 3) << 1), TextMeasure.measure(level[levelIndex], level[levelIndex].length) + 4, 16, 5, 5);
                graphics.setColor(0xffffff);
                graphics.drawRoundRect(centerX - (TextMeasure.measure(level[levelIndex], level[levelIndex].length) >> 1) - 2, (levelIndex + 1) * 17 + ((height >> 3) << 1), TextMeasure.measure(level[levelIndex], level[levelIndex].length) + 4, 16, 5, 5);
                // Rows are 17 pixels apart, starting 17 below 2 * (height / 8), and each is
                // centred on its measured width.
                Sprites.drawText(level[0], centerX - (TextMeasure.measure(level[0], level[0].length) >> 1), ((height >> 3) << 1) + 17, level[0].length);
                Sprites.drawText(level[1], centerX - (TextMeasure.measure(level[1], level[1].length) >> 1), ((height >> 3) << 1) + 34, level[1].length);
                Sprites.drawText(level[2], centerX - (TextMeasure.measure(level[2], level[2].length) >> 1), ((height >> 3) << 1) + 51, level[2].length);
                Sprites.drawText(level[3], centerX - (TextMeasure.measure(level[3], level[3].length) >> 1), ((height >> 3) << 1) + 68, level[3].length);
                Sprites.drawText(level[4], centerX - (TextMeasure.measure(level[4], level[4].length) >> 1), ((height >> 3) << 1) + 85, level[4].length);
                Sprites.drawText(level[5], centerX - (TextMeasure.measure(level[5], level[5].length) >> 1), ((height >> 3) << 1) + 102, level[5].length);
                rightLabel = 69;

            } else if (menuIndex == 6) {
                // Exit?
                if (Sprites.spriteWidth(65) > width) {
                    Sprites.drawSpriteOverlay(65, 20, (height >> 1));
                } else {
                    Sprites.drawSprite(65, (width >> 1) - (Sprites.spriteWidth(65) >> 1), (height >> 1));
                }
                // The soft-key labels change while the exit prompt shows; the back key restores
                // both to 69.
                leftLabel = 36;
                rightLabel = 37;
            }
        }

        graphics.setColor(0x4e4e4e); //dark gray
        drawHeader();

        // draw on top
        if (menuIndex == 2 && active) {
            // Paging marks for entry 2: an up mark (tip at height - 23) when an earlier page
            // exists, and a down mark (tip at height - 3) when a later one does. Page 2 shows the
            // down mark only when maxOption is 3.
            graphics.setColor(0xE9E9E9);
            switch (optionIndex) {
                case 0:
                    graphics.fillTriangle((width >> 1) - 5, height - 12, (width >> 1) + 5, height - 12, (width >> 1), height - 3);
                    break;
                case 1:
                    graphics.fillTriangle((width >> 1) - 5, height - 14, (width >> 1) + 5, height - 14, (width >> 1), height - 23);
                    graphics.fillTriangle((width >> 1) - 5, height - 12, (width >> 1) + 5, height - 12, (width >> 1), height - 3);
                    break;
                case 2:
                    graphics.fillTriangle((width >> 1) - 5, height - 14, (width >> 1) + 5, height - 14, (width >> 1), height - 23);
                    if (maxOption == 3) {
                        graphics.fillTriangle((width >> 1) - 5, height - 12, (width >> 1) + 5, height - 12, (width >> 1), height - 3);
                    }
                    break;
                case 3:
                    graphics.fillTriangle((width >> 1) - 5, height - 14, (width >> 1) + 5, height - 14, (width >> 1), height - 23);
                    break;
            }
        }
        if (!showHud) {
            drawFooter();
        } else {
            drawArrows();
        }

        // top left
        graphics.drawRegion(titleImage, 0, 0, 72, 26, Sprite.TRANS_NONE, (width >> 1) - titleImage.getWidth(), height >> 4, Graphics.TOP | Graphics.LEFT);
        // top right
        graphics.drawRegion(titleImage, 0, 27, 72, 26, Sprite.TRANS_NONE, (width >> 1) + (width >> 5), (height >> 4), Graphics.TOP | Graphics.LEFT);

        // Soft-key labels appear only in active mode; on the level list, sprite 33 is also centred
        // at the bottom.
        if (active) {
            //soft keys
            Sprites.drawSprite(this.leftLabel, 0, height - 14);
            Sprites.drawSprite(this.rightLabel, width - Sprites.spriteWidth(this.rightLabel), height - 14);
            if (menuIndex == 5) {
                Sprites.drawSprite(33, (width >> 1) - (Sprites.spriteWidth(33) >> 1), height - 16);
            }
        }
    }

    /**
     * Static so that LandSelectScreen can draw the same bottom bar. It reads menuIndex for the
     * label and advances arrowPhase on every call, so the animation speed follows how often it is
     * called.
     */
    public static void drawArrows() {

        graphics.setColor(0x800000); //darker bg
        graphics.fillRoundRect((width >> 1) - (width >> 2), height - 16, width >> 1, 30, 35, 35);
        graphics.setColor(0xffffff);
        graphics.drawRoundRect((width >> 1) - (width >> 2), height - 16, width >> 1, 30, 35, 35);
        // Requires menuIndex within 0 to 8, the range of menuLabelIds.
        Sprites.drawSprite(menuLabelIds[menuIndex], (width >> 1) - (Sprites.spriteWidth(menuLabelIds[menuIndex]) >> 1), height - 15);

        // draw animated arrows
        graphics.drawRegion(arrowImage, 0, 0, 43, 16, Sprite.TRANS_NONE, width - 43, height - 17, Graphics.TOP | Graphics.LEFT);
        graphics.drawRegion(arrowImage, 0, 0, 43, 16, Sprite.TRANS_ROT180, 0, height - 17, Graphics.TOP | Graphics.LEFT);

        // Over the full 43-pixel strip, one 14-pixel part is redrawn and mirrored on the left.
        // Phases 14 to 8 use source x 14, phases 7 to 4 use source x 29, and phases 3 to 0 use
        // source x 0, so the 15 phases split 7, 4 and 4.
        if (arrowPhase >= 8) {
            graphics.drawRegion(arrowImage, 14, 0, 14, 16, Sprite.TRANS_NONE, width - 43, height - 17, Graphics.TOP | Graphics.LEFT);
            graphics.drawRegion(arrowImage, 14, 0, 14, 16, Sprite.TRANS_ROT180, 31, height - 17, Graphics.TOP | Graphics.LEFT);
        } else if (arrowPhase >= 4) {
            graphics.drawRegion(arrowImage, 29, 0, 14, 16, Sprite.TRANS_NONE, width - 29, height - 17, Graphics.TOP | Graphics.LEFT);
            graphics.drawRegion(arrowImage, 29, 0, 14, 16, Sprite.TRANS_ROT180, 16, height - 17, Graphics.TOP | Graphics.LEFT);
        } else {
            graphics.drawRegion(arrowImage, 0, 0, 14, 16, Sprite.TRANS_NONE, width - 15, height - 17, Graphics.TOP | Graphics.LEFT);
            graphics.drawRegion(arrowImage, 0, 0, 14, 16, Sprite.TRANS_ROT180, 0, height - 17, Graphics.TOP | Graphics.LEFT);
        }

        // Counts down and wraps from 0 to 14, for example 1, 0, 14, 13.
        arrowPhase = arrowPhase <= 0 ? 14 : arrowPhase - 1;
    }

    public final void handleKey(int keyCode) {
        switch (keyCode) {

            // Back returns to intro mode from any page except the level list, where it is ignored.
            // optionIndex is reset so that entry 2 reopens at its first page.
            case -22:
            case -7: //back
                if (menuIndex != 5) {
                    showHud = true;
                    active = false;
                    cursorX = (height >> 3) + 26;
                    cursorY = height - 24;
                    background.setColor(0x185898);
                    intro = true;
                    leftLabel = 69;
                    rightLabel = 69;
                    optionIndex = 0;
                    return;
                }
                break;
            // Quits only from the exit page in active mode.
            case -21:
            case -6:
                if (menuIndex == 6 && active) {
                    // exit game
                    ScreenManager.midlet.quit();
                    return;
                }
                break;
            // 53 is the MIDP number-5 key code. On the open level list, start stores levelIndex as
            // GameRecordStore.currentIndex, saves it, applies it through Sprites.setLevel, stops
            // the sound and returns to intro mode.
            case -5:
            case 53: //start
                if (menuIndex == 5 && active) {
                    showHud = true;
                    active = false;
                    cursorX = (height >> 3) + 26;
                    cursorY = height - 24;
                    background.setColor(0x185898);
                    intro = true;
                    leftLabel = 69;
                    rightLabel = 69;
                    optionIndex = 0;

                    GameRecordStore.currentIndex = levelIndex;
                    Assets.records.saveIndex();
                    Sprites.setLevel(levelIndex);
                    Assets.sound.stop();
                    levelIndex = 0;
                    return;
                }
                // From intro mode, start opens the entry; rightLabel becomes 35 on every entry
                // except the level list.
                if (intro) {
                    // intro mode
                    intro = false;
                    showHud = false;
                    active = true;
                    if (menuIndex != 5) {
                        rightLabel = 35;
                    } else {
                        rightLabel = 69;
                    }
                }
                // Entries 0 and 6 set rightLabel back to 69 here: entry 0 opens land select, and
                // entry 6 sets its own labels while drawing.
                if (menuIndex != 6 && menuIndex != 0) {
                    break;
                }
                rightLabel = 69;
                return;
            // 54 is the MIDP 6 key code. In intro mode it moves to the next entry, with 6 wrapping
            // to 0; on the toggle page it selects off for the row being edited.
            case -4:
            case 54:
                if (intro) {
                    menuIndex = (byte) (menuIndex == 6 ? 0 : menuIndex + 1);
                    return;
                }
                if (menuIndex == 1) {
                    //toggle sound off
                    if (!vibrationRow) {
                        // Sound off takes effect at once through SoundOptions.apply(), and the
                        // highlight moves to the right choice.
                        SoundOptions.soundOn = false;
                        SoundOptions.apply();
                        soundToggleX = (width >> 1) + (width >> 4);
                        return;
                    }
                    vibrationToggleX = (width >> 1) + (width >> 4);
                    GreatElude.vibrateEnabled = false;
                    return;
                }
                break;
            // 52 is the MIDP 4 key code. In intro mode it moves to the previous entry, with 0
            // wrapping to 6; on the toggle page it selects on for the row being edited.
            case -3:
            case 52:
                if (intro) {
                    menuIndex = (byte) (menuIndex == 0 ? 6 : menuIndex - 1);
                    return;
                }
                if (menuIndex == 1) {
                    if (!vibrationRow) {
                        soundToggleX = (width >> 1) - (width >> 4) - Sprites.spriteWidth(25);
                        // Turning sound on saves the preferences.
                        SoundOptions.soundOn = true;
                        Assets.prefs.save();
                        return;
                    }
                    vibrationToggleX = (width >> 1) - (width >> 4) - Sprites.spriteWidth(25);
                    GreatElude.vibrateEnabled = true;
                    // vibrateEnabled is set first, so this call vibrates once for 500 ms as
                    // feedback.
                    GreatElude.vibrate();
                }
                break;
            // 56, the MIDP 8 key code, moves down: to the vibration row, to the next option page
            // up to maxOption, or to the next level, with 5 wrapping to 0.
            case -2:
            case 56:
                if (menuIndex == 1) {
                    vibrationRow = true;
                    return;
                }
                if (menuIndex == 2 && optionIndex < maxOption) {
                    optionIndex++;
                    return;
                }
                if (menuIndex == 5) {
                    // change menu selection
                    if (levelIndex == 5) {
                        levelIndex = 0;
                    } else {
                        levelIndex++;
                    }
                    return;
                }
                break;
            // 50, the MIDP 2 key code, mirrors the down key: back to the sound row, to the
            // previous option page down to 0, or to the previous level, with 0 wrapping to 5.
            case -1:
            case 50:
                if (menuIndex == 1) {
                    vibrationRow = false;
                    return;
                }
                if (menuIndex == 2 && optionIndex > 0) {
                    optionIndex--;
                    return;
                }
                if (menuIndex == 5) {
                    // change menu selection
                    if (levelIndex == 0) {
                        levelIndex = 5;
                    } else {
                        levelIndex--;
                    }
                    return;
                }
                break;
        }
    }

    public final void keyReleased(int keyCode) {
    }

    /**
     * Drops both static images, which are loaded only in the constructor.
     */
    public final void releaseImages() {
        titleImage = null;
        arrowImage = null;
    }
}
