/* Stand-in for the Facebook Audience Network AdSize; the stand-in SDK fills no ad. */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
