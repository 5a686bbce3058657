package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/** Small file helpers of the download converter. */
public class FileUtils {

    /** Makes the folder and its parents; false if it is not there afterwards. */
    public static boolean createDir(File dir) {
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Makes a new empty file in place of whatever was there. */
    public static boolean createFile(File file) throws IOException {
        if (file.exists() && !file.delete()) return false;
        return file.createNewFile();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
