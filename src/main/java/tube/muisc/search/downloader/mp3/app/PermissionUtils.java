package tube.muisc.search.downloader.mp3.app;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {

  public static boolean ensurePermission(Activity activity, int requestCode) {

    if (ContextCompat.checkSelfPermission(activity, StringFog.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(activity, new String[]{}, requestCode);
      return false;
    }
    return true;
  }

  @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
  public static boolean ensurePermissionSafely(Activity activity, int requestCode) {
    try {
      if (ContextCompat.checkSelfPermission(activity, StringFog.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(activity, new String[]{}, requestCode);
        return false;
      }
    } catch (Throwable t) {
    }
    return true;
  }

  public static boolean ensurePermissionForSdk(Activity activity, int requestCode) {
    return !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !ensurePermissionSafely(activity, requestCode)) && ensurePermission(activity, requestCode);
  }
}
