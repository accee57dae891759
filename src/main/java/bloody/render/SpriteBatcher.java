/*
 * Collects textured quads into one float array and draws them in a single call, four floats per
 * vertex (x, y, u, v) and four vertices per sprite. Callers use begin to bind a shader and reset
 * the counters, then the draw methods to append quads, then flush to upload the array and draw
 * spriteCount * 6 indices. The index buffer is built once in the constructor, because every quad
 * uses the same pattern.
 */
package bloody.render;

import bloody.collision.Vector2;
import bloody.engine.GLGraphics;

import javax.microedition.khronos.opengles.GL10;

public class SpriteBatcher {
    /**
     * Holds maxSprites * 16 floats. Drawing more than maxSprites quads between begin and flush
     * runs past the end and throws ArrayIndexOutOfBoundsException.
     */
    final float[] vertices;
    final Mesh mesh;
    /**
     * Counts floats, not vertices; after two quads it is 32.
     */
    int vertexCount;
    int spriteCount;

    public SpriteBatcher(GLGraphics glGraphics, int maxSprites) {
        this.vertices = new float[maxSprites * 4 * 4];
        this.mesh = new Mesh(glGraphics, maxSprites * 4, maxSprites * 6,
                false, true);
        this.vertexCount = 0;
        this.spriteCount = 0;

        // Quad n uses vertices 4n to 4n+3 as triangles (0,1,2) and (2,3,0); the second quad gives
        // 4,5,6,6,7,4. Vertex numbers are shorts, so they fit only while maxSprites is 8192 or
        // less.
        short[] indices = new short[maxSprites * 6];
        int len = indices.length;
        short j = 0;
        for (int i = 0; i < len; i += 6, j += 4) {
            indices[i + 0] = (short) (j + 0);
            indices[i + 1] = (short) (j + 1);
            indices[i + 2] = (short) (j + 2);
            indices[i + 3] = (short) (j + 2);
            indices[i + 4] = (short) (j + 3);
            indices[i + 5] = (short) (j + 0);
        }
        mesh.setIndices(indices, 0, indices.length);
    }

    public void flush() {
        // The counters are not reset here, only in begin, so a second flush without begin draws
        // the same batch again.
        mesh.setVertices(vertices, 0, vertexCount);
        mesh.bind();
        mesh.draw(GL10.GL_TRIANGLES, 0, spriteCount * 6);
        mesh.unbind();
    }

    public void begin(Shader s){
        s.bind();
        spriteCount = 0;
        vertexCount = 0;
    }

    /**
     * x1 and y1 are the centre. A 20 by 10 quad at (100, 50) spans x 90 to 110 and y 45 to 55, and
     * its corners go counter-clockwise from bottom left, with v2 at the bottom edge.
     */
    public void drawRect(float x1, float y1, float w, float h,
                         TextureRegion region) {
        float halfWidth = w / 2;
        float halfHeight = h / 2;

        float x1_ = x1 - halfWidth;
        float x2_ = x1 + halfWidth;
        float y1_ = y1 - halfHeight;
        float y2_ = y1 + halfHeight;

        vertices[vertexCount++] = x1_;
        vertices[vertexCount++] = y1_;
        vertices[vertexCount++] = region.u1;
        vertices[vertexCount++] = region.v2;

        vertices[vertexCount++] = x2_;
        vertices[vertexCount++] = y1_;
        vertices[vertexCount++] = region.u2;
        vertices[vertexCount++] = region.v2;

        vertices[vertexCount++] = x2_;
        vertices[vertexCount++] = y2_;
        vertices[vertexCount++] = region.u2;
        vertices[vertexCount++] = region.v1;

        vertices[vertexCount++] = x1_;
        vertices[vertexCount++] = y2_;
        vertices[vertexCount++] = region.u1;
        vertices[vertexCount++] = region.v1;

        spriteCount++;
    }

    public void drawRotatedRect(float x1, float y1, float width,
                                float height, float degrees, TextureRegion region) {
        float halfWidth = width / 2;
        float halfHeight = height / 2;

        // Each corner offset (dx, dy) becomes (dx cos - dy sin, dx sin + dy cos). At 90 degrees
        // with width 20 and height 10, the bottom-left offset (-10, -5) maps to (5, -10).
        double rad = degrees * Vector2.DEG_TO_RAD;
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);

        // corners rotated around the center, counter-clockwise from bottom left
        float x1_ = -halfWidth * cos - (-halfHeight) * sin;
        float y1_ = -halfWidth * sin + (-halfHeight) * cos;
        float x2_ = halfWidth * cos - (-halfHeight) * sin;
        float y2_ = halfWidth * sin + (-halfHeight) * cos;
        float x3_ = halfWidth * cos - halfHeight * sin;
        float y3_ = halfWidth * sin + halfHeight * cos;
        float x4_ = -halfWidth * cos - halfHeight * sin;
        float y4_ = -halfWidth * sin + halfHeight * cos;

        // The rotated offsets are added to the centre, so rotation is about the quad's middle.
        vertices[vertexCount++] = x1_ + x1;
        vertices[vertexCount++] = y1_ + y1;
        vertices[vertexCount++] = region.u1;
        vertices[vertexCount++] = region.v2;

        vertices[vertexCount++] = x2_ + x1;
        vertices[vertexCount++] = y2_ + y1;
        vertices[vertexCount++] = region.u2;
        vertices[vertexCount++] = region.v2;

        vertices[vertexCount++] = x3_ + x1;
        vertices[vertexCount++] = y3_ + y1;
        vertices[vertexCount++] = region.u2;
        vertices[vertexCount++] = region.v1;

        vertices[vertexCount++] = x4_ + x1;
        vertices[vertexCount++] = y4_ + y1;
        vertices[vertexCount++] = region.u1;
        vertices[vertexCount++] = region.v1;

        spriteCount++;
    }

    public void drawRegion(final float x, final float y, final int scaleX,
                           final TextureRegion r) {
        // y is the bottom edge, raised by half the height to reach the centre. A scaleX of -1
        // gives a negative width, which swaps the left and right corners and mirrors the texture.
        drawRect(x, y + r.height / 2, r.width * scaleX, r.height, r);
    }

    public void drawAnimated(final float x, final float y, final int scale,
                             final float time, final OffsetAnimation a, final TextureRegion region) {
        // The frame is chosen by a.frameIndexAt(time), then drawn exactly as drawAnimationFrame
        // draws it.
        drawAnimationFrame(x, y, scale, a.frameIndexAt(time), a, region);
    }

    public void drawAnimationFrame(final float x, final float y, final int scale,
                                   final int frame, final OffsetAnimation a, final TextureRegion region) {
        // scale multiplies the x offset, the width and the rotation angle, so -1 mirrors position,
        // image and rotation together. The y offset and height are never scaled.
        if (a.rotated) {
            drawRotatedRect(x + a.frameX[frame] * scale, y + a.frameY[frame],
                    a.frameWidth * scale, a.frameHeight, a.frameRotation[frame] * scale, region);
        } else {
            drawRect(x + a.frameX[frame] * scale, y + a.frameY[frame],
                    a.frameWidth * scale, a.frameHeight, region);
        }
    }

}
