/*
 * Builds the shared Retrofit client for the ads backend and offers a network check. getRetrofit
 * creates the client on its first call, using a lenient Gson converter and full-body HTTP logging,
 * then keeps returning that instance. isNetworkAvailable reports whether mobile or wifi is
 * connected or connecting.
 */
package com.lantezo.bollywoodringtones.offline.freesongsandmusicapps;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

class ApiClient {

    static String homeUrl="https://sites.example/home";

    /**
     * Base URL for every AdApi call; Retrofit requires a base URL to end in "/", and relative
     * paths such as the one in AdApi resolve against it.
     */
    static String adsUrl="https://ads-backend.example/";

    /**
     * Lenient parsing lets the converter accept loosely formed JSON from the backend.
     */
    private static Gson gson = new GsonBuilder().setLenient().create();

    private static OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

    private static Retrofit retrofit = null;

    static Retrofit getRetrofit() {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

        // BODY logs request and response lines, headers and full bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        httpClientBuilder.addInterceptor(logging);

        // Only the first call builds the client; later calls return the stored one.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder().baseUrl(adsUrl).addConverterFactory(GsonConverterFactory.create(gson)).client(httpClientBuilder.build()).build();
        }
        return retrofit;
    }
    static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A device without a mobile radio (or without wifi) has no info for that type: no state.
        NetworkInfo.State mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null
                ? null : connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
        NetworkInfo.State wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null
                ? null : connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        // For example, mobile null (no radio) with wifi CONNECTING returns true. Both DISCONNECTED
        // returns false, and so does any other mix, such as SUSPENDED.
        if (mobile == NetworkInfo.State.CONNECTED
                || mobile == NetworkInfo.State.CONNECTING
                || wifi == NetworkInfo.State.CONNECTING
                || wifi == NetworkInfo.State.CONNECTED) {

            return true;

        } else if (
                mobile == NetworkInfo.State.DISCONNECTED
                        ||
                        wifi == NetworkInfo.State.DISCONNECTED) {

            return false;
        }
        return false;
    }
}
