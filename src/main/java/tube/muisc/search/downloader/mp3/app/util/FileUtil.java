package tube.muisc.search.downloader.mp3.app.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import tube.muisc.search.downloader.mp3.app.App;

public class FileUtil {

    /**
     * Copies a finished download into a new MediaStore audio entry and returns its Uri;
     * the file's own Uri when the entry cannot be made.
     */
    public static Uri addToMediaStore(File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Audio.Media.TITLE, file.getName());
        values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg");
        ContentResolver resolver = App.getInstance().getContentResolver();
        Uri uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return Uri.fromFile(file);
        }
        try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, "w");
             InputStream in = new FileInputStream(file)) {
            OutputStream out = new FileOutputStream(pfd.getFileDescriptor());
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            resolver.delete(uri, null, null);
            return Uri.fromFile(file);
        }
        return uri;
    }
}
