/* Stand-in for the Google Mobile Ads InterstitialAd (shortened name "h"): it fills no ad; each
 * load answers onAdFailedToLoad(3), "no fill", on the main looper to the listener set at that
 * time, and nothing is ever loaded or shown. Keeps the unit id and counts load requests. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class h {
    public String unitId;
    public int loadRequests;
    private a listener;

    public h(Context context) {
    }

    public void a(String adUnitId) {
        unitId = adUnitId;
    }

    public void a(c request) {
        loadRequests++;
        final a l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    l.onAdFailedToLoad(3);
                }
            });
        }
    }

    public void a(a adListener) {
        listener = adListener;
    }

    public boolean a() {
        return false;
    }

    public boolean b() {
        return false;
    }

    public void c() {
    }
}
