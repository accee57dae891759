/*
 * Converts a pixel rectangle of a loaded texture into normalized texture coordinates for drawing.
 */
package bloody.render;

/**
 * A width by height pixel area of a texture whose top-left corner is (x, y), as texture
 * coordinates u1 v1 (top-left) to u2 v2 (bottom-right).
 */
public class TextureRegion {
    public final float u1, v1;
    public final float u2, v2;
    public final float width, height;
    public final Shader texture;

    public TextureRegion(Shader texture, float x, float y, float width, float height) {
        // Example: a 512x256 texture and region (64, 32, 128, 64) give u from 0.125 to 0.375 and v
        // from 0.125 to 0.375.
        this.u1 = x / texture.width;
        this.v1 = y / texture.height;
        this.u2 = this.u1 + width / texture.width;
        this.v2 = this.v1 + height / texture.height;
        this.width = width;
        this.height = height;
        this.texture = texture;
    }
}
