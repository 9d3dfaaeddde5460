/* Stand-in for the Google Mobile Ads AdRequest (shortened name "c") and its Builder "c.a"; it
 * carries nothing, since the stand-in SDK fills no ad. */
package com.google.android.gms.ads;

public class c {
    public static class a {
        public c a() {
            return new c();
        }
    }
}
