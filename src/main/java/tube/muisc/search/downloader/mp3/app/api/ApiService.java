package tube.muisc.search.downloader.mp3.app.api;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {

    @FormUrlEncoded
    @POST
    Observable<String> requestApiJSON(@Url String api, @FieldMap Map<String, Object> params);

    @POST
    Observable<String> requestApiJSONNoParams(@Url String api);

    @GET
    Observable<String> requestApiJSONGet(@Url String api, @QueryMap Map<String, Object> params);

    @GET
    Observable<String> requestApiJSONGetNoParams(@Url String api);

    @POST
    Observable<String> requestApiPostJson(@Url String api, @Body RequestBody body);
}
