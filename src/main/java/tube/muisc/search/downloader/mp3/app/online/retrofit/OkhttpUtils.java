package tube.muisc.search.downloader.mp3.app.online.retrofit;

import android.os.Build;
import android.webkit.WebSettings;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tube.muisc.search.downloader.mp3.app.App;
import tube.muisc.search.downloader.mp3.app.StringFog;
import tube.muisc.search.downloader.mp3.app.aa.Good;
import tube.muisc.search.downloader.mp3.app.aa.JiaMiEncrypted;

public class OkhttpUtils {
    static {
        StringFog.decode(new byte[]{}, new byte[]{});
    }

    public static <S> S createMainService(Class<S> cls) {
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).writeTimeout(30L, TimeUnit.SECONDS).addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                try {
                    return chain.proceed(request.newBuilder().header(StringFog.decode(new byte[]{}, new byte[]{}), OkhttpUtils.getDeviceInfo()).method(request.method(), request.body()).build());
                } catch (Throwable unused) {
                    return chain.proceed(request);
                }
            }
        }).build();
        return new Retrofit.Builder().baseUrl(JiaMiEncrypted.primaryBaseUrl).addConverterFactory(GsonConverterFactory.create()).client(client).build().create(cls);
    }

    public static <S> S createSecondaryService(Class<S> cls) {
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).writeTimeout(30L, TimeUnit.SECONDS).addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                try {
                    return chain.proceed(request.newBuilder().header(StringFog.decode(new byte[]{}, new byte[]{}), OkhttpUtils.getDeviceInfo()).method(request.method(), request.body()).build());
                } catch (Throwable unused) {
                    return chain.proceed(request);
                }
            }
        }).build();
        return new Retrofit.Builder().baseUrl(JiaMiEncrypted.secondaryBaseUrl).addConverterFactory(GsonConverterFactory.create()).client(client).build().create(cls);
    }

    public static <S> S createHeaderedService(Class<S> cls) {
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).writeTimeout(30L, TimeUnit.SECONDS).addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                try {
                    return chain.proceed(request.newBuilder().header(StringFog.decode(new byte[]{}, new byte[]{}), WebSettings.getDefaultUserAgent(App.getInstance())).header(StringFog.decode(new byte[]{}, new byte[]{}), OkhttpUtils.buildSignature(request.url().encodedPath())).header(StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{})).header(StringFog.decode(new byte[]{}, new byte[]{}), Integer.toString(Good.getInstance().appConfig.appVersion, 36)).header(StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{})).header(StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{})).method(request.method(), request.body()).build());
                } catch (Throwable unused) {
                    return chain.proceed(request);
                }
            }
        }).build();
        return new Retrofit.Builder().baseUrl(StringFog.decode(new byte[]{}, new byte[]{})).addConverterFactory(GsonConverterFactory.create()).client(client).build().create(cls);
    }

    private static String getDeviceInfo() {
        return Build.BRAND + StringFog.decode(new byte[]{}, new byte[]{}) + Build.MODEL + StringFog.decode(new byte[]{}, new byte[]{}) + Build.VERSION.RELEASE;
    }

    private static String md5Hex(String str) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(StringFog.decode(new byte[]{35, -33, 49, -90}, new byte[]{}));
            messageDigest.update(str.getBytes(StandardCharsets.UTF_8));
            byte[] digest = messageDigest.digest();
            char[] hexChars = new char[digest.length * 2];
            int length = digest.length;
            int i = 0;
            for (int i2 = 0; i2 < length; i2++) {
                byte b = digest[i2];
                int i3 = i + 1;
                hexChars[i] = hexDigits[(b >>> 4) & 15];
                i = i3 + 1;
                hexChars[i3] = hexDigits[b & 15];
            }
            return new String(hexChars);
        } catch (Exception unused) {
            return null;
        }
    }

    private static String buildSignature(String path) {
        double randomNum = Math.random();

        // 拼接完整字符串
        return StringFog.decode(new byte[]{}, new byte[]{}) +
                md5Hex(path + randomNum) +
                StringFog.decode(new byte[]{}, new byte[]{}) +
                randomNum +
                StringFog.decode(new byte[]{}, new byte[]{});

    }
}
