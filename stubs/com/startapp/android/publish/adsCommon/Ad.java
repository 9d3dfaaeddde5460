/* Stand-in for the StartApp SDK's base Ad class; the stand-in SDK fills no ad. */
package com.startapp.android.publish.adsCommon;

public class Ad {
}
