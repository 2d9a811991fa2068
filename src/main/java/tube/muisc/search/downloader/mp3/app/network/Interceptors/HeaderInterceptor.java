package tube.muisc.search.downloader.mp3.app.network.Interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import tube.muisc.search.downloader.mp3.app.StringFog;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request()
                .newBuilder()
                .addHeader(StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}))
                .build();
        return chain.proceed(request);
    }
}
