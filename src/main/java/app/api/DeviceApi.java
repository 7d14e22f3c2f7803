package app.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** Registers the device with its push id; the answer is not read. */
public interface DeviceApi {

    @FormUrlEncoded
    @POST("https://backend.example/public/api/{lang}/device/save")
    Call<Object> saveDevice(@Path("lang") String lang, @Field("user_id") String userId, @Field("platform") String platform,
                            @Field("device") String deviceName, @Field("os_version") String osVersion,
                            @Field("version") int versionCode);
}
