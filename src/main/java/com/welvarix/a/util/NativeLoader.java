package com.welvarix.a.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 加载 native 动态库的逻辑，加载失败时从 apk 中解压后再加载
 */
public class NativeLoader {

    /**
     * 已加载的so库名.
     */
    private static List<String> loadedLibraries = new ArrayList<>();

    /**
     * Tries the normal library path first. On UnsatisfiedLinkError it copies the library out of
     * the APK into files/libso and loads it from there.
     */
    public static synchronized boolean loadLibrary(Context context, String soName) {
        // A name is recorded only after a successful load, so failed names are tried again on the
        // next call.
        if (loadedLibraries.contains(soName)) {
            return true;
        }
        String msg;
        try {
            // Only UnsatisfiedLinkError falls through to extraction. Any other throwable returns
            // false.
            System.loadLibrary(soName);
            loadedLibraries.add(soName);
            return true;
        } catch (UnsatisfiedLinkError e) {
        } catch (Throwable t) {
            return false;
        }
        File soFile = getLibraryFile(context, soName);
        if (soFile == null) {
            return false;
        }
        // Any earlier copy is removed, so the library is always copied fresh from the APK.
        if (soFile.exists()) { // clear old so file
            soFile.delete();
        }
        msg = extractLibrary(context, soName, soFile);
        if (msg != null) {
            return false;
        }
        try {
            System.load(soFile.getAbsolutePath());
            loadedLibraries.add(soName);
        } catch (Throwable t) {
            return false;
        }
        return true;
    }

    /**
     * A failed mkdirs is not reported, so the returned directory may not exist.
     */
    private static File getLibDir(Context context) {
        if (context == null || context.getFilesDir() == null) {
            return null;
        }
        File libDir = new File(context.getFilesDir(), "libso");
        if (!libDir.exists()) {
            IoUtils.makeDirs(libDir.getAbsolutePath());
        }
        return libDir;
    }

    /**
     * Returns null on success or an error message. The caller treats any non-null result as
     * failure.
     */
    private static String extractLibrary(Context context, String soName, File dstFile) {
        String msg = null;
        ZipFile zipFile = null;
        FileOutputStream fos = null;
        InputStream fis = null;
        try {
            ApplicationInfo info = context.getApplicationInfo();
            File apkFile = new File(info.sourceDir);
            zipFile = new ZipFile(apkFile, ZipFile.OPEN_READ);
            String abi = Build.CPU_ABI;
            // The exact ABI folder is tried first, e.g. "lib/arm64-v8a/libfoo.so" for soName
            // "foo".
            String libPath = "lib/" + abi + "/" + System.mapLibraryName(soName);
            ZipEntry zipEntry = zipFile.getEntry(libPath);
            if (zipEntry == null) {
                // The fallback uses the part before the first '-', e.g. "armeabi-v7a" becomes
                // "armeabi". With no '-', or a leading one, the same path is tried again.
                int index = abi.indexOf('-');
                if (index <= 0) {
                    index = abi.length();
                }
                libPath = "lib/" + abi.substring(0, index) + "/" + System.mapLibraryName(soName);
                zipEntry = zipFile.getEntry(libPath);
                if (zipEntry == null) {
                    msg = "Library entry not found:" + libPath;
                    return msg;
                }
            }
            dstFile.createNewFile();
            fis = zipFile.getInputStream(zipEntry);
            fos = new FileOutputStream(dstFile);
            int count;
            byte[] buffer = new byte[16 * 1024];
            while ((count = fis.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
            }
            IoUtils.setFilePermissions(dstFile.getAbsolutePath(), 0755);
            return msg;
        } catch (Throwable t) {
            msg = t.getMessage();
        } finally {
            IoUtils.closeQuietly(fos);
            IoUtils.closeQuietly(fis);
            IoUtils.closeZip(zipFile);
        }
        return msg;
    }

    /**
     * Maps "foo" to "libfoo.so" inside libso. Returns null when there is no files directory.
     */
    private static File getLibraryFile(Context context, String soName) {
        String name = System.mapLibraryName(soName);
        File dir = getLibDir(context);
        return dir == null ? null : new File(dir, name);
    }
}
