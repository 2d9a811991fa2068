package tube.muisc.search.downloader.mp3.app.online;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import free.music.downloader.tube.mp3.download.song.R;

import tube.muisc.search.downloader.mp3.app.StringFog;

public class PicassoHelper {
    public static void display(ImageView imageView, String url, int targetWidth, int targetHeight) {
        try {
            if (TextUtils.isEmpty(url)) {
                imageView.setImageResource(R.mipmap.default_artist);
            } else if (url.contains(StringFog.decode(new byte[]{}, new byte[]{}))) {
                loadWithPicasso(imageView, url, targetWidth, targetHeight);
            } else if (url.equals(StringFog.decode(new byte[]{}, new byte[]{}))) {
                loadWithPicasso(imageView, url, targetWidth, targetHeight);
            } else {
                Bitmap bitmap = decodeSampledBitmap(url, targetWidth, targetHeight);
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                } else {
                    loadWithPicasso(imageView, url, targetWidth, targetHeight);
                }
            }
        } catch (Throwable e) {
            imageView.setImageResource(R.mipmap.default_artist);
        }
    }

    public static Bitmap decodeSampledBitmap(String url, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(url, options);
        if (reqWidth == 0 || reqHeight == 0) {
            reqWidth = options.outWidth;
            reqHeight = options.outHeight;
        }
        int inSampleSize = 1;
        if (options.outHeight > reqHeight || options.outWidth > reqHeight) {
            final int halfHeight = options.outHeight / 2;
            final int halfWidth = options.outWidth / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(url, options);
    }

    public static void loadWithPicasso(ImageView imageView, String url, int width, int height) {
        try {
            if (TextUtils.isEmpty(url)) {
                imageView.setImageResource(R.mipmap.default_artist);
            } else {
                Picasso.get()
                        .load(url)
                        .error(R.mipmap.default_artist)
                        .placeholder(R.mipmap.default_artist)
                        .resize(width, height)
                        .into(imageView);
            }
        } catch (Throwable e) {
            imageView.setImageResource(R.mipmap.default_artist);
        }

    }
}
