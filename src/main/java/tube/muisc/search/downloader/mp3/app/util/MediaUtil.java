package tube.muisc.search.downloader.mp3.app.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import tube.muisc.search.downloader.mp3.app.StringFog;
import tube.muisc.search.downloader.mp3.app.bean.MusicInfo;

public class MediaUtil {

    /**
     * 读取歌曲
     *
     * @param context 当前页面上下文
     */
    public static List<MusicInfo> queryMusic(Context context) {
        List<MusicInfo> list = new ArrayList<MusicInfo>();
        try {
            // 获取媒体库
            Cursor cursor = context.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null,
                    null, StringFog.decode(new byte[]{}, new byte[]{}));
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    int id = cursor.getInt(cursor
                            .getColumnIndexOrThrow(StringFog.decode(new byte[]{}, new byte[]{})));
                    String artist = cursor
                            .getString(cursor
                                    .getColumnIndexOrThrow(StringFog.decode(new byte[]{}, new byte[]{})));
                    String title = cursor.getString(cursor
                            .getColumnIndexOrThrow(StringFog.decode(new byte[]{}, new byte[]{})));
                    int duration = cursor.getInt(cursor
                            .getColumnIndexOrThrow(StringFog.decode(new byte[]{}, new byte[]{})));
                    String album = cursor.getString(cursor
                            .getColumnIndexOrThrow(StringFog.decode(new byte[]{}, new byte[]{})));
                    String path = cursor.getString(cursor
                            .getColumnIndexOrThrow(StringFog.decode(new byte[]{}, new byte[]{})));
                    Uri songUri = ContentUris.withAppendedId(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            id);
                    int isMusic = cursor.getInt(cursor
                            .getColumnIndexOrThrow(StringFog.decode(new byte[]{}, new byte[]{})));
                    if (!TextUtils.isEmpty(path) && (path.endsWith(StringFog.decode(new byte[]{}, new byte[]{})) ||
                            path.endsWith(StringFog.decode(new byte[]{}, new byte[]{})) ||
                            path.endsWith(StringFog.decode(new byte[]{}, new byte[]{})) ||
                            path.endsWith(StringFog.decode(new byte[]{}, new byte[]{})))
                            && isMusic >= 1000 * 60) {
                        MusicInfo music = new MusicInfo();

                        music.setArtist(artist);
                        music.setAlbum(album);
                        music.setTitle(title);
                        music.setFileUrl(songUri.toString());
                        music.setDuration(duration);
                        list.add(music);
                    }
                    cursor.moveToNext();
                }
            }
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
        }
        return list;
    }
}
