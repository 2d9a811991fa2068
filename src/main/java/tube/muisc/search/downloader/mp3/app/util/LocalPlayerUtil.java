package tube.muisc.search.downloader.mp3.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import java.io.File;

/**
 * The "open with local player" switch: when on, saved songs are handed to another player app.
 */
public class LocalPlayerUtil {
    private static final String PREFS_NAME = "local_player";
    private static final String KEY_ENABLED = "enabled";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void initLocalPlayerSwitch(TextView label, final SwitchCompat switchView) {
        final SharedPreferences prefs = prefs(switchView.getContext());
        switchView.setChecked(prefs.getBoolean(KEY_ENABLED, false));
        switchView.setOnCheckedChangeListener((buttonView, isChecked) ->
                prefs.edit().putBoolean(KEY_ENABLED, isChecked).apply());
        // Tapping the label flips the switch too
        label.setOnClickListener(v -> switchView.toggle());
    }

    /**
     * @return true when the switch is on and another app was started for the song
     */
    public static boolean openWithLocalPlayer(Activity activity, String url) {
        if (url == null || !prefs(activity).getBoolean(KEY_ENABLED, false)) {
            return false;
        }
        Uri uri = url.contains("://") ? Uri.parse(url) : Uri.fromFile(new File(url));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "audio/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            // No player app, or a file path the system will not hand out
            return false;
        }
    }
}
