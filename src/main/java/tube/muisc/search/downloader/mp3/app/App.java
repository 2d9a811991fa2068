package tube.muisc.search.downloader.mp3.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Proxy;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDexApplication;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryPerformance;
import com.liulishuo.filedownloader.FileDownloader;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.test.example.YTManager;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import tube.muisc.search.downloader.mp3.app.aa.Good;
import tube.muisc.search.downloader.mp3.app.aa.JiaMiEncrypted;
import tube.muisc.search.downloader.mp3.app.aa.ReferApi;
import tube.muisc.search.downloader.mp3.app.aa.Utils;
import tube.muisc.search.downloader.mp3.app.common.PreferManager;
import tube.muisc.search.downloader.mp3.app.constant.Global;

public class App extends MultiDexApplication {

  private static App mInstance;


  public boolean isFake = false;
  int appCount = 0;
  long bgtime = 0;


  private void enableDebugMaxAd() {
  }

  public static App getInstance() {
    return mInstance;
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    mInstance = this;
    MultiDex.install(this);
  }


  public static AppLovinSdk appLovinSdk;


  static Activity sTopActivity;

  public static Activity getTopActivity() {
    return sTopActivity;
  }

  public boolean isForeground() {
    return appCount > 0;
  }



  private void initGlobalConfig() {
    Global.setCurrentAnim(PreferManager.getInt(StringFog.decode(new byte[]{}, new byte[]{}), -1));
    Global.setCircleAnim(PreferManager.getInt(StringFog.decode(new byte[]{}, new byte[]{}), -1));
  }

  public boolean isWifiProxy() {
    final boolean IS_ICS_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    String proxyAddress;
    int proxyPort;
    if (IS_ICS_OR_LATER) {
      proxyAddress = System.getProperty(StringFog.decode(new byte[]{}, new byte[]{}));
      String portStr = System.getProperty(StringFog.decode(new byte[]{}, new byte[]{}));
      proxyPort = Integer.parseInt((portStr != null ? portStr : StringFog.decode(new byte[]{}, new byte[]{})));
    } else {
      proxyAddress = Proxy.getHost(this);
      proxyPort = Proxy.getPort(this);
    }

    if (IS_ICS_OR_LATER) {
      String proxyHost = System.getProperty(StringFog.decode(new byte[]{}, new byte[]{}));
      String httpsPort = System.getProperty(StringFog.decode(new byte[]{}, new byte[]{}));
      int httpsPortValue = Integer.parseInt((httpsPort != null ? httpsPort : StringFog.decode(new byte[]{}, new byte[]{})));
      return !(TextUtils.isEmpty(proxyAddress) || proxyPort <= 0) || !(TextUtils.isEmpty(proxyHost) || httpsPortValue <= 0);
    } else {
      return !(TextUtils.isEmpty(proxyAddress) || proxyPort == -1);
    }
  }

  private boolean isInMainProcess() {
    int pid = android.os.Process.myPid();
    String process = "";
    InputStreamReader reader = null;
    FileInputStream input = null;
    try {
      input = new FileInputStream(StringFog.decode(new byte[]{}, new byte[]{}) + pid + StringFog.decode(new byte[]{}, new byte[]{}));
      reader = new InputStreamReader(input);
      StringBuilder builder = new StringBuilder();
      int ch = 0;
      while ((ch = reader.read()) > 0) {
        builder.append((char) ch);
      }
      process = builder.toString();
      return process.equals(getPackageName());
    } catch (Exception e) {
      return false;
    } finally {
      safeClose(reader);
      safeClose(input);
    }
  }

  private static void safeClose(Closeable close) {
    if (null != close) {
      try {
        close.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onCreate() {
    Logger.d("SafeDK|SafeDK: App> Ltube/muisc/search/downloader/mp3/app/App;->onCreate()V");
    DexBridge.appClassOnCreateBefore(this);
    super.onCreate();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      if (!getPackageName().equals(Application.getProcessName())) {
        WebView.setDataDirectorySuffix(Application.getProcessName());
      }

    }
    enableDebugMaxAd();

    AppLovinSdkSettings settings = new AppLovinSdkSettings(this);
    appLovinSdk = AppLovinSdk.getInstance(JiaMiEncrypted.appLovinSdkKey, settings, this);
    appLovinSdk.setMediationProvider(StringFog.decode(new byte[]{}, new byte[]{}));
    appLovinSdk.initializeSdk(configuration -> {
    });

    isFake = Utils.isDeviceCompromised() || Utils.shouldBlock(this);
    Good.getInstance().loadConfig();
    Good.getInstance().fetchRemoteConfig();


    YTManager.getInstance().init(this, Good.getInstance().config.pipeua);
    YTManager.getInstance().setPipeSearch(Good.getInstance().config.pipesearch);
    YTManager.getInstance().setPipeStream(Good.getInstance().config.pipestream);
    ReferApi.collectInstallReferrer(this);


    new FlurryAgent.Builder()
            .withDataSaleOptOut(false)
            .withCaptureUncaughtExceptions(true)
            .withIncludeBackgroundSessionsInMetrics(true)
            .withLogLevel(Log.VERBOSE)
            .withPerformanceMetrics(FlurryPerformance.ALL)
            .build(this, StringFog.decode(new byte[]{}, new byte[]{}));


    FileDownloader.setup(this);
    PreferManager.init(this);
    initGlobalConfig();


    registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

      @Override
      public void onActivityPreCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

      }

      @Override
      public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

      }

      @Override
      public void onActivityStarted(Activity activity) {

        sTopActivity = activity;
        appCount += 1;
      }

      @Override
      public void onActivityResumed(Activity activity) {

      }

      @Override
      public void onActivityPaused(Activity activity) {

      }

      @Override
      public void onActivityStopped(Activity activity) {
        appCount -= 1;
        if (appCount <= 0) {
          sTopActivity = null;
        }
        if (appCount == 0) {
          bgtime = System.currentTimeMillis();
        }
      }

      @Override
      public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

      }

      @Override
      public void onActivityDestroyed(Activity activity) {

      }
    });
  }
}
