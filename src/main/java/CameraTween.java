/*
 * Moves a camera along an animated node from an .m3g file. load fetches the node, play advances
 * the clock and Camera.cameraMode by one frame, and step animates the node to that clock and puts
 * the shared camera at its transform.
 */
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Transform;

/**
 * The camera flight of land 1: the game's camera, with the perspective that land select set,
 * follows the animated node of an .m3g file. The flight lasts FLIGHT ms of animation time;
 * Camera.cameraMode rises from 1 to 6 over it, one step each fifth of it, and reaches 6 at the end.
 */
public final class CameraTween {

    private static final int FLIGHT = 6000;
    private static final int FRAME = 40;

    public int time = 0;
    private Node path = null;

    public final void load(String file) {
        try {
            // Takes the first object the loader returns; if loading throws, path keeps its
            // previous value.
            path = (Node) Loader.load(file)[0];
        } catch (Exception e) {
            System.out.println("camera " + e);
        }
    }

    /**
     * Advances the flight by one frame.
     */
    public final void play() {
        time += FRAME;
        // E.g. time 2400 gives 1 + 12000 / 6000 = 3; time 5999 still gives 5, and only 6000 or
        // more gives 6.
        Camera.cameraMode = time >= FLIGHT ? 6 : 1 + time * 5 / FLIGHT;
    }

    /**
     * Places the camera where the flight is now, for this frame.
     */
    public final void step() {
        path.animate(time);
        Transform transform = new Transform();
        path.getCompositeTransform(transform);
        BaseScreen.graphics3D.setCamera(Camera.camera, transform);
    }
}
