/*
 * Loads an image from the app's assets into a new GL texture on construction and records its size.
 * bind makes it the current 2D texture, and dispose deletes it. reload repeats the whole load,
 * which generates a fresh texture id. Every call needs the activity's GL10 to be set, so
 * construction has to happen while a surface exists.
 */
package bloody.render;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import bloody.engine.GLGraphics;
import bloody.engine.GameActivity;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

/**
 * A texture decoded from a PNG in the assets. reload uploads it again after the GL context was
 * lost.
 */
public class Shader {
    final GLGraphics glGraphics;
    final GameActivity activity;
    final String fileName;
    int textureId;
    public int width;
    public int height;

    public Shader(GameActivity activity, String fileName) {
        this.activity = activity;
        this.glGraphics = activity.getGraphics();
        this.fileName = fileName;
        load();
    }

    private void load() {
        GL10 gl = glGraphics.getGL();
        int[] textureIds = new int[1];
        gl.glGenTextures(1, textureIds, 0);
        textureId = textureIds[0];

        InputStream in = null;
        try {
            in = activity.getAssets().open(fileName);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null for data it cannot decode, and that case becomes the
            // RuntimeException below.
            if (bitmap == null)
                throw new IOException("not an image");
            gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
            // Nearest filtering keeps pixels sharp when the texture is scaled.
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
            // width and height feed TextureRegion's conversion to texture coordinates.
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            // The pixels now live in GL, so the bitmap's memory is freed at once.
            bitmap.recycle();
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // nothing left to release
                }
            }
        }
    }

    public void reload() {
        load();
    }

    public void bind() {
        glGraphics.getGL().glBindTexture(GL10.GL_TEXTURE_2D, textureId);
    }

    public void dispose() {
        int[] textureIds = {textureId};
        glGraphics.getGL().glDeleteTextures(1, textureIds, 0);
    }
}
