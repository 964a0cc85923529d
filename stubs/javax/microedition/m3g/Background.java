/*
 * Stand-in for JSR 184 (Mobile 3D Graphics), which no package registry serves: only the members
 * that the game calls. It draws nothing in 3D.
 */
package javax.microedition.m3g;

public class Background extends Object3D {

    private int color;

    public void setColor(int argb) {
        color = argb;
    }

    public int getColor() {
        return color;
    }
}
