/**
 * Widths of glyph text as Sprites.drawText draws it: every glyph of the font is GLYPH_WIDTH wide.
 */
public final class TextMeasure {

    static final int GLYPH_WIDTH = 8;
    static final int GLYPH_HEIGHT = 12;
    /**
     * Sprite id of the message shown with the launch.
     */
    public static int messageId = 0;

    /**
     * Only len counts, since every glyph has the same width: 5 glyphs measure 40 pixels.
     */
    public static int measure(short[] glyphs, int len) {
        return len * GLYPH_WIDTH;
    }
}
