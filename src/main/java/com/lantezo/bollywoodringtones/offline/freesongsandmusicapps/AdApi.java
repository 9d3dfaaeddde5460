/*
 * Declares the Retrofit call that fetches ad settings for the app named in the query.
 */
package com.lantezo.bollywoodringtones.offline.freesongsandmusicapps;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AdApi {

    @GET("ads_api_master.php?")
    Call<Object> getAdId(@Query("app") String app);

}
