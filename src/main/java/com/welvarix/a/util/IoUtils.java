package com.welvarix.a.util;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

public class IoUtils {
    /**
     * Null is a no-op, and close errors are ignored.
     */
    public static void closeZip(ZipFile zipFile) {
        if (zipFile == null) {
            return;
        }
        try {
            zipFile.close();
        } catch (IOException e) {
            // ignore
        }
    }

    /**
     * Null is a no-op, and close errors are ignored.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // ignore
        }
    }

    public static void setFilePermissions(String path, int mode) {
        Reflect.invokeStaticByName("android.os.FileUtils", "setPermissions", path, mode, -1, -1);
    }

    /**
     * Returns false when the directory already exists or could not be created.
     */
    public static boolean makeDirs(String path) {
        return new File(path).mkdirs();
    }
}
