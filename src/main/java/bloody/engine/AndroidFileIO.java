/*
 * Maps FileIO onto the app's internal storage through the Context; callers must close the streams
 * they receive.
 */
package bloody.engine;

import android.content.Context;

import bloody.framework.FileIO;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files in the app's own private storage.
 */
public class AndroidFileIO implements FileIO {
    final Context context;

    public AndroidFileIO(Context context) {
        this.context = context;
    }

    @Override
    public InputStream readFile(String fileName) throws IOException {
        // A missing file throws FileNotFoundException, which is an IOException.
        return context.openFileInput(fileName);
    }

    @Override
    public OutputStream writeFile(String fileName) throws IOException {
        // MODE_PRIVATE replaces any earlier content of the file.
        return context.openFileOutput(fileName, Context.MODE_PRIVATE);
    }
}
