/* Stand-in for the Google Mobile Ads AdRequest and its Builder; it carries nothing, since the
 * stand-in SDK fills no ad. */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
