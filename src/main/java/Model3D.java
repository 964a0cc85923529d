/*
 * Wraps one node loaded from an .m3g resource and draws it with graphics3D, which must already be
 * bound to a target. The transform methods change the node itself. draw adds a per-frame shift
 * along negative Z taken from distance, while update draws the node without it. After spin, every
 * draw advances the node's animation clock by one frame first.
 */
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Transform;

/**
 * A model from an .m3g resource and its transform. A model loaded in mode 0 is drawn as it is; in
 * another mode it stays hidden until prepare, or prepareOverlay, which draws it half see-through.
 * distance is how far the model has flown; draw places it that far ahead, a hundredth of a unit
 * each. Once spin is called, its animation runs on each time it is drawn.
 */
public final class Model3D {

    private static final int FRAME = 40;

    public Node root = null;
    public int distance = 0;
    private boolean spinning;
    private int time;

    public Model3D() {
    }

    public Model3D(String file, int mode) {
        load(file, mode);
    }

    public final void load(String file, int mode) {
        try {
            // Takes the first object the loader returns; if loading throws, root keeps its
            // previous value.
            root = (Node) Loader.load(file)[0];
            root.setRenderingEnable(mode == 0);
        } catch (Exception e) {
            System.out.println("model " + file + " " + e);
        }
    }

    /**
     * Puts the animation back at its start.
     */
    public final void init() {
        time = 0;
        // Shows the first pose and leaves spinning as it was.
        root.animate(time);
    }

    public final void prepare() {
        root.setRenderingEnable(true);
    }

    public final void prepareOverlay() {
        prepare();
        root.setAlphaFactor(0.5f);
    }

    public final void resetTransform() {
        root.setTranslation(0, 0, 0);
        // An angle of 0 about the Z axis means no rotation.
        root.setOrientation(0, 0, 0, 1);
        root.setScale(1, 1, 1);
    }

    /**
     * Back to the start: no transform and no distance flown.
     */
    public final void resetBase() {
        resetTransform();
        distance = 0;
    }

    public final void scale(float x, float y, float z) {
        // Multiplies the current scale, whereas scaleTo replaces it.
        root.scale(x, y, z);
    }

    public final void scaleTo(float x, float y, float z) {
        root.setScale(x, y, z);
    }

    public final void translate(float x, float y, float z) {
        root.translate(x, y, z);
    }

    public final void rotate(float angle, float x, float y, float z) {
        root.postRotate(angle, x, y, z);
    }

    /**
     * Draws the model where it stands this frame.
     */
    public final void update() {
        render(null);
    }

    public final void setProgress(int progress) {
        distance = progress;
        draw();
    }

    /**
     * Draws the model placed distance ahead.
     */
    public final void draw() {
        Transform transform = new Transform();
        // E.g. distance 250 moves the model 2.5 units along negative Z.
        transform.postTranslate(0, 0, -distance / 100f);
        render(transform);
    }

    public final void spin() {
        spinning = true;
    }

    private void render(Transform transform) {
        if (spinning) {
            // The clock moves 40 per drawn frame rather than by wall time, so the animation speed
            // follows the frame rate.
            time += FRAME;
            root.animate(time);
        }
        BaseScreen.graphics3D.render(root, transform);
    }
}
