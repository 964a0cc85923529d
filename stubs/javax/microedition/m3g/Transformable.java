/*
 * Stand-in for JSR 184 (Mobile 3D Graphics), which no package registry serves: only the members
 * that the game calls, and getTranslation for its tests. Keeps the translation, orientation (a
 * unit quaternion) and scale of an object; the composite transform is translation * orientation *
 * scale.
 */
package javax.microedition.m3g;

public abstract class Transformable extends Object3D {

    private final float[] t = new float[3];
    private final float[] s = {1, 1, 1};
    private final float[] q = {0, 0, 0, 1};

    public void translate(float tx, float ty, float tz) {
        t[0] += tx;
        t[1] += ty;
        t[2] += tz;
    }

    public void setTranslation(float tx, float ty, float tz) {
        t[0] = tx;
        t[1] = ty;
        t[2] = tz;
    }

    public void getTranslation(float[] xyz) {
        // An xyz shorter than 3 throws ArrayIndexOutOfBoundsException here; M3G throws
        // IllegalArgumentException.
        System.arraycopy(t, 0, xyz, 0, 3);
    }

    public void scale(float sx, float sy, float sz) {
        s[0] *= sx;
        s[1] *= sy;
        s[2] *= sz;
    }

    public void setScale(float sx, float sy, float sz) {
        s[0] = sx;
        s[1] = sy;
        s[2] = sz;
    }

    public void setOrientation(float angle, float ax, float ay, float az) {
        q[0] = q[1] = q[2] = 0;
        q[3] = 1;
        postRotate(angle, ax, ay, az);
    }

    /** Multiplies the orientation on the right by a rotation of angle degrees about the axis. */
    public void postRotate(float angle, float ax, float ay, float az) {
        if (angle == 0) return;
        float len = (float) Math.sqrt(ax * ax + ay * ay + az * az);
        if (len == 0) throw new IllegalArgumentException("zero rotation axis");
        double half = Math.toRadians(angle) / 2;
        float sin = (float) Math.sin(half) / len;
        float x = ax * sin, y = ay * sin, z = az * sin, w = (float) Math.cos(half);
        float qx = q[3] * x + q[0] * w + q[1] * z - q[2] * y;
        float qy = q[3] * y - q[0] * z + q[1] * w + q[2] * x;
        float qz = q[3] * z + q[0] * y - q[1] * x + q[2] * w;
        q[3] = q[3] * w - q[0] * x - q[1] * y - q[2] * z;
        q[0] = qx;
        q[1] = qy;
        q[2] = qz;
    }

    /**
     * M3G's composite is T R S M with a generic matrix M; this stub keeps no M, so the result is T
     * R S.
     */
    public void getCompositeTransform(Transform transform) {
        float x = q[0], y = q[1], z = q[2], w = q[3];
        float[] r = {
            1 - 2 * (y * y + z * z), 2 * (x * y - z * w), 2 * (x * z + y * w),
            2 * (x * y + z * w), 1 - 2 * (x * x + z * z), 2 * (y * z - x * w),
            2 * (x * z - y * w), 2 * (y * z + x * w), 1 - 2 * (x * x + y * y)};
        float[] m = new float[16];
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) m[row * 4 + col] = r[row * 3 + col] * s[col];
            m[row * 4 + 3] = t[row];
        }
        m[15] = 1;
        transform.set(m);
    }
}
