/*
 * Stand-in for JSR 184 (Mobile 3D Graphics), which no package registry serves: only the members
 * that the game calls. It draws nothing in 3D.
 */
package javax.microedition.m3g;

public class Camera extends Node {

    private final float[] perspective = new float[4];

    public void setPerspective(float fovy, float aspectRatio, float near, float far) {
        if (fovy <= 0 || fovy >= 180 || aspectRatio <= 0 || near <= 0 || far <= 0 || near == far) {
            throw new IllegalArgumentException();
        }
        perspective[0] = fovy;
        perspective[1] = aspectRatio;
        perspective[2] = near;
        perspective[3] = far;
    }
}
