package tube.muisc.search.downloader.mp3.app.save;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.safedk.android.utils.Logger;

import tube.muisc.search.downloader.mp3.app.StringFog;

public class SendUtils {
    public static void openInApp(Context context, String url) {
        try {
            if (TextUtils.isEmpty(url))
                return;
            try {
                final Intent launchIntent = new Intent(StringFog.decode(new byte[]{}, new byte[]{}));
                launchIntent.setPackage(StringFog.decode(new byte[]{}, new byte[]{}));
                launchIntent.setData(Uri.parse(StringFog.decode(new byte[]{}, new byte[]{}) + url));
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivitySafely(context, launchIntent);
            } catch (ActivityNotFoundException e) {
                try {
                    final Intent launchIntent = new Intent(StringFog.decode(new byte[]{}, new byte[]{}), Uri.parse(StringFog.decode(new byte[]{}, new byte[]{}) + url));
                    startActivitySafely(context, launchIntent);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static void shareText(Context context, String playTitle) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(StringFog.decode(new byte[]{}, new byte[]{}));
        shareIntent.putExtra(StringFog.decode(new byte[]{}, new byte[]{}), playTitle);
        shareIntent.setType(StringFog.decode(new byte[]{}, new byte[]{}));
        startActivitySafely(context, Intent.createChooser(shareIntent, StringFog.decode(new byte[]{}, new byte[]{})));
    }

    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
