/*
 * Holds one M3G camera and the matrix it is placed with. setPerspective and the setters fill in
 * the lens and the matrix, and nothing reaches the renderer until applyCamera copies the matrix
 * into a new Transform and sets both on graphics3D.
 */
import javax.microedition.m3g.Transform;

/**
 * The camera of the menu and the land select: a perspective and a 4x4 row-major matrix, handed to
 * graphics3D by applyCamera. cameraMode is the step of the land-1 camera flight, 0 when none runs.
 */
public final class Camera {

    public static int cameraMode = 0;
    static final javax.microedition.m3g.Camera camera = new javax.microedition.m3g.Camera();
    private static final float[] matrix = new float[16];

    static {
        resetCamera();
    }

    public static void setPerspective(float fov, float near, float far) {
        // The aspect ratio comes from BaseScreen's size, so ScreenManager must have set it first.
        camera.setPerspective(fov, (float) BaseScreen.width / BaseScreen.height, near, far);
    }

    public static void setPosition(float x, float y, float z) {
        matrix[3] = x;
        matrix[7] = y;
        matrix[11] = z;
    }

    /**
     * Sets element i of the matrix; 5, 6, 9 and 10 tilt the camera about X.
     */
    public static void setTrack(int i, float v) {
        matrix[i] = v;
    }

    public static void applyCamera() {
        Transform transform = new Transform();
        transform.set(matrix);
        BaseScreen.graphics3D.setCamera(camera, transform);
    }

    public static void resetCamera() {
        for (int i = 0; i < 16; i++) {
            // Ones at indices 0, 5, 10 and 15, the diagonal, give the identity, which also clears
            // any position and tilt.
            matrix[i] = i % 5 == 0 ? 1 : 0;
        }
    }
}
