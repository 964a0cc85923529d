/*
 * Stand-in for JSR 184 (Mobile 3D Graphics), which no package registry serves: only the members
 * that the game calls. It draws nothing in 3D.
 */
package javax.microedition.m3g;

public abstract class Node extends Transformable {

    /**
     * Stored only; in M3G these gate and fade rendering.
     */
    private boolean renderingEnabled = true;
    private float alphaFactor = 1.0f;

    public void setRenderingEnable(boolean enable) {
        renderingEnabled = enable;
    }

    public void setAlphaFactor(float alphaFactor) {
        if (alphaFactor < 0 || alphaFactor > 1) throw new IllegalArgumentException();
        this.alphaFactor = alphaFactor;
    }
}
