/*
 * Sets up an orthographic projection for a fixed world size and maps touch pixels into that world.
 */
package bloody.framework.gl;

import bloody.collision.Vector2;
import bloody.engine.GLGraphics;

import javax.microedition.khronos.opengles.GL10;

/**
 * A 2D camera over a world of frustumWidth by frustumHeight, filling the whole view. World y
 * grows upwards, the view's y downwards.
 */
public class Camera2D {
    final GLGraphics glGraphics;
    final float frustumWidth;
    final float frustumHeight;

    public Camera2D(GLGraphics glGraphics, float frustumWidth, float frustumHeight) {
        this.glGraphics = glGraphics;
        this.frustumWidth = frustumWidth;
        this.frustumHeight = frustumHeight;
    }

    public void setViewportAndMatrices() {
        // Needs a surface, because getGL returns null until setGL has been called.
        GL10 gl = glGraphics.getGL();
        gl.glViewport(0, 0, glGraphics.getWidth(), glGraphics.getHeight());
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        // World (0, 0) sits at the view's bottom-left, and (frustumWidth, frustumHeight) at its
        // top-right.
        gl.glOrthof(0, frustumWidth, 0, frustumHeight, 1, -1);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
    }

    /**
     * Maps a point in view pixels to world units in place.
     */
    public void touchToWorld(Vector2 touch) {
        touch.x = touch.x / glGraphics.getWidth() * frustumWidth;
        // Example: with a 1440x960 view and a 720x480 world, touch (360, 240) becomes x 180 and y
        // (1 - 0.25) * 480 = 360.
        touch.y = (1 - touch.y / glGraphics.getHeight()) * frustumHeight;
    }
}
