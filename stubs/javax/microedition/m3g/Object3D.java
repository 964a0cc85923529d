/*
 * Stand-in for JSR 184 (Mobile 3D Graphics), which no package registry serves: only the members
 * that the game calls. It draws nothing in 3D.
 */
package javax.microedition.m3g;

public abstract class Object3D {

    /** Applies the animation tracks at the given time; a stand-in object has none to apply. */
    public int animate(int time) {
        return 0;
    }
}
