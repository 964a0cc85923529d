/*
 * Draws bitmaps for all screens through BaseScreen.graphics, using three images and one table. The
 * constructor reads the table, the font and the digit strip, then picks the sheet. setLevel swaps
 * only the sheet, so every id keeps the same rectangle across sets. Sprites are cut from the sheet
 * by id; text and scores are cut from their strips as fixed 8 by 12 cells.
 */
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Bitmap sprites of the current sprite set (0 to 5) and glyph text. Each set is one sheet,
 * /Sprites/7s_SpritesN.png; /Sprites/7s_Sprites.bin holds the sprite count and then x, y, width
 * and height of each sprite id as shorts. Glyph text is drawn from the strip /Sprites/7s_Font.png
 * and scores from the digit strip /Sprites/7s_Digits.png, glyph by glyph.
 */
public final class Sprites {

    private static Image sheet = null;
    private static Image font = null;
    private static Image digits = null;
    private static short[] regions = null;

    /**
     * Loads the sprite table, the font and the stored sprite set (set 0 when none is stored).
     */
    public Sprites() {
        try {
            DataInputStream in = new DataInputStream(getClass().getResourceAsStream("/Sprites/7s_Sprites.bin"));
            // Each sprite takes four shorts, so a count of 40 reads 160 shorts; readShort is
            // big-endian.
            regions = new short[in.readShort() << 2];
            for (int i = 0; i < regions.length; i++) {
                regions[i] = in.readShort();
            }
            in.close();
            font = Image.createImage("/Sprites/7s_Font.png");
            digits = Image.createImage("/Sprites/7s_Digits.png");
        } catch (Exception e) {
            System.out.println("sprites " + e);
        }
        setLevel(GameRecordStore.currentIndex < 0 ? 0 : GameRecordStore.currentIndex);
    }

    public static void setLevel(int level) {
        try {
            // E.g. level 3 loads /Sprites/7s_Sprites3.png; if loading fails, the previous sheet
            // stays.
            sheet = Image.createImage("/Sprites/7s_Sprites" + level + ".png");
        } catch (Exception e) {
            System.out.println("sprites " + e);
        }
    }

    public static int spriteWidth(int id) {
        // Reads entry 4 * id + 2, e.g. regions[22] for id 5.
        return regions[(id << 2) + 2];
    }

    public static void drawSprite(int id, int x, int y) {
        int i = id << 2;
        BaseScreen.graphics.drawRegion(sheet, regions[i], regions[i + 1], regions[i + 2], regions[i + 3], Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * For sprites longer than the screen: draws it in slices as wide as the screen leaves with a
     * margin of x on both sides, one under another.
     */
    public static void drawSpriteOverlay(int id, int x, int y) {
        int i = id << 2;
        // E.g. width 240 and x 10 give slices of 220, so a 500-wide sprite is drawn as 220, 220
        // and 60 columns in three rows. x must stay below half the width, or sx never advances.
        int slice = BaseScreen.width - (x << 1);
        for (int sx = 0; sx < regions[i + 2]; sx += slice, y += regions[i + 3]) {
            BaseScreen.graphics.drawRegion(sheet, regions[i] + sx, regions[i + 1], Math.min(slice, regions[i + 2] - sx), regions[i + 3], Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    public static void drawText(byte[] glyphs, int x, int y, int len) {
        for (int i = 0; i < len; i++) {
            drawGlyph(font, glyphs[i], x + i * TextMeasure.GLYPH_WIDTH, y);
        }
    }

    public static void drawText(short[] glyphs, int x, int y, int len) {
        for (int i = 0; i < len; i++) {
            drawGlyph(font, glyphs[i], x + i * TextMeasure.GLYPH_WIDTH, y);
        }
    }

    public static void drawScore(int score, int x, int y) {
        String s = String.valueOf(score);
        for (int i = 0; i < s.length(); i++) {
            // A digit's value is its column in the strip: 905 draws columns 9, 0 and 5 at x, x + 8
            // and x + 16.
            drawGlyph(digits, s.charAt(i) - '0', x + i * TextMeasure.GLYPH_WIDTH, y);
        }
    }

    private static void drawGlyph(Image strip, int glyph, int x, int y) {
        // Glyph g is the 8 by 12 cell that starts at column 8 * g of the strip's top row.
        BaseScreen.graphics.drawRegion(strip, glyph * TextMeasure.GLYPH_WIDTH, 0, TextMeasure.GLYPH_WIDTH, TextMeasure.GLYPH_HEIGHT, Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
