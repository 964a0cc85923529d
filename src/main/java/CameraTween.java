import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Transform;

/**
 * The camera flight of land 1: a camera that follows the animated node of an .m3g file. The flight
 * lasts FLIGHT ms of animation time; Camera.cameraMode rises from 1 to 6 over it, one step each
 * fifth of it, and reaches 6 at the end.
 */
public final class CameraTween {

    private static final int FLIGHT = 6000;
    private static final int FRAME = 40;

    public int time = 0;
    private Node path = null;
    private final javax.microedition.m3g.Camera camera = new javax.microedition.m3g.Camera();

    public final void load(String file) {
        try {
            path = (Node) Loader.load(file)[0];
        } catch (Exception e) {
            System.out.println("camera " + e);
        }
        camera.setPerspective(57, (float) BaseScreen.width / BaseScreen.height, 0.1f, 60);
    }

    /**
     * Advances the flight by one frame.
     */
    public final void play() {
        time += FRAME;
        Camera.cameraMode = time >= FLIGHT ? 6 : 1 + time * 5 / FLIGHT;
    }

    /**
     * Makes the flight camera, placed where the flight is now, the camera of this frame.
     */
    public final void step() {
        path.animate(time);
        Transform transform = new Transform();
        path.getCompositeTransform(transform);
        BaseScreen.graphics3D.setCamera(camera, transform);
    }
}
