package com.lantezo.bollywoodringtones.offline.freesongsandmusicapps;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import unnamed.oi;
import unnamed.oj;
import unnamed.tl;
import unnamed.vz;
import unnamed.xh;
import unnamed.xk;

class ApiClient {

    static String homeUrl="https://sites.example/home";

    private static oi gson = new oj().a().b();

    private static tl.a httpClientBuilder = new tl.a();

    private static xh retrofit = null;

    /**
     * The client is built on the first call and cached; later calls return the same instance.
     */
    static xh getRetrofit() {

        vz logging = new vz();

        logging.a(vz.a.BODY);

        httpClientBuilder.a(logging);

        if (retrofit == null) {
            retrofit = new xh.a().a("https://ads-backend.example/").a(xk.a(gson)).a(httpClientBuilder.a()).a();
        }
        return retrofit;
    }
    /**
     * True if network type 0 or 1 is connected or connecting. Every other state, in either branch,
     * gives false.
     */
    static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTED
                || connMgr.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTING
                || connMgr.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTING
                || connMgr.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTED) {

            return true;

        } else if (
                connMgr.getNetworkInfo(0).getState() == NetworkInfo.State.DISCONNECTED
                        ||
                        connMgr.getNetworkInfo(1).getState() == NetworkInfo.State.DISCONNECTED) {

            return false;
        }
        return false;
    }
}
