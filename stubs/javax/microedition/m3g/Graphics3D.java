/*
 * Stand-in for JSR 184 (Mobile 3D Graphics), which no package registry serves: only the members
 * that the game calls. It draws nothing in 3D: clear fills the bound target with the background
 * colour, and render draws nothing.
 */
package javax.microedition.m3g;

import javax.microedition.lcdui.Graphics;

public class Graphics3D {

    private static Graphics3D instance;
    private Graphics target;
    private Camera camera;
    private Transform cameraTransform;

    public static Graphics3D getInstance() {
        if (instance == null) instance = new Graphics3D();
        return instance;
    }

    public void bindTarget(Object target) {
        if (this.target != null) throw new IllegalStateException("target already bound");
        // A null target is accepted here, leaving nothing bound, though M3G throws
        // NullPointerException; an Image2D fails the cast instead of binding.
        this.target = (Graphics) target;
    }

    public void releaseTarget() {
        target = null;
    }

    public void clear(Background background) {
        if (target == null) throw new IllegalStateException("no target bound");
        // Only the clip is filled, with the colour minus its alpha byte, which Graphics.setColor
        // drops; M3G clears the viewport and the depth buffer.
        target.setColor(background == null ? 0 : background.getColor());
        target.fillRect(target.getClipX(), target.getClipY(), target.getClipWidth(), target.getClipHeight());
    }

    public void setCamera(Camera camera, Transform transform) {
        this.camera = camera;
        cameraTransform = transform;
    }

    public void render(Node node, Transform transform) {
        if (target == null) throw new IllegalStateException("no target bound");
        if (node == null) throw new NullPointerException();
    }
}
